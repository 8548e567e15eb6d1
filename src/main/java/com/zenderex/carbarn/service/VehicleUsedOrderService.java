/*
 * Wraps the used-vehicle order endpoints under the user/used root as one nested request class per
 * call, each extending BaseApiService. Every class fixes its HTTP method in its constructor. Its
 * request method clears the inherited requestParams, adds that call's values and passes a path to
 * call. The result goes to the StubRenderBehavior given at construction.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class VehicleUsedOrderService {

    /**
     * Prefix for every path here, so the calls go to user/used/order, user/used/order/pay,
     * user/used/order/list and user/used/order/{orderNo}.
     */
    private final static String ACTION_ROOT = "user/used";

    private VehicleUsedOrderService() {
    }

    /**
     * 创建订单
     */
    public static class CreateOrder extends BaseApiService {

        public CreateOrder(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * takeType must be non-null because its key is read unconditionally; takeAddress is sent
         * only for PickupType.DISTANCE and dropped for any other pickup type.
         */
        public void request(Context context, Long vehicleId, String buyerName, String phoneNumber, PickupType takeType, String takeAddress) {
            // Clearing first keeps values from an earlier request on this reused object out of the
            // new one.
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);
            requestParams.put("buyerName", buyerName);
            requestParams.put("phoneNumber", phoneNumber);
            requestParams.put("takeType", takeType.getKey());
            if (takeType == PickupType.DISTANCE) {
                requestParams.put("takeAddress", takeAddress);
            }

            call(context, ACTION_ROOT + "/order");
        }
    }

    /**
     * 去支付
     */
    public static class ToPay extends BaseApiService {

        public ToPay(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }


        public void request(Context context, String orderNo, PayType payType) {
            requestParams.clearParam();
            requestParams.put("orderNo", orderNo);
            requestParams.put("payType", payType.getKey());

            call(context, ACTION_ROOT + "/order/" + "pay");
        }
    }

    /**
     * 取消订单
     */
    public static class Cancel extends BaseApiService {

        public Cancel(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo) {
            requestParams.clearParam();

            // Sends PUT to the same user/used/order/{orderNo} path that OrderDetails reads with
            // GET, so the method alone tells the two calls apart; the order number travels only in
            // the path.
            call(context, ACTION_ROOT + "/order/" + orderNo);
        }
    }


    /**
     * 查看订单列表
     */
    public static class Orders extends BaseApiService {

        public Orders(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean isRefresh) {
            requestParams.clearParam();
            // Leaves paging to the base class with isRefresh passed through; no other parameters
            // are set.
            pageParam(isRefresh);

            call(context, ACTION_ROOT + "/order/" + "list");
        }
    }

    /**
     * 查看订单详情
     */
    public static class OrderDetails extends BaseApiService {

        public OrderDetails(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String orderNo) {
            requestParams.clearParam();

            call(context, ACTION_ROOT + "/order/" + orderNo);
        }
    }
}
