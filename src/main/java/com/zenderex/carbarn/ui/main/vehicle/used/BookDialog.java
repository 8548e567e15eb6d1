/*
 * Shows a dialog that asks for a contact name and sends a booking request to view one used vehicle
 * through UserVehicleUsedService.Book. The constructor loads the layout, sends both button clicks
 * to onClick and fills in the name from the current user session. bargain() checks the name and
 * builds the Book request on first use. The request's render callback closes the dialog, then
 * shows a toast on success or a reused WarningDialog on failure. recycle() releases the views, the
 * warning dialog and the request.
 */
package com.zenderex.carbarn.ui.main.vehicle.used;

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
import com.zenderex.carbarn.service.UserVehicleUsedService;

/**
 * 预约看车。
 *
 */
public class BookDialog extends SupportDialog implements View.OnClickListener {

    Context context;

    Long vehicleId;

    EditText nameInput;

    View bargainButton;

    View cancleButton;

    WarningDialog warningDialog;

    /**
     * Built on the first valid submit and reused for later ones.
     */
    UserVehicleUsedService.Book book;

    public BookDialog(Context context, Long vehicleId) {
        super(context, R.style.Default_Dialog);

        this.context = context;
        this.vehicleId = vehicleId;

        setContentView(R.layout.vehicle_used_book_dialog);

        nameInput = (EditText) findViewById(R.id.name_input);

        bargainButton = findViewById(R.id.bargain_button);
        cancleButton = findViewById(R.id.cancel_button);

        bargainButton.setOnClickListener(this);
        cancleButton.setOnClickListener(this);

        AppContext appContext = AppContext.getInstance();
        UserSession userSession = appContext.getUserSession();
        String realname = userSession.getDetail().getRealname();

        // The name is filled in, trimmed, only when the session holds one.
        if (StringUtils.notEmpty(realname)) {
            nameInput.setText(realname.trim());
        }
    }

    /**
     * Returns true once a request has been issued; the only check is a non-empty name, and its
     * failure shows a toast and returns false.
     */
    public boolean bargain() {
        boolean sent = false;
        String realName = nameInput.getText().toString();

        if (StringUtils.isEmpty(realName)) {
            ViewUtils.toastMessage(context, "请输入联系人姓名");
        } else {
            if (book == null) {
                // This loading processer is held only by the render behavior; no field of the
                // dialog refers to it.
                book = new UserVehicleUsedService.Book(new StubRenderBehavior(new DefaultLoadingProcesser(context)) {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        // The dialog is dismissed before either outcome is shown.
                        BookDialog.this.dismiss();

                        if (result.isSuccess()) {
                            ViewUtils.toastMessage(context, "汽车经纪人收到消息后，会第一时间与您联系！");
                        } else {
                            if (warningDialog == null) {
                                warningDialog = new WarningDialog(context);
                            }

                            // Unlike the title's one-time setup in the bargain dialog, the title
                            // is set on every failure.
                            warningDialog.setTitle("预约看车");
                            warningDialog.setMessage(result.getMessage());
                            warningDialog.show();
                        }

                        return false;
                    }
                });
            }

            book.request(context, vehicleId, realName);

            sent = true;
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
            case R.id.cancel_button: {
                dismiss();
                break;
            }
        }
    }

    @Override
    public void recycle() {
        nameInput = null;
        bargainButton = null;
        cancleButton = null;

        // The warning dialog and request are recycled before context is cleared; super.recycle()
        // runs last.
        if (warningDialog != null) {
            warningDialog.recycle();

            warningDialog = null;
        }

        if (book != null) {
            book.recycle();

            book = null;
        }

        context = null;

        super.recycle();
    }

}
