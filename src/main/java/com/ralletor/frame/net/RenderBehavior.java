package com.ralletor.frame.net;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;

/**
 * 
 * @description 请求返回的样式处理
 */
public interface RenderBehavior<T> extends Trash {

    /**
     * 数据请求失败
     */
    void onFailure(Context context);

    /**
     * 数据请求完成
     */
    void onFinish(Context context);

    /**
     * 请求
     */
    void onRequest(Context context);

    /**
     * 数据回调
     * 
     * @param result
     */
    void onResponse(Context context, T result);

    /**
     * 请求超时
     */
    void onTimeOut(Context context);
}
