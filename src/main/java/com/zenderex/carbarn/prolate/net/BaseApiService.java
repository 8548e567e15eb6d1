/*
 * Sends one request and routes its answer through parsing, paging, caching and the two behaviours.
 * call snapshots the page and cache key and sends through AsyncRequester. The handler's callbacks
 * then parse the body and either settle the page on success (onResult) or roll it back on failure
 * (onFailed). pageParam must run before call so the page it stores is the one sent, and the action
 * must be set, through call(context, action) or cacheCall, before the key is taken. recycle
 * cancels the handle and nulls renderBehavior, so answers that arrive later return at the null
 * checks.
 */
package com.zenderex.carbarn.prolate.net;

import android.content.Context;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ralletor.frame.cache.CacheObejct;
import com.ralletor.frame.cache.ICacheIO;
import com.ralletor.frame.net.CacheConfig;
import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.net.ResponseFormatter;
import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.PageManager;
import com.zenderex.carbarn.prolate.helper.Result;

import java.io.IOException;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * One API call: subclasses fill requestParams and call(context, action). The answer is parsed
 * into a Result, StubResponseBehavior sees it first (401 signs out, 508 warns; those two go no
 * further), then the render behaviour shows it. request(context) sends the last request again.
 */
public class BaseApiService implements Trash {
    /**
     * Holds the method, action, timeout and query values, and its string form doubles as the cache
     * key, so every put changes which cache entry a request maps to.
     */
    protected RequestParams requestParams = new RequestParams();

    private StubRenderBehavior renderBehavior;
    private StubResponseBehavior responseBehavior = new StubResponseBehavior();
    private final ResponseFormatter<Result> formatter = new ResponseFormatter.JsonResponseFormatter<>(Result.class);
    private PageManager pageManager = new PageManager();
    /** The page number that the last pageParam put, 0 if none. */
    private int page;
    private boolean resetPage;
    private CacheConfig.CacheFilter<Result> cacheFilter;
    private ICacheIO cacheIO;
    private RequestHandle handle;

    public BaseApiService(StubRenderBehavior renderBehavior, HttpMethod method) {
        this.renderBehavior = renderBehavior;
        requestParams.setMethod(method);
    }

    /** Sends the last request again (also the retry after a failure). */
    public void request(Context context) {
        call(context);
    }

    /** Shows the cached answer to the current request, if there is one. */
    public void cacheRequest(Context context) {
        // The key comes from the current requestParams, so the action and any page values must
        // already be set; with no cacheIO, no entry or an unparseable entry, nothing is shown.
        CacheObejct cached = cacheIO == null ? null : cacheIO.get(context, cacheKey());
        Result result = cached == null ? null : parse((String) cached.getValue());
        // A cached answer goes only to the render behaviour; responseBehavior, paging and caching
        // are skipped.
        if (result != null && renderBehavior != null) renderBehavior.onResponse(context, result);
    }

    protected void cacheCall(Context context, String action) {
        requestParams.setAction(action);
        cacheRequest(context);
    }

    protected void call(Context context, String action) {
        requestParams.setAction(action);
        call(context);
    }

