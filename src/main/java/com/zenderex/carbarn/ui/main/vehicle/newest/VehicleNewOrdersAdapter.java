/*
 * Shows a list whose rows are either placed new-vehicle orders or bookings, chosen by each item's
 * type string, and opens the matching details screen on tap. The row layout is passed to
 * SingleTypeAdapter, and update reaches child views by their position in getChildViewIds through
 * textView(i) and view(i). Order rows show order number, status and order amount; booking rows
 * hide the number label, derive a status from the follow-up flag, and show the vehicle's reference
 * price.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.OrderVehicleNewVo;
import com.zenderex.carbarn.bean.VehicleBookVo;
import com.zenderex.carbarn.bean.VehicleNewOrders;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.OrderStatus;

public class VehicleNewOrdersAdapter extends SingleTypeAdapter<VehicleNewOrders> {
    private Context context;

    public VehicleNewOrdersAdapter(Context context) {
        super(context, R.layout.vehicle_new_order_list_item);
        this.context = context;
    }

    @Override
    protected int[] getChildViewIds() {
        // The order matters: update addresses these by index, so 0 is the order number, 1 the
        // status, 2 the cover, 5 the number label and 6 the clickable row.
        return new int[]{
                R.id.order_no_text,
                R.id.order_status_text,
                R.id.cover_image,
                R.id.brand_etc_text,
                R.id.price_text,
                R.id.order_no_tip,
                R.id.item_view
        };
    }

    @Override
    protected void update(int position, final VehicleNewOrders item) {
        final String type = item.getType();
        // Only the exact type "order" is shown as an order; any other value, including null, is
        // shown as a booking.
        if ("order".equals(type)) {
            OrderVehicleNewVo order = item.getOrder();
            textView(0).setText(order.getOrderNo());
            textView(5).setVisibility(View.VISIBLE);
            OrderStatus orderStatus = order.getOrderStatus();
            // A missing status shows an empty label.
            textView(1).setText(orderStatus == null ? "" : orderStatus.getLabel());
            VehicleNewVo vehicle = order.getVehicle();
            // The cover is set when its address is non-empty and cleared otherwise.
            if (StringUtils.notEmpty(vehicle.getConver())) {
                ((SimpleDraweeView) view(2)).setImageURI(vehicle.getConver());
            } else {
                ((SimpleDraweeView) view(2)).setImageURI((String) null);
            }
            textView(3).setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            textView(4).setText(order.getFormatedOrderAmountTenThousand() + "万");
        } else {
            VehicleBookVo book = item.getBook();
            // Booking rows clear the number text and hide its label, since a recycled row may have
            // shown an order.
            textView(0).setText("");
            textView(5).setVisibility(View.GONE);
            // Follow-up flags 1 and 2 pick their own labels; any other value keeps the default
            // booked label.
            String state = "已预约";
            switch (book.getIsFollowUp()) {
                case 1:
                    state = "已回访";
                    break;
                case 2:
                    state = "已下单";
                    break;
            }
            textView(1).setText(state);
            VehicleNewVo vehicle = book.getVehicleNew();
            if (StringUtils.notEmpty(vehicle.getConver())) {
                ((SimpleDraweeView) view(2)).setImageURI(vehicle.getConver());
            } else {
                ((SimpleDraweeView) view(2)).setImageURI((String) null);
            }
            textView(3).setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
            textView(4).setText(vehicle.getFormatReferencePrice() + "万");
        }
        // The listener is replaced on every update, so a recycled row opens the item it currently
        // shows.
        view(6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order rows open order details by order number; other rows open booking details
                // by id when a booking is present, and otherwise the tap does nothing.
                if ("order".equals(type) && item.getOrder() != null) {
                    Intent intent = new Intent(context, VehicleNewOrdersDetailsActivity.class);
                    intent.putExtra("orderNo", item.getOrder().getOrderNo());
                    context.startActivity(intent);
                } else if (item.getBook() != null) {
                    Intent intent = new Intent(context, VehicleNewPreviewDetailsActivity.class);
                    intent.putExtra("bookId", item.getBook().getId());
                    context.startActivity(intent);
                }
            }
        });
    }

}
