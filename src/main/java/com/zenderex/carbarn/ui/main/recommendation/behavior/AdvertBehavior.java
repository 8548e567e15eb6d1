/*
 * Wraps the public advert service so callers can load banner adverts as a list of SysAdvertVo
 * items, either from the network or from the disk cache. Concrete subclasses supply the rendering.
 */
package com.zenderex.carbarn.ui.main.recommendation.behavior;

import android.content.Context;

import com.ralletor.frame.cache.DiskCacheIO;
import com.zenderex.carbarn.bean.SysAdvertVo;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.DataArrayServiceBehavior;
import com.zenderex.carbarn.service.PublicService;

/**
 * 广告
 */
public abstract class AdvertBehavior extends DataArrayServiceBehavior<PublicService.Advert, SysAdvertVo> {

    public AdvertBehavior(Context mContext) {
        // Passes null as the second superclass argument and SysAdvertVo.class as the element type
        // of the parsed array.
        super(mContext, null, SysAdvertVo.class);
    }

    @Override
    protected PublicService.Advert initService(StubRenderBehavior behavior) {
        PublicService.Advert advert = new PublicService.Advert(behavior);
        // The shared DiskCacheIO instance is attached so that cacheRequest has a store to read
        // from.
        advert.setCacheConfig(DiskCacheIO.getInstence());
        return advert;
    }

    /**
     * 请求网络
     */
    @Override
    public void request() {
        // Both request paths use the same "INDEX_BANNER" key, so a cache query reads the slot that
        // a network request with that key fills.
        service.request(mContext, "INDEX_BANNER");
    }

    /**
     * 查询缓存
     */
    @Override
    public void cacheRequest() {
        service.cacheRequest(mContext, "INDEX_BANNER");
    }
}
