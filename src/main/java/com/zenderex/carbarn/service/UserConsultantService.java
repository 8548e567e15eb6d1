/*
 * Builds the HTTP requests for the consultant endpoints under user/fu/car/sa. Each nested class
 * extends BaseApiService, fixes its HTTP method in the constructor, and offers a request method
 * that clears requestParams, adds fields from its arguments and passes an action path to call. A
 * few classes set the path once with setAction in the constructor and then use call(context)
 * alone. Several endpoints share one path and differ only by method or fields, such as GET, POST
 * and PUT on /apply, or the three PUTs on /order/assistsettled. The private constructor means the
 * outer class only groups these types and is never instantiated.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

/**
 * 车越人个人操作接口
 */
public class UserConsultantService {
    /** action 根 */
    private static final String ACTION_ROOT = "user/fu/car/sa";

    private UserConsultantService() {
    }

    public static class ConsultantQuery extends BaseApiService {

        public ConsultantQuery(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * Overrides the inherited no-argument request: it clears the parameters and issues a GET
         * on /apply/state with nothing else attached.
         */
        @Override
        public void request(Context context) {
            // Clearing comes first, so fields put by an earlier request on this same instance are
            // not sent again.
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/apply/state");
        }
    }

    public static class ApplyConsultant extends BaseApiService {

        public ApplyConsultant(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * Sends five applicant fields read from fuCarSaVo and all three image files as a POST to
         * /apply. The files are put without any null check, unlike in ReapplyConsultant.
         */
        public void request(Context context, FuCarSaVo fuCarSaVo, File idCardFrontFile, File idCardBackFile, File saFrontFile) {
            requestParams.clearParam();
            requestParams.put("idcard", fuCarSaVo.getIdcard());
            requestParams.put("province", fuCarSaVo.getProvince());
            requestParams.put("region", fuCarSaVo.getRegion());
            requestParams.put("realname", fuCarSaVo.getRealname());
            requestParams.put("address", fuCarSaVo.getAddress());
            requestParams.put("idcardFrontPicFile", idCardFrontFile);
            requestParams.put("idcardBackPicFile", idCardBackFile);
            requestParams.put("saFrontPicFile", saFrontFile);
            call(context, ACTION_ROOT + "/apply");
        }
    }

    public static class ReapplyConsultant extends BaseApiService {

        public ReapplyConsultant(StubRenderBehavior renderBehavior) {
            // Reapplication uses PUT on the same /apply path as ApplyConsultant's POST, so only
            // the method separates a first application from a resubmission.
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, FuCarSaVo fuCarSaVo, File idCardFrontFile, File idCardBackFile, File saFrontFile) {
            requestParams.clearParam();
            requestParams.put("idcard", fuCarSaVo.getIdcard());
            requestParams.put("province", fuCarSaVo.getProvince());
            requestParams.put("region", fuCarSaVo.getRegion());
            requestParams.put("realname", fuCarSaVo.getRealname());
            requestParams.put("address", fuCarSaVo.getAddress());
            // The front ID image is attached only when it is non-null and also exists on disk,
            // while the back and consultant images below only need to be non-null.
            if (idCardFrontFile != null && idCardFrontFile.exists()) {
                requestParams.put("idcardFrontPicFile", idCardFrontFile);
            }
            if (idCardBackFile != null) {
                requestParams.put("idcardBackPicFile", idCardBackFile);
            }
            if (saFrontFile != null) {
                requestParams.put("saFrontPicFile", saFrontFile);
            }
            // 无图片时附带一个空文件
            if (idCardFrontFile == null && idCardBackFile == null && saFrontFile ==null) {
                // getFileStreamPath resolves TEMP_FILE.txt in the app's private files directory,
                // so later calls reuse the same file and create it only the first time.
                File file = context.getFileStreamPath("TEMP_FILE.txt");
                if (!file.exists()) {
                    try {
                        // An IOException is caught and ignored here, and the file is still put as
                        // emptyFile below whether creation succeeded or not.
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }
                requestParams.put("emptyFile", file);
            }
            call(context, ACTION_ROOT + "/apply");
        }
    }

    public static class ApplyDetial extends BaseApiService {

        public ApplyDetial(StubRenderBehavior renderBehavior) {
            // A GET on the same /apply path that the POST and PUT above write to.
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/apply");
        }
    }

    public static class Bind extends BaseApiService {

        public Bind(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // The id argument is sent under the key saUserid, with a PUT to /binding.
            requestParams.put("saUserid", id);
            call(context, ACTION_ROOT + "/binding");
        }
    }

    public static class JoinDealer extends BaseApiService {

        public JoinDealer(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, long shareid) {
            requestParams.clearParam();
            // The shareid argument goes out under the key dealerId.
            requestParams.put("dealerId", shareid);
            call(context, ACTION_ROOT + "/join/dealer");
        }
    }

    public static class GuidanceOrders extends BaseApiService {

        public GuidanceOrders(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String vehicleNo) {
            requestParams.clearParam();
            requestParams.put("vehicleNo", vehicleNo);
            call(context, ACTION_ROOT + "/order/guidances");
        }
    }

    public static class GuidanceOrderDetails extends BaseApiService {

        public GuidanceOrderDetails(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String saOrderNo) {
            requestParams.clearParam();
            // The order number goes into the path, not into the parameters. Java string
            // concatenation turns a null saOrderNo into the text null, giving
            // .../order/guidance/null.
            call(context, ACTION_ROOT + "/order/guidance/" + saOrderNo);
        }
    }

