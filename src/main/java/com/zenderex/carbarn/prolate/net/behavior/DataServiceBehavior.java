/*
 * Base class for screens that load a single response into a view with loading, empty and retry
 * states. The constructor hooks an EmptyDataBehaviorView and an optional loader into a
 * DataRenderBehavior, then asks the subclass for the service through initService. Responses reach
 * the abstract renderView. Errors reach onError before the render behavior's own error handling.
 * request() fires the service.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

/**
 * 请求数据行为基类
 */
public abstract class DataServiceBehavior<T extends BaseApiService> implements Trash {
    protected T service;
    protected Context mContext;

    /**
     * 初始化请求数据行为
     *
     * @param dataView 空数据行为视图
     * @param loader   加载视图行为(与加载动画有关)
     */
    public DataServiceBehavior(Context context, EmptyDataBehaviorView dataView, LoadingProcesser loader) {
        mContext = context;
        //设置超时重连接
        if (dataView.getOnTimeoutListener() == null) {
            dataView.setOnTimeoutListener(new OnTimeoutListener() {
                @Override
                public void onClick() {
                    service.request(mContext);
                }
            });
        }
        //设置 loader ，可为 null
        dataView.setLoadingProcesser(loader);
        DataRenderBehavior renderBehavior = new DataRenderBehavior(dataView) {
            @Override
            public boolean renderView(Context context, Result result) {
                return DataServiceBehavior.this.renderView(context, result);
            }

            @Override
            protected boolean onError(Result result, String error) {
                DataServiceBehavior.this.onError(error);
                // The subclass hook runs first, then the parent decides the return value.
                return super.onError(result, error);
            }
        };
        // Runs inside the constructor, before subclass field initializers have run.
        service = initService(renderBehavior);
    }

    //初始化服务
    protected abstract T initService(DataRenderBehavior renderBehavior);

    //绘制视图行为
    public abstract boolean renderView(Context context, Result result);

    //失败信息处理 可重写
    public void onError(String message) {

    }

    /**
     * 请求数据
     */
    public void request() {
        service.request(mContext);
    }

    @Override
    public void recycle() {
        if (service != null) service.recycle();
        service = null;
        mContext = null;
    }
}
