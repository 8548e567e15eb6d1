/*
 * Robolectric tests of the user centre: the treasure hub and its entries, the liked-cars list, the
 * profile fields (avatar, nickname, sex, birthday, real name, password, payout account), the push
 * setting, feedback, the update check and the about and FAQ entries. Every test signs in a new
 * random phone in setUp and then reaches its screen from MainActivity's personal tab through
 * personalTab, userInfo or settings. After each change it checks the user's row in the server
 * tables through me(), and often the cached session detail too. click() idles the main looper
 * after each tap, so debounced buttons accept the next tap without Host.passTime. The static
 * helpers near the end (newUser, answer, click, tapText, has, handBackGallery, photo,
 * grantStorage, text) are package-visible for other job tests.
 */
package com.zenderex.carbarn.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.PhotoGalleryImage;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.ucenter.UcenterFragment;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectVehicleUsedActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.AlterNameActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.AlterPasswordActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.NicknameActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.ReceiptActivity;
import com.zenderex.carbarn.ui.main.ucenter.info.UserInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.AboutUsActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.FeedbackActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.NoticeActivity;
import com.zenderex.carbarn.ui.main.ucenter.setting.SettingActivity;
import com.zenderex.carbarn.ui.main.ucenter.treasure.TreasureActivity;
import com.zenderex.carbarn.ui.main.ucenter.treasure.TreasureWillingAcivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.ui.pubs.ImageSelector;
import com.zenderex.carbarn.ui.pubs.ImageViewer;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    /**
     * Phone of the user signed in by setUp, read by me() and by the SMS-code lookups.
     */
    private String phone;

    @Before
    public void setUp() {
        Host.server();
        // A new user for each test, so profile changes never touch seeded users or another test's
        // user.
        phone = newUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void useTheTreasureHub() {
        // pick_up_button on the personal tab opens the treasure hub.
        TreasureActivity hub = Host.follow(personalTab(R.id.pick_up_button), TreasureActivity.class);
        Object[][] buttons = {{R.id.order_button, OrderUsedActivity.class}, {R.id.collect_button, CollectVehicleUsedActivity.class},
                {R.id.gw_button, ConsultantActivity.class}, {R.id.pg_button, WebBrowser.class}, {R.id.willing_button, TreasureWillingAcivity.class}};
        // Each button must start its own screen. getNextStartedActivity removes the intent from
        // the queue, so every iteration sees only the intent its own tap started.
        for (Object[] b : buttons) {
            click(hub.findViewById((Integer) b[0]));
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) b[1]).getName(), next.getComponent().getClassName());
            // Only the valuation entry opens the web browser, and it is told its title through an
            // extra.
            if (b[1] == WebBrowser.class) assertEquals("预先估值", next.getStringExtra("title"));
        }
        // The loop consumed the earlier intent, so the willing button is tapped again to have a
        // screen to follow.
        click(hub.findViewById(R.id.willing_button));
        TreasureWillingAcivity willing = Host.follow(hub, TreasureWillingAcivity.class);
        click(willing.findViewById(R.id.call_service_button));
        // dialog_ok confirms the call. The dial intent then uses the service number from the
        // string resources.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        Intent dial = shadowOf(willing).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + willing.getString(R.string.vehicle_used_service_tel), dial.getDataString());
        click(hub.findViewById(R.id.header).findViewById(R.id.left_button));
        Intent back = shadowOf(hub).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Going back from the hub starts MainActivity with CLEAR_TOP rather than just finishing.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void listMyLikedUsedCars() {
        Activity main = personalTab(R.id.pick_up_button);
        // The like is stored after the hub was asked for but before it is shown, so its list
        // already holds the car.
        collect(3L);
        TreasureActivity hub = Host.follow(main, TreasureActivity.class);
        click(hub.findViewById(R.id.collect_button));
        CollectVehicleUsedActivity list = Host.follow(hub, CollectVehicleUsedActivity.class);
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        Host.waitFor("the liked cars", () -> rows.getAdapter().getCount() == 1);
        Host.waitFor("the row", () -> Host.visibleTexts(list).stream().anyMatch(t -> t.contains("凯美瑞")));
        // The row view is built from the adapter directly, which needs no layout pass.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(VehicleUsedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the car by its id extra. 0 is the default if the extra is
        // missing.
        assertEquals(3L, detail.getLongExtra("id", 0));
    }

    @Test
    public void likedCarsEndOfListAndRefresh() {
        collect(3L);
        CollectVehicleUsedActivity list = Robolectric.buildActivity(CollectVehicleUsedActivity.class).setup().get();
        android.widget.ListView rows = list.findViewById(R.id.list_view);
        SwipeToLoadLayout swipe = list.findViewById(R.id.swipeToLoadLayout);
        Host.waitFor("the liked car", () -> rows.getAdapter().getCount() == 1);
        swipe.setLoadingMore(true);
        // A single liked car fills less than a page, so loading more only reports that there is no
        // more data.
        assertEquals("没有更多数据了", Host.lastToast());
        collect(6L);
        // A pull-down refresh reloads from the first page and picks up the second like.
        swipe.setRefreshing(true);
        Host.waitFor("both liked cars", () -> rows.getAdapter().getCount() == 2);
    }

    @Test
    public void changeMyAvatar() throws Exception {
        UserInfoActivity info = Host.follow(personalTab(R.id.face_image), UserInfoActivity.class);
        click(info.findViewById(R.id.face_button));
        // The avatar dialog's gallery entry starts the image picker through the system chooser.
        tapText(ShadowDialog.getLatestDialog(), "相册");
        handBackGallery(info, ImageSelector.class, 1);
        Host.waitFor("the new avatar", () -> me().get("userface") != null);
        // The server row changes first, and the session detail is updated in a separate step,
        // hence two waits.
        Host.waitFor("the redraw", () -> AppContext.userDetail().getUserface() != null);
        // The session holds the avatar as a longer string that ends with the stored path.
        assertTrue(AppContext.userDetail().getUserface().endsWith((String) me().get("userface")));
        click(info.findViewById(R.id.face_button));
        tapText(ShadowDialog.getLatestDialog(), "查看大图");
        // The viewer receives the images as parcelables, and its first image is the current
        // avatar.
        ArrayList<DataImageObject> shown = Host.follow(info, ImageViewer.class).getIntent().getParcelableArrayListExtra("images");
        assertEquals(AppContext.userDetail().getUserface(), shown.get(0).getUri());
    }

    @Test
    public void changeNickname() {
        NicknameActivity edit = Host.follow(userInfo(R.id.nicke_name_button), NicknameActivity.class);
        EditText input = edit.findViewById(R.id.nick_name_input);
        // Eleven characters, one over the limit of ten in the toast, so nothing is saved.
        input.setText("一二三四五六七八九十一");
        click(header(edit).getRightBtn());
        assertEquals("昵称不能多于10个字符", Host.lastToast());
        input.setText("新昵称");
        click(header(edit).getRightBtn());
        // A valid name saves and finishes the screen. The server row and the session are then both
        // checked.
        Host.waitFor("the save", edit::isFinishing);
        assertEquals("新昵称", me().get("nickname"));
        assertEquals("新昵称", AppContext.userDetail().getNickname());
    }

    @Test
    public void changeSexAndBirthday() {
        UserInfoActivity info = userInfo(0);
        click(info.findViewById(R.id.sex_button));
        // The sex dialog offers its choices as text. The server stores female as FEMALE.
        tapText(ShadowDialog.getLatestDialog(), "女");
        Host.waitFor("the sex", () -> "FEMALE".equals(me().get("sex")));
        Host.waitFor("the redraw", () -> "女".equals(text(info, R.id.sex)));
        click(info.findViewById(R.id.birthday_button));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (1991, 2, 5) is 5 March 1991, shown as
        // "1991-03-05".
        picker.updateDate(1991, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor("the birthday", () -> "1991-03-05".equals(text(info, R.id.birthday)));
        assertNotNull(me().get("birthday"));
    }

    @Test
    public void changeRealName() {
        AlterNameActivity edit = Host.follow(userInfo(R.id.realname_button), AlterNameActivity.class);
        EditText input = edit.findViewById(R.id.realname_input);
        // Latin letters are refused with the special-character message.
        input.setText("Tom");
        click(header(edit).getRightBtn());
        assertEquals("姓名不能包含特殊字符或空格", Host.lastToast());
        // Spaces around the name are trimmed before saving.
        input.setText(" 李四 ");
        click(header(edit).getRightBtn());
        Host.waitFor("the save", edit::isFinishing);
        assertEquals("李四", me().get("realname"));
    }

    @Test
    public void aRealNameOfOnlySpacesIsAskedForAndNotSaved() {
        boolean[] done = {false};
        // A real name is stored first, so the final assertion can show that it stayed as it was.
        new UserService.ModifyRealname(answer(done)).request(RuntimeEnvironment.getApplication(), "李四");
        Host.waitFor("the name", () -> done[0]);
        AlterNameActivity edit = Host.follow(userInfo(R.id.realname_button), AlterNameActivity.class);
        ((EditText) edit.findViewById(R.id.realname_input)).setText("   ");
        // A name of only spaces counts as empty after trimming. The screen stays open.
        click(header(edit).getRightBtn());
        assertEquals("请输入姓名", Host.lastToast());
        assertFalse(edit.isFinishing());
        assertEquals("李四", me().get("realname"));
    }

    @Test
    public void changePasswordWithSmsCode() {
        AlterPasswordActivity edit = Host.follow(userInfo(R.id.password_button), AlterPasswordActivity.class);
        // Masks the middle of the 11-digit phone: for 13912345678 the text reads 139****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(edit, R.id.phone_text));
        View save = edit.findViewById(R.id.save_button);
        // The code from sign-in is kept, so the wait below can tell when a new code has been sent.
        String signInCode = Host.server().lastSmsCode(phone);
        click(edit.findViewById(R.id.code_button));
        Host.waitFor("the code", () -> !signInCode.equals(Host.server().lastSmsCode(phone)));
        ((EditText) edit.findViewById(R.id.code_input)).setText(Host.server().lastSmsCode(phone));
        // Save stays disabled until the password is filled as well.
        assertFalse(save.isEnabled());
        ((EditText) edit.findViewById(R.id.password_input)).setText("abc12345");
        assertTrue(save.isEnabled());
        Object before = me().get("_password");
        click(save);
        Host.waitFor("the save", edit::isFinishing);
        // The stored password field changes, so the new password reached the server.
        assertNotEquals(before, me().get("_password"));
    }

    @Test
    public void aWrongSmsCodeChangesNoPassword() {
        AlterPasswordActivity edit = Host.follow(userInfo(R.id.password_button), AlterPasswordActivity.class);
        click(edit.findViewById(R.id.code_button));
        Host.waitFor("the code", () -> Host.server().lastSmsCode(phone) != null);
        ((EditText) edit.findViewById(R.id.code_input)).setText(Host.server().lastSmsCode(phone) + "0");
        ((EditText) edit.findViewById(R.id.password_input)).setText("abc12345");
        click(edit.findViewById(R.id.save_button));
        Host.waitFor("the refusal", () -> "验证码错误或已过期".equals(Host.lastToast()));
        assertFalse(edit.isFinishing());
        // An SMS-registered user has no password, and the refusal leaves it unset.
        assertNull(me().get("_password"));
    }

    @Test
    public void setMyPayoutAccount() {
        ReceiptActivity edit = Host.follow(userInfo(R.id.account_button), ReceiptActivity.class);
        // An empty form is checked field by field, the bank name first.
        click(edit.findViewById(R.id.next_button));
        assertEquals("请输入开户银行名称", Host.lastToast());
        saveAccount(edit);
        // Only the first three and last four digits are shown: 6225880012345678 becomes "622 ****
        // **** 5678".
        assertEquals("622 **** **** 5678", text(edit, R.id.card_text));
        assertEquals("6225880012345678", me().get("accountBankNo"));
    }

    @Test
    public void aSavedPayoutAccountCanBeChangedAgain() {
        ReceiptActivity edit = Host.follow(userInfo(R.id.account_button), ReceiptActivity.class);
        saveAccount(edit);
        // In browse mode, the header's right button switches back to the edit form.
        click(header(edit).getRightBtn());
        ((EditText) edit.findViewById(R.id.card_input)).setText("6214830087654321");
        click(edit.findViewById(R.id.next_button));
        // Next with a valid form moves to the SMS code page.
        assertTrue("the code page", edit.findViewById(R.id.code_input).isShown());
        // A minute passes so the code button, used once in saveAccount, can send another code.
        Host.passTime(60_000);
        String firstCode = Host.server().lastSmsCode(phone);
        click(edit.findViewById(R.id.code_button));
        Host.waitFor("the second code", () -> !firstCode.equals(Host.server().lastSmsCode(phone)));
        ((EditText) edit.findViewById(R.id.code_input)).setText(Host.server().lastSmsCode(phone));
        click(edit.findViewById(R.id.finish_button));
        // The same masking applies to the new card: 6214830087654321 becomes "621 **** **** 4321".
        Host.waitFor("the new card", () -> "621 **** **** 4321".equals(text(edit, R.id.card_text)));
        assertEquals("6214830087654321", me().get("accountBankNo"));
    }

    @Test
    public void turnPushOnAndOff() throws Exception {
        NoticeActivity notice = Host.follow(settings(R.id.notice_button), NoticeActivity.class);
        Switch toggle = notice.findViewById(R.id.switch_view);
        // Push notices are on for a new user.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        Host.waitFor("push off", () -> Boolean.TRUE.equals(me().get("closedPushSc")));
        // The app starts again: the session in memory is gone and the stored one is read back.
        Field session = UserSession.class.getDeclaredField("instance");
        // The private static field is cleared by reflection, so the next screen has to rebuild the
        // session.
        session.setAccessible(true);
        session.set(null, null);
        Switch again = Host.follow(settings(R.id.notice_button), NoticeActivity.class).findViewById(R.id.switch_view);
        // The rebuilt session reflects the stored off state.
        assertFalse(again.isChecked());
        again.performClick();
        Host.waitFor("push on", () -> Boolean.FALSE.equals(me().get("closedPushSc")));
        // The cached user detail follows the server only after the answer arrives, hence the wait.
        Host.waitFor("the cache", () -> !AppContext.userDetail().isClosedPushSc());
    }

    @Test
    public void sendFeedback() {
        // Feedback works without sign-in, and this test sends it signed out.
        AppContext.getInstance().signOut(RuntimeEnvironment.getApplication());
        FeedbackActivity form = Host.follow(settings(R.id.feedback_button), FeedbackActivity.class);
        View submit = form.findViewById(R.id.submit_button);
        ((EditText) form.findViewById(R.id.phone_input)).setText("1380000000");
        ((EditText) form.findViewById(R.id.feedback_input)).setText("车辆图片加载慢");
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.phone_input)).setText("13800000009");
        assertTrue(submit.isEnabled());
        click(submit);
        Host.waitFor("the feedback", form::isFinishing);
        assertTrue(Host.server().rows("feedback").stream().anyMatch(f -> "13800000009".equals(f.get("phoneNumber"))
                && "车辆图片加载慢".equals(f.get("content"))));
    }

    @Test
    public void checkForAnUpdate() {
        AppContext.getInstance().setNewest(false);
        MainActivity main = personalTab(0);
        // Starting MainActivity checks the version and sets the newest flag once the server
        // reports no newer one.
        Host.waitFor("the version check at the start", AppContext.getInstance()::isNewest);
        assertEquals("3.4.6", text(settingsOf(main, 0), R.id.version_text));

        // publish returns the Runnable that withdraws the record. The finally block runs it, so
        // later tests see the old version again even if an assertion fails.
        Runnable unpublish = Host.server().publish("version", Map.of("version", "3.4.7", "versionNum", 20,
                "forceUpdate", false, "subject", "修复已知问题", "downloadUrl", "/files/carbarn.apk"));
        try {
            // A second MainActivity runs the check again and finds 3.4.7.
            MainActivity restarted = personalTab(0);
            Host.waitFor("the newer version", () -> !AppContext.getInstance().isNewest());
            assertEquals("发现新版本", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
            // Settings opened from the same MainActivity shows that an update exists instead of
            // the version number.
            assertEquals("有更新", text(settingsOf(restarted, 0), R.id.version_text));
        } finally {
            unpublish.run();
        }
        SettingActivity settings = settings(0);
        // The flag is cleared before the tap, so the wait below only passes after the button's own
        // check has answered.
        AppContext.getInstance().setNewest(false);
        click(settings.findViewById(R.id.update_button));
        Host.waitFor("the version answer", AppContext.getInstance()::isNewest);
        assertEquals("3.4.6", text(settings, R.id.version_text));
    }

    @Test
    public void aboutContactAndFaq() {
        SettingActivity settings = settings(R.id.about_us_button);
        // About us opens its own screen. The same settings screen is then used for the next
        // entries.
        Host.follow(settings, AboutUsActivity.class);
        click(settings.findViewById(R.id.contact_us_button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals("tel:" + settings.getString(R.string.service_tel), dial.getDataString());
        click(settings.findViewById(R.id.faq_button));
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebBrowser.class.getName(), faq.getComponent().getClassName());
        // The FAQ opens in the web browser with a URL ending in the help page path.
        assertTrue(faq.getStringExtra("url").endsWith("/html/help/faq.html"));
    }

    // ---- shared with SellJobsTest ----

    /** Signs in a new user (SMS-code login creates it), so jobs that change the profile leave the seeded users alone. */
    static String newUser(Context context) {
        // 10,000,000 plus nextInt(89,999,999) lies between 10,000,000 and 99,999,998, always eight
        // digits, so the phone always has 11 digits. For example, 0 gives 13910000000.
        String phone = "139" + (10_000_000 + new Random().nextInt(89_999_999));
        boolean[] done = {false};
        new PublicService.PubSendSmsCode(answer(done)).request(context, phone, PublicService.PubSendSmsCode.LOGIN_SMS_CODE);
        Host.waitFor("the login code", () -> done[0]);
        // The flag is reused for the login, so it is reset after the code has arrived.
        done[0] = false;
        new PublicService.Login(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                // The login answer becomes the session's user detail.
                AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
                done[0] = true;
                return false;
            }
        }).request(context, phone, Host.server().lastSmsCode(phone), null, AppContext.getInstance().getDeviceId(context));
        Host.waitFor("the sign-in", () -> done[0]);
        return phone;
    }

    /**
     * A callback that only raises done[0] when any answer arrives, success or not, and returns
     * false.
     */
    static StubRenderBehavior answer(boolean[] done) {
        return new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                done[0] = true;
                return false;
            }
        };
    }

    /** A click as a person gives it; the looper then runs so that debounced buttons take the next click. */
    static void click(View view) {
        // performClick returns false when no click listener ran, so a tap on a view that ignores
        // clicks fails here.
        assertTrue("not clickable", view.performClick());
        // Idling runs the debounce re-enable posted by the click, along with any other pending
        // main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapText(Dialog dialog, String text) {
        // Searches the dialog's whole view tree for the text.
        View view = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        click(view);
    }

    static boolean has(View view, String text) {
        return find(view, text) != null;
    }

    private static View find(View view, String text) {
        // Matches by contains, not equality. The search is depth-first and returns the first hit
        // in child order.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The gallery (ImageSelector, behind the system chooser) hands back n pictures, as its save button does. */
    static void handBackGallery(Activity activity, Class<?> picker, int n) throws Exception {
        // The app starts the picker for a result through a chooser, which is recorded here with
        // its request code.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker started", asked);
        // The chooser carries the real picker intent in EXTRA_INTENT, and its class is checked.
        Intent inner = asked.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picker.getName(), inner.getComponent().getClassName());
        // Drops the same launch from the plain started-activity queue, so later
        // getNextStartedActivity calls see only what comes after.
        shadowOf(activity).getNextStartedActivity();
        ArrayList<PhotoGalleryImage> images = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = photo(activity, i);
            // Each picture is a real file on disk, as the image list gives paths.
            images.add(new PhotoGalleryImage(file.getPath(), "Camera", file.getParent(), true));
        }
        // Delivers the pictures through onActivityResult with the original request code, as the
        // picker's save would.
        shadowOf(activity).callOnActivityResult(asked.requestCode, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(ImageSelector.SELECTED_IMAGES, images));
    }

    /** A small picture file, as a camera leaves one. */
    static File photo(Context context, int i) throws Exception {
        File file = new File(context.getCacheDir(), "photo" + i + ".png");
        // A small 64×48 bitmap. Each index gives a different fill, so the files differ.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699 + i * 40);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void grantStorage() {
        // Grants both the newer media permission and the older storage ones, so screens that ask
        // for either find them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // ---- paths ----

    /** Likes a used car through the app's own service (as the car's detail screen does). */
    private static void collect(long car) {
        boolean[] done = {false};
        // The like is recorded against the car as a used vehicle.
        new UserService.Collect(answer(done)).request(RuntimeEnvironment.getApplication(), car, VehicleType.VEHICLE_USED);
        Host.waitFor("the like", () -> done[0]);
    }

    /** Fills the payout account form, confirms it with the SMS code and waits for the browse mode. */
    private void saveAccount(ReceiptActivity edit) {
        ((EditText) edit.findViewById(R.id.bank_input)).setText("招商银行");
        ((EditText) edit.findViewById(R.id.card_input)).setText("6225880012345678");
        ((EditText) edit.findViewById(R.id.name_input)).setText("张三");
        click(edit.findViewById(R.id.next_button));
        // The sign-in code is kept, so the wait below can tell when the account code has been
        // sent.
        String signInCode = Host.server().lastSmsCode(phone);
        click(edit.findViewById(R.id.code_button));
        Host.waitFor("the code", () -> !signInCode.equals(Host.server().lastSmsCode(phone)));
        ((EditText) edit.findViewById(R.id.code_input)).setText(Host.server().lastSmsCode(phone));
        click(edit.findViewById(R.id.finish_button));
        // The account info view turns visible once the save has been confirmed.
        Host.waitFor("the browse mode", () -> edit.findViewById(R.id.info_view).getVisibility() == View.VISIBLE);
    }

    private Map<String, Object> me() {
        // The signed-in user's row in the server's users table. get() throws if it is missing.
        return Host.server().rows("users").stream().filter(u -> phone.equals(u.get("phoneNumber"))).findFirst().get();
    }

    private static com.zenderex.carbarn.prolate.view.HeaderView header(Activity activity) {
        return activity.findViewById(R.id.header);
    }

    /** Main's personal tab, then a tap on the given entry of it (0: none). */
    private static MainActivity personalTab(int entry) {
        // Permissions are granted before MainActivity is built, so its start finds them in place.
        grantStorage();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.personal_bar).performClick();
        // The personal tab's fragment is found by type among the attached fragments, after the tab
        // bar tap.
        View tab = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UcenterFragment)
                .findFirst().get().getView();
        // 0 means stay on the tab without tapping an entry.
        if (entry != 0) click(tab.findViewById(entry));
        return main;
    }

    private static UserInfoActivity userInfo(int entry) {
        // The avatar on the personal tab opens the user info screen. A non-zero entry is then
        // tapped on it.
        UserInfoActivity info = Host.follow(personalTab(R.id.face_image), UserInfoActivity.class);
        if (entry != 0) click(info.findViewById(entry));
        return info;
    }

    private static SettingActivity settings(int entry) {
        // Builds a new MainActivity each time it is called.
        return settingsOf(personalTab(0), entry);
    }

    private static SettingActivity settingsOf(MainActivity main, int entry) {
        // The personal tab's header right button opens settings. Passing an existing MainActivity
        // lets a test read settings from the activity that ran the version check.
        click(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UcenterFragment)
                .findFirst().get().getView().findViewById(R.id.right_button));
        SettingActivity settings = Host.follow(main, SettingActivity.class);
        if (entry != 0) click(settings.findViewById(entry));
        return settings;
    }
}
