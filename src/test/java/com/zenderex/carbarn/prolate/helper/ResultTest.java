/*
 * Feeds JSON answer text into Result through ResponseFormatter.JsonResponseFormatter. It then
 * checks how Result judges success from the code and how it turns data into a bean, a list or a
 * Page. Each test builds its answer text inline, so no network is involved.
 */
package com.zenderex.carbarn.prolate.helper;

import com.ralletor.frame.net.ResponseFormatter;
import com.zenderex.carbarn.bean.Article;

import org.junit.Test;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** How the text of an answer becomes a Result, parsed as BaseApiService does. */
public class ResultTest {

    /**
     * A new formatter is built for each call, and its result is always typed as Result.
     */
    private static Result answer(String json) {
        return new ResponseFormatter.JsonResponseFormatter<>(Result.class).formate(json);
    }

    @Test
    public void everyCodeFrom1000To1999IsASuccess() {
        Result approved = answer("{\"code\":1003,\"message\":\"审核通过\",\"data\":null}");
        assertTrue(approved.isSuccess());
        assertEquals(1003, approved.getCode());
        assertEquals("审核通过", approved.getMessage());
        assertTrue(answer("{\"code\":1000,\"message\":\"ok\"}").isSuccess());
        // Codes just outside 1000 to 1999, plus 401 and 508, must fail. The code is the assertion
        // message, so a failing case names itself.
        for (int code : new int[]{999, 2000, 2001, 401, 508}) {
            assertFalse(String.valueOf(code), answer("{\"code\":" + code + ",\"message\":\"x\"}").isSuccess());
        }
        // With data set to null, all three conversions return null rather than an empty bean, list
        // or page.
        Result empty = answer("{\"code\":1000,\"message\":\"ok\",\"data\":null}");
        assertNull(empty.formatData(Article.class));
        assertNull(empty.formatDatas(Article.class));
        assertNull(empty.formatPages(Article.class));
    }

    @Test
    public void dataBecomesOneBeanOrAListThatCallersCanChange() {
        // The unknown notInTheBean key does not stop parsing. publishTime arrives as epoch
        // milliseconds and becomes a Date.
        Article article = answer("{\"code\":1000,\"message\":\"ok\",\"data\":{\"articleId\":5,\"title\":\"t\","
                + "\"publishTime\":1500000000000,\"notInTheBean\":1}}").formatData(Article.class);
        assertEquals(Long.valueOf(5), article.getArticleId());
        assertEquals(new Date(1500000000000L), article.getPublishTime());
        assertTrue(answer("{\"code\":1000,\"message\":\"ok\",\"data\":true}").formatData(Boolean.class));

        List<String> urls = answer("{\"code\":1000,\"message\":\"ok\",\"data\":[\"a\",\"b\"]}").formatDatas(String.class);
        // Removing from the returned list shows that it can be changed: after "a" is dropped, the
        // first element is "b".
        urls.remove(0);
        assertEquals("b", urls.get(0));
        List<Article> articles = answer("{\"code\":1000,\"message\":\"ok\",\"data\":[{\"articleId\":1},{\"articleId\":2}]}")
                .formatDatas(Article.class);
        assertEquals(Long.valueOf(2), articles.get(1).getArticleId());
    }

    @Test
    public void aPageKnowsItsItemsTheTotalAndWhetherMoreFollow() {
        // The text stops after "last", so each case appends true or false and the closing braces.
        String page = "{\"code\":1000,\"message\":\"ok\",\"data\":{\"content\":[{\"articleId\":11},{\"articleId\":12}],"
                + "\"totalElements\":12,\"totalPages\":2,\"number\":1,\"size\":10,\"numberOfElements\":2,\"first\":false,\"last\":";
        Page<Article> last = answer(page + "true}}").formatPages(Article.class);
        assertEquals(2, last.getDatas().size());
        assertEquals(Long.valueOf(12), last.getDatas().get(1).getArticleId());
        assertEquals(12, last.getTotalCount());
        // hasNext follows the last flag: last true gives false, and last false gives true.
        assertFalse(last.hasNext());
        assertTrue(answer(page + "false}}").formatPages(Article.class).hasNext());
    }
}
