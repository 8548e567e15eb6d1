/*
 * Holds GET request builders for lookup data: regions, provinces, brands, series, models, levels
 * and vehicles. Each nested class extends BaseApiService. Its request methods clear the parameter
 * set, add their own fields, and then call either a path given inline or an action fixed in the
 * constructor. Lookups by id put the id in the path, while lookups by name send the names as query
 * parameters.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class CodeService {

    private CodeService() {
    }

    /**
     * 获取地区列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class Region extends BaseApiService {

        public Region(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);

            // The action is set once here, so both request overloads below call without a path.
            requestParams.setAction("code/region");
        }

        /**
         * parentId narrows the regions to children of that id.
         */
        public void request(Context context, int parentId) {
            requestParams.clearParam();
            requestParams.put("parentId", parentId);
            call(context);
        }

        /**
         * Overrides the no-argument request to drop any parentId left over from an earlier call on
         * the same instance.
         */
        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context);
        }
    }

    /**
     * 获取省列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class Provinces extends BaseApiService {

        public Provinces(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, "code/provines");
        }
    }

    /**
     * 获取品牌列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class Brand extends BaseApiService {

        public Brand(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            // Brands, provinces and levels take no parameters, but clearing still removes any left
            // over from earlier calls.
            requestParams.clearParam();
            call(context, "code/brands");
        }
    }

    /**
     * 获取品牌车系列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class Series extends BaseApiService {

        public Series(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * The brand id goes into the path, so brandId 7 gives code/brand/7/series.
         */
        public void request(Context context, long brandId) {
            requestParams.clearParam();
            call(context, "code/brand/" + brandId + "/series");
        }

        /**
         * Name-based overload: the brand name is sent as a query parameter on a fixed path.
         */
        public void request(Context context, String brandName) {
            requestParams.clearParam();
            requestParams.put("brandName", brandName);
            call(context, "code/brand/series");
        }
    }

    /**
     * 获取车系车型
     *
     * @param renderBehavior 渲染行为
     */
    public static class Models extends BaseApiService {

        public Models(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * The series id goes into the path, so seriesId 12 yields code/series/12/model.
         */
        public void request(Context context, long seriesId) {
            requestParams.clearParam();
            call(context, "code/series/" + seriesId + "/model");
        }

        /**
         * Looks up models by brand and series names instead of by an id.
         */
        public void request(Context context, String brandName, String seriesName) {
            requestParams.clearParam();
            requestParams.put("brandName", brandName);
            requestParams.put("seriesName", seriesName);
            call(context, "code/series/model");
        }
    }

    /**
     * 获取级别等级
     *
     * @param renderBehavior 渲染行为
     */
    public static class Levels extends BaseApiService {

        public Levels(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        @Override
        public void request(Context context) {
            requestParams.clearParam();
            call(context, "code/levels");
        }
    }

    /**
     * 获取品牌车型
     *
     * @param renderBehavior 渲染行为
     */
    public static class Vehicle extends BaseApiService {

        public Vehicle(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, String brandName, String seriesName) {
            requestParams.clearParam();
            // The keys here are vehicleBrand and vehicleSeries, unlike the brandName and
            // seriesName keys used by Models.
            requestParams.put("vehicleBrand", brandName);
            requestParams.put("vehicleSeries", seriesName);
            call(context, "code/vehicle/new/list");
        }
    }

    /**
     * 车库中车辆方面
     *
     * @param renderBehavior 渲染行为
     */
    public static class GarageVehicles extends BaseApiService {

        public GarageVehicles(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        /**
         * Blank brand or level filters are left out. refresh is passed to pageParam for paging,
         * and the listing goes to code/brand/series/by/vehicle/new.
         */
        public void request(Context context, boolean refresh, String brandName, String vehicleLevel) {
            requestParams.clearParam();
            if (StringUtils.notEmpty(brandName)) requestParams.put("brandName", brandName);
            if (StringUtils.notEmpty(vehicleLevel)) requestParams.put("vehicleLevel", vehicleLevel);

            pageParam(refresh);
            call(context, "code/brand/series/by/vehicle/new");
        }
    }
}
