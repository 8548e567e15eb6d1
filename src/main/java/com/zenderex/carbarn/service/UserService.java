/*
 * Builds the HTTP requests for personal user endpoints under the user root: profile fields,
 * password, push setting, messages, browsing history, vehicle favourites, order settlements and
 * bank account details. Each nested class extends BaseApiService and picks its HTTP method in the
 * constructor. Classes that only set a fixed action in the constructor and declare no request
 * method are sent through whatever request BaseApiService provides. The others clear
 * requestParams, add their fields and pass a path to call. The favourite classes share one rule:
 * VehicleType.VEHICLE_USED selects the used-car path and key, and any other value, null included,
 * selects the new-car ones.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.enums.MessageType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.Sex;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

import java.io.File;
import java.util.List;

/**
 * 个人操作接口
 */
public class UserService {
    /** action 根 */
    private static final String ACTION_ROOT = "user";

    private UserService() {
    }

    /**
     * 获取用户信息
     */
    public static class GetUserInfo extends BaseApiService {

        public GetUserInfo(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // No request method is declared, so this fixed GET on user/info goes out through the
            // inherited request.
            requestParams.setAction(ACTION_ROOT + "/info");
        }
    }

    /**
     * 修改头像
     */
    public static class ModifyUserface extends BaseApiService {

        public ModifyUserface(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            // The timeout is set to 60 * 1000 = 60000 on this instance's requestParams only,
            // because this request uploads an image file.
            requestParams.setTimeout(60 * 1000);
        }

        public void request(Context context, File file) {
            requestParams.clearParam();
            // The image is sent as the userface field of a POST to user/userface.
            requestParams.put("userface", file);
            call(context, ACTION_ROOT + "/userface");
        }
    }

    /**
     * 修改昵称
     */
    public static class ModifyNickname extends BaseApiService {

        public ModifyNickname(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String nickname) {
            requestParams.clearParam();
            requestParams.put("nickname", nickname);
            // A single nickname field with PUT to user/nickname. The three classes below follow
            // the same one-field pattern with their own paths.
            call(context, ACTION_ROOT + "/nickname");
        }
    }

    /**
     * 修改真实姓名
     */
    public static class ModifyRealname extends BaseApiService {

        public ModifyRealname(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String realname) {
            requestParams.clearParam();
            requestParams.put("realname", realname);
            call(context, ACTION_ROOT + "/realname");
        }
    }

    /**
     * 修改生日
     */
    public static class ModifyBirthday extends BaseApiService {

        public ModifyBirthday(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String birthday) {
            requestParams.clearParam();
            // birthday is passed through as a plain string, with no formatting or checking here.
            requestParams.put("birthday", birthday);
            call(context, ACTION_ROOT + "/birthday");
        }
    }

    /**
     * 修改性别
     */
    public static class ModifySex extends BaseApiService {

        public ModifySex(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, Sex sex) {
            requestParams.clearParam();
            // sex.getKey(), not the enum name, is what is sent, and a null sex throws before any
            // request.
            requestParams.put("sex", sex.getKey());
            call(context, ACTION_ROOT + "/sex");
        }
    }

    /**
     * 修改密码
     */
    public static class ModifyPassword extends BaseApiService {

        public ModifyPassword(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
            // Both overloads below share this fixed action, so each calls call(context) without a
            // path.
            requestParams.setAction(ACTION_ROOT + "/password");
        }

        public void request(Context context, String code, String password) {
            requestParams.clearParam();
            // This overload proves the change with an SMS code sent as smsCode.
            requestParams.put("smsCode", code);
            requestParams.put("newPassword", password);
            call(context);
        }

        @Deprecated
        public void request(String oleKey, String newKey, Context context) {
            requestParams.clearParam();
            requestParams.put("oldPassword", oleKey);
            requestParams.put("newPassword", newKey);
            call(context);
        }
    }

    /**
     * 是否允许接收推送消息开关
     */
    public static class AllowPushMessage extends BaseApiService {

