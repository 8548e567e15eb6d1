package com.zenderex.carbarn.host;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.pubs.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * The start (README): runs the app in its host. Starts the backend stand-in, launches StartActivity as the
 * launcher does, passes the first-start guide as a person would (its last page is tapped), reaches MainActivity,
 * waits for the Home tab's answers, then prints what the screen shows and writes target/start-screen.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.server();
        MainActivity main = launch();
        Host.waitFor("the Home feed", () -> Host.visibleTexts(main).size() > 8);
        Host.passTime(500);
        print(main);
    }

    /** Launches StartActivity and returns the MainActivity that it opens (through the guide on a first start). */
    static MainActivity launch() {
        boolean firstStart = !AppContext.getInstance().getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("started", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.passTime(3000);
        if (firstStart) {
            ViewPager pager = start.findViewById(R.id.view_pager);
            pager.setCurrentItem(2, false);
            Host.passTime(600);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick(); // the page on screen
                }
            }
        }
        return Host.follow(start, MainActivity.class);
    }

    static void print(Activity activity) throws Exception {
        List<String> texts = Host.visibleTexts(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        File png = Host.screenshot(activity, new File("target/start-screen.png"));
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
