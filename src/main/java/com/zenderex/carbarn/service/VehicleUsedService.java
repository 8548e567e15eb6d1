/*
 * Groups the public used-vehicle lookups as nested BaseApiService request classes: a filtered,
 * paged list and two detail calls keyed by vehicle id. Each request clears the shared parameters,
 * adds its own and then calls a fixed path.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class VehicleUsedService {
    private VehicleUsedService() {
    }

    /**
     * 二手车列表
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }


        /**
         * query may be null, and then only the paging values go out; otherwise the query object
         * writes its own filter fields into requestParams before paging is added.
         */
        public void request(Context context, boolean isRefresh, VehicleUsedQuery query) {
            requestParams.clearParam();

            if (query != null) {
                query.createServiceParams(requestParams);
            }

            pageParam(isRefresh);

            call(context, "vehicle/used");
        }
    }

    /**
     * 详情
     */
    public static class Detail extends BaseApiService {

        public Detail(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long vehicleId) {
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);

            call(context, "vehicle/used/detail");
        }
    }

    /**
     * SA详情
     */
    public static class SaDetail extends BaseApiService {

        public SaDetail(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * Sends the same vehicleId parameter as Detail, but to vehicle/used/sa/detail.
         */
        public void request(Context context, long vehicleId) {
            requestParams.clearParam();
            requestParams.put("vehicleId", vehicleId);

            call(context, "vehicle/used/sa/detail");
        }
    }
}
