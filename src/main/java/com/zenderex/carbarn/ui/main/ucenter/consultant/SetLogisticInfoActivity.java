/*
 * Shows an order's logistics company and tracking number, either read-only or editable depending
 * on the "isView" extra. In edit mode, the submit button checks both fields and sends them with
 * the order number through SetLogisticInfo. On success it returns the submitted pair to the caller
 * with RESULT_OK and closes. The submitted values are kept in fields so that the response handler
 * returns exactly what was sent.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;

public class SetLogisticInfoActivity extends SlideBackActivity {
    @BindView(R.id.logistic_no)
    EditText logisticNo;
    @BindView(R.id.logistic_company)
    EditText logisticCompany;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.header)
    HeaderView header;

    UserConsultantService.SetLogisticInfo setLogisticInfo;
    /**
     * Copies of the values last sent; they are set just before each request and read by the
     * success handler.
     */
    private String submittedLogisticCompany;
    private String submittedLogisticNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_set_logistic_info_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // View mode is off unless the caller passes "isView" as true.
        final boolean isView=getIntent().getBooleanExtra("isView",false);
        final String logisticNoStr=getIntent().getStringExtra("logisticNo");
        // Only in view mode is an empty value replaced by the not-set placeholder. In edit mode
        // the passed value is shown unchanged, so the placeholder can never be submitted as input.
        logisticNo.setText(isView&& StringUtils.isEmpty(logisticNoStr)?"未设置":logisticNoStr);
        final String logisticCompanyStr=getIntent().getStringExtra("logisticCompany");
        logisticCompany.setText(isView&&StringUtils.isEmpty(logisticCompanyStr)?"未设置":logisticCompanyStr);

        // Both focus and enabled are switched, so view mode blocks typing as well as tapping into
        // the fields.
        logisticNo.setFocusable(!isView);
        logisticNo.setEnabled(!isView);
        logisticCompany.setFocusable(!isView);
        logisticCompany.setEnabled(!isView);

        // View mode hides the button and attaches no listener, so no request can be sent from this
        // screen.
        if(isView){
            submitButton.setVisibility(View.GONE);
        }else{
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    final String logisticCompanyStr=logisticCompany.getText().toString();
                    // The company is checked first, so when both fields are empty only the company
                    // prompt appears.
                    if(StringUtils.isEmpty(logisticCompanyStr)){
                        toastMessage("请填写物流公司");
                    }else{
                        final String logisticNoStr=logisticNo.getText().toString();
                        if(StringUtils.isEmpty(logisticNoStr)){
                            toastMessage("请填写物流编号");
                        }else{
                            // Created on the first complete submit and reused afterwards.
                            if(setLogisticInfo==null){
                                setLogisticInfo=new UserConsultantService.SetLogisticInfo(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)){
                                    @Override
                                    public boolean renderView(Context context, Result result) {
                                        if(result.isSuccess()){
                                            final Intent intent=new Intent();
                                            intent.putExtra("logisticCompany",submittedLogisticCompany);
                                            intent.putExtra("logisticNo",submittedLogisticNo);
                                            setResult(Activity.RESULT_OK,intent);
                                            finish();
                                        }else{
                                            toastMessage(result.getMessage());
                                        }
                                        return false;
                                    }
                                });
                            }
                            // Stored right before the request so that a later success reports what
                            // was sent, even if the fields are edited while the request is
                            // pending.
                            submittedLogisticCompany=logisticCompanyStr;
                            submittedLogisticNo=logisticNoStr;
                            // The order number is read from the intent on each submit. The request
                            // takes the number before the company, the reverse of the check order.
                            setLogisticInfo.request(mContext,getIntent().getStringExtra("orderNo"),logisticNoStr,logisticCompanyStr);
                        }
                    }
                }
            });
        }
    }
}
