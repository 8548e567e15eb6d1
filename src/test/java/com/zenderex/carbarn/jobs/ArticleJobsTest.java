package com.zenderex.carbarn.jobs;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.enums.CommentTargetType;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.content.comment.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.focusNewScreens();
        AppContext.getInstance().signOut(AppContext.getInstance());
    }

    /**
     * An int argument such as 1 widens to long, so the extra is always a long. The wait ends once
     * the title has any text, meaning the article's answer has been rendered.
     */
    private static ArticleDetailActivity article(long id) {
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", id)).setup().get();
        Host.waitFor("the article", () -> ((TextView) a.findViewById(R.id.title)).getText().length() > 0);
        return a;
    }

    /** Opens an article's comments from its bar, signed in, and waits for the list. */
    private static CommentActivity comments(long articleId, String shown) {
        ArticleDetailActivity a = article(articleId);
        // Signs in after the detail screen is up and before the comment button is tapped, so
        // CommentActivity starts signed in.
        Host.signIn(a, Host.USER);
        a.findViewById(R.id.comment_button).performClick();
        CommentActivity c = Host.follow(a, CommentActivity.class);
        // A null shown skips the wait; the tests that post their own comment first pass null.
        if (shown != null) Host.waitFor("the comments", () -> row(c.findViewById(R.id.list_view), shown) != null);
        return c;
    }

    /**
     * Both sides go through String.valueOf, so an int id 6 matches a stored 6 of any numeric type.
     * The field comes from the first matching row, read through Number. No match throws, so a
     * missing row fails the test instead of reading as zero.
     */
    static long stored(String table, String key, Object id, String field) {
        for (Map<String, Object> r : Host.server().rows(table))
            if (String.valueOf(id).equals(String.valueOf(r.get(key)))) return ((Number) r.get(field)).longValue();
        throw new AssertionError(table + " " + id);
    }

    static Map<String, Object> last(String table) {
        // The newest row is the last one in the list; an empty table makes get(-1) throw
        // IndexOutOfBoundsException.
        List<Map<String, Object>> rows = Host.server().rows(table);
        return rows.get(rows.size() - 1);
    }

    /** The list row that shows the text, or null. */
    static View row(ListView list, String text) {
        // Only the ListView's attached children are searched, so a row scrolled out of the list is
        // not found. FIND_VIEWS_WITH_TEXT matches any part of the text, ignoring case.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the sheet's item, then lets the frame end as between a person's taps. */
    static void tap(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Drops partial matches so that only an item whose whole text equals the label is tapped.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        assertTrue(text + " in the sheet", found.size() > 0);
        found.get(0).performClick();
        // Runs what the click posted, for example the sheet's dismissal, before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(CommentActivity c, String text) {
        ((EditText) c.findViewById(R.id.input)).setText(text);
        // Does not wait; callers wait for the new row or check the activity that was started.
        c.findViewById(R.id.send_button).performClick();
    }

    @Test
    public void readAnArticle() {
        ArticleDetailActivity a = article(1);
        ListView hot = a.findViewById(R.id.comment_list);
        Host.waitFor("hot comments", () -> row(hot, "写得很实用，收藏了！") != null);
        List<String> texts = Host.visibleTexts(a);
        assertTrue(texts.contains("养车心得：第1期"));
        assertTrue(texts.contains("关于养车心得的经验。"));
        assertTrue(texts.contains(String.valueOf(stored("articles", "articleId", 1, "hits"))));
        row(hot, "写得很实用，收藏了！").findViewById(R.id.item_view).performClick();
        Host.follow(a, CommentActivity.class);
    }

    @Test
    public void anUnreachableServerShowsTheRetryViewWhoseTapLoadsTheArticle() {
        Runnable back = Host.server().unreachable();
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", 1L)).setup().get();
        EmptyDataBehaviorView empty = a.findViewById(R.id.empty_behavior);
        TextView retry = empty.findViewById(R.id.void_text);
        try {
            // Waits for both the retry text and the hidden loading view, so the failed state has
            // settled before the checks.
            Host.waitFor("the failed request", () -> retry.getText().toString().endsWith("点击重试")
                    && empty.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        } finally {
            back.run();
        }
        assertEquals(View.GONE, a.findViewById(R.id.detail_view).getVisibility());
        assertEquals("the retry view shows", View.VISIBLE, empty.getEmptyView().getVisibility());
        assertTrue(Host.visibleTexts(a).contains("网络好像飙车去了\n点击重试"));
        empty.performClick();
        ListView hot = a.findViewById(R.id.comment_list);
        Host.waitFor("the article and its hot comments", () -> row(hot, "写得很实用，收藏了！") != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.detail_view).getVisibility());
        assertTrue(Host.visibleTexts(a).contains("养车心得：第1期"));
    }

    @Test
    public void collectAndUncollectAnArticle() {
        ArticleDetailActivity a = article(6);
        a.findViewById(R.id.follow_button).performClick();
        // While signed out, the collect tap starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Host.signIn(a, Host.USER);
        long before = stored("articles", "articleId", 6, "collectNum");
        TextView count = a.findViewById(R.id.follow_count);
        a.findViewById(R.id.follow_button).performClick();
        Host.waitFor("collected", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(before + 1, stored("articles", "articleId", 6, "collectNum"));
        a.findViewById(R.id.follow_button).performClick();
        Host.waitFor("uncollected", () -> stored("articles", "articleId", 6, "collectNum") == before);
    }

    @Test
    public void shareAnArticle() {
        ArticleDetailActivity a = article(1);
        a.findViewById(R.id.share_button).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Tapping an item must also close the sheet; the QQ share is expected to end in the
        // failure toast.
        tap(sheet, "分享到QQ");
        assertFalse(sheet.isShowing());
        Host.waitFor("the QQ answer", () -> "分享失败".equals(Host.lastToast()));
        a.findViewById(R.id.share_button).performClick();
        // Taps the same sheet object again, so this step relies on the second share tap reshowing
        // that dialog rather than a new one.
        tap(sheet, "发送给好友");
        Host.waitFor("the WeChat answer", () -> "微信版本过低，暂不支持分享".equals(Host.lastToast()));
    }

    @Test
    public void commentAndReply() {
        // Article 3's list is not waited for, because the test's own comment is the row it waits
        // on.
        CommentActivity c = comments(3, null);
        ListView list = c.findViewById(R.id.list_view);
        long count = stored("articles", "articleId", 3, "commentNum");
        send(c, "写得真好");
        Host.waitFor("the new comment", () -> row(list, "写得真好") != null);
        assertEquals("写得真好", last("comments").get("cmtContent"));
        // A posted comment also raises the article's stored commentNum by one.
        assertEquals(count + 1, stored("articles", "articleId", 3, "commentNum"));
        // Tapping a row makes the next send a reply to that row's author, whom the hint names.
        row(list, "写得真好").findViewById(R.id.item_view).performClick();
        assertEquals("回复车主小王：", ((EditText) c.findViewById(R.id.input)).getHint().toString());
        send(c, "补充一句");
        Host.waitFor("the reply", () -> row(list, "回复 车主小王：补充一句") != null);
        assertEquals("补充一句", last("comments").get("cmtContent"));
    }

    @Test
    public void praiseAComment() {
        CommentActivity c = comments(1, "有问题可以随时问我。");
        CheckBox praise = row(c.findViewById(R.id.list_view), "有问题可以随时问我。").findViewById(R.id.praise_button);
        long before = stored("comments", "cmtId", 2, "thumbsupNum");
        praise.performClick();
        Host.waitFor("praised", () -> praise.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(before + 1, stored("comments", "cmtId", 2, "thumbsupNum"));
        praise.performClick();
        Host.waitFor("un-praised", () -> stored("comments", "cmtId", 2, "thumbsupNum") == before);
        assertFalse(praise.isChecked());
    }

    @Test
    public void aPraisedCommentStaysPraisedWhenItsRowIsBoundAgain() {
        CommentActivity c = comments(1, "有问题可以随时问我。");
        ListView list = c.findViewById(R.id.list_view);
        long before = stored("comments", "cmtId", 2, "thumbsupNum");
        CheckBox praise = row(list, "有问题可以随时问我。").findViewById(R.id.praise_button);
        praise.performClick();
        Host.waitFor("praised", () -> praise.getText().toString().equals(String.valueOf(before + 1)));
        // Sending a reply reloads the list, which binds every row again; the check below needs the
        // praise state to outlive that binding.
        row(list, "有问题可以随时问我。").findViewById(R.id.item_view).performClick();
        send(c, "谢谢解答");
        Host.waitFor("the reply, rows bound again", () -> row(list, "谢谢解答") != null);
        CheckBox again = row(list, "有问题可以随时问我。").findViewById(R.id.praise_button);
        assertTrue("still praised after the rebind", again.isChecked());
        again.performClick();
        Host.waitFor("un-praised", () -> stored("comments", "cmtId", 2, "thumbsupNum") == before);
        assertFalse(again.isChecked());
    }

    @Test
    public void deleteOwnCommentReportAnotherCopy() {
        CommentActivity c = comments(4, null);
        ListView list = c.findViewById(R.id.list_view);
        send(c, "说错了");
        Host.waitFor("my comment", () -> row(list, "说错了") != null);
        // On one's own comment, a long press offers delete and hides report.
        row(list, "说错了").findViewById(R.id.item_view).performLongClick();
        assertEquals(View.VISIBLE, c.findViewById(R.id.button_group).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.report_button).getVisibility());
        c.findViewById(R.id.delete_button).performClick();
        Host.waitFor("deleted and reloaded", () -> !Host.visibleTexts(c).contains("说错了"));
        // Deletion is logical: the row stays in the table and only its flag is set.
        assertTrue((Boolean) last("comments").get("logicallyDeleted"));

        // Opens a second screen on article 1, whose comment is not the signed-in user's, so delete
        // is hidden and copy and report are offered.
        CommentActivity other = comments(1, "有问题可以随时问我。");
        ListView others = other.findViewById(R.id.list_view);
        row(others, "有问题可以随时问我。").findViewById(R.id.item_view).performLongClick();
        assertEquals(View.GONE, other.findViewById(R.id.delete_button).getVisibility());
        other.findViewById(R.id.copy_button).performClick();
        ClipboardManager clip = (ClipboardManager) other.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("有问题可以随时问我。", clip.getPrimaryClip().getItemAt(0).getText().toString());
        row(others, "有问题可以随时问我。").findViewById(R.id.item_view).performLongClick();
        other.findViewById(R.id.report_button).performClick();
        // Report opens a sheet of causes; the tapped cause is stored as informCause.
        tap(ShadowDialog.getLatestDialog(), "恶意攻击");
        Host.waitFor("the report answer", () -> "举报成功，我们会尽快处理".equals(Host.lastToast()));
        assertEquals("恶意攻击", last("informs").get("informCause"));
    }

    @Test
    public void goneContentShowsItsEmptyPages() {
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleId", 9999L)).setup().get();
        Host.waitFor("the empty page", () -> a.findViewById(R.id.comment_button).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.detail_view).getVisibility());
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("targetId", 9999L)
                .putExtra("targetType", CommentTargetType.ARTICLE)).setup().get();
        Host.waitFor("the gone page", () -> c.findViewById(R.id.disable_view).getVisibility() == View.VISIBLE);
        assertEquals("文章好像不见了", ((TextView) c.findViewById(R.id.disable_text)).getText().toString());
    }

    @Test
    public void commentingNeedsSignInAndText() {
        // Built directly and signed out, so each action below should send the person to
        // LoginActivity.
        CommentActivity c = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("targetId", 1L)
                .putExtra("targetType", CommentTargetType.ARTICLE)).setup().get();
        ListView list = c.findViewById(R.id.list_view);
        Host.waitFor("the comments", () -> row(list, "有问题可以随时问我。") != null);
        View r = row(list, "有问题可以随时问我。");
        r.findViewById(R.id.item_view).performLongClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        CheckBox praise = r.findViewById(R.id.praise_button);
        praise.performClick();
        // A signed-out praise tap must not leave the box checked.
        assertFalse(praise.isChecked());
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        send(c, "写点什么");
        assertEquals(LoginActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        Host.signIn(c, Host.USER);
        int count = Host.server().rows("comments").size();
        ((EditText) c.findViewById(R.id.input)).setText("");
        // With empty input the send button is disabled.
        assertFalse(c.findViewById(R.id.send_button).isEnabled());
        // An ideographic space plus an ASCII space is not empty, so the button can be tapped; the
        // expected toast says the content may not be empty.
        send(c, "\u3000 ");
        assertEquals("评论内容不能为空", Host.lastToast());
        // Runs whatever the tap posted; the unchanged row count then shows that no comment was
        // stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, Host.server().rows("comments").size());
    }
}
