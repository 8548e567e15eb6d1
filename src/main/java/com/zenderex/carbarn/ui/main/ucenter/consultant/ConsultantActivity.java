/*
 * Shows where a consultant's application stands and links the consultant to the related screens.
 * onCreate hides all four status panels and starts a consultant query. Its render callback shows
 * exactly one panel, chosen by the response code. For an approved consultant it also starts a
 * capacity-assessment query, whose reply shows or hides the assessment prompt, and reads the
 * dealer join state to set the dealer label and the settled flag. Clicks open the application
 * form, the assessment report page and the dealer, guidance, preview, settlement and order
 * screens. onActivityResult re-runs the status query after an application and hides the prompt
 * after a finished report.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuSaJoinapplyDealerVo;
import com.zenderex.carbarn.bean.enums.ApplyDealerState;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

public class ConsultantActivity extends SlideBackActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them, so each must
     * stay distinct.
     */
    public static final int APPLY_CONSULTANT_REQUEST_CODE = 93;  //申请
    public static final int COMPLETE_REPORT_REQUEST_CODE = 94;  //评估报告


    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.header_a)
    HeaderView headerA;
    @BindView(R.id.capacity_assessment_view)
    View capacityAssessmentView;
    @BindView(R.id.dealer_name) TextView dealerName;

    @BindView(R.id.un_review_view) RelativeLayout unreviewView;// 不是顾问
    @BindView(R.id.reviewing_view) LinearLayout reviewingView; //审核中
    @BindView(R.id.review_filed_view) LinearLayout reviewFiledView;  //没通过
    @BindView(R.id.reviewed_view) LinearLayout reviewedView; //通过了

    /**
     * Passed to every StubRenderBehavior built here so that the queries can drive the loading
     * indicator.
     */
    DefaultLoadingProcesser loadingProcesser;
    @BindView(R.id.settled_button) View settledButton;
    @BindView(R.id.review_text) TextView reviewText;


    UserConsultantService.ConsultantQuery userConsultantService;
    /**
     * Replaced by a new instance on every assessment query, from the approved branch and from the
     * assessment button alike.
     */
    @TrashMonitor CapacityAssessmentQueryBehavior capacityAssessmentQuery;
    /**
     * Both handles are created the first time they are needed and then reused by each later query.
     */
    @TrashMonitor  StubRenderBehavior.ResponseHandle capacityAssessmentQueryButtonHandle;  //点击按钮事件
    @TrashMonitor  StubRenderBehavior.ResponseHandle capacityAssessmentQueryViewHandle; //报告view

    /**
     * Becomes true only in the approved branch when the join state is REIVEW_SUCCESS, and nothing
     * here sets it back to false; it is sent to DealerActivity as the "settled" extra.
     */
    boolean settled;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        header.setVisibility(View.VISIBLE);

        headerA.simulateStatusBar(this);
        headerA.setRightBtn(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Helper.startService(mContext);

            }
        });
        // Every panel starts hidden so no status shows until the query answers.
        unreviewView.setVisibility(View.GONE);
        reviewingView.setVisibility(View.GONE);
        reviewFiledView.setVisibility(View.GONE);
        reviewedView.setVisibility(View.GONE);
        loadingProcesser = new DefaultLoadingProcesser(this);

        settled = false;
        userConsultantService = new UserConsultantService.ConsultantQuery(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result response) {
                // A failed response leaves the panels as they were, and a code matching no case
                // leaves all four hidden.
                if(response.isSuccess()){
                    unreviewView.setVisibility(View.GONE);
                    reviewingView.setVisibility(View.GONE);
                    reviewFiledView.setVisibility(View.GONE);
                    reviewedView.setVisibility(View.GONE);
                    switch (response.getCode()){
                        case 1001: {//未申请
                            unreviewView.setVisibility(View.VISIBLE);
                            header.setVisibility(View.GONE);
                            break;
                        }
                        case 1002:{//审核中
                            reviewingView.setVisibility(View.VISIBLE);
                            header.setVisibility(View.VISIBLE);
                            break;
                        }
                        case 1003:{// 审核通过
                            // Built with the no-argument constructor, unlike the button path,
                            // which passes the context.
                            capacityAssessmentQuery = new CapacityAssessmentQueryBehavior();

                            if(null == capacityAssessmentQueryViewHandle){
                                capacityAssessmentQueryViewHandle = new StubRenderBehavior.ResponseHandle(){

                                    @Override
                                    public void onResponse(Result result) {
                                        // The prompt shows only when the assessment query fails
                                        // and is hidden when it succeeds.
                                        capacityAssessmentView.setVisibility(result.isSuccess()? View.GONE: View.VISIBLE);
                                    }
                                };
                            }
                            capacityAssessmentQuery.request(mContext, capacityAssessmentQueryViewHandle);


                            header.setVisibility(View.VISIBLE);
                            reviewedView.setVisibility(View.VISIBLE);
                            FuCarSaVo settledDealer = response.formatData(FuCarSaVo.class);
                            FuSaJoinapplyDealerVo joinapplyDealer = null != settledDealer ? settledDealer.getFuSaJoinapplyDealer() : null;
                            // Default label; it is replaced only when the consultant's dealer join
                            // has succeeded.
                            String dealerNameText = "申请进驻";

                            // ApplyDealerState.valueOf throws IllegalArgumentException for a
                            // non-empty state that names no enum constant. For example, state
                            // "REIVEW_SUCCESS" with a dealer present shows that dealer's name. The
                            // same state with no FuCarDealer keeps "申请进驻", and any other state
                            // also keeps the default.
                            if(null != joinapplyDealer && StringUtils.notEmpty(joinapplyDealer.getState()) ){
                                ApplyDealerState state = ApplyDealerState.valueOf(joinapplyDealer.getState());
                                if(state == ApplyDealerState.REIVEW_SUCCESS){
                                    settled = true;
                                    dealerNameText = (null != settledDealer && null != settledDealer.getFuCarDealer())? settledDealer.getFuCarDealer().getDealerName(): "申请进驻" ;
                                }
                            }
                            dealerName.setText(dealerNameText);

                            break;
                        }
                        case 1004:{//审核失败
                            header.setVisibility(View.VISIBLE);
                            reviewFiledView.setVisibility(View.VISIBLE);
                            // The reviewer's feedback fills reviewText; if the data can't be
                            // parsed into FuCarSaVo, the earlier text stays.
                            FuCarSaVo sa = response.formatData(FuCarSaVo.class);
                            if(null != sa ){
                                reviewText.setText(sa.getAuthFeedback());
                            }
                            break;
                        }
                    }

                }
                return false;
            }
        });
        userConsultantService.request(mContext);
    }

    @OnClick({R.id.review_again_button,
            R.id.contact_button_b,
            R.id.contact_button_a,
            R.id.capacity_assessment_button,
            R.id.capacity_assessment_view,
            R.id.settled_button,
            R.id.vehcile_manage_button,
            R.id.preview_button,
            R.id.settlement_button ,
            R.id.orders_button, R.id.review_button})
    public void onClick(View view ){
        switch (view.getId()){
            // On success the server message is shown as a toast. On failure the report page opens,
            // and the stored handle captures mContext at its first creation.
            case R.id.capacity_assessment_button:{
                capacityAssessmentQuery = new CapacityAssessmentQueryBehavior(mContext);
                if(null == capacityAssessmentQueryButtonHandle){
                    capacityAssessmentQueryButtonHandle = new StubRenderBehavior.ResponseHandle(){
                        @Override
                        public void onResponse(Result result) {
                            if(result.isSuccess()){
                                toastMessage(result.getMessage());
                            }else {
                                Intent i  = new Intent(mContext, WebBrowser.class);

                                // The report URL carries the session access token as its only
                                // query parameter, and the page opens with its menus hidden.
                                StringBuilder url = new StringBuilder("https://api.vehicle-hub.example/page/evaluatereport")
                                        .append("?");
                                url.append("token=").append(AppContext.getInstance().getUserSession().getAccessToken());
                                i.putExtra("url", url.toString());
                                i.putExtra("hide_menus",  true);
                                startActivityForResult(i, COMPLETE_REPORT_REQUEST_CODE);
                            }
                        }
                    };
                }
                capacityAssessmentQuery.request(mContext, capacityAssessmentQueryButtonHandle);

                break;
            }
            // The prompt view opens the report page straight away, without querying first;
            // finishing it returns COMPLETE_REPORT_REQUEST_CODE.
            case R.id.capacity_assessment_view:{
                Intent i  = new Intent(mContext, WebBrowser.class);

                StringBuilder url = new StringBuilder("https://api.vehicle-hub.example/page/evaluatereport")
                        .append("?");
                url.append("token=").append(AppContext.getInstance().getUserSession().getAccessToken());
                i.putExtra("url", url.toString());
                i.putExtra("hide_menus",  true);
                startActivityForResult(i, COMPLETE_REPORT_REQUEST_CODE);
                break;
            }
            case R.id.contact_button_b:
            case R.id.contact_button_a:{
                Helper.startService(mContext);
                break;
            }
            // Both review buttons open the application form for a result, so a successful submit
            // refreshes the status.
            case R.id.review_button:
            case R.id.review_again_button:
                startActivityForResult(new Intent(this, ConsultantApplyActivity.class), APPLY_CONSULTANT_REQUEST_CODE);
                break;

            case R.id.settled_button:{
                Intent intent = new Intent(this, DealerActivity.class);
                intent.putExtra("settled", settled);
                startActivity(intent);
                break;
            }
            case R.id.vehcile_manage_button:
                startActivity(new Intent(this, GuidanceActivity.class));
                break;
            case R.id.preview_button:
                startActivity(new Intent(this, ConsultantPreviewsActivity.class));
                break;
            case R.id.settlement_button:
                startActivity(new Intent(this, GuidanceSettlementActivity.class));
                break;
            case R.id.orders_button:
                // Uses the base class's startActivity(Class) helper instead of building an Intent.
                startActivity(ConsultantOrdersActivity.class);
                break;

        }
    }
    /**
     * Ties the capacity-assessment service to a per-call ResponseHandle. initService supplies the
     * service built around the render behavior, and the inherited service field is then used to
     * send the request.
     */
    class CapacityAssessmentQueryBehavior extends PostServiceBehavior<UserConsultantService.CapacityAssessmentQuery> {
        public CapacityAssessmentQueryBehavior() {
            super();
        }

        public CapacityAssessmentQueryBehavior(Context context) {
            super(context);
        }

        @Override
        protected UserConsultantService.CapacityAssessmentQuery initService(StubRenderBehavior renderBehavior) {
            return new UserConsultantService.CapacityAssessmentQuery(renderBehavior);
        }

        /**
         * The handle is set before the request is sent so that the reply reaches the caller's
         * handle and not a handle from an earlier call.
         */
        public void request(Context context, StubRenderBehavior.ResponseHandle responseHandle) {
            setResponseHandle(responseHandle);
           service.request(context);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled form or report page leaves the screen unchanged.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case APPLY_CONSULTANT_REQUEST_CODE:
                    // The status query is re-run, so its callback hides all panels and then shows
                    // the one for the new code.
                    userConsultantService.request(mContext);
                    break;
                case COMPLETE_REPORT_REQUEST_CODE:
                    capacityAssessmentView.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
