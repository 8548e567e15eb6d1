/*
 * Shows vehicle brands in a four-column staggered grid and returns the tapped one as the host
 * activity's result. onCreate builds the adapter, its click handler and a catch-all entry.
 * onCreateView binds the views and calls initView, which either starts a request through
 * BrandListBehavior or reuses a list that was already loaded. When the request succeeds,
 * renderView rebuilds the shared datas list with the catch-all entry first and the fetched brands
 * after it. recycle drops the fragment's references and recycles the behaviour.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.ListViewServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.util.ArrayList;
import java.util.List;

public class BrandFilterFragment extends Fragment implements Trash {

    @BindView(R.id.recyler_view)
    RecyclerView recylerView;
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyDataBehaviorView;

    private Context mContext;
    private VehicleFilterAdapter adapter;
    /**
     * Raw list holding the catch-all entry followed by the fetched brands; it stays null until the
     * first successful load, and initView uses that to decide whether to request again.
     */
    private List datas;
    private BrandListBehavior brandListBehavior;
    /**
     * Pseudo-filter placed at index 0 of every rendered list; its id is 0 and its type is AT_WILL.
     */
    private VehicleFilterAtWill all;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext must be set here, before initView builds BrandListBehavior, because that
        // behaviour's constructor, request and error toast all read it.
        mContext = getActivity();
        adapter = new VehicleFilterAdapter();
        adapter.setOnItemClickListener(new VehicleFilterAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, VehicleFilter data) {
                Intent i = new Intent();
                i.putExtra(VehicleFilterActivity.FILTER_KEY, data);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }
        });
        all = new VehicleFilterAtWill();
        all.setTitle("不限品牌");
        // The package name is what the catch-all entry's image Uri is built from.
        all.setPackageName(SystemUtils.getPackageInfo(mContext).packageName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.vehicle_filter_item_fragment, container, false);
        // Binding has to come before initView, since BrandListBehavior's constructor reads
        // emptyDataBehaviorView.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    private void initView() {
        recylerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recylerView.setAdapter(adapter);
        brandListBehavior = new BrandListBehavior();
        // When the view is recreated, datas still holds the last result, so the adapter is
        // refilled without a second request.
        if (datas == null) {
            brandListBehavior.request();
        } else {
            adapter.replaceAll(datas);
        }
    }

    @Override
    public void recycle() {
        mContext = null;
        adapter = null;
        if (brandListBehavior != null) {
            brandListBehavior.recycle();
            brandListBehavior = null;
        }
        datas = null;
        all = null;
    }

    class BrandListBehavior extends ListViewServiceBehavior<CodeService.Brand, VehicleBrandVo> {

        public BrandListBehavior() {
            super(BrandFilterFragment.this.mContext, emptyDataBehaviorView,
                    new DefaultLoadingProcesser(BrandFilterFragment.this.mContext), VehicleBrandVo.class);
        }

        @Override
        protected CodeService.Brand initService(DataRenderBehavior dataRenderBehavior) {
            return new CodeService.Brand(dataRenderBehavior);
        }

        @Override
        public void renderView(List<VehicleBrandVo> list) {
            if (datas == null) {
                datas = new ArrayList();
            }
            // Clearing before re-adding keeps exactly one catch-all entry at the front on every
            // render; for example, 5 brands give 6 items.
            datas.clear();
            datas.add(all);
            datas.addAll(list);
            adapter.replaceAll(datas);
        }

        @Override
        public void onError(String msg) {
            // A failed load only shows a toast, and datas keeps whatever it held before.
            ViewUtils.toastMessage(mContext, msg);
        }

        @Override
        public void request() {
            service.request(mContext);
        }
    }
}
