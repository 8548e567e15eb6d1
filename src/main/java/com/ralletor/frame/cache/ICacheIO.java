package com.ralletor.frame.cache;

import android.content.Context;

/**
 * Cache keyed by T holding values of V. Every call takes a Context, and get returns the value
 * wrapped in a CacheObejct instead of the bare V.
 */
public interface ICacheIO<T, V> {
	/** put 到缓存 */
	public boolean put(Context context, T key, V data);

	/**
	 * put data to cache and set effective life time
	 * 
	 * @param time
	 *            指定的生命周期时间
	 *            
	 **/
	public boolean put(Context context, T key, V data, long time);

	/** get 缓存 */
	public CacheObejct<V> get(Context context, T key);

	/** 指定最小的生命周期时间 get 缓存 */
	public CacheObejct<V> get(Context context, T key, long minLifeTime);

	/** 删除指定的缓存 */
	public boolean remove(Context context, T key);

	/** 缓存占用的字节大小 */
	public long byteSize(Context context);

	/** 清除整个缓存 */
	public boolean clear(Context context);

	/** 缓存大小 */
	public int size(Context context);

	/** 整理缓存 */
	public boolean sortOut(Context context);

	/** 按指定时间整理缓存 */
	public boolean sortOut(Context context, long time);

}
