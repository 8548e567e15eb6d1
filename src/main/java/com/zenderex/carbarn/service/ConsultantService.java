/*
 * GET request builders for consultants under fu/car/sa. One returns a paged list filtered by
 * province and region, with optional sorting. The other fetches a single record by the id placed
 * in the path.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class ConsultantService {

    private static final String ACTION_ROOT = "fu/car/sa";

    private ConsultantService() {
    }

    /**
     * 获取顾问列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, String province, String region, String order,
                            Boolean ascending) {
            requestParams.clearParam();
            // Province and region are always added. order and ascending are added only when set;
            // otherwise no sort parameters are sent.
            requestParams.put("province", province);
            requestParams.put("region", region);

            if (StringUtils.notEmpty(order)) requestParams.put("order", order);
            // A null ascending sends nothing, while true and false are both sent.
            if (ascending != null) requestParams.put("ascending", ascending);

            pageParam(refresh);
            call(context, ACTION_ROOT + "/list");
        }
    }

    /**
     * 获取顾问信息
     *
     * @param renderBehavior 渲染行为
     */
    public static class Get extends BaseApiService {

        public Get(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, long id) {
            requestParams.clearParam();
            // Id 3 requests fu/car/sa/3 with no parameters.
            call(context, ACTION_ROOT + "/" + id);
        }
    }
}
