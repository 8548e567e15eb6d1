/*
 * Request classes for new-vehicle quotations: one posts a quotation request for a vehicle at a
 * dealer, and one reads the user's quotation list page by page. Both clear the inherited
 * requestParams before adding their own fields, then call with a path under the shared root.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class UserVehicleNewService {

    private UserVehicleNewService() {
    }

    /**
     * Has no leading slash, so the full paths are "user/new/quotation" and
     * "user/new/quotation/list/v2".
     */
    private static final String ACTION_ROOT = "user/new/quotation";

    public static class Quotation extends BaseApiService {
        public Quotation(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.POST);
        }

        public void request(Context context, Long vehicleId, Long dealerId, String buyerPhoneName) {
            requestParams.clearParam();
            requestParams.put("targetId", vehicleId);
            requestParams.put("dealerId", dealerId);
            // The realname field is sent only for a non-empty name, so the server sees no key at
            // all when the caller has none.
            if (StringUtils.notEmpty(buyerPhoneName)) {
                requestParams.put("realname", buyerPhoneName);
            }
            call(context, ACTION_ROOT);
        }
    }

    public static class Reservations extends BaseApiService {
        public Reservations(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh) {
            requestParams.clearParam();
            pageParam(refresh);
            call(context, ACTION_ROOT + "/list/v2");
        }
    }
}
