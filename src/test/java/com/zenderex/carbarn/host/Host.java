package com.zenderex.carbarn.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.PublicService;

import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: what a device and a person do around the app under Robolectric. Runs the backend stand-in,
 * lets time and the main looper run until the app's asynchronous answers arrive (bounded), follows the
 * activities the app starts, reads what the screen shows and draws it to a PNG.
 */
public final class Host {

    public static final int PORT = 18080;
    private static StubServer server;

    private Host() {
    }

    /**
     * Starts the backend stand-in on the port that R.string.api_root names, once per JVM. Called before each test:
     * the looper's queue, with ButterKnife's debounce reset, is dropped between tests, so clicks are enabled again
     * as in a fresh process.
     */
    public static synchronized StubServer server() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            server = StubServer.start(PORT);
            Runtime.getRuntime().addShutdownHook(new Thread(() -> server.stop()));
        }
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The seeded user (stubs/server/seed.json) with a password; 13800000002 is an approved consultant. */
    public static final String USER = "13800000001", CONSULTANT = "13800000002", PASSWORD = "123456";

    /**
     * Signs in with phone and password through the app's own login service, as AccountLoginFragment does,
     * for jobs whose sign-in is only their precondition (the sign-in jobs have their own tests through the screen).
     */
    public static void signIn(android.content.Context context, String phone) {
        boolean[] done = {false};
        PublicService.Login login = new PublicService.Login(new StubRenderBehavior() {
            @Override
            public boolean renderView(android.content.Context c, Result result) {
                if (result.isSuccess()) {
                    AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
                }
                done[0] = true;
                return false;
            }
        });
        login.request(context, phone, PASSWORD, AppContext.getInstance().getDeviceId(context));
        waitFor("sign-in", () -> done[0]);
        if (!AppContext.getInstance().isLogged()) {
            throw new AssertionError("sign-in failed for " + phone);
        }
    }

    /**
     * Robolectric's Activity.getCurrentFocus() is null until a test sets it, where a device's first layout gives the
     * first focusable view focus: from now on each new screen reports that view. Call in @Before.
     */
    public static void focusNewScreens() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                View decor = activity.getWindow().getDecorView();
                decor.requestFocus();
                shadowOf(activity).setCurrentFocus(decor.findFocus() != null ? decor.findFocus() : decor);
            }

            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
    }

    /** The text of the last toast, or null. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the app's timers run for the given span of its clock. */
    public static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Starts the activity that the given one asked for last, and brings it up. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A follow(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<A> controller = Robolectric.buildActivity(expected, new Intent(intent)); // a copy, as a device delivers
        return controller.setup().get();
    }

    /** The texts that the screen shows: every visible TextView's text, top to bottom in tree order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
