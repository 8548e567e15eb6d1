/*
 * Groups the app's public endpoints as nested BaseApiService subclasses, one per endpoint: SMS
 * codes, feedback, viewing bookings, version check, login, logout and adverts. The private
 * constructor leaves the outer class as a namespace only. Each subclass fixes its HTTP method in
 * its constructor. Each request method first clears requestParams, then puts its fields and passes
 * a relative path to call. Parameters live in the instance's requestParams, so every request
 * rebuilds them from scratch. Optional fields are added only when present.
 */
package com.zenderex.carbarn.service;

import android.content.Context;
import android.support.annotation.Nullable;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

/**
 * 公共接口
 */
public class PublicService {

    private PublicService() {
    }

    public static class SendSmscode extends BaseApiService {

        /**
         * Constants whose names are sent as sendType.
         */
        public enum SendType {
            normal, create, checkExistence, checkNotExistence
        }

        public SendSmscode(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * sendType is optional. When given, it is sent as the constant's name, for example
         * checkExistence; when null, the key is left out.
         */
        public void request(Context context, @Nullable SendType sendType, String phoneNumber) {
            requestParams.clearParam();
            if (sendType != null) {
                requestParams.put("sendType", sendType.name());
            }
            requestParams.put("phoneNumber", phoneNumber);
            call(context, "smscode/tofu");
        }
    }

    /**
     * 验证
     */
    public static class VerifySmscode extends BaseApiService {
        public VerifySmscode(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String phoneNumber, String smsCode) {
            requestParams.clearParam();
            requestParams.put("phoneNumber", phoneNumber);
            requestParams.put("smsCode", smsCode);
            call(context, "smscode/verify");
        }
    }

    /**
     * 意见反馈
     */
    public static class Feedback extends BaseApiService {
        public Feedback(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, String phoneNumber, String content) {
            requestParams.clearParam();
            requestParams.put("phoneNumber", phoneNumber);
            requestParams.put("content", content);
            call(context, "feedback");
        }
    }

    /**
     * 预约看车
     */
    public static class Preview extends BaseApiService {
        public Preview(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            // The action is set once here. That is why request below uses call(context) with no
            // path.
            requestParams.setAction("public/vehiclenew/book");
        }

        public void request(Context context, long vehicleId, long dealerId, String realname, String phoneNumber, String gpsAddress, String smsCode, Long saUserid) {
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);
            requestParams.put("dealerId", dealerId);
            requestParams.put("realname", realname);
            requestParams.put("phoneNumber", phoneNumber);
            requestParams.put("gpsAddress", gpsAddress);
            requestParams.put("smsCode", smsCode);
            // saUserid is sent only when it is non-null and above zero, so both null and 0 leave
            // it out. The null test comes first so the comparison never unboxes null.
            if (saUserid != null && saUserid > 0)
                requestParams.put("saUserid", saUserid);
            call(context);
        }
    }

