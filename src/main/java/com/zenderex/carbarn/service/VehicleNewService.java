/*
 * Request classes for the public new-vehicle catalogue: a vehicle's detail, a filtered and paged
 * vehicle list, the dealers for a vehicle and a vehicle's attributes. Each request clears the
 * inherited requestParams, adds its fields and calls a path under "vehicle/new". Apart from
 * Dealers, each sends the vehicle id as a parameter rather than in the path.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.VehicleNewQuery;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class VehicleNewService {
    private VehicleNewService() {
    }

    private static final String ACTION_ROOT = "vehicle/new";

    public static class Detail extends BaseApiService {
        public Detail(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // The id goes as a parameter, not into the path, so the path is always
            // "vehicle/new/detail".
            requestParams.put("id", id);
            call(context, ACTION_ROOT + "/detail");
        }
    }

    public static class List extends BaseApiService {
        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, VehicleNewQuery vehicleQuery) {
            requestParams.clearParam();
            if (vehicleQuery != null) {
                // Filters from the query object are written first and paging after them; a null
                // query gives an unfiltered list.
                vehicleQuery.createServiceParams(requestParams);
            }
            pageParam(refresh);
            call(context, ACTION_ROOT + "/list");
        }
    }

    public static class Dealers extends BaseApiService {
        public Dealers(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * Puts the id in the path, e.g. "vehicle/new/dealer/9/list", with no paging. Despite the
         * parameter names, city is sent as province and district as region, each only when
         * non-empty.
         */
        public void request(Context context, Long id, String city, String district) {
            requestParams.clearParam();
            if (StringUtils.notEmpty(city)) {
                requestParams.put("province", city);
            }
            if (StringUtils.notEmpty(district)) {
                requestParams.put("region", district);
            }
            call(context, ACTION_ROOT + "/dealer/" + id + "/list");
        }

        @Deprecated
        public void request(Context context, boolean refresh, Long id, String city, String district) {
            requestParams.clearParam();
            requestParams.put("id", id);
            if (StringUtils.notEmpty(city)) {
                requestParams.put("province", city);
            }
            if (StringUtils.notEmpty(district)) {
                requestParams.put("region", district);
            }
            pageParam(refresh);
            call(context, ACTION_ROOT + "/dealer/list");
        }
    }

    public static class Attribute extends BaseApiService {
        public Attribute(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, Long id) {
            requestParams.clearParam();
            // Like Detail, the id travels as a parameter to the fixed path
            // "vehicle/new/attribute".
            requestParams.put("id", id);
            call(context, ACTION_ROOT + "/attribute");
        }
    }
}
