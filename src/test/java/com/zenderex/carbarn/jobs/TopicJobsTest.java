/*
 * Walks the topic features end to end under Robolectric: the main screen's weekly topic covers, a
 * topic's detail with its posts, following, collecting and reporting, and the post editor with
 * covers, inline photos, drafts and preview. topics() opens the topic tab and clears the screens
 * its loading started, topic() moves to a cover and follows it to the detail screen, and post()
 * opens one of that topic's posts. editor() signs in and opens the editor, keeping the intent it
 * was started with in asked so the editor's result can later be fed back. Results between screens
 * are passed by hand with receiveResult, and counts and published rows are read through helpers
 * shared with ArticleJobsTest.
 */
package com.zenderex.carbarn.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.PhotoGalleryImage;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.richtext.views.EditTextImageView;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.topic.DefaultCoverActivity;
import com.zenderex.carbarn.ui.main.content.topic.PreviewTopicTakepartActivity;
import com.zenderex.carbarn.ui.main.content.topic.PublishTopicTakepartActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicFragment;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.draft.DraftActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zenderex.carbarn.jobs.ArticleJobsTest.last;
import static com.zenderex.carbarn.jobs.ArticleJobsTest.row;
import static com.zenderex.carbarn.jobs.ArticleJobsTest.stored;
import static com.zenderex.carbarn.jobs.ArticleJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Before
    public void setUp() {
        Host.server();
        Host.focusNewScreens();
        AppContext.getInstance().signOut(AppContext.getInstance());
    }

    /** Main's topic tab with its covers loaded. */
    private static MainActivity topics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicked directly, with no looper idle; the wait below lets the pager fill.
        main.findViewById(R.id.topic_bar).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Three covers are expected, one per page, matching the n/3 counter that topic() checks.
        Host.waitFor("the topics", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** The cover of the given page tapped: the topic's detail screen with its posts. */
    private static TopicDetailActivity topic(MainActivity main, int page) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Jumps without animation. page is zero-based, so page 1 must read 2/3 on the header's
        // right button.
        pager.setCurrentItem(page, false);
        Host.passTime(600);
        assertEquals((page + 1) + "/3", topicHeader(main).getRightBtn().getText().toString());
        // The pager keeps neighbouring pages as children; the one whose left edge equals the
        // scroll offset is the page on screen, and only its image is clicked.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).findViewById(R.id.image).performClick();
        // Waits for the click's answer to start a screen before following it.
        Host.waitFor("the topic", () -> shadowOf(main).peekNextStartedActivity() != null);
        return Host.follow(main, TopicDetailActivity.class);
    }

    private static HeaderView topicHeader(MainActivity main) {
        // Finds the topic tab's fragment among those attached to MainActivity; its header holds
        // the page counter and the reload button.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof TopicFragment) return f.getView().findViewById(R.id.header);
        throw new AssertionError("no topic tab");
    }

    private static TopicTakepartDetailActivity post(TopicDetailActivity t, String title) {
        ListView list = t.findViewById(R.id.list);
        // Posts load after the screen opens, so the wait comes first; the row is then clicked at
        // its own list position.
        Host.waitFor("the posts", () -> row(list, title) != null);
        View r = row(list, title);
        list.performItemClick(r, list.getPositionForView(r), 0);
        TopicTakepartDetailActivity p = Host.follow(t, TopicTakepartDetailActivity.class);
        // The post's content arrives later than the screen; a non-empty title marks it as loaded.
        Host.waitFor("the post", () -> ((TextView) p.findViewById(R.id.title_text)).getText().length() > 0);
        return p;
    }

    @Test
    public void browseWeeklyTopics() {
        MainActivity main = topics();
        TopicDetailActivity t = topic(main, 1);
        assertEquals("第一次自驾游", ((HeaderView) t.findViewById(R.id.header)).getTitle().getText().toString());
        HeaderView header = topicHeader(main);
        // The header's left button reloads the covers, and the counter must return to 1/3.
        header.getLeftBtn().performClick();
        Host.waitFor("reloaded at the first topic", () -> header.getRightBtn().getText().toString().equals("1/3"));
    }

    @Test
    public void viewATopicAndFollowIt() {
        TopicDetailActivity t = topic(topics(), 0);
        Host.waitFor("the posts", () -> row(t.findViewById(R.id.list), "新提的车，颜值在线") != null);
        List<String> texts = Host.visibleTexts(t);
        assertTrue(texts.contains("我的帕萨特陪我五年了"));
        assertTrue(texts.contains("新提的车，颜值在线"));
        // Following while signed out starts LoginActivity instead; Host.signIn then signs in on
        // this same screen so the retry goes through.
        t.findViewById(R.id.follow_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        Host.signIn(t, Host.USER);
        // starsNum is read from the topics table before and after. Following adds one both there
        // and in the label, so a stored 7 becomes 8 and the label reads 8人关注; unfollowing restores
        // the stored value.
        long stars = stored("topics", "topicId", 1, "starsNum");
        TextView follow = t.findViewById(R.id.follow_button);
        follow.performClick();
        Host.waitFor("followed", () -> follow.getText().toString().equals("已关注"));
        assertEquals(stars + 1, stored("topics", "topicId", 1, "starsNum"));
        assertEquals((stars + 1) + "人关注", ((TextView) t.findViewById(R.id.stars_text)).getText().toString());
        follow.performClick();
        Host.waitFor("unfollowed", () -> follow.getText().toString().equals("关注"));
        assertEquals(stars, stored("topics", "topicId", 1, "starsNum"));
    }

    @Test
    public void readATopicPost() {
        TopicTakepartDetailActivity p = post(topic(topics(), 0), "我的帕萨特陪我五年了");
        List<String> texts = Host.visibleTexts(p);
        assertTrue(texts.contains("五年十万公里"));
        assertTrue(texts.contains("从没让我失望过。"));
        Host.signIn(p, Host.USER);
        // Collecting raises collectNum by one, which follow_count shows; the second tap takes it
        // back, checked on the stored value alone.
        long before = stored("takeparts", "tpId", 1, "collectNum");
        p.findViewById(R.id.follow_button).performClick();
        TextView count = p.findViewById(R.id.follow_count);
        Host.waitFor("collected", () -> count.getText().toString().equals(String.valueOf(before + 1)));
        assertEquals(before + 1, stored("takeparts", "tpId", 1, "collectNum"));
        p.findViewById(R.id.follow_button).performClick();
        Host.waitFor("uncollected", () -> stored("takeparts", "tpId", 1, "collectNum") == before);
    }

    @Test
    public void reportAPost() {
        TopicTakepartDetailActivity p = post(topic(topics(), 1), "川西小环线五日游");
        // Reporting sits in the share dialog. The first try while signed out leads to login; the
        // second picks a cause, which is stored in the last informs row with target type
        // TOPIC_TAKEPART.
        p.findViewById(R.id.share_button).performClick();
        tap(ShadowDialog.getLatestDialog(), "举报");
        assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        Host.signIn(p, Host.USER);
        p.findViewById(R.id.share_button).performClick();
        tap(ShadowDialog.getLatestDialog(), "举报");
        tap(ShadowDialog.getLatestDialog(), "未授权抄袭");
        Host.waitFor("the report answer", () -> "举报成功，我们会尽快处理".equals(Host.lastToast()));
        assertEquals("TOPIC_TAKEPART", last("informs").get("targetType"));
        assertEquals("未授权抄袭", last("informs").get("informCause"));
    }

    /**
     * The intent the detail screen used to start the editor for a result; publishATopicPost feeds
     * the editor's result code back through it.
     */
    private Intent asked;

    /** The editor opened from a topic's 参与话题, signed in. */
    private PublishTopicTakepartActivity editor(TopicDetailActivity t) {
        Host.signIn(t, Host.USER);
        t.findViewById(R.id.takepart_button).performClick();
        // Peeked, not taken, so Host.follow can still follow the same intent.
        asked = shadowOf(t).peekNextStartedActivityForResult().intent;
        return Host.follow(t, PublishTopicTakepartActivity.class);
    }

    private static void menu(PublishTopicTakepartActivity e, String item) {
        // The right header button opens the editor's menu as a dialog; the looper is idled so the
        // dialog is showing before its item is tapped by text.
        e.findViewById(R.id.right_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog(), item);
    }

    private static EditText body(PublishTopicTakepartActivity e) {
        LinearLayout container = e.findViewById(R.id.input_container);
        // The body field is the container's last child; inserting a photo adds an image view and a
        // new text field after it, so the last child is where typing goes.
        return (EditText) container.getChildAt(container.getChildCount() - 1);
    }

    /** 上传封面 → 默认封面: the first of the app's covers, handed back to the editor. */
    private static void defaultCover(PublishTopicTakepartActivity e) {
        e.findViewById(R.id.upload_cover_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(ShadowDialog.getLatestDialog(), "默认封面");
        // The request intent is saved before follow takes it, so the picked cover can be routed
        // back to the editor.
        Intent coverAsked = shadowOf(e).peekNextStartedActivityForResult().intent;
        DefaultCoverActivity covers = Host.follow(e, DefaultCoverActivity.class);
        RecyclerView grid = covers.findViewById(R.id.recycler_view);
        // Four covers are offered. Clicking the first sets the cover screen's result intent, which
        // the editor receives as RESULT_OK; change_cover becoming visible shows the editor
        // accepted it.
        Host.waitFor("the covers", () -> grid.getChildCount() == 4);
        grid.getChildAt(0).performClick();
        shadowOf(e).receiveResult(coverAsked, Activity.RESULT_OK, shadowOf(covers).getResultIntent());
        assertEquals(View.VISIBLE, e.findViewById(R.id.change_cover).getVisibility());
    }

    @Test
    public void publishATopicPost() throws Exception {
        TopicDetailActivity t = topic(topics(), 2);
        PublishTopicTakepartActivity e = editor(t);
        // With nothing filled in, publishing is stopped first by the missing cover.
        menu(e, "发布");
        assertEquals("请上传封面", Host.lastToast());

        defaultCover(e);
        ((EditText) e.findViewById(R.id.title_input)).setText("我的小技巧");
        body(e).setText("冬天先热车一分钟。");
        // The image permission is granted up front, so 相册 opens the gallery instead of asking for
        // permission.
        shadowOf(e.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        e.findViewById(R.id.insert_button).performClick();
        tap(ShadowDialog.getLatestDialog(), "相册");
        Intent gallery = shadowOf(e).peekNextStartedActivityForResult().intent;
        // A 64×48 JPEG is written to the cache directory so the editor has a file it can decode
        // and upload; it is returned as the gallery's picked list under the fileImages extra.
        File photo = new File(e.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<PhotoGalleryImage> picked = new ArrayList<>();
        picked.add(new PhotoGalleryImage(photo.getPath(), "Camera", photo.getParent(), true));
        shadowOf(e).receiveResult(gallery, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("fileImages", picked));
        LinearLayout container = e.findViewById(R.id.input_container);
        // After the upload the container holds text, image, text: the photo view at index 1 and a
        // fresh text field last.
        Host.waitFor("the uploaded photo", () -> container.getChildCount() == 3 && container.getChildAt(1) instanceof EditTextImageView);

        menu(e, "发布");
        Host.waitFor("published", e::isFinishing);
        Map<String, Object> post = last("takeparts");
        assertEquals("我的小技巧", post.get("tpTitle"));
        // The stored content is the body line, then a Markdown image whose path ends in /files/u,
        // digits and .jpg, then a newline; (?s) lets .* match across line breaks.
        assertTrue(((String) post.get("tpContent")).matches("(?s)冬天先热车一分钟。\\n!\\[\\]\\(.*/files/u\\d+\\.jpg\\)\\n"));
        assertTrue(((String) post.get("tpCoverPic")).endsWith(".jpg"));
        // Handing the editor's result code to the detail screen must bring the new post into its
        // list.
        shadowOf(t).receiveResult(asked, shadowOf(e).getResultCode(), null);
        Host.waitFor("the new post in the topic", () -> row(t.findViewById(R.id.list), "我的小技巧") != null);
    }

    @Test
    public void saveResumeAndDeleteADraft() {
        TopicDetailActivity t = topic(topics(), 1);
        PublishTopicTakepartActivity e = editor(t);
        menu(e, "保存至草稿箱");
        // Saving an empty editor is refused with a toast.
        assertEquals("未输入任何信息，不能保存", Host.lastToast());
        body(e).setText("路上的风景");
        // Going back with unsaved text offers to save; 保存 stores the draft and closes the editor.
        e.findViewById(R.id.left_button).performClick();
        tap(ShadowDialog.getLatestDialog(), "保存");
        assertTrue(e.isFinishing());

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ListView list = drafts.findViewById(R.id.list_view);
        // An untitled draft is listed as 无标题, together with its topic's name.
        Host.waitFor("the draft", () -> row(list, "无标题") != null);
        assertTrue(Host.visibleTexts(drafts).contains("话题：第一次自驾游"));
        View r = row(list, "无标题");
        list.performItemClick(r, list.getPositionForView(r), 0);
        PublishTopicTakepartActivity resumed = Host.follow(drafts, PublishTopicTakepartActivity.class);
        assertEquals("无标题", ((EditText) resumed.findViewById(R.id.title_input)).getText().toString());
        assertEquals("路上的风景", body(resumed).getText().toString());

        // A long press opens the delete dialog; after deleting, the stored drafts are empty and
        // the list view is hidden.
        list.getOnItemLongClickListener().onItemLongClick(list, r, list.getPositionForView(r), 0);
        tap(ShadowDialog.getLatestDialog(), "删除");
        assertTrue(DraftActivity.getDrafts(drafts).isEmpty());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aDraftWithOnlyATitleReopensWithABodyField() {
        PublishTopicTakepartActivity e = editor(topic(topics(), 1));
        ((EditText) e.findViewById(R.id.title_input)).setText("只写了标题");
        menu(e, "保存至草稿箱");
        // A title with no body still saves, giving exactly one draft.
        assertEquals(1, DraftActivity.getDrafts(e).size());

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class).setup().get();
        ListView list = drafts.findViewById(R.id.list_view);
        Host.waitFor("the draft", () -> row(list, "只写了标题") != null);
        View r = row(list, "只写了标题");
        list.performItemClick(r, list.getPositionForView(r), 0);
        PublishTopicTakepartActivity resumed = Host.follow(drafts, PublishTopicTakepartActivity.class);
        assertEquals("只写了标题", ((EditText) resumed.findViewById(R.id.title_input)).getText().toString());
        EditText body = body(resumed);
        // Reopening must rebuild a visible, editable body field, since body() takes the
        // container's last child.
        assertTrue("a body field to type into", body != null && body.getVisibility() == View.VISIBLE);
        body.setText("正文补上了");
        assertEquals("正文补上了", body.getText().toString());
    }

    @Test
    public void publishingNeedsTitleAndBody() {
        PublishTopicTakepartActivity e = editor(topic(topics(), 2));
        defaultCover(e);
        menu(e, "发布");
        // With a cover but no title, publishing asks for the title. A body of only newlines counts
        // as empty, so preview is refused too and no screen starts.
        assertEquals("请输入标题", Host.lastToast());
        ((EditText) e.findViewById(R.id.title_input)).setText("标题");
        body(e).setText("\n\n");
        menu(e, "预览");
        assertEquals("请输入正文", Host.lastToast());
        assertEquals(null, shadowOf(e).getNextStartedActivity());
    }

    @Test
    public void aDraftPublishedFromThePreviewLeavesTheDrafts() {
        PublishTopicTakepartActivity e = editor(topic(topics(), 0));
        defaultCover(e);
        ((EditText) e.findViewById(R.id.title_input)).setText("先存草稿");
        body(e).setText("再预览发布");
        menu(e, "保存至草稿箱");
        assertEquals(1, DraftActivity.getDrafts(e).size());
        // The editor is rebuilt straight from the saved draft through the FROM_DRAFT extra,
        // without going through the drafts list.
        PublishTopicTakepartActivity resumed = Robolectric.buildActivity(PublishTopicTakepartActivity.class, new Intent()
                .putExtra(PublishTopicTakepartActivity.FROM_DRAFT, DraftActivity.getDrafts(e).get(0))).setup().get();
        menu(resumed, "预览");
        Intent previewAsked = shadowOf(resumed).peekNextStartedActivityForResult().intent;
        PreviewTopicTakepartActivity preview = Host.follow(resumed, PreviewTopicTakepartActivity.class);
        assertTrue(Host.visibleTexts(preview).contains("再预览发布"));
        ((HeaderView) preview.findViewById(R.id.header)).getRightBtn().performClick();
        Host.waitFor("published", preview::isFinishing);
        assertEquals("先存草稿", last("takeparts").get("tpTitle"));
        shadowOf(resumed).receiveResult(previewAsked, shadowOf(preview).getResultCode(), null);
        assertTrue(resumed.isFinishing());
        assertTrue(DraftActivity.getDrafts(e).isEmpty());
    }
}
