/*
 * Lets the user enter a freight amount for the order named in the "orderNo" extra and submit it.
 * The submit click validates the text and sends the parsed amount through SetFreightFee. On
 * success it returns the amount to the caller under "freight" with RESULT_OK, then closes the
 * screen. A failed response only shows its message.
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

import java.math.BigDecimal;

public class SetFreightActivity extends SlideBackActivity {

    @BindView(R.id.freight_input)
    EditText freightInput;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Created on the first valid submit and reused for every later one.
     */
    UserConsultantService.SetFreightFee setFreightFee;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_set_freight_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Read once here; it is null if the caller gave no "orderNo" extra, and it is passed
        // unchanged to the request.
        final String orderNo=getIntent().getStringExtra("orderNo");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String freightStr=freightInput.getText().toString();
                // Empty input and text BigDecimal cannot parse, such as "12a", both get the same
                // enter-freight prompt; the return ends the click there.
                if(StringUtils.isEmpty(freightStr)){
                    toastMessage("请输入运费");
                }else{
                    final BigDecimal freight;
                    try{
                        freight=new BigDecimal(freightStr);
                    }catch(NumberFormatException e){
                        toastMessage("请输入运费");
                        return;
                    }
                    // Zero and negative amounts are refused: "0.00" gives 0.0 and "-5" gives -5.0,
                    // and both stop here, while "12.5" goes on.
                    if(freight.doubleValue()<=0){
                        toastMessage("运费必须大于零");
                    }else{
                        if(setFreightFee==null){
                            setFreightFee=new UserConsultantService.SetFreightFee(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)){
                                @Override
                                public boolean renderView(Context context, Result result) {
                                    if(result.isSuccess()){
                                        // The returned amount is parsed again from the input field
                                        // when the response arrives, and it is handed back as a
                                        // double.
                                        final String freightStr=freightInput.getText().toString();
                                        final BigDecimal freight=new BigDecimal(freightStr);
                                        final Intent intent=new Intent();
                                        intent.putExtra("freight",freight.doubleValue());
                                        setResult(Activity.RESULT_OK,intent);
                                        finish();
                                    }else{
                                        toastMessage(result.getMessage());
                                    }
                                    return false;
                                }
                            });
                        }
                        // The parsed BigDecimal is sent rather than the raw text, so "012.50" goes
                        // out as 12.50.
                        setFreightFee.request(mContext,orderNo,freight);
                    }
                }
            }
        });
    }
}
