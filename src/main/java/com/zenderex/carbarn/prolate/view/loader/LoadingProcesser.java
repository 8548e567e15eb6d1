/*
 * Contract for loading feedback: onStart before work, onFinish after it, and recycle inherited
 * from Trash.
 */
package com.zenderex.carbarn.prolate.view.loader;

import android.content.Context;

import com.ralletor.frame.recyle.Trash;

/***
 * Loading界面处理器已对LoadingDialog进行封装，统一调用。（完成刷新状态+显示缺省页）
 *
 * */
public interface LoadingProcesser extends Trash {

    void onStart();

    void onFinish();

    Context getContext();
}
