/*
 * Loads each vehicle picture's source address into its page's SimpleDraweeView for the shared
 * ImagePagerAdapter.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;

import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.bean.VehiclePic;
import com.zenderex.carbarn.prolate.adapter.ImagePagerAdapter;

import java.util.List;

public class VehiclePicsAdapter extends ImagePagerAdapter<VehiclePic> {

    /**
     * Create a new adapter.
     */
    public VehiclePicsAdapter(Context context, List<VehiclePic> items) {
        super(context, items);
    }

    @Override
    public void updateView(SimpleDraweeView draweeView, VehiclePic data, int position) {
        // A null item or an empty source leaves the view as it is.
        if (data != null && StringUtils.notEmpty(data.getPicSrc())) {
            draweeView.setImageURI(data.getPicSrc());
        }
    }
}
