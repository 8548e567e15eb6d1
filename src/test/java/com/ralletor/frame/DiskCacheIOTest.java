/*
 * Runs DiskCacheIO under Robolectric against the application context. The first test shows that
 * getInstence, getCache and putCache read and write one store whatever the generic types. It also
 * shows removed or unknown keys reading back as null and putCache refusing a value that cannot be
 * serialized. The second shows a lifetime given to put hiding the entry from get, while only
 * sortOut deletes it.
 */
package com.ralletor.frame;

import android.content.Context;

import com.ralletor.frame.cache.DiskCacheIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The disk cache that keeps the session, the drafts and the contract PDF. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheIOTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void putGetAndRemoveShareOneStoreWithGetCacheAndPutCache() {
        // The generic types are chosen at each call only; the same store holds byte[] and String
        // values under String keys.
        DiskCacheIO<String, byte[]> pdfs = DiskCacheIO.getInstence();
        assertTrue(pdfs.put(context, "pdf", new byte[]{1, 2, 3}));
        assertArrayEquals(new byte[]{1, 2, 3}, pdfs.get(context, "pdf").getValue());

        DiskCacheIO.getInstence().put(context, "city", "杭州");
        assertEquals("杭州", DiskCacheIO.getCache(context, "city"));
        assertTrue(DiskCacheIO.putCache(context, "drafts", new ArrayList<>(Arrays.asList("a", "b"))));
        assertEquals(Arrays.asList("a", "b"), DiskCacheIO.<String, Object>getInstence().get(context, "drafts").getValue());

        assertTrue(pdfs.remove(context, "pdf"));
        assertNull(pdfs.get(context, "pdf"));
        assertNull(DiskCacheIO.getCache(context, "never put"));
        // new Object() is not Serializable, so putCache returns false and nothing is kept under
        // "bad".
        assertFalse("a value that cannot be serialized is not stored", DiskCacheIO.putCache(context, "bad", new Object()));
        assertNull(DiskCacheIO.getCache(context, "bad"));
    }

    @Test
    public void anEntryPastItsLifeTimeIsGoneAndSortOutDropsIt() throws Exception {
        DiskCacheIO<String, String> cache = DiskCacheIO.getInstence();
        // clear empties the store first, so the size checks below count only the two entries put
        // here.
        cache.clear(context);
        // The 20 ms sleep outlasts a lifetime of 1 but not one of 60000, so only "short" expires.
        cache.put(context, "short", "x", 1);
        cache.put(context, "long", "y", 60000);
        Thread.sleep(20);
        assertNull(cache.get(context, "short"));
        // get with its own lifetime of 60000 still returns "x", so the expired entry is still on
        // disk.
        assertEquals("x", cache.get(context, "short", 60000).getValue());
        // size still counts the expired entry; sortOut removes it, leaving 1.
        assertEquals(2, cache.size(context));
        assertTrue(cache.sortOut(context));
        assertEquals(1, cache.size(context));
        assertEquals("y", cache.get(context, "long").getValue());
    }
}
