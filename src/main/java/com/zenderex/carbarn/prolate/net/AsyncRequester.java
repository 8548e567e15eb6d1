/*
 * Adapts the frame's IAsyncRequester interface onto one shared AsyncHttpClient. Every overload
 * fills in defaults (no params, no headers, no content type, the library's default timeout) and
 * funnels into the full request method. That method calls prepare to refresh the token header and
 * the timeout on the shared client, then picks the client call by HTTP method. String bodies go
 * through content, and PUT, like any method other than GET, DELETE and POST, goes through send
 * with an entity built from the params.
 */
package com.zenderex.carbarn.prolate.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;
import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.net.async.AsyncRequestParams;
import com.ralletor.frame.net.async.IAsyncRequester;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Sends every request of the app through one android-async-http client. A relative url is
 * resolved against the API root (the string resource api_root); each request carries the
 * signed-in user's token (header "token") and the app's versionCode (header "versionCode").
 * GET and DELETE send their params in the query, POST and PUT in the body (multipart once a
 * file is put).
 */
public class AsyncRequester implements IAsyncRequester {
    /**
     * The library's default socket timeout, used by the overloads that take no timeout argument.
     */
    private static final int TIMEOUT = AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT;
    /**
     * Created lazily; getInstence and getClient are synchronized on the class, so concurrent first
     * calls still build only one of each.
     */
    private static AsyncRequester instance;
    /**
     * Shared by every request, so its default headers and timeout are global; prepare rewrites
     * them before each call.
     */
    private static AsyncHttpClient client;

