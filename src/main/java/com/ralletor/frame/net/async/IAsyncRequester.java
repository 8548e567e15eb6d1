/*
 * Declares one request entry point that sends an HTTP call with a chosen verb and returns a
 * RequestHandle, while results arrive through the given ResponseHandlerInterface. The overloads
 * differ only in which optional parts they accept: form parameters, a raw string body, headers, a
 * content type and a timeout. It also supplies a default Content-Type header and an upload content
 * type, and as a Trash each implementer must provide recycle.
 */
package com.ralletor.frame.net.async;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.recyle.Trash;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.Header;

public interface IAsyncRequester extends Trash {

	/**
	 * Shortest form, with no parameters, headers, content type or timeout, leaving all of these to
	 * the implementation.
	 */
	public RequestHandle request(HttpMethod method, Context context, String url, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, int timeout, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, int timeout, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, String contentType, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, String contentType, int timeout,
			ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, int timeout, ResponseHandlerInterface handler);

	/**
	 * Sends a raw string body instead of AsyncRequestParams; no overload combines a string body
	 * with parameters or headers.
	 */
	public RequestHandle request(HttpMethod method, Context context, String url, String content, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, String content, int timeout, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, String contentType, ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, String contentType, int timeout,
			ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers,
			ResponseHandlerInterface handler);

	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers, int timeout,
			ResponseHandlerInterface handler);

	/**
	 * The only overload that takes parameters, headers, content type and timeout together.
	 */
	public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers, String contentType,
			int timeout, ResponseHandlerInterface handler);

	/**
	 * 获取默认的 http header 头
	 */
	public Header getContentType();

	/**
	 * 文件上传的时候获取默认上传格式
	 */
	public String createUploadContentType();
}
