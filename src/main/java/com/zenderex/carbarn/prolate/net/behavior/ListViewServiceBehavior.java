/*
 * Builds a list screen's request flow around a service made by the subclass, and turns each
 * successful response into a typed list passed to renderView. The constructor wraps the empty-data
 * view in a DataRenderBehavior and hands it to initService. That behavior sends rendering to
 * result(), and errors and completion to the onError and onFinish hooks. It also installs a cache
 * filter that stores only responses whose data is present and non-empty. request() re-issues the
 * service call, and recycle() releases the service and context.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.net.CacheConfig;
import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.RefreshLoadingProcesser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public  abstract class ListViewServiceBehavior<T extends BaseApiService, D> implements Trash {
    protected T service;
    protected Context mContext;
    /**
     * Element type given to result.formatDatas, which converts each raw result into a List<D>;
     * recycle sets it to null.
     */
    Class<D> cls;

    public ListViewServiceBehavior(Context context, EmptyDataBehaviorView emptyDataBehaviorView,
                                   SwipeToLoadLayout swipeToLoadLayout, Class<D> cls) {
        // The loading indicator here is a RefreshLoadingProcesser driven by the given swipe
        // layout.
        this(context, emptyDataBehaviorView, new RefreshLoadingProcesser(context, swipeToLoadLayout), cls);
    }

    public ListViewServiceBehavior(Context context, EmptyDataBehaviorView emptyDataBehaviorView,
                                   LoadingProcesser processer, Class<D> cls) {
        this.cls = cls;
        mContext = context;

        // A timeout listener already set on the empty view is kept. Otherwise tapping it re-sends
        // the request, and since service is read at click time, assigning it further down is fine.
        if (emptyDataBehaviorView.getOnTimeoutListener() == null) {
            emptyDataBehaviorView.setOnTimeoutListener(new OnTimeoutListener() {
                @Override
                public void onClick() {
                    service.request(mContext);
                }
            });
        }
        emptyDataBehaviorView.setLoadingProcesser(processer);
        // Rendering goes to result(). Errors reach onError before the default handling, and
        // onFinish runs after the default handling.
        DataRenderBehavior behavior = new DataRenderBehavior(emptyDataBehaviorView) {
            @Override
            public boolean renderView(Context context, Result result) {
                return ListViewServiceBehavior.this.result(result);
            }

            @Override
            protected boolean onError(Result result, String toastMessage) {
                ListViewServiceBehavior.this.onError(toastMessage);
                return super.onError(result, toastMessage);
            }

            @Override
            public void onFinish(Context context) {
                super.onFinish(context);
                ListViewServiceBehavior.this.onFinish(context);
            }
        };
        // initService runs inside this constructor, so a subclass's own fields are not yet
        // initialized when it is called; it should build the service only from the given behavior.
        service = initService(behavior);
        // Returns true only for a successful result whose data is non-null and, if it is a
        // collection or array, non-empty. Null or empty data also removes the entry stored under
        // field, and a failed or null result returns false without touching the cache.
        service.setCacheConfig(new CacheConfig.CacheFilter<Result>() {
            @Override
            public boolean cache(Context context, RequestParams params, String field, Result result, String valueString) {
                if(result != null && result.isSuccess()) {
                    Object object = result.getData();
                    if(object == null) {
                        service.getCacheIO().remove(context, field);
                        return false;
                    }
                    if(object instanceof Collection) {
                        Collection collection = (Collection) object;
                        if(collection == null || collection.size() == 0) {
                            service.getCacheIO().remove(context, field);
                            return false;
                        }
                    } else if(object.getClass().isArray()) {
                        Object[] array = (Object[]) object;
                        if(array == null || array.length == 0) {
                            service.getCacheIO().remove(context, field);
                            return false;
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    protected abstract T initService(DataRenderBehavior behavior);

    public void request() {
        service.request(mContext);
    }

    protected boolean result(Result result) {
        // A null list from formatDatas is replaced by an empty one, so renderView never receives
        // null.
        List<D> datas = result.formatDatas(cls);
        if(datas == null) {
            datas = new ArrayList<>();
        }
        renderView(datas);
        // This is the value renderView of the render behavior returns: 0 items gives true, 3 items
        // gives false.
        return datas.size() == 0;
    }

    public void onFinish(Context context) {

    }

    public void onError(String toastMessage) {

    }

    public void onNomoreData() {

    }

    /**
     * 渲染界面
     *
     * @param datas
     */
    public abstract void renderView(List<D> datas);

    @Override
    public void recycle() {
        if (service != null) {
            service.recycle();
        }
        // After this, request() cannot be used because service is null.
        service = null;
        cls = null;
        mContext = null;
    }
}
