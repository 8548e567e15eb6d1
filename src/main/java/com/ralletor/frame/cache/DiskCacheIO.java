/*
 * Keeps values across app restarts as files in one directory, through a single shared instance
 * whose synchronized methods serialize all file access within the process. A value goes from put,
 * wrapped in a CacheObejct with its life span, to a file named after the key, and comes back
 * through get, which discards it if expired. Expired entries stay on disk until remove, clear or
 * sortOut deletes them.
 */
package com.ralletor.frame.cache;

import android.content.Context;

import com.ralletor.frame.net.CacheConfig;
import com.ralletor.frame.utils.CodecUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Process-wide cache on disk: one file per key (the MD5 of the key) under the app's files dir,
 * holding the Java-serialized CacheObejct. Values must be Serializable. Missing, unreadable and
 * expired entries read as null.
 */
public class DiskCacheIO<T, V> implements ICacheIO<T, V>, CacheConfig {

	private static final String DIR = "disk_cache";
	/**
	 * One untyped instance serves every T and V, so reading a key back with a different V than it
	 * was stored with fails only where the caller uses the value.
	 */
	private static final DiskCacheIO<?, ?> INSTANCE = new DiskCacheIO<Object, Object>();

	@SuppressWarnings("unchecked")
	public static <T, V> DiskCacheIO<T, V> getInstence() {
		return (DiskCacheIO<T, V>) INSTANCE;
	}

	/** The bare value stored under key, or null. */
	public static Object getCache(Context context, String key) {
		CacheObejct<Object> cache = DiskCacheIO.<String, Object>getInstence().get(context, key);
		return cache == null ? null : cache.getValue();
	}

	public static boolean putCache(Context context, String key, Object value) {
		return DiskCacheIO.<String, Object>getInstence().put(context, key, value);
	}

	private File dir(Context context) {
		File dir = new File(context.getFilesDir(), DIR);
		dir.mkdirs();
		return dir;
	}

	private File file(Context context, T key) {
		// The key's string form picks the file, so keys with equal text share an entry: the
		// Integer 42 and the String "42" map to the same file, and a null key maps to "null".
		return new File(dir(context), CodecUtils.MD5.encode(String.valueOf(key)));
	}

	@SuppressWarnings("unchecked")
	private CacheObejct<V> read(File file) {
		if (!file.exists())
			return null;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return (CacheObejct<V>) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public boolean put(Context context, T key, V data) {
		// A negative life span makes CacheObejct.isExpired always false, so these entries last
		// until removed.
		return put(context, key, data, -1);
	}

	@Override
	public synchronized boolean put(Context context, T key, V data, long time) {
		File file = file(context, key);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(new CacheObejct<V>(data, time));
			return true;
		} catch (Exception e) {
			// The output stream has already truncated any older entry, so the file is deleted
			// rather than left holding a partial object.
			file.delete();
			return false;
		}
	}

	@Override
	public CacheObejct<V> get(Context context, T key) {
		// With minLifeTime 0 the entry's own life span decides: isExpired compares its age with
		// max(lifeTime, minLifeTime), so lifeTime 1000 and minLifeTime 5000 keep it readable until
		// it is 5000 ms old.
		return get(context, key, 0);
	}

	@Override
	public synchronized CacheObejct<V> get(Context context, T key, long minLifeTime) {
		CacheObejct<V> cache = read(file(context, key));
		return cache == null || cache.isExpired(minLifeTime) ? null : cache;
	}

	@Override
	public synchronized boolean remove(Context context, T key) {
		File file = file(context, key);
		// Also true when there was no file for the key.
		return file.delete() || !file.exists();
	}

	@Override
	public synchronized long byteSize(Context context) {
		long size = 0;
		for (File file : dir(context).listFiles())
			size += file.length();
		return size;
	}

	@Override
	public synchronized boolean clear(Context context) {
		boolean cleared = true;
		for (File file : dir(context).listFiles())
			cleared &= file.delete();
		return cleared;
	}

	@Override
	public synchronized int size(Context context) {
		return dir(context).listFiles().length;
	}

	@Override
	public boolean sortOut(Context context) {
		// No age exceeds Long.MAX_VALUE, so only expired or unreadable entries go.
		return sortOut(context, Long.MAX_VALUE);
	}

	/** Drops the entries that are expired, unreadable or older than time. */
	@Override
	public synchronized boolean sortOut(Context context, long time) {
		boolean done = true;
		for (File file : dir(context).listFiles()) {
			CacheObejct<V> cache = read(file);
			// Entries stored without a life span never expire, so only the age limit removes them.
			if (cache == null || cache.isExpired(0) || cache.age() > time)
				done &= file.delete();
		}
		return done;
	}
}
