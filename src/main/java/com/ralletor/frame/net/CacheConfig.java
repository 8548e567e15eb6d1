package com.ralletor.frame.net;

import android.content.Context;

/**
 * What a service is given to set up its response cache: the store (an ICacheIO such as
 * DiskCacheIO) or a CacheFilter that decides which responses go into it.
 */
public interface CacheConfig {

	interface CacheFilter<T> extends CacheConfig {
		/**
		 * Called after a response has been parsed into result; valueString is the raw response
		 * text. Returning true stores valueString under cacheKey, false stores nothing.
		 */
		boolean cache(Context context, RequestParams params, String cacheKey, T result, String valueString);
	}
}
