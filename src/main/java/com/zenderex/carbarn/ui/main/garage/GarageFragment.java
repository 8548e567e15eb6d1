/*
 * Shows the garage list of vehicle series with pull-to-refresh, load-more and a header filter
 * button. onCreateView binds the views and calls initView, which sets up the adapter and a
 * GarageListViewBehavior whose renderView copies each delivered list into mDatas, then loads the
 * first unfiltered page. query stores the brand and level filters so refresh and load-more reuse
 * them. A filter picked in VehicleFilterActivity comes back through onActivityResult, which
 * updates the header and restarts the query.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleLevel;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.garage.filter.VehicleFilter;
import com.zenderex.carbarn.ui.main.garage.filter.VehicleFilterActivity;

import java.util.ArrayList;
import java.util.List;

public class GarageFragment extends Fragment {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.list_view)
    ListView list;


    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView viewBehavior;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    GarageAdapter adapter;
    /**
     * Mirrors the rows last delivered to renderView; item clicks read from it, so it must match
     * what the adapter shows.
     */
    List<VehicleSeriesVo> mDatas;
    GarageListViewBehavior garageListBehavior;
    Context mContext;
    public static final int CHOOSE_BRAND_REQUEST_CODE = 1985;

    private void initView() {
        header.simulateStatusBar(getActivity());
        adapter = new GarageAdapter(mContext);
        mDatas = new ArrayList<>();
        // Widens the header's right group to 35% and shrinks its text so a filter title fits. The
        // cast requires that group's parent to be a PercentRelativeLayout.
        PercentRelativeLayout.LayoutParams percentParams = (PercentRelativeLayout.LayoutParams) header.getRightGroup().getLayoutParams();
        percentParams.getPercentLayoutInfo().widthPercent = 0.35f;
        header.getRightGroup().requestLayout();
        header.getRightBtn().setTextSize(12);
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VehicleFilterActivity.class);
                startActivityForResult(intent, CHOOSE_BRAND_REQUEST_CODE);
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside mDatas are ignored; otherwise the tapped series is passed to
                // GarageVehiclesActivity.
                if (position >= 0 && position < mDatas.size()) {
                    Intent detailIntent = new Intent(mContext, GarageVehiclesActivity.class);
                    detailIntent.putExtra("vehicle_series", mDatas.get(position));
                    startActivity(detailIntent);
                }
            }
        });

        garageListBehavior = new GarageListViewBehavior(mContext, viewBehavior, refreshLayout) {
            @Override
            public void renderView(List<VehicleSeriesVo> dataSet, long totalRecords) {
                // Each delivery replaces mDatas wholesale, and the adapter is given the same list
                // object.
                mDatas.clear();
                if (dataSet != null) {
                    mDatas.addAll(dataSet);
                    adapter.setItems(mDatas);
                }
            }
        };
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more passes refresh=false with the stored filters, so the next page keeps
                // the same brand or level.
                query(false, brandQuery, levelQuery);

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                query(true, brandQuery, levelQuery);
            }
        });
        // The first load has no brand and no level filter.
        query(true, null, null);
    }

    /**
     * The last filters sent by query; null means no filter on that field. This class never sets
     * brand and level together.
     */
    String brandQuery;
    String levelQuery;

    /**
     * Stores the filters before requesting so that later refresh or load-more calls repeat them;
     * refresh=true asks the behaviour to start over.
     */
    private void query(boolean refresh, String brandQuery, String vehicleLevel) {
        this.brandQuery = brandQuery;
        this.levelQuery = vehicleLevel;
        garageListBehavior.request(refresh, brandQuery, vehicleLevel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.garage_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // mContext must be set before initView, which hands it to the adapter, the intents and the
        // behaviour.
        mContext = getContext();
        initView();
        return rootView;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter picker's request code is handled, and only with RESULT_OK.
        if (requestCode == CHOOSE_BRAND_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    VehicleFilter vehicleFilter = (VehicleFilter) data.getSerializableExtra("filter");
                    // A brand or level filter shows its title in place of the filter icon and
                    // queries on that one field, clearing the other. AT_WILL and a missing result
                    // intent both restore the icon and run an unfiltered query.
                    switch (vehicleFilter.getType()) {
                        case VEHICLE_BRAND: {
                            header.getRightBtn().setText(vehicleFilter.getTitle());
                            header.setRightIcon(0);
                            String brandName = ((VehicleBrandVo) vehicleFilter).getBrandName();
                            query(true, brandName, null);
                        }

                        break;
                        case VEHICLE_LEVEL: {
                            header.getRightBtn().setText(vehicleFilter.getTitle());
                            header.setRightIcon(0);
                            String levelName = ((VehicleLevel) vehicleFilter).getLevelName();
                            query(true, null, levelName);
                        }

                        break;
                        case AT_WILL: {
                            header.getRightBtn().setText("");
                            header.setRightIcon(R.mipmap.filter_button_icon);
                            query(true, null, null);
                        }

                        break;
                    }
                } else {
                    header.getRightBtn().setText("");
                    header.setRightIcon(R.mipmap.filter_button_icon);
                    query(true, null, null);
                }
            }
        }
    }
}
