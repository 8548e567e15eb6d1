package com.zenderex.carbarn.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the screens of the job tests: taps, picks rows by their text, reads dialogs. */
final class Acts {
    private Acts() {
    }

    /** A tap, then what it posted runs (ButterKnife takes the next tap only after that). */
    static void tap(View view) {
        view.performClick();
        Host.passTime(0);
    }

    /** Taps the view showing the text: its nearest clickable ancestor, or else its list row. */
    static void click(View root, String text) {
        for (View v = find(root, text, 0); ; v = (View) v.getParent()) {
            if (v.isClickable()) {
                tap(v);
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                Host.passTime(0);
                return;
            }
        }
    }

    /** Long-presses the list row that shows the text. */
    static void longPress(View root, String text) {
        for (View v = find(root, text, 0); ; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                v.performLongClick();
                Host.passTime(0);
                return;
            }
        }
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    /** The view showing the text; with an id, the view of that id nearest to it (in the same row). */
    static View find(View root, String text, int id) {
        View hit = findText(root, text);
        assertTrue("no view shows " + text, hit != null);
        for (View v = hit; id != 0 && v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View match = v.getId() == id ? v : v.findViewById(id);
            if (match != null) {
                return match;
            }
        }
        return hit;
    }

    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = findText(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The dialog on screen. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shows", dialog != null && dialog.isShowing());
        return dialog;
    }

    static boolean shows(Dialog dialog, String text) {
        return findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Hands the finished child's result to the activity that started it for a result, as the system does. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** MainActivity on the given tab, with what its start asked for (permissions) cleared. */
    static MainActivity main(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class).putExtra(MainActivity.ITEM_BAR, tab);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Runs a request of one of the app's services (a job's precondition) and returns its answer. */
    static Result call(Consumer<StubRenderBehavior> request) {
        Result[] answer = {null};
        request.accept(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                answer[0] = result;
                return false;
            }
        });
        Host.waitFor("the answer", () -> answer[0] != null);
        return answer[0];
    }

    /** Signs in (and so registers) a phone with an SMS code through the app's own services. */
    static void signInBySms(Context context, String phone) {
        call(b -> new PublicService.PubSendSmsCode(b).request(context, phone, PublicService.PubSendSmsCode.LOGIN_SMS_CODE));
        Result login = call(b -> new PublicService.Login(b).request(context, phone, Host.server().lastSmsCode(phone), null, "device"));
        AppContext.getInstance().setUserDetail(login.formatData(FuUserVo.class));
    }

    static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = Host.server().rows(table);
        return rows.get(rows.size() - 1);
    }
}
