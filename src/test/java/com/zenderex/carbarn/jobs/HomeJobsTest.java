/*
 * Drives the home screen of MainActivity with Robolectric against the server that Host.server()
 * starts, checking the article feed, the advert banner, the hot topics and the search screen. Each
 * test starts from a fresh signed-out MainActivity built in setUp, acts on real views with taps,
 * drags and key presses, and uses Host.waitFor until the asynchronous loads arrive. Navigation is
 * checked through follow and started from StartAndAccountJobsTest, which read the activity the
 * screen launched. The private helpers find the banner page on screen, replay a drag gesture,
 * press Enter and find a search tab's list view.
 */
package com.zenderex.carbarn.jobs;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.recommendation.search.SearchActivity;
import com.zenderex.carbarn.ui.main.recommendation.search.SearchArticleFragment;
import com.zenderex.carbarn.ui.main.recommendation.search.SearchTopicFragment;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static com.zenderex.carbarn.jobs.StartAndAccountJobsTest.click;
import static com.zenderex.carbarn.jobs.StartAndAccountJobsTest.follow;
import static com.zenderex.carbarn.jobs.StartAndAccountJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Rebuilt before every test, so no screen state carries over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // The server is started and the user signed out before the activity is built, because
        // setup() runs the lifecycle through resume and the screen may begin loading then.
        Host.server();
        AppContext.getInstance().signOut(AppContext.getInstance());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void browseTheHomeFeed() {
        RecyclerView articles = main.findViewById(R.id.article_list_view);
        Host.waitFor("the first page", () -> articles.getAdapter().getItemCount() == 10);
        ViewPager banner = main.findViewById(R.id.advert_view_pager);
        Host.waitFor("the banner", () -> banner.getAdapter().getCount() == 3);
        Host.waitFor("the hot topics", () -> Host.visibleTexts(main).containsAll(Arrays.asList("晒晒我的爱车", "第一次自驾游", "保养指南：第12期")));
        // After 3000 ms of simulated time the banner is expected to have advanced by itself from
        // page 0 to page 1.
        Host.passTime(3000);
        assertEquals(1, banner.getCurrentItem());

        // Scrolling the list to its end first makes the upward drag load more instead of
        // refreshing, so the count grows from 10 to 12.
        main.findViewById(R.id.swipe_target).scrollTo(0, 100_000);
        pull(main.findViewById(R.id.swipeToLoadLayout), -1);
        Host.waitFor("the next page", () -> articles.getAdapter().getItemCount() == 12);
        // Back at the top, a downward drag refreshes and the list drops back to the first page of
        // 10.
        main.findViewById(R.id.swipe_target).scrollTo(0, 0);
        pull(main.findViewById(R.id.swipeToLoadLayout), 1);
        Host.waitFor("the refreshed first page", () -> articles.getAdapter().getItemCount() == 10);

        click(articles.getChildAt(0));
        ArticleDetailActivity article = follow(main, ArticleDetailActivity.class);
        // The first row opens article 12, whose title the detail screen must then show.
        assertEquals(12L, article.getIntent().getLongExtra("articleId", 0));
        Host.waitFor("the article", () -> Host.visibleTexts(article).contains("保养指南：第12期"));

        click(((RecyclerView) main.findViewById(R.id.topic_list)).getChildAt(0).findViewById(R.id.topic_image));
        // The topic screen starts asynchronously, so the test waits for a started intent before
        // follow reads it.
        Host.waitFor("the topic", () -> started(main) != null);
        assertTrue(Host.visibleTexts(follow(main, TopicDetailActivity.class)).contains("晒晒我的爱车"));
    }

    @Test
    public void openABannerAdvert() {
        ViewPager banner = main.findViewById(R.id.advert_view_pager);
        // getAdapter() may still be null here, so it is checked before the count.
        Host.waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        click(page(banner));
        ArticleDetailActivity article = follow(main, ArticleDetailActivity.class);
        Host.waitFor("the article", () -> Host.visibleTexts(article).contains("养车心得：第1期"));

        // Jumping without smooth scrolling and letting 600 ms pass settles the pager, so page()
        // finds page 1 at the scroll offset; this banner entry opens a new car with id 1.
        banner.setCurrentItem(1, false);
        Host.passTime(600);
        click(page(banner));
        assertEquals(1L, follow(main, VehicleNewDetailActivity.class).getIntent().getLongExtra("id", 0));
    }

    @Test
    public void searchArticlesAndTopics() {
        click(main.findViewById(R.id.search));
        SearchActivity search = follow(main, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_input);
        ListView found = list(search, SearchArticleFragment.class), topics = list(search, SearchTopicFragment.class);
        input.requestFocus();
        input.setText("自驾");
        // Typing alone does not search: after 1000 ms the article list is still empty, and results
        // come only after Enter.
        Host.passTime(1000);
        assertEquals(0, found.getCount());
        enter(search);
        Host.waitFor("both lists", () -> found.getCount() == 1 && topics.getCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.empty_view).getVisibility());

        found.performItemClick(found.getChildAt(0), 0, 0);
        ArticleDetailActivity article = follow(search, ArticleDetailActivity.class);
        Host.waitFor("the article", () -> Host.visibleTexts(article).contains("自驾游记：第4期"));
        topics.performItemClick(topics.getChildAt(0), 0, 0);
        Host.waitFor("the topic", () -> started(search) != null);
        assertTrue(Host.visibleTexts(follow(search, TopicDetailActivity.class)).contains("第一次自驾游"));
    }

    @Test
    public void blankSearchClearsBothTabs() {
        click(main.findViewById(R.id.search));
        SearchActivity search = follow(main, SearchActivity.class);
        EditText input = search.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText("   ");
        enter(search);
        Host.passTime(1000);
        for (Class<? extends Fragment> tab : Arrays.asList(SearchArticleFragment.class, SearchTopicFragment.class)) {
            assertEquals(0, list(search, tab).getCount());
            // Each tab's list sits inside an EmptyDataBehaviorView, whose empty view must be shown
            // for a blank query.
            assertEquals(View.VISIBLE, ((EmptyDataBehaviorView) list(search, tab).getParent()).getEmptyView().getVisibility());
        }
    }

    @Test
    public void searchAfterARotationShowsTheResults() {
        click(main.findViewById(R.id.search));
        Intent asked;
        while ((asked = shadowOf(main).getNextStartedActivity()).getComponent() == null) ; // past permission dialogs
        // Builds a separate search screen from a copy of the intent the home screen asked for,
        // then recreate() replays a configuration change such as a rotation.
        ActivityController<SearchActivity> rotated = Robolectric.buildActivity(SearchActivity.class, new Intent(asked)).setup();
        SearchActivity search = rotated.recreate().get();
        EditText input = search.findViewById(R.id.search_input);
        input.requestFocus();
        input.setText("自驾");
        enter(search);
        // The lists are found only after recreate(), because the earlier fragment views belonged
        // to the destroyed instance.
        ListView found = list(search, SearchArticleFragment.class), topics = list(search, SearchTopicFragment.class);
        Host.waitFor("both lists", () -> found.getCount() == 1 && topics.getCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.empty_view).getVisibility());
        assertTrue(Host.visibleTexts(search).contains("自驾游记：第4期"));
    }

    /** The banner page on screen. */
    private static View page(ViewPager pager) {
        // The page whose left edge equals the scroll offset is the one on screen; with pages at 0,
        // w and 2w and scrollX w, the second child is returned. In mid-scroll no page matches and
        // the assertion fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page on screen");
    }

    /** A finger near the bottom (below the banner) drags the layout down (1) or up (-1) by its height and lets go. */
    private static void pull(View layout, int direction) {
        // Every event uses the same time t as both down time and event time.
        long t = SystemClock.uptimeMillis();
        // With height 1000 and direction -1, the finger goes down at y 900 and moves up to -100.
        float y = layout.getHeight() * 0.9f, dy = direction * layout.getHeight();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Ten steps of a tenth each give the layout a continuous drag rather than one jump.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    private static void enter(SearchActivity search) {
        // A full press, down and then up, reaches a handler that acts on either action.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static ListView list(SearchActivity search, Class<? extends Fragment> type) {
        // Returns the list of the first fragment of the given type; its view must already exist.
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
