/*
 * Shows a dialog where the user enters an expected price and a contact name, checks both, and
 * sends a bargain request for one used vehicle through UserVehicleUsedService.Bargain. The
 * constructor loads the layout, sends both button clicks to onClick and fills in the name from the
 * current user session. On a valid submit, bargain() builds one Bargain request on first use. Its
 * render callback closes the dialog, then shows a toast on success or a reused WarningDialog on
 * failure. recycle() releases the views, the request, the loading processer and the warning
 * dialog.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;

import java.math.BigDecimal;

/**
 * 报价还价。
 */
public class BargainDialog extends SupportDialog implements View.OnClickListener {

    Context context;

    Long vehicleId;

    VehicleType src;

    /**
     * Created once in the constructor and handed to the Bargain's render behavior, so each request
     * from this dialog shares one loading indicator; recycle() releases it.
     */
    DefaultLoadingProcesser loadingProcesser;

    EditText priceInput;

    EditText nameInput;

    Button bargainButton;

    Button closeButton;

    TextView priceText;

    /**
     * Created on the first failed request and reused for later failures.
     */
    WarningDialog warningDialog;

    /**
     * Built on the first valid submit and reused, so repeated taps go through one request object.
     */
    UserVehicleUsedService.Bargain bargain;

    /**
     * price is display text only: it is shown as given and plays no part in the request.
     */
    public BargainDialog(Context context, Long vehicleId, VehicleType src, String price) {
        super(context, R.style.Default_Dialog);

        this.context = context;
        this.vehicleId = vehicleId;
        this.src = src;

        this.loadingProcesser = new DefaultLoadingProcesser(context);

        setContentView(R.layout.vehicle_used_bargain_dialog);

        priceInput = (EditText) findViewById(R.id.price_input);
        nameInput = (EditText) findViewById(R.id.name_input);

        bargainButton = (Button) findViewById(R.id.bargain_button);
        closeButton = (Button) findViewById(R.id.close_button);

        priceText = (TextView) findViewById(R.id.price_text);
        priceText.setText(price);

        bargainButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        AppContext appContext = AppContext.getInstance();
        UserSession userSession = appContext.getUserSession();
        // The name is trimmed and filled in only when the session holds one; otherwise the field
        // keeps its layout default.
        String realname = userSession.getDetail().getRealname();

        if (StringUtils.notEmpty(realname)) {
            nameInput.setText(realname.trim());
        }
    }

    /**
     * Returns true once a request has been issued, not when it succeeds. Checks run in order
     * (empty price, unparsable price, price not above 0, empty name); each failure shows a toast
     * and returns false.
     */
    public boolean bargain() {
        boolean sent = false;

        String priceText = priceInput.getText().toString();

        if (StringUtils.isEmpty(priceText)) {
            ViewUtils.toastMessage(context, "请输入期望价格");
        } else {
            Double price;
            try {
                // Unparsable text such as "abc" becomes null and gets the same prompt as an empty
                // field.
                price = Double.valueOf(priceText);
            } catch (NumberFormatException e) {
                price = null;
            }

            if (price == null) {
                ViewUtils.toastMessage(context, "请输入期望价格");
            } else if (price <= 0) {
                ViewUtils.toastMessage(context, "期望价格必须大于0");
            } else {
                String realName = nameInput.getText().toString();

                if (StringUtils.isEmpty(realName)) {
                    ViewUtils.toastMessage(context, "请输入联系人姓名");
                } else {
                    if (bargain == null) {
                        bargain = new UserVehicleUsedService.Bargain(new StubRenderBehavior(loadingProcesser) {
                            @Override
                            public boolean renderView(Context context, Result result) {
                                // The dialog is dismissed before either outcome is shown, so a
                                // failed bargain must be restarted by opening a new dialog.
                                BargainDialog.this.dismiss();

                                if (result.isSuccess()) {
                                    ViewUtils.toastMessage(context, "您已成功报价，请耐心等待汽车经纪人来电！");
                                } else {
                                    if (warningDialog == null) {
                                        warningDialog = new WarningDialog(context);

                                        // The title is set only when the warning dialog is
                                        // created, since it never changes.
                                        warningDialog.setTitle("帮您砍价");
                                    }

                                    warningDialog.setMessage(result.getMessage());
                                    warningDialog.show();
                                }

                                return false;
                            }
                        });
                    }

                    // The price is entered in units of ten thousand and scaled through BigDecimal.
                    // For example, 12.5 becomes 125000.0 without the rounding error a plain double
                    // multiply could add.
                    bargain.request(context, vehicleId, realName, src, BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(10000)).doubleValue());

                    sent = true;
                }
            }
        }

        return sent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bargain_button: {
                bargain();
                break;
            }
            case R.id.close_button: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void recycle() {
        priceInput = null;
        nameInput = null;
        bargainButton = null;
        closeButton = null;
        priceText = null;

        if (bargain != null) {
            // The request is recycled before the loading processer it was built with;
            // super.recycle() runs last.
            bargain.recycle();

            bargain = null;
        }

        if (loadingProcesser != null) {
            loadingProcesser.recycle();

            loadingProcesser = null;
        }

        if (warningDialog != null) {
            warningDialog.recycle();

            warningDialog = null;
        }

        context = null;

        super.recycle();
    }

}
