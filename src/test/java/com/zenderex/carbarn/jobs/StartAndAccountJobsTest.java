/*
 * Drives the app's entry and account flows end to end under Robolectric: deep links opened through
 * WebStartActivity, sign-in by SMS code or by password from the main screen's personal panel, and
 * sign-out from settings. Each test builds real activities and taps views through click, which
 * idles the main looper after every tap. It moves between screens with follow, which drops started
 * intents that carry no component before handing over to Host.follow. Results are checked on three
 * sides: visible texts and toasts, AppContext's signed-in state, and the rows and SMS codes that
 * Host.server() records. setUp signs AppContext out before each test.
 */
package com.zenderex.carbarn.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.ui.login.AccountLoginFragment;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.login.ShortcutLoginFragement;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.SettingActivity;
import com.zenderex.carbarn.ui.pubs.WebStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndAccountJobsTest {

    @Before
    public void setUp() {
        // Called for its side effects only; the returned server is dropped here and fetched again
        // wherever a test reads it.
        Host.server();
        AppContext.getInstance().signOut(AppContext.getInstance());
    }

    @Test
    public void openADeepLink() {
        // The link's query picks the target: type ARTICLE with id 1 makes the link screen start
        // MainActivity, which then starts the article detail that must show that article's title.
        MainActivity main = follow(link("mcarbarn://x?type=ARTICLE&id=1"), MainActivity.class);
        ArticleDetailActivity article = follow(main, ArticleDetailActivity.class);
        Host.waitFor("the article", () -> Host.visibleTexts(article).contains("养车心得：第1期"));
    }

    @Test
    public void topicLinksFetchTheTopicFirst() {
        MainActivity main = follow(link("mcarbarn://x?type=TOPIC&id=2"), MainActivity.class);
        // Unlike an article, the topic screen is started only after a wait, so the test polls for
        // any started screen before following.
        Host.waitFor("the topic", () -> started(main) != null);
        TopicDetailActivity topic = follow(main, TopicDetailActivity.class);
        assertTrue(Host.visibleTexts(topic).contains("第一次自驾游"));

        // With id 99, the started screen must be MainActivity rather than TopicDetailActivity, and
        // the toast must carry the not-found message.
        MainActivity missing = follow(link("mcarbarn://x?type=TOPIC&id=99"), MainActivity.class);
        Host.waitFor("the failure", () -> started(missing) != null);
        assertEquals(MainActivity.class.getName(), started(missing));
        assertEquals("数据不存在", Host.lastToast());
    }

    @Test
    public void signInWithPhoneAndSmsCode() {
        MainActivity main = main();
        LoginActivity login = openLogin(main);
        View page = page(login, ShortcutLoginFragement.class);
        String phone = "13800000009";
        type(page, R.id.phone_input, phone);
        click(page.findViewById(R.id.send_checksum_button));
        // Waits for both the code recorded for this phone and the confirmation toast; the send
        // button then shows a 60s countdown, and login stays disabled until a code is typed.
        Host.waitFor("the code", () -> Host.server().lastSmsCode(phone) != null && "验证码已发送".equals(Host.lastToast()));
        assertEquals("60s", ((TextView) page.findViewById(R.id.send_checksum_button)).getText().toString());
        assertFalse(page.findViewById(R.id.login_button).isEnabled());
        type(page, R.id.checksum_input, Host.server().lastSmsCode(phone));
        click(page.findViewById(R.id.login_button));

        // Submitting first asks for READ_PHONE_STATE. Robolectric shows no system dialog, so the
        // test grants it on the application and replays the answer into onRequestPermissionsResult
        // with the same request code, which lets the sign-in go on.
        String asked = shadowOf(login).getLastRequestedPermission().requestedPermissions[0];
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                new String[]{asked}, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.waitFor("signed in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", Host.lastToast());
        assertTrue(AppContext.getInstance().isLogged());
        // The new account's row is found by phone number; get() fails the test if no such user was
        // created, and its _regFrom must be Android.
        Map<String, Object> user = Host.server().rows("users").stream()
                .filter(u -> phone.equals(u.get("phoneNumber"))).findFirst().get();
        assertEquals("Android", user.get("_regFrom"));
        // The main screen, not the finished login screen, shows the new user's default name, which
        // ends in the phone's last four digits: 13800000009 gives 0009.
        Host.waitFor("the signed-in panel", () -> Host.visibleTexts(main).contains("用户0009"));
    }

    @Test
    public void badPhoneSendsNoCode() {
        View page = page(openLogin(main()), ShortcutLoginFragement.class);
        type(page, R.id.phone_input, "1234567");
        click(page.findViewById(R.id.send_checksum_button));
        assertEquals("手机号格式不正确", Host.lastToast());
        assertNull(Host.server().lastSmsCode("1234567"));
    }

    @Test
    public void signInWithPhoneAndPassword() {
        MainActivity main = main();
        LoginActivity login = openLogin(main);
        // The login screen opens on the SMS page; this tab switches it to the password page.
        click(login.findViewById(R.id.password_login));
        View page = page(login, AccountLoginFragment.class);
        type(page, R.id.phone_input, Host.USER);
        // With only the phone filled, login stays disabled; typing the password enables it.
        assertFalse(page.findViewById(R.id.login_button).isEnabled());
        type(page, R.id.password_input, Host.PASSWORD);
        click(page.findViewById(R.id.login_button));
        Host.waitFor("signed in", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(Host.USER, AppContext.getInstance().getUserSession().getPhoneNumber());
        Host.waitFor("the signed-in panel", () -> Host.visibleTexts(main).contains("车主小王"));
    }

    @Test
    public void passwordSignInShowsTheLoadingDialogWhileTheAnswerIsOut() {
        LoginActivity login = openLogin(main());
        click(login.findViewById(R.id.password_login));
        View page = page(login, AccountLoginFragment.class);
        type(page, R.id.phone_input, Host.USER);
        type(page, R.id.password_input, Host.PASSWORD);
        synchronized (Host.server()) { // the stand-in answers only after the check, as over a slow network
            click(page.findViewById(R.id.login_button));
            // Checked while the lock is held, so the answer cannot have arrived yet; once the lock
            // is released, waitFor lets the sign-in finish and the dialog must then be closed.
            assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        Host.waitFor("signed in", login::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = openLogin(main());
        // No tab click: page searches every fragment the manager holds, so the password page's
        // fields are reached directly.
        View page = page(login, AccountLoginFragment.class);
        type(page, R.id.phone_input, Host.USER);
        type(page, R.id.password_input, "654321");
        click(page.findViewById(R.id.login_button));
        Host.waitFor("the refusal", () -> "手机号或密码错误".equals(Host.lastToast()));
        // A refused sign-in keeps the login screen open and AppContext signed out.
        assertFalse(login.isFinishing());
        assertFalse(AppContext.getInstance().isLogged());
    }

    @Test
    public void signOut() {
        // Signs in before MainActivity is built, so the personal panel opens on its signed-in
        // view.
        Host.signIn(AppContext.getInstance(), Host.USER);
        MainActivity main = main();
        click(main.findViewById(R.id.personal_bar));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_view).getVisibility());
        click(main.findViewById(R.id.right_button));
        SettingActivity settings = follow(main, SettingActivity.class);

        // The first round cancels the confirm dialog and must leave the user signed in. The second
        // confirms, which finishes settings and switches the main screen's panel back to the
        // sign-in view.
        click(settings.findViewById(R.id.sigin_out_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        assertTrue(AppContext.getInstance().isLogged());
        click(settings.findViewById(R.id.sigin_out_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        Host.waitFor("signed out", settings::isFinishing);
        assertFalse(AppContext.getInstance().isLogged());
        Host.waitFor("the sign-in panel", () -> main.findViewById(R.id.unlogin_view).getVisibility() == View.VISIBLE);
    }

    /** Host.follow, past the system's permission dialogs (left unanswered). */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent next;
        // Permission requests appear as started intents with no component. Each is taken off the
        // queue so Host.follow reaches the next real screen; an intent with a component stays
        // queued.
        while ((next = shadowOf(from).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return Host.follow(from, type);
    }

    /** The class of the last screen that the activity started, if not a permission dialog. */
    static String started(Activity from) {
        // Peeks without removing, so a later follow can still take the same intent.
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private static WebStartActivity link(String url) {
        // setup() runs the activity through create, start and resume, so the link screen has
        // handled its view intent before this returns.
        return Robolectric.buildActivity(WebStartActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
    }

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static LoginActivity openLogin(MainActivity main) {
        // Opens the personal panel, then its login button; LoginActivity is the next screen the
        // main activity started.
        click(main.findViewById(R.id.personal_bar));
        click(main.findViewById(R.id.login_button));
        return follow(main, LoginActivity.class);
    }

    private static View page(LoginActivity login, Class<? extends Fragment> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of the requested type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, then the main looper runs as between two taps of a person. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's text watchers, so button enabled states update without any key
     * events.
     */
    private static void type(View page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }
}
