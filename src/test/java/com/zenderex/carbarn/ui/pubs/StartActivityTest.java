/*
 * Launches StartActivity under Robolectric and checks three things: the three-page guide on the
 * first start, the direct move to MainActivity on later starts, and that leaving early starts
 * nothing. Host.passTime lets delayed steps run, and Host.follow returns the MainActivity that
 * start opened.
 */
package com.zenderex.carbarn.ui.pubs;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, first-start guide, land on Home with the stand-in's articles. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    public void setUp() {
        Host.server();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ViewPager pager = start.findViewById(R.id.view_pager);
        // After 3000 ms the guide is visible with three pages, and nothing has been started yet.
        Host.passTime(3000);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(shadowOf(start).getNextStartedActivity());

        clickPageOnScreen(pager); // page 1 does nothing
        assertNull(shadowOf(start).getNextStartedActivity());
        // Jumps to the last page without animation and lets 600 ms pass. A click on that page then
        // opens MainActivity and finishes StartActivity.
        pager.setCurrentItem(2, false);
        Host.passTime(600);
        clickPageOnScreen(pager);
        Host.follow(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterStartOpensHomeWithTheArticles() {
        Robolectric.buildActivity(StartActivity.class).setup(); // the first start uses up the guide
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // On a later start the pager is hidden, and after 3000 ms MainActivity opens without any
        // click.
        assertEquals(View.GONE, start.findViewById(R.id.view_pager).getVisibility());
        Host.passTime(3000);
        MainActivity main = Host.follow(start, MainActivity.class);

        List<Map<String, Object>> articles = Host.server().rows("articles");
        // The last row of the articles table is taken as the newest, and Home must show its title
        // as visible text.
        String newest = (String) articles.get(articles.size() - 1).get("title");
        Host.waitFor("the newest article on Home", () -> Host.visibleTexts(main).contains(newest));
    }

    @Test
    public void leavingTheSplashAtOnceOpensNothingLater() {
        for (int run = 1; run <= 2; run++) { // the first start (guide), then a later one
            ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
            StartActivity start = controller.get();
            // Back is pressed and the activity destroyed before the 3000 ms pass, so any delayed
            // start must be dropped, on both the guide start and the later start.
            start.onBackPressed();
            controller.pause().stop().destroy();
            Host.passTime(3000);
            assertNull("run " + run + " opened a screen after the user left", shadowOf(start).getNextStartedActivity());
        }
    }

    /**
     * Clicks only the child whose left edge equals the pager's scroll offset, which is the page in
     * view. ViewPager can also hold neighbouring pages as children.
     */
    private static void clickPageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
    }
}
