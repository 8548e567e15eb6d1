/*
 * Paged GET request for the dealer list at dealer/list, filtered by province and region.
 */
package com.zenderex.carbarn.service;

import android.content.Context;

import com.ralletor.frame.net.HttpMethod;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;

public class DealerService {

    private static final String ACTION_ROOT = "dealer";

    private DealerService() {
    }

    /**
     * 获取服务商列表
     *
     * @param renderBehavior 渲染行为
     */
    public static class List extends BaseApiService {

        public List(StubRenderBehavior renderBehavior) {
            super(renderBehavior, HttpMethod.GET);
        }

        public void request(Context context, boolean refresh, String province, String region) {
            requestParams.clearParam();
            // Both filters are added as given, with no empty check. Earlier parameters are cleared
            // first so the instance can be reused, and refresh goes to pageParam.
            requestParams.put("province", province);
            requestParams.put("region", region);

            pageParam(refresh);
            call(context, ACTION_ROOT + "/list");
        }
    }
}
