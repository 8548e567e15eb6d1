/*
 * Builds a clickable card for one vehicle, showing a cover image, a title joined from brand,
 * series and model, and a formatted price. All setup happens in the constructor. Tapping the card
 * opens either a new-vehicle or a used-vehicle detail screen, with the vehicle id passed as the
 * "id" extra.
 */
package com.zenderex.carbarn.prolate.view.richtext.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.IVehicle;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;

public class ContentVehicleView extends RelativeLayout {

    SimpleDraweeView image;
    TextView title;
    TextView priceText;
    TextView moreButton;

    public ContentVehicleView(final Context context, final IVehicle vehicle) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.content_vehicle_view, this, true);
        image = (SimpleDraweeView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        priceText = (TextView) findViewById(R.id.price_text);
        moreButton = (TextView) findViewById(R.id.more_button);

        // With a null vehicle the inflated layout stays empty and no click listener is set.
        if (vehicle != null) {
            String url = vehicle.getCoverPic();
            if (StringUtils.notEmpty(url)) {
                if (url.indexOf("http://") != 0 && url.indexOf("https://") != 0) {
                    url = "http://" + url;
                }
                ImageUtils.previewImage(image, Uri.parse(url),
                        ViewUtils.dip2px(context, 138), ViewUtils.dip2px(context, 89));
            }
            // Each part is concatenated as returned, joined by single spaces.
            title.setText(vehicle.getBrand() + " " + vehicle.getSeries() + " " + vehicle.getModel());
            priceText.setText(vehicle.getFormatePrice());

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing type counts as new, so only an explicit non-new type opens the
                    // used-vehicle screen.
                    boolean isNew = vehicle.getType() == null || vehicle.getType() == VehicleType.VEHICLE_NEW;
                    Intent intent = new Intent(context,
                            isNew ? VehicleNewDetailActivity.class :
                                    VehicleUsedDetailActivity.class);
                    intent.putExtra("id", vehicle.getVehicleId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
