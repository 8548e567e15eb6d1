/*
 * Fills one used-vehicle list row from a VehicleUsedVo: cover image, brand line,
 * region/date/mileage line, price, source badge, fixed-price badge and state label.
 * getChildViewIds lists the row's views, and update reaches them by their index in that list.
 * String fields such as source, price type and state hold enum constant names and are turned into
 * those enums to choose icons, visibility and text.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.view.View;

import com.ralletor.frame.utils.DateUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PriceType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleUsedState;

import java.text.NumberFormat;

/**
 * 车源列表适配器。
 *
 */
public class VehicleUsedAdapter extends SingleTypeAdapter<VehicleUsedVo> {

    public VehicleUsedAdapter(Context context) {
        super(context, R.layout.vehicle_used_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
        // update addresses these views by position (0 cover, 4 source image, 6 state text), so any
        // reorder here must be matched there.
        return new int[]{
                R.id.cover_image, R.id.brand_etc_text, R.id.region_etc_text, R.id.price_text,
                R.id.source_image, R.id.unbargain_image, R.id.state_text
        };
    }

    @Override
    protected void update(int position, VehicleUsedVo item) {
        // An empty cover clears the image view.
        if (StringUtils.notEmpty(item.getCover())) {
            ((SimpleDraweeView) view(0)).setImageURI(item.getCover());
        } else {
            ((SimpleDraweeView) view(0)).setImageURI((String) null);
        }

        textView(1).setText(item.getVehicleBrand() + " " + item.getVehicleSeries() + " " + item.getVehicleModel());
        // Mileage is shown in units of ten thousand kilometres; for example, 35000 gives "3.5万公里".
        textView(2).setText(item.getRegionCity() + " " + DateUtils.transformDate("yyyy/MM", item.getCarLicenseTime()) + " " + formatedMileage(item.getMileage()) + "万公里");
        textView(3).setText(item.getFormatedVehiclePrice() + "万");

        // Stays 0 when src is null, and setImageResource(0) leaves the badge without an image.
        int sourceImageId = 0;
        String src = item.getSrc();

        if (src != null) {
            // src must be the exact name of a VehicleSource constant.
            switch (VehicleSource.valueOf(item.getSrc())) {
                case PERSONAL: {
                    sourceImageId = R.mipmap.vehicle_source_personal;
                    break;
                }

                case DEALER: {
                    sourceImageId = R.mipmap.vehicle_source_dealer;
                    break;
                }

                case PLATFORM: {
                    sourceImageId = R.mipmap.vehicle_source_platform;
                    break;
                }
            }
        }

        imageView(4).setImageResource(sourceImageId);

        String priceType = item.getPriceType();

        if (priceType != null) {
            // The badge shows only for UNCHANGED prices; a missing price type hides it.
            view(5).setVisibility(PriceType.valueOf(priceType) == PriceType.UNCHANGED ? View.VISIBLE : View.GONE);
        } else {
            view(5).setVisibility(View.GONE);
        }

        VehicleUsedState vehicleUsedState = VehicleUsedState.valueOf(item.getState());

        // On-shelf vehicles show no state label; REJECT shows fixed text instead of its enum
        // label, and every other state shows its own label.
        textView(6).setVisibility(vehicleUsedState == VehicleUsedState.ON_SHELVES ? View.GONE : View.VISIBLE);
        textView(6).setText(vehicleUsedState == VehicleUsedState.REJECT ? "审核失败" : vehicleUsedState.getLabel());
    }

    /**
     * Divides by 10000 and keeps at most two fraction digits in the default locale's format; for
     * example, 123456 becomes 12.3456, which is printed as "12.35".
     */
    private String formatedMileage(Integer mileage) {
        NumberFormat format = NumberFormat.getInstance();

        format.setMaximumFractionDigits(2);

        return format.format(mileage / 10000.0);
    }

}
