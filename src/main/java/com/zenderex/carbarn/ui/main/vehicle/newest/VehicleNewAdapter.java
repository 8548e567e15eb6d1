/*
 * Adapter that fills each new-vehicle list row with a cover image, a line made of brand, series
 * and model, and the formatted reference price. The indexes passed to view and textView in update
 * follow the order of the ids in getChildViewIds.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.net.Uri;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.helper.ImageUtils;

public class VehicleNewAdapter extends SingleTypeAdapter<VehicleNewVo> {

    private Context context;

    public VehicleNewAdapter(Context context) {
        super(context, R.layout.vehicle_new_list_item);
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[] { R.id.cover_image, R.id.brand_etc_text, R.id.price_text };
    }

    @Override
    protected void update(int position, VehicleNewVo item) {
        // With a cover URL the image is previewed at 136 by 87 dp converted to pixels; without
        // one, the null URI clears any image left from a previously bound row.
        if(StringUtils.notEmpty(item.getConver())){
            ImageUtils.previewImage((SimpleDraweeView)this.view(0),item.getConver(),ViewUtils.dip2px(context, 136f),ViewUtils.dip2px(context, 87f));
        }else{
            ((SimpleDraweeView)this.view(0)).setImageURI((Uri) null);
        }
        this.textView(1).setText(item.getVehicleBrand() + " " + item.getVehicleSeries() + " "+ item.getVehicleModel());
        this.textView(2).setText(item.getFormatReferencePrice());
    }

}