    public static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient() {
                /** A context per request: the client's shared one holds the connection of whichever request ran last. */
                @Override
                protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient http, HttpContext shared, HttpUriRequest request,
                                                               String contentType, ResponseHandlerInterface handler, Context context) {
                    // BasicHttpContext(shared) reads attributes through to the shared context
                    // while keeping its own writes local to this request.
                    return super.newAsyncHttpRequest(http, new BasicHttpContext(shared), request, contentType, handler, context);
                }
            };
            AppContext app = AppContext.getInstance();
            try {
                // Set once, when the client is built. If the package lookup throws, requests
                // simply go without this header.
                client.addHeader("versionCode", String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return client;
    }

    public static synchronized AsyncRequester getInstence() {
        if (instance == null) instance = new AsyncRequester();
        return instance;
    }

    /** The API root plus url (one leading "/" dropped); an absolute url stays as it is. */
    public static String url(String url) {
        // url must not be null. Example: "/car/list" with api_root ROOT/ gives ROOT/car/list; the
        // join adds no slash, so api_root has to end with one.
        if (url.startsWith("http://") || url.startsWith("https://")) return url;
        return AppContext.getInstance().getString(R.string.api_root) + (url.startsWith("/") ? url.substring(1) : url);
    }

    private AsyncHttpClient prepare(int timeout) {
        AsyncHttpClient client = getClient();
        // Changes the header map only when the token changes (sign in or out).
        String token = AppContext.getInstance().getUserSession().getAccessToken();
        // Removing the header on an empty token keeps a signed-out request from carrying the
        // previous user's token, since the client's headers outlive the session.
        if (StringUtils.isEmpty(token)) client.removeHeader("token");
        else client.addHeader("token", token);
        // The timeout is client-wide, so the most recent caller's value applies to every request
        // prepared after it.
        client.setTimeout(timeout);
        return client;
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers,
                                 String contentType, int timeout, ResponseHandlerInterface handler) {
        AsyncHttpClient client = prepare(timeout);
        // GET, DELETE and POST have client overloads that take params directly and encode them
        // themselves.
        switch (method) {
            case GET:
                return client.get(context, url(url), headers, params, handler);
            case DELETE:
                return client.delete(context, url(url), headers, params, handler);
            case POST:
                return client.post(context, url(url), headers, params, contentType, handler);
            default:
                // Any other method has no params overload here, so the params are turned into an
                // entity and sent through send, which sends them as PUT. Null params give a
                // request with no body.
                try {
                    return send(method, context, url, headers, params == null ? null : params.getEntity(handler), contentType, timeout, handler);
                } catch (IOException e) {
                    // Building the entity failed before anything was sent. The handler still gets
                    // a failure (status 0, no headers or body) and a finish, so a caller waiting
                    // for finish is not left hanging. The caller receives a null handle.
                    handler.sendFailureMessage(0, null, null, e);
                    handler.sendFinishMessage();
                    return null;
                }
        }
    }

    /** A request with a body entity (GET and DELETE bodies go without extra headers). */
    private RequestHandle send(HttpMethod method, Context context, String url, Header[] headers, HttpEntity entity,
                               String contentType, int timeout, ResponseHandlerInterface handler) {
        // prepare runs again here because content enters send directly and must get the token and
        // timeout too.
        AsyncHttpClient client = prepare(timeout);
        switch (method) {
            case GET:
                return client.get(context, url(url), entity, contentType, handler);
            case DELETE:
                return client.delete(context, url(url), entity, contentType, handler);
            case POST:
                return client.post(context, url(url), headers, entity, contentType, handler);
            default:
                // Every method other than GET, DELETE and POST is sent as PUT.
                return client.put(context, url(url), headers, entity, contentType, handler);
        }
    }

    private RequestHandle content(HttpMethod method, Context context, String url, String content, int timeout, ResponseHandlerInterface handler) {
        // The body is the string as text/plain in UTF-8, with no extra headers.
        return send(method, context, url, null, new StringEntity(content, ContentType.create("text/plain", "UTF-8")), null, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, ResponseHandlerInterface handler) {
        // These overloads only fill in defaults: null for params, headers and contentType, and
        // TIMEOUT when no timeout is given.
        return request(method, context, url, null, null, null, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, int timeout, ResponseHandlerInterface handler) {
        return request(method, context, url, null, null, null, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, ResponseHandlerInterface handler) {
        return request(method, context, url, params, null, null, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, int timeout, ResponseHandlerInterface handler) {
        return request(method, context, url, params, null, null, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, String contentType, ResponseHandlerInterface handler) {
        return request(method, context, url, params, null, contentType, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, String contentType, int timeout,
                                 ResponseHandlerInterface handler) {
        return request(method, context, url, params, null, contentType, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, ResponseHandlerInterface handler) {
        return request(method, context, url, null, headers, null, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, int timeout, ResponseHandlerInterface handler) {
        return request(method, context, url, null, headers, null, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, String content, ResponseHandlerInterface handler) {
        // A string body skips params altogether and goes through content, whatever the method.
        return content(method, context, url, content, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, String content, int timeout, ResponseHandlerInterface handler) {
        return content(method, context, url, content, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, String contentType, ResponseHandlerInterface handler) {
        return request(method, context, url, null, headers, contentType, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, Header[] headers, String contentType, int timeout,
                                 ResponseHandlerInterface handler) {
        return request(method, context, url, null, headers, contentType, timeout, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers,
                                 ResponseHandlerInterface handler) {
        return request(method, context, url, params, headers, null, TIMEOUT, handler);
    }

    @Override
    public RequestHandle request(HttpMethod method, Context context, String url, AsyncRequestParams params, Header[] headers, int timeout,
                                 ResponseHandlerInterface handler) {
        return request(method, context, url, params, headers, null, timeout, handler);
    }

    @Override
    public Header getContentType() {
        // Default content type the requester reports for plain form requests: URL-encoded in
        // UTF-8.
        return new BasicHeader(AsyncHttpClient.HEADER_CONTENT_TYPE, "application/x-www-form-urlencoded; charset=UTF-8");
    }

    @Override
    public String createUploadContentType() {
        return "multipart/form-data";
    }

    /** The requester is shared by the whole app: nothing to drop. */
    @Override
    public void recycle() {
    }
}
