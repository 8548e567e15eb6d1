/*
 * Shows vehicle levels in a four-column GridLayoutManager and returns the tapped one as the host
 * activity's result. onCreate prepares the adapter, its click handler and a catch-all entry.
 * onCreateView binds the views, and initView then either asks LevelListBehavior to load the levels
 * or reuses the list from an earlier load. A successful load runs renderView, which puts the
 * catch-all entry first and the fetched levels after it in datas. recycle releases every held
 * reference.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.Trash;
import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleLevel;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.ListViewServiceBehavior;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.util.ArrayList;
import java.util.List;

public class LevelFilterFragment extends Fragment implements Trash {

    @BindView(R.id.recyler_view)
    RecyclerView recylerView;
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyDataBehaviorView;

    private Context mContext;
    private VehicleFilterAdapter adapter;
    /**
     * Stays null until a load succeeds; after that it holds the catch-all entry followed by the
     * levels, and initView checks it to avoid loading twice.
     */
    private List datas;
    private LevelListBehavior levelListBehavior;
    /**
     * Entry that always occupies index 0 of the rendered list, with id 0 and type AT_WILL.
     */
    private VehicleFilterAtWill all;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LevelListBehavior's constructor, request and error toast all use mContext, so it has to
        // be set before initView runs.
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
        all.setTitle("不限车型");
        // Needed later to build the catch-all entry's image Uri.
        all.setPackageName(SystemUtils.getPackageInfo(mContext).packageName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.vehicle_filter_item_fragment, container, false);
        // Must run before initView, since LevelListBehavior's constructor takes
        // emptyDataBehaviorView.
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    private void initView() {
        recylerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recylerView.setAdapter(adapter);
        levelListBehavior = new LevelListBehavior();
        // A recreated view reuses the levels already in datas instead of loading them again.
        if (datas == null) {
            levelListBehavior.request();
        } else {
            adapter.replaceAll(datas);
        }
    }

    @Override
    public void recycle() {
        mContext = null;
        adapter = null;
        if (levelListBehavior != null) {
            levelListBehavior.recycle();
            levelListBehavior = null;
        }
        all = null;
        datas = null;
    }

    class LevelListBehavior extends ListViewServiceBehavior<CodeService.Levels, VehicleLevel> {

        public LevelListBehavior() {
            super(LevelFilterFragment.this.mContext, emptyDataBehaviorView,
                    new DefaultLoadingProcesser(LevelFilterFragment.this.mContext), VehicleLevel.class);
        }

        @Override
        protected CodeService.Levels initService(DataRenderBehavior dataRenderBehavior) {
            return new CodeService.Levels(dataRenderBehavior);
        }

        @Override
        public void renderView(List<VehicleLevel> list) {
            if (datas == null) {
                datas = new ArrayList();
            }
            // Clearing first means repeated renders never stack extra catch-all entries; for
            // example, 8 levels become 9 items.
            datas.clear();
            datas.add(all);
            datas.addAll(list);
            adapter.replaceAll(datas);
        }

        @Override
        public void onError(String msg) {
            // On failure only a toast appears; the adapter and datas are left unchanged.
            ViewUtils.toastMessage(mContext, msg);
        }

        @Override
        public void request() {
            service.request(mContext);
        }
    }
}
