/*
 * Robolectric tests for the user centre's lists of collected articles, followed topics, liked and
 * own posts and liked new cars, and for the message and notice screens. Each test first seeds
 * state through the app's own service calls (Acts.call) against the server that Host provides. It
 * then builds the screen and polls with Host.waitFor until the expected text shows. Finally it
 * taps through with the Acts helpers and checks either the extras of the activity that was started
 * or the rows the server now holds. setUp signs in Host.USER before every test; readMyMessages and
 * the sign-out test change that sign-in themselves.
 */
package com.zenderex.carbarn.jobs;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.service.UserArticleService;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.service.UserTopicService;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.content.article.ArticleDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicDetailActivity;
import com.zenderex.carbarn.ui.main.content.topic.TopicTakepartDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectArticleActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectTopicActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.CollectVehicleNewActivity;
import com.zenderex.carbarn.ui.main.ucenter.collect.TopicTakepartActivity;
import com.zenderex.carbarn.ui.main.ucenter.message.MessageActivity;
import com.zenderex.carbarn.ui.main.ucenter.message.NoticeDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.zenderex.carbarn.jobs.Acts.click;
import static com.zenderex.carbarn.jobs.Acts.dialog;
import static com.zenderex.carbarn.jobs.Acts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the user centre's collections, posts and messages. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest {
    /**
     * Robolectric's application context, used for the service calls and the sign-ins.
     */
    private Context context;

    @Before
    public void setUp() {
        Host.server();
        context = RuntimeEnvironment.getApplication();
        Host.signIn(context, Host.USER);
    }

    @After
    public void tearDown() {
        Host.passTime(0); // runs what the last tap posted before the looper is reset
    }

    @Test
    public void listLikedArticles() {
        // Collects article 1 for the signed-in user, so the list has that entry before the screen
        // asks for it.
        Acts.call(b -> new UserArticleService.Collect(b).request(context, 1));
        CollectArticleActivity screen = Robolectric.buildActivity(CollectArticleActivity.class).setup().get();
        // Loading is asynchronous, so the wait polls the visible texts until the first article's
        // title appears.
        Host.waitFor("the liked articles", () -> Host.visibleTexts(screen).contains("养车心得：第1期"));
        // The first visible text is the header, whose title carries the count in parentheses; the
        // whole text list is the failure message.
        assertTrue(Host.visibleTexts(screen).toString(), Host.visibleTexts(screen).get(0).startsWith("喜欢的文章("));
        click(screen, "养车心得：第1期");
        // The tap must open the detail of article 1 through the long extra "articleId"; 0 is only
        // the default for a missing extra.
        assertEquals(1L, Host.follow(screen, ArticleDetailActivity.class).getIntent().getLongExtra("articleId", 0));
    }

    @Test
    public void listFollowedTopics() {
        // Follows topic 2 so that it shows in the list.
        Acts.call(b -> new UserTopicService.StarsTopic(b).request(context, 2));
        CollectTopicActivity screen = Robolectric.buildActivity(CollectTopicActivity.class).setup().get();
        Host.waitFor("the followed topics", () -> Host.visibleTexts(screen).contains("第一次自驾游"));
        assertTrue(Host.visibleTexts(screen).get(0).startsWith("关注的话题("));
        click(screen, "第一次自驾游");
        // Unlike the article list, no started activity is queued right after the click, so the
        // test polls until one is.
        Host.waitFor("the topic", () -> shadowOf(screen).peekNextStartedActivity() != null);
        // The "topicId" extra holds a whole Topic object, not a number; its id must be 2.
        Topic topic = (Topic) Host.follow(screen, TopicDetailActivity.class).getIntent().getSerializableExtra("topicId");
        assertEquals(2L, topic.getTopicId().longValue());
    }

    @Test
    public void likedPostsAndMyPostsDeleteOne() {
        // Likes post 3 for the "喜欢" tab. The next call publishes the user's own post in topic 3,
        // so "我的发帖" has a row to delete, and keeps its tpId for the later server check.
        Acts.call(b -> new UserTopicService.CollectTakepart(b).request(context, 3));
        TopicTakepart mine = Acts.call(b -> new UserTopicService.Publish(b).request(context, 3L, "机油怎么选", null, "看手册。"))
                .formatData(TopicTakepart.class);
        TopicTakepartActivity screen = Robolectric.buildActivity(TopicTakepartActivity.class).setup().get();
        Host.waitFor("both tabs", () -> Host.visibleTexts(screen).contains("川西小环线五日游")
                && Host.visibleTexts(screen).contains("机油怎么选"));
        // The tab label carries a count, so it is matched by prefix rather than by exact text.
        String myTab = Host.visibleTexts(screen).stream().filter(t -> t.startsWith("我的发帖(")).findFirst().get();
        assertTrue(Host.visibleTexts(screen).stream().anyMatch(t -> t.startsWith("喜欢(")));
        click(screen, myTab);
        // Tapping the own-posts tab moves the pager to page 1, with pages counted from 0.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        // Long-pressing the own post opens a dialog whose "删除" entry deletes it.
        Acts.longPress(screen.getWindow().getDecorView(), "机油怎么选");
        click(dialog(), "删除");
        Host.waitFor("the reloaded list", () -> !Host.visibleTexts(screen).contains("机油怎么选"));
        // Deleting keeps the server row and sets its "enabled" column to false; the row is found
        // by the tpId that publishing returned.
        assertEquals(false, Host.server().rows("takeparts").stream().filter(x -> mine.getTpId().equals(x.get("tpId")))
                .findFirst().get().get("enabled"));
        click(screen, "新提的车，颜值在线");
        // A post still shown on the screen opens TopicTakepartDetailActivity with id 2.
        assertEquals(2L, Host.follow(screen, TopicTakepartDetailActivity.class).getIntent().getLongExtra("id", 0));
    }

    @Test
    public void listLikedNewCars() {
        // Collects new car 3 as a VEHICLE_NEW item.
        Acts.call(b -> new UserService.Collect(b).request(context, 3, VehicleType.VEHICLE_NEW));
        CollectVehicleNewActivity screen = Robolectric.buildActivity(CollectVehicleNewActivity.class).setup().get();
        Host.waitFor("the liked cars", () -> Host.visibleTexts(screen).get(0).startsWith("中意的商品("));
        ListView list = screen.findViewById(R.id.list_view);
        // Rows are scanned from position 0 until the adapter item with vehicle id 3 is found; that
        // position serves as both position and id in the click below.
        int row = 0;
        while (((VehicleNewVo) list.getItemAtPosition(row)).getVehicleId() != 3) {
            row++;
        }
        assertTrue(Host.visibleTexts(screen).toString(), Host.visibleTexts(screen).stream().anyMatch(t -> t.contains("3系")));
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals(3L, Host.follow(screen, VehicleNewDetailActivity.class).getIntent().getLongExtra("id", 0));
    }

    @Test
    public void readMyMessages() {
        // The consultant signs in first and likes post 2; after the later sign-in as USER, that
        // like shows as a message.
        Host.signIn(context, Host.CONSULTANT);
        Acts.call(b -> new UserTopicService.CollectTakepart(b).request(context, 2));
        // MainActivity opens on the personal tab, where the unread dot is.
        MainActivity main = Acts.main(context, R.id.personal_bar);
        View dot = main.findViewById(R.id.has_message);
        Host.signIn(context, Host.USER); // the sign-in tells Main, which asks for the unread counts
        Host.waitFor("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.message_button));
        // Tapping the message button hides the dot at once, before the messages load.
        assertEquals(View.GONE, dot.getVisibility());
        MessageActivity messages = Host.follow(main, MessageActivity.class);
        Host.waitFor("the likes", () -> Host.visibleTexts(messages).contains("新提的车，颜值在线"));
        List<String> texts = Host.visibleTexts(messages);
        assertTrue(texts.toString(), texts.contains("顾问李明") && texts.contains("喜欢") && texts.contains("了你的帖子"));
        click(messages, "新提的车，颜值在线");
        assertEquals(2L, Host.follow(messages, TopicTakepartDetailActivity.class).getIntent().getLongExtra("id", 0));
        // Opening the liked post marks its notes (tpId 2) read on the server; the wait lasts until
        // every such note has isRead true.
        Host.waitFor("the like read", () -> Host.server().rows("notes").stream().filter(n -> Long.valueOf(2).equals(n.get("tpId")))
                .allMatch(n -> Boolean.TRUE.equals(n.get("isRead"))));
        // By now the app's read-message count equals the number of notice rows on the server.
        assertEquals(Host.server().rows("notices").size(), AppContext.getInstance().getReadedMessageCount().intValue());
        click(messages, "通知");
        click(messages, "五一购车优惠");
        NoticeDetailActivity notice = Host.follow(messages, NoticeDetailActivity.class);
        Host.waitFor("the notice", () -> Host.visibleTexts(notice).contains("五一期间新车订金立减500元。"));
        // Opening notice 2 records a read of it in the noticeReads table.
        assertTrue(Host.server().rows("noticeReads").stream().anyMatch(r -> Long.valueOf(2).equals(r.get("msgId"))));
    }

    @Test
    public void noticeDetailSignedOutGoesToPersonalTab() {
        // With nobody signed in, the notice detail finishes at once and sends the user to
        // MainActivity's personal tab through the ITEM_BAR extra.
        AppContext.getInstance().signOut(context);
        NoticeDetailActivity notice = Robolectric.buildActivity(NoticeDetailActivity.class,
                new Intent(context, NoticeDetailActivity.class).putExtra("msgId", 1L)).setup().get();
        assertTrue(notice.isFinishing());
        Intent main = shadowOf(notice).getNextStartedActivity();
        assertEquals(R.id.personal_bar, main.getIntExtra(MainActivity.ITEM_BAR, 0));
    }
}
