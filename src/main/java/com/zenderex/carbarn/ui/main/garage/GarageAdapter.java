/*
 * Binds vehicle series rows: the cover picture, the brand logo, the brand and series name, and a
 * warranty banner shown only on the first row that opens WarrantyActivity with a fixed page
 * address. Child views are addressed by their index in getChildViewIds: 0 is the cover, 1 the
 * logo, 2 the name and 4 the banner.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;
import android.view.View;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.ui.main.warranty.WarrantyActivity;

public class GarageAdapter extends SingleTypeAdapter<VehicleSeriesVo> {
    public GarageAdapter(Context context) {
        super(context, R.layout.garage_list_item);
    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.image, R.id.logo, R.id.name, R.id.lable_view, R.id.warranty_button};
    }

    @Override
    protected void update(int position, View view, final VehicleSeriesVo item) {
        super.update(position, view, item);
    }

    @Override
    protected void update(int position, VehicleSeriesVo item) {
        if (item != null) {
            // Rows are recycled, so other positions must clear the image and hide the banner, or a
            // reused first-row view would keep showing it.
            if (position == 0) {
                imageView(4).setImageResource(R.mipmap.warranty_banner);
                imageView(4).setVisibility(View.VISIBLE);
                imageView(4).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String url = "https://api.vendor.example/page/vehicle/qa/goods";
                        WarrantyActivity.start(view.getContext(), url);
                    }
                });
            } else {
                imageView(4).setImageResource(0);
                imageView(4).setVisibility(View.GONE);
            }

            SimpleDraweeView image = (SimpleDraweeView) view(0);
            if (StringUtils.notEmpty(item.getCoverPic())) {
                // The cover is loaded at 360 by 177.4 dp converted to pixels. Without a cover URL,
                // and likewise without a logo URL, the view falls back to the same bundled
                // resource URI.
                ImageUtils.previewImage(image, item.getCoverPic(), ViewUtils.dip2px(image.getContext(), 360), ViewUtils.dip2px(image.getContext(), 177.4f));

            } else {
                image.setImageURI("res://com.zenderex.carbarn/2130903077");
            }

            SimpleDraweeView logo = (SimpleDraweeView) view(1);
            if (StringUtils.notEmpty(item.getBrandLogo())) {

                logo.setImageURI(item.getBrandLogo());
            } else {
                logo.setImageURI("res://com.zenderex.carbarn/2130903077");
            }

            // Brand and series are joined by one space, so brand "A" and series "B" show "A B".
            textView(2).setText(item.getBrandName() + " " + item.getSeriesName());
        }
    }
}
