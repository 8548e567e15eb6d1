package com.ralletor.frame.net.async;

/**
 * The params an IAsyncRequester sends: android-async-http's own RequestParams.
 */
public class AsyncRequestParams extends com.loopj.android.http.RequestParams {

	private static final long serialVersionUID = 1L;
}
