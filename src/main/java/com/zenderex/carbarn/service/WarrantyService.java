/*
 * Wraps the vehicle warranty endpoints under user/vehicle/qa: a product search, signing an order,
 * a paged order list and one order's detail. Three of the four classes fix their path in the
 * constructor through requestParams.setAction and later call call(context) without a path.
 * OrderDetail instead builds its path on each request because the path contains the order number.
 * Each request clears the parameters before adding its own.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class WarrantyService {

    private final static String ACTION_ROOT = "user/vehicle/qa";

    private WarrantyService() {
    }

    /**
     * 质保
     */
    public static class Warranty extends BaseApiService {

        public Warranty(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // The action is set once here, so request only supplies parameters.
            requestParams.setAction(ACTION_ROOT + "/goods/search");
        }


        /**
         * Each filter is sent only when StringUtils.notEmpty accepts it, so blank arguments widen
         * the search; vehicleSeries goes out under the key brandOrSeries.
         */
        public void request(Context context, String vehicleBrand, String vehicleSeries, String vehicleModel) {
            requestParams.clearParam();

            if (StringUtils.notEmpty(vehicleBrand)) {
                requestParams.put("vehicleBrand", vehicleBrand);
            }

            if (StringUtils.notEmpty(vehicleSeries)) {
                requestParams.put("brandOrSeries", vehicleSeries);
            }

            if (StringUtils.notEmpty(vehicleModel)) {
                requestParams.put("vehicleModel", vehicleModel);
            }

            call(context);
        }
    }


    /**
     * 签署
     */
    public static class CreateOrder extends BaseApiService {

        public CreateOrder(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            requestParams.setAction(ACTION_ROOT + "/order");
        }

        /**
         * All six values are sent as given, with none of the empty checks the search applies.
         */
        public void request(Context context, long vehicleId, String goodsNo, String buyerName, String buyerMobile, long dealerId, String smsCode) {
            requestParams.clearParam();
            requestParams.put("goodsNo", goodsNo);
            requestParams.put("buyerName", buyerName);
            requestParams.put("buyerMobile", buyerMobile);
            requestParams.put("smsCode", smsCode);
            requestParams.put("dealerId", dealerId);
            requestParams.put("vehicleId", vehicleId);

            call(context);
        }
    }


    /**
     * 质保列表
     */
    public static class Orders extends BaseApiService {

        public Orders(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            requestParams.setAction(ACTION_ROOT + "/order/list");
        }


        public void request(Context context, boolean isRefresh) {
            requestParams.clearParam();
            pageParam(isRefresh);

            call(context);
        }
    }

    /**
     * 质保详情
     */
    public static class OrderDetail extends BaseApiService {

        public OrderDetail(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }


        public void request(Context context, String orderNo) {
            requestParams.clearParam();

            // The path is passed here because it ends in the order number, e.g.
            // user/vehicle/qa/order/A1 for orderNo A1.
            call(context, ACTION_ROOT + "/order/" + orderNo);
        }
    }
}
