/*
 * Sends requests built by ArticleService, UserArticleService and PublicService from a Robolectric
 * Activity. Answers records every Result passed to renderView, in arrival order. Its next and page
 * methods wait through Host.waitFor until the n-th answer exists. Host.server() is called before
 * each test, and tests read its rows to see what a request stored.
 */
package com.zenderex.carbarn.prolate.net;

import android.app.Activity;
import android.content.Context;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.service.ArticleService;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.UserArticleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Requests that services build, sent to the backend stand-in and answered back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiServiceTest {

    private Activity context;

    /** What reaches the screen. */
    static class Answers extends StubRenderBehavior {
        final List<Result> results = new ArrayList<>();

        @Override
        public boolean renderView(Context context, Result result) {
            results.add(result);
            return false;
        }

        /**
         * n counts from 1, so next(1) returns results.get(0) once at least one answer has arrived.
         */
        Result next(int n) {
            Host.waitFor("answer " + n, () -> results.size() >= n);
            return results.get(n - 1);
        }

        /**
         * Fails with the answer's own message unless it is a success. It then collects the article
         * ids of the page into a set, so pages compare regardless of order.
         */
        Set<Long> page(int n) {
            Result result = next(n);
            assertTrue(result.getMessage(), result.isSuccess());
            Set<Long> ids = new HashSet<>();
            for (Article article : result.formatPages(Article.class).getDatas()) ids.add(article.getArticleId());
            return ids;
        }
    }

    @Before
    public void setUp() {
        Host.server();
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aListIsAskedForPageByPageAndResentAsItWas() {
        Answers answers = new Answers();
        ArticleService.List list = new ArticleService.List(answers);

        // The flag true asks for the first page: ten of twelve articles, so hasNext is true. The
        // flag false then asks for the next page, which holds the remaining two. Their union of 12
        // shows that the pages share no article.
        list.request(context, true, null);
        Set<Long> first = answers.page(1);
        Page<Article> page = answers.results.get(0).formatPages(Article.class);
        assertEquals(10, first.size());
        assertEquals(12, page.getTotalCount());
        assertTrue(list.hasNext());

        list.request(context, false, null);
        Set<Long> second = answers.page(2);
        assertEquals(2, second.size());
        assertFalse(list.hasNext());
        Set<Long> all = new HashSet<>(first);
        all.addAll(second);
        assertEquals(12, all.size());

        // request with no flags repeats the last request, so the third answer equals the second
        // page. Asking with true again brings back the first page and restores hasNext.
        list.request(context);
        assertEquals(second, answers.page(3));

        list.request(context, true, null);
        assertEquals(first, answers.page(4));
        assertTrue(list.hasNext());
    }

    @Test
    public void anUnauthorisedAnswerSignsOutAndTheFailedPageIsAskedForAgain() {
        AppContext app = AppContext.getInstance();
        FuUserVo expired = new FuUserVo();
        expired.setAccessToken("expired");
        // The stored user carries only an expired token, which the test expects to be answered as
        // unauthorised.
        app.setUserDetail(expired);
        Answers answers = new Answers();
        UserArticleService.Collects collects = new UserArticleService.Collects(answers);

        collects.request(context, true);
        Host.waitFor("sign-out", () -> !app.isLogged());
        // Even after sign-out and 100 ms more, no answer has reached Answers, and a dialog is
        // showing.
        Host.passTime(100);
        assertTrue(answers.results.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Answers login = new Answers();
        // Logs in and stores the returned user, collects article 3, and sends feedback. The newest
        // feedback row must hold that text and user id 1.
        new PublicService.Login(login).request(context, "13800000001", "123456", "alias");
        app.setUserDetail(login.next(1).formatData(FuUserVo.class));
        Answers posts = new Answers();
        new UserArticleService.Collect(posts).request(context, 3L);
        posts.next(1);
        new PublicService.Feedback(posts).request(context, "13800000001", "分页测试");
        assertTrue(posts.next(2).isSuccess());
        List<Map<String, Object>> feedback = Host.server().rows("feedback");
        Map<String, Object> last = feedback.get(feedback.size() - 1);
        assertEquals("分页测试", last.get("content"));
        assertEquals(1L, ((Number) last.get("userid")).longValue());

        // false asks again for the collects page. It now succeeds and includes the article 3
        // collected above.
        collects.request(context, false);
        assertTrue(answers.page(1).contains(3L));
        // AppContext is a shared instance, so signing out keeps this user out of later tests.
        app.signOut(context);
    }
}
