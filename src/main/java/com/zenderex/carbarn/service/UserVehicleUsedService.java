/*
 * Request classes for the user's used-vehicle listings: settlements, complaints, quotes and
 * bookings, verification, deletion, filtered lists, and creating or editing a listing. Most
 * classes clear the inherited requestParams, add fields and call with a path under "user/used".
 * Complaint and the shared vehicleInfo helper drop missing picture files. When no real file is
 * left, they attach a placeholder file from the app's files directory. Edit and Publish rely on
 * vehicleInfo to clear the params, set the action "user/used/not/verify" and set a longer timeout,
 * so it must run before their call(context).
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.VehicleUsedParams;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UserVehicleUsedService {
    private static final String ACTION_ROOT = "user/used";

    private UserVehicleUsedService() {
    }

    public static class Settlements extends BaseApiService {
        public Settlements(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * The order id is sent under the key vehicleNo, and settleType is sent by its enum name
         * only when one is given.
         */
        public void request(Context context, String orderId, SettleType settleType) {
            requestParams.clearParam();
            requestParams.put("vehicleNo", orderId);
            if (settleType != null) {
                requestParams.put("settleType", settleType.name());
            }

            call(context, ACTION_ROOT + "/order/settlements");
        }

    }

    public static class Complaint extends BaseApiService {
        public Complaint(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * Sends the complainant's name, the text and the vehicle id as form fields, along with any
         * pictures that exist. Note that the filtering below removes entries from the caller's
         * list itself.
         */
        public void request(Context context, long vehicleId, String realname, String content, List<File> vehiclePics) {
            requestParams.clearParam();
            requestParams.put("informantRealname", realname);
            requestParams.put("content", content);
            requestParams.put("vehicleUsedId", vehicleId);
            boolean isEmptyFile = true;//判断是否需要传空文件.

            if (vehiclePics != null && vehiclePics.size() > 0) {
                int i = 0;
                // The decrement after a removal cancels the increment, so the next element, which
                // shifted into slot i, is checked too: for [a, missing, b], i stays at 1 after
                // removing missing and then checks b.
                while (i < vehiclePics.size()) {
                    if (vehiclePics.get(i) == null || !vehiclePics.get(i).exists()) {//排除不存在的文件.
                        vehiclePics.remove(i);
                        i--;
                    }
                    i++;
                }

                // Pictures go as one File array under picsFile only if at least one survived the
                // filtering; an all-missing list falls through to the placeholder.
                if (vehiclePics.size() > 0) {
                    isEmptyFile = false;
                    File[] files = new File[vehiclePics.size()];
                    requestParams.put("picsFile", vehiclePics.toArray(files));
                }
            }

            //这是一个空文件,为了让form携带文件参数.
            if (isEmptyFile) {
                // getFileStreamPath resolves TEMP_FILE.txt inside the app's private files
                // directory; the file is created only if absent, and an IOException from creation
                // is ignored before the file is added.
                File file = context.getFileStreamPath("TEMP_FILE.txt");
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        // Do nothing
                    }
                }
                requestParams.put("emptyFile", file);
            }
            call(context, ACTION_ROOT + "/complaint");
        }
    }

    public static class Guidance extends BaseApiService {
        public Guidance(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // For id 5 this reads "user/used/5/guidance"; Guidances below reads the filtered list
            // at "user/used/guidance" instead.
            call(context, ACTION_ROOT + "/" + id + "/guidance");
        }
    }

    public static class Detail extends BaseApiService {
        public Detail(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/" + id + "/detail");
        }
    }

    public static class Quotes extends BaseApiService {
        public Quotes(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, long id) {
            requestParams.clearParam();
            pageParam(refresh);
            // Paged quotes for one vehicle, e.g. "user/used/5/quotes"; ContactedQuote PUTs to the
            // singular "/quote" path that Bargain POSTs to.
            call(context, ACTION_ROOT + "/" + id + "/quotes");
        }
    }

    public static class ContactedQuote extends BaseApiService {
        public ContactedQuote(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/" + id + "/quote");
        }
    }

    public static class ContactedBook extends BaseApiService {
        public ContactedBook(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // A PUT here marks the booking as contacted; the same path with POST, in Book, creates
            // a booking.
            call(context, ACTION_ROOT + "/" + id + "/book");
        }
    }

    public static class Books extends BaseApiService {
        public Books(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, long id) {
            requestParams.clearParam();
            pageParam(refresh);
            call(context, ACTION_ROOT + "/" + id + "/books");
        }
    }

    public static class SubmitVerify extends BaseApiService {
        public SubmitVerify(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            call(context, ACTION_ROOT + "/" + id + "/submit/verify");
        }
    }

    public static class Delete extends BaseApiService {
        public Delete(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.DELETE);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // The path is just the root plus the id, e.g. "user/used/5", sent as a DELETE.
            call(context, ACTION_ROOT + "/" + id);
        }
    }

    public static class Guidances extends BaseApiService {
        public Guidances(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, VehicleUsedQuery vehicleQuery) {
            requestParams.clearParam();
            if (vehicleQuery != null) {
                // The query object writes its own filters into requestParams after the clear and
                // before paging; a null query sends only paging.
                vehicleQuery.createServiceParams(requestParams);
            }
            pageParam(refresh);
            call(context, ACTION_ROOT + "/guidance");
        }
    }

    public static class Reservations extends BaseApiService {
        public Reservations(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            // The user's bookings across all vehicles, unlike Books, which lists bookings for one
            // vehicle id at "/{id}/books".
            call(context, ACTION_ROOT + "/books");
        }
    }

    public static class Bargain extends BaseApiService {
        public Bargain(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        /**
         * Posts a price offer: realname only when non-empty, src as the vehicleType enum name and
         * quotedPrice as money, to "user/used/{id}/quote".
         */
        public void request(Context context, Long id, String buyerPhoneName, VehicleType vehicleType, Double money) {
            requestParams.clearParam();
            if (StringUtils.notEmpty(buyerPhoneName)) {
                requestParams.put("realname", buyerPhoneName);
            }
            requestParams.put("src", vehicleType.name());
            requestParams.put("quotedPrice", money);
            call(context, ACTION_ROOT + "/" + id + "/quote");
        }
    }

    public static class Book extends BaseApiService {
        public Book(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, Long id, String buyerPhoneName) {
            requestParams.clearParam();
            if (StringUtils.notEmpty(buyerPhoneName)) {
                requestParams.put("realname", buyerPhoneName);
            }
            // Unlike Bargain, the source is fixed to VEHICLE_USED rather than passed in.
            requestParams.put("src", VehicleType.VEHICLE_USED.name());
            call(context, ACTION_ROOT + "/" + id + "/book");
        }
    }

    public static class Publishs extends BaseApiService {
        public Publishs(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, VehicleUsedQuery vehicleQuery) {
            requestParams.clearParam();
            if (vehicleQuery != null) {
                vehicleQuery.createServiceParams(requestParams);
            }
            pageParam(refresh);
            // A paged, optionally filtered GET on the bare root "user/used".
            call(context, ACTION_ROOT);
        }
    }

    public static class Edit extends BaseApiService {
        public Edit(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.PUT);
        }

        public void request(Context context, VehicleUsedParams vehicleUserd, ArrayList<Long> delVehicle) {
            // No clearParam here because vehicleInfo clears first; call gets no path because
            // vehicleInfo has already set the action on requestParams.
            vehicleInfo(context, requestParams, vehicleUserd, delVehicle);
            call(context);
        }
    }

    public static class Publish extends BaseApiService {
        public Publish(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, VehicleUsedParams vehicleUserd) {
            // Same form as Edit but sent as POST and with no deleted picture ids.
            vehicleInfo(context, requestParams, vehicleUserd, null);
            call(context);
        }
    }

    /**
     * Fills requestParams with the whole listing form and returns nothing; the caller then sends
     * it with call(context). Files are added only when they exist. isEmptyFile stays true only if
     * the cover, the gallery, the travel license and the register certificate all add nothing.
     */
    private static void vehicleInfo(Context context, RequestParams requestParams, VehicleUsedParams vehicleUserd, ArrayList<Long> delPicIds) {
        requestParams.clearParam();

        boolean isEmptyFile = true;//判断是否需要传空文件.

        //传封面图
        if (vehicleUserd.getCover() != null && vehicleUserd.getCover().exists()) {
            requestParams.put("coverPic", vehicleUserd.getCover());
            isEmptyFile = false;
        }

        //传其他图片需要检查图片是否存在.
        List<File> vehiclePics = vehicleUserd.getVehiclePics();
        if (vehiclePics.size() > 0) {
            int i = 0;
            // Same in-place filter as in Complaint: on removal the index steps back so the element
            // that moved into slot i is still checked.
            while (i < vehiclePics.size()) {
                if (vehiclePics.get(i) == null || !vehiclePics.get(i).exists()) {//排除不存在的文件.
                    vehiclePics.remove(i);
                    i--;
                }
                i++;
            }
        }

        if (vehiclePics.size() > 0) {
            isEmptyFile = false;
            File[] files = new File[vehiclePics.size()];
            // Gallery pictures go as one File array under coverPics, separate from the single
            // coverPic above.
            requestParams.put("coverPics", vehiclePics.toArray(files));
        }

        requestParams.put("vehicleId", vehicleUserd.getVehicleId());
        requestParams.put("vehicleBrand", vehicleUserd.getVehicleBrand());
        requestParams.put("vehicleModel", vehicleUserd.getVehicleModel());
        requestParams.put("vehicleSeries", vehicleUserd.getVehicleSeries());
        requestParams.put("region", vehicleUserd.getRegion());
        requestParams.put("mileage", vehicleUserd.getMileage());
        requestParams.put("engineSize", vehicleUserd.getEngineSize());
        requestParams.put("vehicleGearbox", vehicleUserd.getVehicleGearbox());
        requestParams.put("carLicenseTime", vehicleUserd.getCarLicenseTime());
        requestParams.put("vehiclePrice", vehicleUserd.getVehiclePrice());
        requestParams.put("priceType", vehicleUserd.getPriceType());//true 含税, false 不含税
        requestParams.put("isTransfer", vehicleUserd.getIsTransfer());//true过户车
        requestParams.put("serviceState", vehicleUserd.getServiceState());//true 正在使用, false停用
        requestParams.put("outerColor", vehicleUserd.getOuterColor());
        requestParams.put("vehicleLicenseNum", vehicleUserd.getVehicleLicenseNum());//车牌号
        requestParams.put("vinCode", vehicleUserd.getVinCode());

        if (vehicleUserd.getVehicleTravelLicense() != null && vehicleUserd.getVehicleTravelLicense().exists()) {
            requestParams.put("travelLicensePic", vehicleUserd.getVehicleTravelLicense());//行驶证
            isEmptyFile = false;
        }

        if (vehicleUserd.getRegisterCertificate() != null && vehicleUserd.getRegisterCertificate().exists()) {
            requestParams.put("registerCertificatePic", vehicleUserd.getRegisterCertificate());//二手车登记证
            isEmptyFile = false;
        }
        requestParams.put("sellerName", vehicleUserd.getSellerName());//车主姓名
        requestParams.put("sellerPhone", vehicleUserd.getSellerPhone());//车主电话
        requestParams.put("insuranceEndTime", vehicleUserd.getInsuranceEndTime());
        requestParams.put("reviewEndTime", vehicleUserd.getReviewEndTime());
        requestParams.put("description", vehicleUserd.getDescription());

        // Only Edit passes ids; they are sent as an array under delPicIds and omitted when null or
        // empty.
        if (delPicIds != null && delPicIds.size() > 0) {
            requestParams.putArray("delPicIds", delPicIds);
        }

        //这是一个空文件,为了让form携带文件参数.
        if (isEmptyFile) {
            // Same placeholder as in Complaint, created in the app files directory when absent,
            // with creation errors ignored.
            File file = context.getFileStreamPath("TEMP_FILE.txt");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    // Do nothing
                }
            }
            requestParams.put("emptyFile", file);
        }

        // Edit and Publish share this action, and only their HTTP methods (PUT and POST) differ.
        requestParams.setAction("user/used/not/verify");
        // 60 * 1000 gives 60000, longer than the requests that set no timeout, to allow for the
        // multipart upload.
        requestParams.setTimeout(60 * 1000);
    }
}
