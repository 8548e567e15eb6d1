package com.ralletor.frame.net;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;

/**
 * App-wide handling of server responses, applied beside each request's RenderBehavior.
 */
public abstract class ResponseBehavior<T> implements Trash {

	/** Sees every parsed result; the base leaves it to the RenderBehavior. */
	public void onResponse(Context context, T result) {
	}

	/** A response that came back as a bare status code and message (HTTP errors). */
	public abstract void onResponse(Context context, int code, String message);

	@Override
	public void recycle() {
	}
}