    /**
     * 版本更新
     */
    public static class CheckUpdate extends BaseApiService {
        public CheckUpdate(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * Overrides the inherited no-argument request. Only the cleared parameters and the path go
         * to call.
         */
        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, "android/version");
        }
    }

    /**
     * 登录
     */
    public static class Login extends BaseApiService {
        /**
         * Numeric codes sent as loginType. The SMS-code overload sends FAST (2) and the password
         * overload sends KEYWORD (1).
         */
        public enum LoginType {
            KEYWORD(1), FAST(2), TOKEN(4);

            private int type;

            LoginType(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }
        }

        public Login(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * 验证码登录
         *
         * @param loginname            手机号
         * @param smsCode              验证码
         * @param inviterPhoneNumber   邀请人
         * @param deviceAlias
         */
        public void request(Context context, String loginname, String smsCode, String inviterPhoneNumber, String deviceAlias) {
            requestParams.clearParam();
            requestParams.put("loginname", loginname);
            requestParams.put("smsCode", smsCode);
            // Only the SMS-code login tags regFrom as Android. inviterPhoneNumber is added only
            // when StringUtils.notEmpty accepts it, so an empty inviter sends no key.
            requestParams.put("regFrom", "Android");
            requestParams.put("loginType", LoginType.FAST.getType());
            requestParams.put("deviceAlias", deviceAlias);
            if (StringUtils.notEmpty(inviterPhoneNumber)) {
                requestParams.put("inviterPhoneNumber", inviterPhoneNumber);
            }
            call(context, "login");
        }

        /**
         * 密码登录
         *
         * @param loginname   手机号
         * @param password    密码
         * @param deviceAlias
         */
        public void request(Context context, String loginname, String password, String deviceAlias) {
            // The password login. The two overloads are told apart only by parameter count: five
            // for the SMS code and four for the password.
            requestParams.clearParam();
            requestParams.put("loginname", loginname);
            requestParams.put("password", password);
            requestParams.put("deviceAlias", deviceAlias);
            requestParams.put("loginType", LoginType.KEYWORD.getType());
            call(context, "login");
        }

    }

    /**
     * 登出
     */
    public static class Logout extends BaseApiService {
        public Logout(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, "logout");
        }
    }

    /**
     * 获取首页Banner
     */
    public static class Advert extends BaseApiService {

        /**
         * Values for advertPositionNum in both request methods below. INDEX_BANNER is the home
         * page and LAUNCHER is the start screen.
         */
        public final static String INDEX_BANNER = "INDEX_BANNER";
        public final static String LAUNCHER = "LAUNCHER";

        public Advert(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * 获取banner列表
         *
         * @param context
         * @param advertType {@link Advert#INDEX_BANNER}首页，{@link Advert#LAUNCHER}启动页
         */
        public void request(Context context, String advertType) {
            requestParams.clearParam();
            requestParams.put("advertPositionNum", advertType);
            requestParams.put("device", "Android");
            call(context, "advert");
        }

        /**
         * 获取banner列表
         *
         * @param context
         * @param advertType {@link Advert#INDEX_BANNER}首页，{@link Advert#LAUNCHER}启动页
         */
        public void cacheRequest(Context context, String advertType) {
            // Builds exactly the same parameters as request. The only difference is that the path
            // goes to cacheCall instead of call.
            requestParams.clearParam();
            requestParams.put("advertPositionNum", advertType);
            requestParams.put("device", "Android");
            cacheCall(context, "advert");
        }
    }

    /**
     * 获取banner列表
     */
    @Deprecated
    public static class Tops extends BaseApiService {
        public Tops(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, "tops");
        }
    }

    /**
     * 获取验证码
     */
    public static class PubSendSmsCode extends BaseApiService {

        /**
         * Values for the type parameter of request below.
         */
        public final static String FOUND_PWD_SMS_CODE = "foundPwdSmsCode";
        public final static String LOGIN_SMS_CODE = "loginSmsCode";
        public final static String SET_ACCOUNT_INFO_SMS_CODE = "setAccountInfoSmsCode";
        public final static String UPDATE_PWD_SMS_CODE = "updatePwdSmsCode";
        public final static String PREVIEW_SMS_CODE = "addVehicleNewBookSmsCode";//看车验证码
        public final static String CREATE_ORDER_SMS_CODE = "saCreateVehicleNewOrderSmsCode";//销售创建新车订单

        public PubSendSmsCode(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * @param context
         * @param type    {@link PubSendSmsCode#FOUND_PWD_SMS_CODE}找回密码<br/>
         *                {@link PubSendSmsCode#LOGIN_SMS_CODE}登录<br/>
         *                {@link PubSendSmsCode#SET_ACCOUNT_INFO_SMS_CODE}设置账户信息<br/>
         *                {@link PubSendSmsCode#UPDATE_PWD_SMS_CODE}修改密码
         */
        public void request(Context context, String phoneNumber, String type) {
            requestParams.clearParam();
            requestParams.put("phoneNumber", phoneNumber);
            // An empty or null type leaves the key out, so the phone number alone is sent.
            if (StringUtils.notEmpty(type)) {
                requestParams.put("type", type);
            }
            call(context, "smscode");
        }
    }
}
