/*
 * Extends the list flow to paged responses by keeping every item received since the last page
 * reset. Each result is parsed as a Page<D>, and its items are appended to datas. Subclasses get
 * both the new page alone and the whole accumulated list with the server's total count.
 * onNomoreData signals the last page. The constructor also sets a cache filter that expects page
 * data as a map holding a "content" list.
 */
package com.zenderex.carbarn.prolate.net.behavior;

import android.content.Context;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.net.CacheConfig;
import com.ralletor.frame.net.RequestParams;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.BaseApiService;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.RefreshLoadingProcesser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class PageViewServiceBehavior<T extends BaseApiService, D> extends ListViewServiceBehavior<T, D> {
    /**
     * Items from all pages since the last reset, in arrival order; recycle clears it and sets it
     * to null.
     */
    List<D> datas = new ArrayList<> ();

    public PageViewServiceBehavior(
            Context context, 
            EmptyDataBehaviorView emptyDataBehaviorView, 
            SwipeToLoadLayout swipeToLoadLayout, Class<D> cls) {
        this(context, emptyDataBehaviorView, new RefreshLoadingProcesser(context, swipeToLoadLayout), cls);
    }

    public PageViewServiceBehavior(
            Context context, 
            EmptyDataBehaviorView emptyDataBehaviorView, 
            LoadingProcesser processer, Class<D> cls) {
        super(context, emptyDataBehaviorView, processer, cls);
        
        // Set after the superclass's filter. A result is cached only when its data is a
        // LinkedHashMap whose "content" entry is a non-empty collection or array. Any other
        // successful data, or empty content, removes the entry stored under field.
        service.setCacheConfig(new CacheConfig.CacheFilter<Result>() {
            @Override
            public boolean cache(Context context, RequestParams params, String field, Result result, String valueString) {
                if(result != null && result.isSuccess()) {
                    Object object = result.getData();
                    if(object != null && (object instanceof LinkedHashMap)) {
                        LinkedHashMap<String, Object> map = (LinkedHashMap<String, Object>) object;
                        object = map.get("content");
                        if(object instanceof Collection) {
                            Collection collection = (Collection) object;
                            if(collection == null || collection.size() == 0) {
                                service.getCacheIO().remove(context, field);
                                return false;
                            }
                        } else if(object.getClass().isArray()) {
                            Object[] array = (Object[]) object;
                            if(array == null || array.length == 0) {
                                service.getCacheIO().remove(context, field);
                                return false;
                            }
                        }
                        return true;
                    } else {
                        service.getCacheIO().remove(context, field);
                        return false;
                    }
                }
                return false;
            }
        });
    }


    @Override
    protected boolean result(Result result) {
        if(service.isResetPage()) {
            // When the service reports a page reset, the accumulation starts over, so earlier
            // pages are dropped before this one is added.
            datas.clear();
        }

        Page<D> page = result.formatPages(cls);
        if(page != null && page.getDatas() != null) {
            // Example: a first page of 10 items and then a second of 5 leads to renderView with
            // the 5 new items, then renderView with all 15 and the page's total count.
            datas.addAll(page.getDatas());
            renderView(page.getDatas());
            renderView(datas, page.getTotalCount());

            // Reached only for a page that has data; a page with no next page triggers
            // onNomoreData.
            if (!page.hasNext()) {
                onNomoreData();
            }
        }

        // A missing page, or one with null data, renders nothing, and the return value reflects
        // only the items kept from earlier pages.
        return datas.size() == 0;
    }

    /**
     * 每页渲染,会根据情况调用多次,因此不能包含完整的数据
     */
    @Override
    public void renderView(List<D> datas) {

    }
    /**
     * 递进渲染
     * @param totalCount 数据总数
     */
    public abstract void renderView(List<D> datas, long totalCount);

    @Override
    public void recycle() {
        if (datas != null) {
            // Clears the accumulated items before the superclass releases the service, context and
            // element type.
            datas.clear();
        }
        datas = null;
        super.recycle();
    }
}
