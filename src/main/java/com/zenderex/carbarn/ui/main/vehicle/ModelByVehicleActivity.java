/*
 * Picker screen that lists the vehicle models for the brand and series in the "series" extra and
 * returns the tapped model to its caller. onCreate builds the request service before calling
 * initView, because initView sends the request right away. The response fills the adapter that
 * initView attaches to the list. Selecting an item stores it in the launching intent under
 * "vehicle" and finishes with RESULT_OK and no closing animation.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.util.List;

public class ModelByVehicleActivity extends SlideBackActivity {

    @BindView(R.id.model_list)
    ListView modelList;
    @BindView(R.id.header)
    HeaderView header;
    VehicleModelAdapter seriesAdapter;
    CodeService.Vehicle vehiclesService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.model_by_vehicle_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        seriesAdapter = new VehicleModelAdapter(this);
        vehiclesService = new CodeService.Vehicle(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {

            @Override
            public boolean renderView(Context context, Result response) {
                // The list is hidden on every response and shown again only when a successful one
                // carries at least one model, so an empty or failed result leaves it hidden.
                modelList.setVisibility(View.GONE);
                if (response.isSuccess()) {
                    List<VehicleNewVo> vehicleSeries = response.formatDatas(VehicleNewVo.class);
                    if (vehicleSeries != null && vehicleSeries.size() > 0) {
                        seriesAdapter.setItems(vehicleSeries);
                        modelList.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failure shows the server message, while a success with no models shows
                    // nothing.
                    ModelByVehicleActivity.this.toastMessage(response.getMessage());
                }
                return false;
            }
        });
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            // When the series is missing, empty strings are sent for the brand and series names;
            // the request itself is not skipped.
            VehicleSeriesVo series = (VehicleSeriesVo) getIntent().getSerializableExtra("series");
            vehiclesService.request(mContext,series == null ? "" : series.getBrandName(), series == null ? "" : series.getSeriesName());
        }
        modelList.setAdapter(seriesAdapter);
        modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected(seriesAdapter.getItem(position));
            }
        });
    }

    private void selected(VehicleNewVo vehicle) {
        // The launching intent is reused as the result, so extras the caller sent, such as
        // "series", come back alongside "vehicle".
        getIntent().putExtra("vehicle", vehicle);
        setResult(Activity.RESULT_OK, getIntent());
        finish();
        // Called after finish so that the closing transition plays with no animation.
        overridePendingTransition(0, 0);
    }

    class VehicleModelAdapter extends SingleTypeAdapter<VehicleNewVo> {

        public VehicleModelAdapter(Activity activity) {
            super(activity, R.layout.model_by_vehicle_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{
                    R.id.model_text,
            };
        }

        @Override
        protected void update(int position, VehicleNewVo item) {
            // Each row shows only the model name of its item.
            textView(0).setText(item.getVehicleModel());
        }
    }
}
