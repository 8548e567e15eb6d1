/*
 * Binds each VehicleNewVo to one list row showing its model, two prices and its exterior color.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;

import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;

public class GarageVehiclesAdapter extends SingleTypeAdapter<VehicleNewVo> {
    private Context context;

    public GarageVehiclesAdapter(Context context) {
        super(context, R.layout.garage_vehicles_list_item);
        this.context = context;

    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters: textView(0) to textView(3) in update refer to these ids by position.
        return new int[]{R.id.model_name, R.id.price, R.id.reference_price, R.id.color};
    }

    @Override
    protected void update(int position, VehicleNewVo item) {

        textView(0).setText(item.getVehicleModel());
        // Prices are shown in units of ten thousand, marked with 万.
        textView(1).setText(item.getFormatReferencePrice() + "万");
        textView(2).setText(item.getFormatedGuidancePrice() + "万");
        textView(3).setText(context.getString(R.string.color_s, item.getOuterColor()));


    }
}