        public AllowPushMessage(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, boolean allow) {
            requestParams.clearParam();
            // The flag is inverted: allow true sends closedPushSc false, and allow false sends
            // closedPushSc true.
            requestParams.put("closedPushSc", !allow);
            call(context, ACTION_ROOT + "/closedPushSc");
        }
    }

    /**
     * 设置消息为已读
     */
    @Deprecated
    public static class SetReadMessages extends BaseApiService {

        public SetReadMessages(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, Long[] ids) {
            requestParams.clearParam();
            // PUT on user/msg with an ids array. The same path also serves the Messages GET and
            // the DeleteMessage DELETE, which differ only by method.
            requestParams.putArray("ids", ids);
            call(context, ACTION_ROOT + "/msg");
        }
    }

    /**
     * 阅读消息
     */
    public static class ReadMessage extends BaseApiService {

        public ReadMessage(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long msgId) {
            requestParams.clearParam();
            // The message id sits between user and msg; for example, msgId 7 gives user/7/msg.
            call(context, ACTION_ROOT + "/" + msgId + "/msg");
        }
    }

    /**
     * 删除消息
     */
    public static class DeleteMessage extends BaseApiService {

        public DeleteMessage(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, Long[] ids) {
            requestParams.clearParam();
            // The ids are put as an array under ids, and the request is a DELETE on user/msg.
            requestParams.putArray("ids", ids);
            call(context, ACTION_ROOT + "/msg");
        }
    }

    /**
     * 对我消息
     */
    public static class Messages extends BaseApiService {

        public Messages(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean initialize) {
            requestParams.clearParam();
            // initialize goes to pageParam after clearing, then a GET on user/msg.
            pageParam(initialize);
            call(context, ACTION_ROOT + "/msg");
        }
    }

    /**
     * 阅读消息
     */
    public static class ReadMessages extends BaseApiService {

        public ReadMessages(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        /**
         * @param messageTypes {@link MessageType}  消息类型. 置此参数为 null 时，表示清理所有消息为已阅读状态
         */
        public void request(Context context, MessageType[] messageTypes) {
            requestParams.clearParam();
            if (messageTypes != null) {
                for (MessageType messageType : messageTypes) {
                    // Null entries and NOTICE are skipped, and each other type is added one at a
                    // time under readTypes by its enum name. An array holding only NOTICE or nulls
                    // therefore sends no readTypes, the same request as passing null.
                    if (messageType != null && messageType != MessageType.NOTICE) {
                        requestParams.putArray("readTypes", messageType.name());
                    }
                }
            }
            call(context, ACTION_ROOT + "/sc/read");
        }
    }

    /**
     * 查询未读消息数量
     */
    public static class UnreadMessagesCount extends BaseApiService {

        public UnreadMessagesCount(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // A fixed GET on user/msg/count with no request method of its own.
            requestParams.setAction(ACTION_ROOT + "/msg/count");
        }
    }

    /**
     * 获得个人二手车浏览历史
     */
    @Deprecated
    public static class BrowseUsedHistory extends BaseApiService {

        public BrowseUsedHistory(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // Like the other history classes below, this only fixes a GET action in the
            // constructor.
            requestParams.setAction(ACTION_ROOT + "/track/used");
        }
    }

    /**
     * 清空个人二手车浏览历史
     */
    @Deprecated
    public static class UsedClear extends BaseApiService {

        public UsedClear(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // Clearing history is also a GET, differing from the browse request only by the /clear
            // suffix.
            requestParams.setAction(ACTION_ROOT + "/track/used/clear");
        }
    }

    /**
     * 获得个人新车浏览历史
     */
    @Deprecated
    public static class BrowseNewHistory extends BaseApiService {

        public BrowseNewHistory(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/track/new");
        }
    }

    /**
     * 清空个人新车浏览历史
     */
    @Deprecated
    public static class NewClear extends BaseApiService {

        public NewClear(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/track/new/clear");
        }
    }

    /**
     * 获得个人浏览历史
     */
    @Deprecated
    public static class BrowseHistory extends BaseApiService {

        public BrowseHistory(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/track/all");
        }
    }