    protected void call(final Context context) {
        // Taken at send time because a later pageParam or put may change page and requestParams
        // before this answer arrives; the callbacks compare against these copies.
        final int sentPage = page;
        final String key = cacheKey();
        renderBehavior.onRequest(context);
        // The handle is kept so recycle can cancel a request still in flight.
        handle = AsyncRequester.getInstence().request(requestParams.getMethod(), context, requestParams.getAction(),
                requestParams.toAsyncRequestParams(), requestParams.getTimeout(), new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String text) {
                        Result result = parse(text);
                        if (renderBehavior == null) return;
                        // A 2xx body that does not parse into a Result is handled like a network
                        // failure: the page is rolled back and onFailure shows.
                        if (result == null) {
                            onFailed(sentPage);
                            renderBehavior.onFailure(context);
                        } else {
                            onResult(context, sentPage, key, result, text);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String text, Throwable e) {
                        if (renderBehavior == null) return;
                        onFailed(sentPage);
                        // Status 0 with an IOException means no HTTP answer came back, which is
                        // shown as a time-out; 401 and 508 go to responseBehavior only and never
                        // reach the render behaviour.
                        if (statusCode == 401 || statusCode == 508) responseBehavior.onResponse(context, statusCode, text);
                        else if (statusCode == 0 && e instanceof IOException) renderBehavior.onTimeOut(context);
                        else renderBehavior.onFailure(context);
                    }

                    @Override
                    public void onFinish() {
                        if (renderBehavior != null) renderBehavior.onFinish(context);
                    }
                });
    }

    /**
     * The formatter's IllegalArgumentException becomes null, which both the live path and
     * cacheRequest treat as no result.
     */
    private Result parse(String text) {
        try {
            return formatter.formate(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private void onResult(Context context, int sentPage, String key, Result result, String text) {
        // A result whose isSuccess is false still reaches both behaviours below, but it rolls the
        // page back and is never cached.
        if (!result.isSuccess()) {
            onFailed(sentPage);
        } else {
            // A page sent again after a failure moves the page on now.
            if (sentPage > 0 && pageManager.getPageNumber() == sentPage) pageManager.nextPage();
            Object data = result.getData();
            // Only a map payload with a Boolean under "last" updates paging; for example last=true
            // sets hasNext to false, and any other shape leaves hasNext as it was.
            if (data instanceof Map && ((Map) data).get("last") instanceof Boolean) {
                pageManager.setHasNext(!(Boolean) ((Map) data).get("last"));
            }
            // With no filter, every successful answer is cached; the raw text is stored, so
            // cacheRequest parses it again.
            if (cacheIO != null && (cacheFilter == null || cacheFilter.cache(context, requestParams, key, result, text))) {
                cacheIO.put(context, key, text);
            }
        }
        // responseBehavior sees every parsed result first; codes 401 and 508 stop there.
        responseBehavior.onResponse(context, result);
        if (result.getCode() != 401 && result.getCode() != 508) renderBehavior.onResponse(context, result);
    }

    /** A failed page is asked for again by the next pageParam. */
    private void onFailed(int sentPage) {
        // Example: page 2 was sent and the manager now stands at 3, so lastPage is called; if
        // another pageParam has moved it further since, the page is left alone.
        if (sentPage > 0 && pageManager.getPageNumber() == sentPage + 1) pageManager.lastPage();
    }

    private String cacheKey() {
        return requestParams.toString();
    }

    /** Puts pageNumber and pageSize of the next page; refresh starts again at the first page. */
    protected void pageParam(boolean refresh) {
        // Kept for isResetPage so the render side can tell a refresh, which replaces the list,
        // from a further page, which appends.
        resetPage = refresh;
        if (refresh) pageManager.resetPage();
        // The number returned is stored in page so call can tie the answer back to the page that
        // was sent.
        page = pageManager.nextPage();
        requestParams.put("pageNumber", page);
        requestParams.put("pageSize", pageManager.getPageSize());
    }

    public boolean hasNext() {
        return pageManager.hasNext();
    }

    public void setPageManager(int pageNumber, int pageSize) {
        // A new manager also drops the hasNext state learned from earlier answers.
        pageManager = new PageManager(pageNumber, pageSize);
    }

    public boolean isResetPage() {
        return resetPage;
    }

    public void setResetPage(boolean resetPage) {
        this.resetPage = resetPage;
    }

    /** A CacheFilter decides which answers are cached; an ICacheIO (such as DiskCacheIO) keeps them. */
    @SuppressWarnings("unchecked")
    public void setCacheConfig(CacheConfig config) {
        // One config may be both a filter and an ICacheIO and then sets both fields; a config that
        // is neither leaves the earlier settings as they were.
        if (config instanceof CacheConfig.CacheFilter) cacheFilter = (CacheConfig.CacheFilter<Result>) config;
        if (config instanceof ICacheIO) cacheIO = (ICacheIO) config;
    }

    public ICacheIO getCacheIO() {
        return cacheIO;
    }

    @Override
    public void recycle() {
        // Cancelling first and then nulling renderBehavior makes any callback that still runs
        // return early.
        if (handle != null) handle.cancel(true);
        handle = null;
        if (renderBehavior != null) renderBehavior.recycle();
        renderBehavior = null;
        if (responseBehavior != null) responseBehavior.recycle();
        responseBehavior = null;
    }
}
