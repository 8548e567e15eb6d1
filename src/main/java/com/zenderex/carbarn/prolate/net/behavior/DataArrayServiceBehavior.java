/*
 * Base class for screens that load a list. The constructor builds a service through the subclass's
 * initService and wires it to a render behavior that hands every response to result(). result()
 * turns a successful response into a typed list for renderView, or passes the message to onError.
 * The constructor also installs a cache filter, so only successful responses with non-empty data
 * are cached and stale entries are dropped when the server returns nothing. request() bypasses the
 * cache, cacheRequest() uses it, and recycle() releases the service and context.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.ralletor.frame.net.CacheConfig;
import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataArrayServiceBehavior<T extends BaseApiService, D> implements Trash {

    protected T service;
    protected Context mContext;
    /**
     * Element class used by formatDatas to convert the response data into a List<D>. It is cleared
     * in recycle().
     */
    Class<D> aryCls;

    public DataArrayServiceBehavior(Context context, LoadingProcesser mLoadingProcesser, Class<D> aryCls) {
        this.aryCls = aryCls;
        mContext = context;
        // The anonymous render behavior only forwards the response; all parsing happens in
        // result().
        StubRenderBehavior stubRenderBehavior = new StubRenderBehavior(mLoadingProcesser) {
            @Override
            public boolean renderView(Context mContext, Result result) {
                DataArrayServiceBehavior.this.result(result);
                return false;
            }
        };

        // initService is called from the constructor, so subclass fields with initializers are not
        // yet assigned when it runs. It has to work from its argument alone.
        service = initService(stubRenderBehavior);
        service.setCacheConfig(new CacheConfig.CacheFilter<Result>() {
            @Override
            public boolean cache(Context context, RequestParams params, String cacheKey, Result obj, String t) {
                // Returns true only for a successful result whose data is non-null and, for a
                // collection or array, non-empty. For example, data = [] removes the existing
                // entry under cacheKey and returns false, so an old non-empty list is not served
                // from cache later.
                boolean isCacheable = false;
                if (obj != null && obj.isSuccess()) {
                    Object data = obj.getData();
                    if (data == null) {
                        service.getCacheIO().remove(context, cacheKey);
                    } else {
                        if (data instanceof Collection) {
                            Collection ar = (Collection) data;
                            if (ar == null || ar.size() == 0) {
                                service.getCacheIO().remove(context, cacheKey);
                            } else {
                                isCacheable = true;
                            }
                        } else if (data.getClass().isArray()) {
                            Object[] ar = (Object[]) data;
                            if (ar == null || ar.length == 0) {
                                service.getCacheIO().remove(context, cacheKey);
                            } else {
                                isCacheable = true;
                            }
                        } else {
                            // Any other non-null object counts as cacheable data.
                            isCacheable = true;
                        }

                    }
                }
                return isCacheable;
            }
        });
    }

    protected abstract T initService(StubRenderBehavior stubRenderBehavior);

    protected void result(Result result) {
        if (result.isSuccess()) {
            List<D> ar = result.formatDatas(aryCls);
            // A null parse is replaced by an empty list, so renderView never receives null.
            if (ar == null) {
                ar = new ArrayList<>();
            }
            renderView(ar);
        } else {
            onError(result.getMessage());
        }
    }

    /**
     * 刷新数据(不启用缓存)
     */
    public void request() {
        service.request(mContext);
    }

    /**
     * 刷新数据(启用缓存)
     */
    public void cacheRequest() {
        service.cacheRequest(mContext);
    }

    /**
     * 失败信息处理
     *
     * @param message 错误信息
     */
    public void onError(String message) {

    }

    /**
     * 绘制视图行为
     *
     * @param list 数据列表
     */
    public abstract void renderView(List<D> list);

    @Override
    public void recycle() {
        if (service != null) service.recycle();
        service = null;
        aryCls = null;
        mContext = null;
    }
}
