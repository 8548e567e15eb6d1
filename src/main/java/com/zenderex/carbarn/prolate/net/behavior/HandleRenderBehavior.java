/*
 * A StubRenderBehavior that hands each rendered Result to an optional ResponseHandle callback
 * instead of drawing anything itself. The Context constructor supplies a DefaultLoadingProcesser,
 * and recycle() drops the callback before the parent's cleanup.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

public class HandleRenderBehavior extends StubRenderBehavior{
    
    ResponseHandle responseHandle;
    
    public HandleRenderBehavior() {
        super();
    }
    
    public HandleRenderBehavior(Context context) {
        super(new DefaultLoadingProcesser(context));
    }
    
    public HandleRenderBehavior(LoadingProcesser mLoadingProcesser) {
        super(mLoadingProcesser);
    }
    
    @Override
    public boolean renderView(Context context, Result result) {
        // With no handle set, the result is ignored; the method returns false either way.
        if (responseHandle != null) responseHandle.onResponse(result);
        return false;
    }
    
    public void setResponseHandle(ResponseHandle reponseHandle) {
        this.responseHandle = reponseHandle;
    }
    
    @Override
    public void recycle() {
        this.responseHandle = null;
        super.recycle();
    }
}
