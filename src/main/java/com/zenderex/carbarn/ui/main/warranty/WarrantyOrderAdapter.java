/*
 * Shows warranty orders as list rows. Each row holder fills in the creation time, status, goods
 * name, order number, goods type and price from a WarrantyOrder. The price and warranty sections
 * are shown only for orders that have a goods type.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.WarrantyOrder;
import com.zenderex.carbarn.prolate.adapter.RecyclerViewAdapter;
import com.zenderex.carbarn.prolate.adapter.RecyclerViewHolder;
import com.zenderex.carbarn.prolate.helper.Helper;

public class WarrantyOrderAdapter extends RecyclerViewAdapter<WarrantyOrder> {

    public WarrantyOrderAdapter() {
        super(R.layout.warranty_order_list_item_layout);
    }

    @Override
    protected RecyclerViewHolder<WarrantyOrder> createViewHolder(View view) {
        return new TransactionViewHolder(view);
    }


    class TransactionViewHolder extends RecyclerViewHolder<WarrantyOrder> {
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.state)
        TextView state;
        @BindView(R.id.type_text)
        TextView typeText;
        @BindView(R.id.warranty_info)
        LinearLayout warrantyInfo;

        @BindView(R.id.brand_etc_text)
        TextView brandEtcText;
        @BindView(R.id.order_number)
        TextView orderNumber;
        @BindView(R.id.retail_price)
        TextView retailPrice;
        @BindView(R.id.retail_price_info)
        View retailPriceInfo;

        public TransactionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        protected void renderView(WarrantyOrder data, int position) {
            // data is used without a null check, so every item bound to this holder must be
            // non-null.
            time.setText(data.getFormatedCreateTime());
            state.setText(Helper.textStyle(data.getFormatedOrderStatus(), 1));
            brandEtcText.setText(Helper.textStyle(data.getGoodsName(), 1));
            orderNumber.setText(data.getOrderNo());
            typeText.setText(Helper.textStyle(data.getFormatedGoodsType(), 1));
            // The price text is the formatted selling price with 元 appended.
            retailPrice.setText(Helper.formateMoney(data.getSellingPrice()) + "元");


            // Hide both sections first: holders are reused, so a row without a goods type would
            // otherwise keep the visibility set for an earlier order.
            retailPriceInfo.setVisibility(View.GONE);
            warrantyInfo.setVisibility(View.GONE);

            // Any non-null goods type shows both sections; the value itself is not checked here.
            if(data.getGoodsType() != null)
            {
                retailPriceInfo.setVisibility(View.VISIBLE);
                warrantyInfo.setVisibility(View.VISIBLE);
            }
        }
    }
}
