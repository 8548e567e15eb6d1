/*
 * Dialog that asks for a contact name and sends a quotation request for one vehicle and dealer
 * through UserVehicleNewService.Quotation. The constructor inflates the layout, routes both
 * buttons to onClick, and pre-fills the name with the trimmed real name from the current user
 * session. The bargain button runs bargain, which rejects an empty name with a toast and otherwise
 * sends the request using a single Quotation instance. The response callback closes the dialog and
 * shows either a success toast or a WarningDialog with the server message.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.SupportDialog;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.WarningDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleNewService;

public class QuotationDialog extends SupportDialog implements View.OnClickListener {

    /**
     * Created on the first failed response and reused for later ones.
     */
    WarningDialog                                   warningDialog;

    View                                            cancleButton;
    View                                            bargainButton;
    EditText                                        nameInput;

    Long                                            vehicleId;
    Long                                            dealerId;

    Context                                         context;

    /**
     * Built on the first valid bargain and reused afterwards; each request passes the vehicleId
     * and dealerId fields as they are at call time.
     */
    UserVehicleNewService.Quotation                                quotation;

    public QuotationDialog(Context context, Long vehicleId, Long dealerId) {
        super(context, R.style.Default_Dialog);
        this.context = context;
        this.vehicleId = vehicleId;
        this.dealerId = dealerId;
        this.setContentView(R.layout.vehicle_new_qutotaion_dialog);
        nameInput = (EditText) this.findViewById(R.id.name_input);
        bargainButton = this.findViewById(R.id.bargain_button);
        cancleButton = this.findViewById(R.id.cancel_button);
        bargainButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);
        UserSession userSession = AppContext.getInstance().getUserSession();
        String  realName = userSession.getDetail().getRealname();
        if (StringUtils.notEmpty(realName)) {
            nameInput.setText(realName.trim());
        }
    }

    /**
     * Returns false only for an empty name, so onClick keeps the dialog open for input. True means
     * a request was sent; the name is sent as typed, without trimming.
     */
    public boolean bargain() {
        String realName = nameInput.getText().toString();
        if (StringUtils.isEmpty(realName)) {
            ViewUtils.toastMessage(context, "请输入联系人姓名");
            return false;
        } else {
            if (quotation == null) {
                quotation = new UserVehicleNewService.Quotation(new StubRenderBehavior(new DefaultLoadingProcesser(context)) {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        dismiss();
                        if (result.isSuccess()) {
                            // context here is the callback's parameter, not the dialog's field.
                            ViewUtils.toastMessage(context, "经销商收到消息后，会第一时间与您联系！");
                        } else {
                            if (warningDialog == null) {
                                warningDialog = new WarningDialog(context);
                            }
                            warningDialog.setTitle("询问低价");
                            warningDialog.setMessage(result.getMessage());
                            warningDialog.show();
                        }
                        return false;
                    }
                });
            }
            quotation.request(context, vehicleId, dealerId, realName);
        }
        return true;
    }

    /**
     * Lets one dialog instance serve another vehicle or dealer: the ids are replaced before
     * showing, and later bargains send the new values.
     */
    public void show(Long vehicleId, Long dealerId) {
        this.vehicleId = vehicleId;
        this.dealerId = dealerId;
        this.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.bargain_button:
                if (bargain()) dismiss();
                break;
        }
    }
}
