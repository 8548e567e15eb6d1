/*
 * Sends a new birthday string to the server through UserService.ModifyBirthday, which initService
 * supplies to the PostServiceBehavior base as its service. When a reply succeeds and its data
 * parses as FuUserVo, that user replaces the app-wide user detail. The three-argument request
 * registers a response handle before sending; the two-argument form sends without touching the
 * handle.
 */
package com.zenderex.carbarn.ui.main.ucenter.info.behavior;

import android.content.Context;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.service.UserService;

public class UserBirthdayBehavior extends PostServiceBehavior<UserService.ModifyBirthday> {

    public UserBirthdayBehavior(Context context) {
        super(context);
    }

    @Override
    protected UserService.ModifyBirthday  initService(StubRenderBehavior renderBehavior) {
        return new UserService.ModifyBirthday (renderBehavior);
    }

    @Override
    public void onResponse(Context context, Result result) {
        // formatData runs twice: once to check for a parsable user, once to store it.
        if (result.isSuccess()  && result.formatData(FuUserVo.class) != null) {
            AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
        }
    }

    public void request(Context context, String birthday, StubRenderBehavior.ResponseHandle responseHandle) {
        // Set before sending so the handle is in place when the reply comes back.
        setResponseHandle(responseHandle);
        service.request(context, birthday);
    }

    public void request(Context context, String birthday) {
        service.request(context, birthday);
    }
}