    public static class Settlements extends BaseApiService {

        public Settlements(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean initialize, SettleType settleType) {
            requestParams.clearParam();
            // settleType is sent by its enum constant name and omitted when null. pageParam runs
            // after clearParam, so whatever it adds is not wiped.
            if (settleType != null) {
                requestParams.put("settleType", settleType.name());
            }
            pageParam(initialize);
            call(context, ACTION_ROOT + "/order/guidance/settlements");
        }
    }

    public static class SetFreightFee extends BaseApiService {

        public SetFreightFee(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo, BigDecimal freightFee) {
            requestParams.clearParam();
            requestParams.put("freightFee", freightFee);
            // orderNo travels only in the path, while freightFee is put as a BigDecimal.
            call(context, ACTION_ROOT + "/order/freight/" + orderNo);
        }
    }

    public static class SetLogisticInfo extends BaseApiService {

        public SetLogisticInfo(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo, String logisticNo, String logisticCompany) {
            requestParams.clearParam();
            requestParams.put("logisticNo", logisticNo);
            requestParams.put("logisticCompany", logisticCompany);
            call(context, ACTION_ROOT + "/order/logistic/" + orderNo);
        }
    }

    public static class AssistSettled extends BaseApiService {

        public AssistSettled(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo, File settledCertificate, File prepayProtocol) {
            requestParams.clearParam();
            // orderNo is sent both as a parameter and in the path. Each file is optional and is
            // put only when non-null, so with both null only orderNo is sent.
            requestParams.put("orderNo", orderNo);
            if (settledCertificate != null) {
                requestParams.put("settledCertificate", settledCertificate);
            }
            if (prepayProtocol != null) {
                requestParams.put("prepayProtocol", prepayProtocol);
            }
            call(context, ACTION_ROOT + "/order/assistsettled/" + orderNo);
        }
    }

    public static class SettledCertificate extends BaseApiService {

        public SettledCertificate(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo, File file) {
            requestParams.clearParam();
            // Same PUT path and orderNo handling as AssistSettled, but only the settlement
            // certificate can be attached, under the same settledCertificate key.
            requestParams.put("orderNo", orderNo);
            if (file != null) {
                requestParams.put("settledCertificate", file);
            }
            call(context, ACTION_ROOT + "/order/assistsettled/" + orderNo);
        }
    }

    public static class PrepayProtocol extends BaseApiService {

        public PrepayProtocol(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, String orderNo, File file) {
            requestParams.clearParam();
            // Same PUT path as AssistSettled, carrying at most the prepayProtocol file.
            requestParams.put("orderNo", orderNo);
            if (file != null) {
                requestParams.put("prepayProtocol", file);
            }
            call(context, ACTION_ROOT + "/order/assistsettled/" + orderNo);
        }
    }

    public static class Previews extends BaseApiService {

        public Previews(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
            // The action is set once here, so request calls call(context) without a path and every
            // call goes to /book.
            requestParams.setAction(ACTION_ROOT + "/book");
        }

        public void request(Context context, boolean initialize) {
            requestParams.clearParam();
            // initialize is handed to pageParam after clearing, in the same order as the other
            // paged requests.
            pageParam(initialize);
            call(context);
        }
    }

    public static class Orders extends BaseApiService {

        public Orders(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean initialize) {
            requestParams.clearParam();
            pageParam(initialize);
            call(context, ACTION_ROOT + "/vehicle/new/order/list");
        }
    }

    public static class CreateOrder extends BaseApiService {

        public CreateOrder(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
            // Fixed action for order creation, set once so that request can use call(context).
            requestParams.setAction(ACTION_ROOT + "/vehicle/new/order");
        }

        public void request(Context context, String smsCode, long vehicleId, String buyerName, String phoneNumber,
                            PickupType takeType, String takeAddress, double orderAmount) {
            requestParams.clearParam();
            requestParams.put("smsCode", smsCode);
            requestParams.put("vehicleId", vehicleId);
            requestParams.put("buyerName", buyerName);
            requestParams.put("phoneNumber", phoneNumber);
            // takeType is sent as getKey(), not as its name, so a null takeType throws a
            // NullPointerException before anything is sent. orderAmount is a double, unlike the
            // BigDecimal freight fee above.
            requestParams.put("takeType", takeType.getKey());
            requestParams.put("takeAddress", takeAddress);
            requestParams.put("orderAmount", orderAmount);
            call(context);
        }
    }

    public static class VerifySmscode extends BaseApiService {

        public VerifySmscode(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String smsCode, String phoneNumber) {
            requestParams.clearParam();
            requestParams.put("smsCode", smsCode);
            requestParams.put("phoneNumber", phoneNumber);
            // Sends smsCode and phoneNumber as a GET to .../validate/smscode. This is a separate
            // call from CreateOrder, which sends smsCode again itself.
            call(context, ACTION_ROOT + "/vehicle/new/order/validate/smscode");
        }
    }

    public static class OrderDetails extends BaseApiService {

        public OrderDetails(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String orderNo) {
            requestParams.clearParam();
            // The order number is appended to the path. For example, orderNo AB1 gives
            // user/fu/car/sa/vehicle/new/order/AB1.
            call(context, ACTION_ROOT + "/vehicle/new/order/" + orderNo);
        }
    }

    public static class CapacityAssessmentQuery extends BaseApiService {

        public CapacityAssessmentQuery(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            // A GET with no parameters on /existence/evaluatereport.
            call(context, ACTION_ROOT + "/existence/evaluatereport");
        }
    }
}
