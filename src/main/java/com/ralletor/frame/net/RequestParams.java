package com.ralletor.frame.net;

import com.ralletor.frame.net.async.AsyncRequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A service's request: its action (path), method and timeout, which stay across clearParam(),
 * and the key/value and array params, which clearParam() drops.
 */
public class RequestParams {

	/** android-async-http's own default socket timeout. */
	private static final int DEFAULT_TIMEOUT = 10 * 1000;

	private String action;
	private HttpMethod method = HttpMethod.GET;
	private int timeout = DEFAULT_TIMEOUT;
	private final Map<String, Object> params = new LinkedHashMap<String, Object>();

	/** Null values are not sent. */
	public void put(String key, Object value) {
		if (value != null)
			params.put(key, value);
	}

	/** Appends the values to the list kept under key. */
	@SuppressWarnings("unchecked")
	public void putArray(String key, Object... values) {
		Object list = params.get(key);
		if (!(list instanceof List)) {
			list = new ArrayList<Object>();
			params.put(key, list);
		}
		Collections.addAll((List<Object>) list, values);
	}

	public void putArray(String key, Collection<?> values) {
		putArray(key, values.toArray());
	}

	public void clearParam() {
		params.clear();
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * The params for android-async-http: a File or File[] becomes a file part (which makes the
	 * request multipart; a file that does not exist is left out), an array is sent as key[i]=v,
	 * anything else as its toString().
	 */
	public AsyncRequestParams toAsyncRequestParams() {
		AsyncRequestParams async = new AsyncRequestParams();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			Object value = e.getValue();
			try {
				if (value instanceof File)
					async.put(e.getKey(), (File) value);
				else if (value instanceof File[])
					async.put(e.getKey(), (File[]) value);
				else
					async.put(e.getKey(), value);
			} catch (FileNotFoundException ignored) {
			}
		}
		return async;
	}

	@Override
	public String toString() {
		return action + "?" + params;
	}
}