    /**
     * 获得个人车辆收藏列表
     * @param vehicleType 车辆类型，{@link VehicleType}
     */
    public static class Collections extends BaseApiService {

        public Collections(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean initialize, VehicleType vehicleType) {
            requestParams.clearParam();
            pageParam(initialize);
            // VEHICLE_USED gives user/used/collection, and any other type, null included, gives
            // user/new/collection.
            call(context, ACTION_ROOT + (vehicleType == VehicleType.VEHICLE_USED ? "/used" : "/new") + "/collection");
        }
    }

    /**
     * 添加个人车辆收藏
     * @param vehicleType 车辆类型，{@link VehicleType}
     */
    public static class Collect extends BaseApiService {

        public Collect(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, long id, VehicleType vehicleType) {
            requestParams.clearParam();
            // The parameter key follows the same choice as the path: vehicleUsedId for used cars,
            // vehicleNewId otherwise.
            requestParams.put(vehicleType == VehicleType.VEHICLE_USED ? "vehicleUsedId" : "vehicleNewId", id);
            call(context, ACTION_ROOT + (vehicleType == VehicleType.VEHICLE_USED ? "/used" : "/new") + "/collection");
        }
    }

    /**
     * 取消某个或多个个人车辆收藏
     * @param vehicleType 车辆类型，{@link VehicleType}
     */
    public static class CancleCollect extends BaseApiService {

        public CancleCollect(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, Long id, VehicleType vehicleType) {
            requestParams.clearParam();
            // A single id is put under the plural key with put, while the list overload below uses
            // putArray under the same key. Both send a DELETE to the same collection path.
            requestParams.put(vehicleType == VehicleType.VEHICLE_USED ? "vehicleUsedIds" : "vehicleNewIds", id);
            call(context, ACTION_ROOT + (vehicleType == VehicleType.VEHICLE_USED ? "/used" : "/new") + "/collection");
        }

        public void request(Context context, List<Long> ids, VehicleType vehicleType) {
            requestParams.clearParam();
            requestParams.putArray(vehicleType == VehicleType.VEHICLE_USED ? "vehicleUsedIds" : "vehicleNewIds", ids);
            call(context, ACTION_ROOT + (vehicleType == VehicleType.VEHICLE_USED ? "/used" : "/new") + "/collection");
        }
    }

    /**
     * 查询车辆是否已被收藏
     * @param vehicleType 车辆类型，{@link VehicleType}
     */
    public static class IsCollected extends BaseApiService {

        public IsCollected(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long id, VehicleType vehicleType) {
            requestParams.clearParam();
            // The id is placed inside the path. For example, id 42 with VEHICLE_USED gives
            // user/used/42/collection, and any other type gives user/new/42/collection.
            call(context, ACTION_ROOT + (vehicleType == VehicleType.VEHICLE_USED ? "/used/" : "/new/") + id + "/collection");
        }
    }

    /**
     * 查询订单的结算记录
     */
    public static class Settlements extends BaseApiService {

        public Settlements(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * @param orderNo 订单号
         * @param settleType 结算类型，{@link SettleType}
         */
        public void request(Context context, String orderNo, SettleType settleType) {
            requestParams.clearParam();
            // This request is not paged, unlike the consultant Settlements. It always sends
            // orderNo, and adds settleType by enum name only when non-null.
            requestParams.put("orderNo", orderNo);
            if (settleType != null) {
                requestParams.put("settleType", settleType.name());
            }
            call(context, ACTION_ROOT + "/order/settlements");
        }
    }

    /**
     * 修改当前用户的账户信息<br/>
     * 修改验证：短信验证。（code）
     */
    public static class SetAccountInfo extends BaseApiService {

        public SetAccountInfo(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String code, String bankName, String bankNo, String name) {
            requestParams.clearParam();
            requestParams.put("accountBankName", bankName);
            requestParams.put("accountBankNo", bankNo);
            requestParams.put("accountName", name);
            // The first argument, code, is sent as smsCode, and name is sent as accountName, with
            // a PUT to user/account.
            requestParams.put("smsCode", code);
            call(context, ACTION_ROOT + "/account");
        }
    }
}
