/*
 * Shows the configuration details of one vehicle. A header line comes from the brandEtcText extra,
 * and below it one VehicleAttribute section is added per category that VehicleNewService.Attribute
 * returns for the vehicleId extra. onCreate binds the views before initView, which fills the text
 * and then starts the request. The response callback appends sections to the container, or shows
 * the error message as a toast.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewAttributeBo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.VehicleNewService;

import java.util.List;

public class MoreConfigActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView    header;

    /**
     * Holds the brand_etc_text view; initView fills it from the brandEtcText extra.
     */
    @BindView(R.id.brand_etc_text)
    TextView      textView;

    @BindView(R.id.container)
    LinearLayout  container;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_more_config_activity_new);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header.simulateStatusBar(this);
        String brandEtc = getIntent().getStringExtra("brandEtcText");

        // A null or empty extra is normalized to an empty string before it is displayed.
        if (StringUtils.isEmpty(brandEtc)) {
            brandEtc = "";
        }

        textView.setText(brandEtc);

        this.loadData();
    }

    private void loadData() {
        // A missing vehicleId extra defaults to 0, and that value is still sent to the service.
        long vehicleId = getIntent().getLongExtra("vehicleId", 0L);
        VehicleNewService.Attribute attribute = new VehicleNewService.Attribute(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    List<VehicleNewAttributeBo> vehicleNewAttributeBos = result.formatDatas(VehicleNewAttributeBo.class);
                    // Each category becomes one VehicleAttribute view, added in response order
                    // after whatever the container already holds.
                    for (VehicleNewAttributeBo item : vehicleNewAttributeBos) {
                        VehicleAttribute attribute = new VehicleAttribute(mContext);
                        attribute.build(item);
                        container.addView(attribute);
                    }
                } else {
                    ViewUtils.toastMessage(mContext, result.getMessage());
                }
                return false;
            }
        });
        attribute.request(mContext, vehicleId);
    }
}
