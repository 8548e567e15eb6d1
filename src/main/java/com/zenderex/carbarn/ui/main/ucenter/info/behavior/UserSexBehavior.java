/*
 * Sends the chosen Sex to the server through UserService.ModifySex, which initService supplies to
 * the PostServiceBehavior base as its service. A successful reply whose data parses as FuUserVo
 * replaces the app-wide user detail. The three-argument request first sets the response handle
 * that callers such as UserInfoActivity rely on; the two-argument form only sends.
 */
package com.zenderex.carbarn.ui.main.ucenter.info.behavior;

import android.content.Context;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.enums.Sex;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserService;

public class UserSexBehavior extends PostServiceBehavior<UserService.ModifySex> {

    public UserSexBehavior(Context context) {
        super(context);
    }

    @Override
    protected UserService.ModifySex  initService(StubRenderBehavior renderBehavior) {
        return new UserService.ModifySex (renderBehavior);
    }

    @Override
    public void onResponse(Context context, Result result) {
        // The user detail is replaced only when the reply succeeds and parses; otherwise the old
        // one is kept.
        if (result.isSuccess()  && result.formatData(FuUserVo.class) != null) {
            AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
        }
    }

    public void request(Context context, Sex sex, StubRenderBehavior.ResponseHandle responseHandle) {
        // Registered before the request so the reply reaches this handle.
        setResponseHandle(responseHandle);
        service.request(context, sex);
    }

    public void request(Context context, Sex sex) {
        service.request(context, sex);
    }
}
