/*
 * Shows a booked new-vehicle preview looked up by the "bookId" extra. onCreate sends
 * VehicleNewPreviewDetails, and its renderView parses the result into a VehicleBookVo for
 * bindView. bindView fills the fields and shows the call button only when the dealer has a service
 * phone. It also makes the vehicle area open VehicleNewDetailActivity. The header's back button
 * and the hardware back key both open OrdersActivity for new vehicles instead of the default back
 * behavior.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.VehicleBookVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.service.VehicleNewOrderService;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;

public class VehicleNewPreviewDetailsActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.cover_image)
    SimpleDraweeView coverImage;
    @BindView(R.id.brand_etc_text)
    TextView brandEtcText;
    @BindView(R.id.price_text)
    TextView priceText;
    @BindView(R.id.dealer_name_text)
    TextView dealerNameText;
    @BindView(R.id.buyer_name_input)
    TextView buyerNameInput;
    @BindView(R.id.phone_number_text)
    TextView phoneNumberText;
    @BindView(R.id.submit_button)
    View button;
    /**
     * Created on the first call and reused; its message and OK listener are replaced on every
     * call.
     */
    DefaultDialog callDialog;
    @BindView(R.id.vehicle_info)
    View vehicleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_preview_details_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishPage();
            }
        });
        // A missing extra yields 0, which is still sent as the book id.
        long bookId = getIntent().getLongExtra("bookId", 0L);
        previewDetails = new VehicleNewOrderService.VehicleNewPreviewDetails(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                // bindView ignores a null book, so a failed or empty result leaves the layout
                // unfilled.
                VehicleBookVo vehicleBook = result.formatData(VehicleBookVo.class);
                bindView(vehicleBook);
                return false;
            }
        });
        previewDetails.request(mContext, bookId);
    }

    @TrashMonitor
    VehicleNewOrderService.VehicleNewPreviewDetails previewDetails;

    private void bindView(VehicleBookVo vehicleBook) {
        // A null book changes nothing. A null vehicle leaves only the buyer name and phone shown;
        // the dealer name, button and click area are set only with a vehicle.
        if (vehicleBook != null) {
            VehicleNewVo vehicle = vehicleBook.getVehicleNew();
            buyerNameInput.setText(vehicleBook.getRealname());
            phoneNumberText.setText(vehicleBook.getPhoneNumber());
            if (vehicle != null) {
                priceText.setText(vehicle.getFormatReferencePrice() + "万");
                brandEtcText.setText(vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel());
                coverImage.setImageURI(vehicle.getConver());
                dealerNameText.setText(vehicleBook.getDealerName());
                FuCarDealerVo dealer = vehicleBook.getDealer();
                // The call button appears only when the dealer has a non-empty service phone; the
                // number is captured for the listener.
                if (dealer != null && !StringUtils.isEmpty(dealer.getServiceTel())) {
                    final String serviceTel = dealer.getServiceTel();
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            call(serviceTel);
                        }
                    });
                    button.setVisibility(View.VISIBLE);
                } else {
                    button.setVisibility(View.GONE);
                }
                // The id is captured for the click and sent as the "id" extra.
                final Long vehicleId = vehicle.getVehicleId();
                vehicleInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
                        intent.putExtra("id", vehicleId);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * The title and OK label are set once, at creation. The OK button places a direct call to tel
     * plus the number. Any exception from startActivity, such as a missing call permission, is
     * turned into the no_competence toast.
     */
    private void call(final String tel) {
        if (callDialog == null) {
            callDialog = new DefaultDialog(mContext);
            callDialog.setTitle("联系车商");
            TextView okButton = (TextView) callDialog.getOkButton();
            okButton.setText("呼叫");
        }
        callDialog.setMessage(tel);
        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });
        callDialog.show();
    }

    /**
     * Starts OrdersActivity with the VEHICLE_NEW type; this method does not itself finish the
     * current page.
     */
    private void finishPage() {
        Intent intent = new Intent(mContext, OrdersActivity.class);
        intent.putExtra("type", VehicleType.VEHICLE_NEW);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) goes to finishPage and returns false. Key
        // repeats and other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishPage();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
