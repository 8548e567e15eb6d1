/*
 * Fills each published-vehicle row from a VehicleUsedVo, using the five child views listed in
 * getChildViewIds and addressed by their index in that list.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import android.content.Context;

import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleUsedState;

public class PublishsVehicleAdapter extends SingleTypeAdapter<VehicleUsedVo> {

    public PublishsVehicleAdapter(Context context) {
        super(context, R.layout.main_ucenter_publishs_vehicle_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // The order is load-bearing: view(0) through textView(4) in update refer to these
        // positions, so inserting an id shifts every index after it.
        return new int[] {
                R.id.cover_image,
                R.id.brand_etc_text,
                R.id.source_image,
                R.id.price_text,
                R.id.state_text
        };
    }

    @Override
    protected void update(int position, VehicleUsedVo vehicleUsedVo) {
        ((SimpleDraweeView) view(0)).setImageURI(vehicleUsedVo.getCover());
        textView(1).setText(vehicleUsedVo.getVehicleBrand() + " " + vehicleUsedVo.getVehicleSeries() + " " + vehicleUsedVo.getVehicleModel());
        // 车源类型图标
        int src = 0;
        // src stays 0 for any source constant other than these three, and then the icon is not
        // set, so the image view keeps whatever it showed before.
        switch (VehicleSource.valueOf(vehicleUsedVo.getSrc())) {
            case PLATFORM:
                src = R.mipmap.vehicle_source_platform;
                break;
            case DEALER:
                src = R.mipmap.vehicle_source_dealer;
                break;
            case PERSONAL:
                src = R.mipmap.vehicle_source_personal;
                break;
        }
        if (src != 0) {
            imageView(2).setImageResource(src);
        }

        // The formatted price is shown with the 万 (ten-thousand) unit appended.
        textView(3).setText(vehicleUsedVo.getFormatedVehiclePrice() + "万" );
        // The state label comes from the VehicleUsedState constant named by the row's state value.
        textView(4).setText(VehicleUsedState.valueOf(vehicleUsedVo.getState()).getLabel());
    }
}
