/*
 * Shows the buyer-side sales consultant and dealer attached to an order passed in the launching
 * intent, and lets the user phone either one or open a customer-service dialog. onCreate reads the
 * order, fills the two cards, and enables each contact view only when a non-empty phone number is
 * found. Those numbers are kept in saTel and dealerTel for the click handler. A tap on either
 * contact view goes through onClick to call, which reuses one DefaultDialog and starts a phone
 * call when its OK button is pressed.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.OrderVehicleUsedVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;

public class ConsultantAssistSettledActivity extends SlideBackActivity{
    @BindView(R.id.header)           HeaderView           header;
    @BindView(R.id.sa_face)          SimpleDraweeView     saFace;
    @BindView(R.id.sa_name)          TextView             saName;
    @BindView(R.id.sa_address)       TextView             saAddress;
    @BindView(R.id.dealer_face)      SimpleDraweeView     dealerFace;
    @BindView(R.id.dealer_name)      TextView             dealerName;
    @BindView(R.id.dealer_address)   TextView             dealerAddress;
    @BindView(R.id.collect_sa)       View                 collectSa;
    @BindView(R.id.collect_dealer)   View                 collectDealer;

    /**
     * Phone numbers captured in onCreate; each stays null when the matching user is absent, and
     * the matching contact view is then disabled, so onClick is not expected to pass a null
     * number.
     */
    String       saTel, dealerTel;
    /**
     * Created on the first call and reused for both contacts; only the title, message and listener
     * change between uses.
     */
    DefaultDialog callDialog;
    /**
     * Built on the first header-button tap and reused for every later tap.
     */
    DefaultDialog callServerDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_help_activity);
        // Binding has to follow setContentView so the annotated views can be found; header is used
        // on the next line.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        // The extra is cast and dereferenced without a null check, so this screen needs an intent
        // carrying an OrderVehicleUsedVo under the key "order".
        OrderVehicleUsedVo order = (OrderVehicleUsedVo) getIntent().getSerializableExtra("order");

        FuCarSaVo buyerSaUser = order.getBuyerSaUser();
        if (buyerSaUser!=null) {
            // The picture is only set for a non-empty URL; otherwise the view keeps whatever image
            // the layout gives it.
            if (StringUtils.notEmpty(buyerSaUser.getSaFrontPic())) {
                saFace.setImageURI(buyerSaUser.getSaFrontPic());
            }

            saName.setText(buyerSaUser.getRealname());
            saAddress.setText(buyerSaUser.getProvince() + " " + buyerSaUser.getRegion() + " " + buyerSaUser.getAddress());

            FuUserVo fuUser = buyerSaUser.getFuUser();
            if (fuUser!=null) {
                saTel = fuUser.getPhoneNumber();
                // A number such as "" disables the view, so a tap can never open the dialog with
                // an empty number.
                collectSa.setEnabled(StringUtils.notEmpty(saTel));
            }
            else {
                collectSa.setEnabled(false);
            }
        }
        else {
            collectSa.setEnabled(false);
        }

        FuCarDealerVo buyerDealer = order.getBuyerDealer();
        if (buyerDealer!=null) {
            FuUserVo fuUser = buyerDealer.getFuUser();
            if (fuUser!=null) {
                // The dealer's avatar comes from its linked user account, while the consultant's
                // picture comes from its own record.
                if (StringUtils.notEmpty(fuUser.getUserface())) {
                    dealerFace.setImageURI(fuUser.getUserface());
                }

                dealerTel = fuUser.getPhoneNumber();
                collectDealer.setEnabled(StringUtils.notEmpty(dealerTel));
            }
            else {
                collectDealer.setEnabled(false);
            }

            dealerName.setText(buyerDealer.getDealerName());
            dealerAddress.setText(buyerDealer.getProvince() + " " + buyerDealer.getRegion() + " " + buyerDealer.getAddress());
        }
        else {
            collectDealer.setEnabled(false);
        }

        // The header's right button opens the customer-service dialog, creating it only on first
        // use.
        header.setRightBtn("联系客服", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callServerDialog==null) {
                    callServerDialog = Helper.callServerDialog(ConsultantAssistSettledActivity.this);
                }
                callServerDialog.show();
            }
        });
    }

    /**
     * Both contact views share this handler; the view id decides which stored number and title are
     * passed to call.
     */
    @OnClick({R.id.collect_sa, R.id.collect_dealer})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collect_sa:
                call(saTel, "联系汽车经纪人");
                break;
            case R.id.collect_dealer:
                call(dealerTel, "联系经销商");
                break;
        }
    }

    /**
     * Reuses the single call dialog, setting its title and message to the chosen contact each time
     * before showing it.
     */
    private void call(final String tel, String title) {
        if (callDialog==null) {
            // The OK label is set only once, on creation, because the same dialog instance is
            // reused afterwards.
            callDialog = new DefaultDialog(mContext);
            ((TextView)callDialog.getOkButton()).setText("呼叫");
        }
        callDialog.setTitle(title);
        callDialog.setMessage(tel);
        // The listener is replaced on every call so that OK dials the tel captured by this
        // invocation, not one from an earlier contact.
        callDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
            @Override
            public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                // ACTION_CALL dials at once rather than opening the dialer. Any exception from
                // startActivity, such as a SecurityException when call permission is missing,
                // becomes a toast instead of a crash.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                try {
                    startActivity(intent);
                }
                catch (Exception e) {
                    ViewUtils.toastMessage(mContext, R.string.no_competence);
                }
            }
        });
        callDialog.show();
    }
}
