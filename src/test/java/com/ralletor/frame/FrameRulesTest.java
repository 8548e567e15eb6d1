/*
 * Plain JUnit checks, without Robolectric, of three helpers. RequestParams leaves out missing
 * files and null values when converting to AsyncRequestParams, and repeated putArray calls append
 * to one indexed list. clearParam empties the params but keeps action, method and timeout.
 * DateUtils.transformDate formats and parses with the caller's pattern, giving "" for a null date
 * and null for unreadable text, and CodecUtils.MD5 returns lowercase hex.
 */
package com.ralletor.frame;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.net.async.AsyncRequestParams;
import com.ralletor.frame.utils.CodecUtils;
import com.ralletor.frame.utils.DateUtils;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The plain rules the services and screens rest on: request params, dates and MD5. */
public class FrameRulesTest {

    @Test
    public void clearParamDropsTheParamsButKeepsActionMethodAndTimeout() throws Exception {
        RequestParams params = new RequestParams();
        params.setAction("user/face");
        params.setMethod(HttpMethod.POST);
        params.setTimeout(60000);
        File file = File.createTempFile("face", ".jpg");
        params.put("userface", file);
        // The path plus ".gone" names a file that was never created, so the conversion drops it.
        params.put("missing", new File(file.getPath() + ".gone"));
        params.put("nickname", null);
        // Varargs, a List and a single value all append to the same "ids" array, numbered 0 to 3
        // in call order.
        params.putArray("ids", 1L, 2L);
        params.putArray("ids", Arrays.asList(3L));
        params.putArray("ids", "4");

        AsyncRequestParams sent = params.toAsyncRequestParams();
        assertTrue(sent.has("userface"));
        assertFalse(sent.has("missing"));
        assertFalse(sent.has("nickname"));
        // userface is removed so that toString shows only the array, encoded as name[index]=value.
        sent.remove("userface");
        assertEquals("ids[0]=1&ids[1]=2&ids[2]=3&ids[3]=4", sent.toString());

        params.clearParam();
        params.put("pageNumber", 1);
        assertEquals("pageNumber=1", params.toAsyncRequestParams().toString());
        assertEquals("user/face", params.getAction());
        assertEquals(HttpMethod.POST, params.getMethod());
        assertEquals(60000, params.getTimeout());
    }

    @Test
    public void datesAreFormattedAndReadWithTheCallersPatterns() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, so the Dates compared below carry no
        // leftover time.
        calendar.clear();
        calendar.set(2019, Calendar.MARCH, 5, 8, 9, 10);
        Date date = calendar.getTime();
        assertEquals("2019/03", DateUtils.transformDate("yyyy/MM", date));
        assertEquals("2019-03-05 08:09:10", DateUtils.transformDate("yyyy-MM-dd HH:mm:ss", date));
        // The cast picks the Date overload, since a bare null would be ambiguous with the String
        // one.
        assertEquals("", DateUtils.transformDate("yyyy/MM", (Date) null));

        // A date-only pattern parses to midnight local time, which this set reproduces.
        calendar.set(2019, Calendar.MARCH, 5, 0, 0, 0);
        assertEquals(calendar.getTime(), DateUtils.transformDate("yyyy/MM/dd", "2019/03/05"));
        assertNull(DateUtils.transformDate("yyyy/MM/dd", "not a date"));
    }

    @Test
    public void md5IsTheLowerCaseHexOfTheUtf8Bytes() {
        // The first is the well-known MD5 of "abc". The second fixes the digest for a non-ASCII
        // character, so a change of charset would fail it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CodecUtils.MD5.encode("abc"));
        assertEquals("7fce128995c5b962979af1246a0318a7", CodecUtils.MD5.encode("车"));
    }
}
