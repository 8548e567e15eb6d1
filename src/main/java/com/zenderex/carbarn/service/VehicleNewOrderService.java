/*
 * Request classes for new-vehicle bookings and orders: preview a booking, read a booking, create,
 * cancel, pay for and list orders, and read one order. Each class clears the inherited
 * requestParams and then adds the fields its endpoint needs. Optional fields such as gpsAddress or
 * takeAddress are included only under a condition. Each then calls with a path under "user/new".
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class VehicleNewOrderService {
    private VehicleNewOrderService() {
    }

    private static final String ACTION_ROOT = "user/new";

    public static class Cancel extends BaseApiService {
        public Cancel(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String bookId) {
            requestParams.clearParam();
            // A null id becomes an empty string so trim() can run; the path is then
            // "user/new/order/", and " A12 " yields "user/new/order/A12".
            bookId = null == bookId ? "" : bookId;
            // Cancelling is a PUT on the same order path that OrderDetails reads with GET.
            call(context, ACTION_ROOT + "/order/" + bookId.trim());
        }
    }

    public static class ToPay extends BaseApiService {
        public ToPay(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, String action, PayType payType) {
            requestParams.clearParam();
            requestParams.put("orderNo", action);
            // The pay type is sent as its getKey() value, not the enum name, under payType, with
            // the order number under orderNo.
            requestParams.put("payType", payType.getKey());
            call(context, ACTION_ROOT + "/order/pay");
        }
    }

    public static class VehicleNewPreviewDetails extends BaseApiService {
        public VehicleNewPreviewDetails(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, Long id) {
            requestParams.clearParam();
            // Reads a booking as a GET on "user/new/book/{id}", the same path segment
            // VehicleNewPreview POSTs to without an id.
            call(context, ACTION_ROOT + "/book/" + id);
        }
    }

    public static class VehicleNewPreview extends BaseApiService {
        public VehicleNewPreview(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, Long vehicleId, Long dealerId, String buyerPhoneName, String buyerPhoneNumber, String sendAddress) {
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);
            requestParams.put("dealerId", dealerId);
            // The buyer's name goes as realname here but as buyerName in CreateOrder, and
            // gpsAddress is added only when the address is non-empty.
            requestParams.put("realname", buyerPhoneName);
            requestParams.put("phoneNumber", buyerPhoneNumber);
            if (StringUtils.notEmpty(sendAddress)) {
                requestParams.put("gpsAddress", sendAddress);
            }
            call(context, ACTION_ROOT + "/book");
        }
    }

    public static class CreateOrder extends BaseApiService {
        public CreateOrder(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, Long vehicleId, Long dealerId, String buyerPhoneName, String buyerPhoneNumber, PickupType pickupType, String sendAddress) {
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);
            requestParams.put("dealerId", dealerId);
            requestParams.put("buyerName", buyerPhoneName);
            requestParams.put("phoneNumber", buyerPhoneNumber);
            // The pickup type goes as its getKey() value under takeType.
            requestParams.put("takeType", pickupType.getKey());
            // A delivery address is sent only for DISTANCE pickup; for other types sendAddress is
            // ignored.
            if (pickupType == PickupType.DISTANCE) {
                requestParams.put("takeAddress", sendAddress);
            }
            call(context, ACTION_ROOT + "/order");
        }
    }

    public static class OrderDetails extends BaseApiService {
        public OrderDetails(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String id) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/order/" + id);
        }
    }

    public static class Orders extends BaseApiService {
        public Orders(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            // The paged order list uses "/order/list", so it stays apart from the per-order
            // "/order/{id}" paths.
            call(context, ACTION_ROOT + "/order/list");
        }
    }
}
