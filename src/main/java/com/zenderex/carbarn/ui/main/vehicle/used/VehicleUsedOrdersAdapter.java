/*
 * Fills each row of a used-vehicle order list from an OrderVehicleUsedVo. The base adapter
 * receives the row layout and the child id array, and update reaches each child by its index in
 * that array. The array order and the indexes 0 to 6 used in update must therefore stay in step.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.VehicleSource;

public class VehicleUsedOrdersAdapter extends SingleTypeAdapter<OrderVehicleUsedVo> {

    public VehicleUsedOrdersAdapter(Context context) {
        super(context, R.layout.vehicle_used_order_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // A view's position in this array is its index in update; for example, index 6 is the
        // source icon.
        return new int[]{
                R.id.order_no_text,
                R.id.order_status_text,
                R.id.cover_image,
                R.id.brand_etc_text,
                R.id.price_text,
                R.id.info_text,
                R.id.src_image,
        };
    }

    @Override
    protected void update(int position, OrderVehicleUsedVo item) {
        textView(0).setText(item.getOrderNo());
        textView(1).setText(item.getFormatedOrderStatus());

        VehicleUsedVo vehicle = item.getVehicle();
        // With an empty cover the image view is cleared.
        if (StringUtils.notEmpty(vehicle.getCover())) {
            ((SimpleDraweeView) view(2)).setImageURI(vehicle.getCover());
        } else {
            ((SimpleDraweeView) view(2)).setImageURI((String) null);
        }
        // String concatenation prints a null part as "null", so brand "A", series null and model
        // "M" shows as "A null M".
        textView(3).setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
        textView(4).setText(vehicle.getFormatedVehiclePrice() + "万");
        textView(5).setText(vehicle.getRegionProvince() + " " + DateUtils.transformDate("yyyy/MM", vehicle.getCarLicenseTime())
                + " " + vehicle.getFormatedMileage() + "万公里");

        // Stays 0 when src is null or matches none of the three cases, and 0 leaves the icon view
        // without an image.
        int resId = 0;
        if (vehicle.getSrc() != null) {
            // valueOf throws IllegalArgumentException for a src string that names no VehicleSource
            // constant.
            switch (VehicleSource.valueOf(vehicle.getSrc())) {
                case PERSONAL:
                    resId = R.mipmap.vehicle_source_personal;
                    break;
                case DEALER:
                    resId = R.mipmap.vehicle_source_dealer;
                    break;
                case PLATFORM:
                    resId = R.mipmap.vehicle_source_platform;
                    break;
                default:
                    break;
            }
        }
        imageView(6).setImageResource(resId);
    }
}
