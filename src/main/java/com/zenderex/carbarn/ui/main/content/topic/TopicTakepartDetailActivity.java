/*
 * Shows the detail of one takepart, identified by the "id" long extra. onCreate binds the views,
 * reads the id and starts an inner behavior. Its request sends the id and a device id through
 * TopicService.TakepartGet. On success, renderView converts the Result to a TopicTakepart and
 * gives it to both the detail view and the controller. On error or timeout, the controller
 * receives null.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StatusBarUtil;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.DataServiceBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.OnTimeoutListener;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.service.TopicService;
import com.zenderex.carbarn.ui.main.content.ContentDetailController;

/**
 * 晒车详情
 */

public class TopicTakepartDetailActivity extends SlideBackActivity {


    /**
     * Defaults to 0 when the intent has no "id" extra. It is read before request so the right id
     * is sent.
     */
    long topicTakepartId;

    @TrashMonitor
    @BindView(R.id.detail_view)
    TopicTakepartDetailView detailView;

    @TrashMonitor
    @BindView(R.id.controller_view)
    ContentDetailController controllerView;

    @TrashMonitor
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyBehavior;

    @TrashMonitor
    TopicTakepartDetailBehavior behavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_takepart_detail_activity);
        ButterKnife.bind(this);
        StatusBarUtil.setPermeateStyle(this);
        topicTakepartId = getIntent().getLongExtra("id", 0L);
        // Must come after ButterKnife.bind, because the behavior registers its timeout listener on
        // emptyBehavior.
        behavior = new TopicTakepartDetailBehavior(mContext, emptyBehavior);
        behavior.request();
    }


    /**
     * A non-static inner class, so it reads topicTakepartId, controllerView, detailView and
     * emptyBehavior straight from the activity.
     */
    class TopicTakepartDetailBehavior extends DataServiceBehavior<TopicService.TakepartGet> {

        /**
         * Set in initService and sent with each request.
         */
        String deviceId;

        public TopicTakepartDetailBehavior(Context context, EmptyDataBehaviorView emptyView) {
            super(context, emptyView, null);
            // A retry click re-requests through the service using the constructor's context. A
            // timeout resets the controller to null.
            emptyView.setOnTimeoutListener(new OnTimeoutListener() {
                @Override
                public void onClick() {
                    service.request(context);
                }

                @Override
                public void onTimeOut() {
                    controllerView.setSubstance(null);
                }
            });
        }

        @Override
        public void request() {
            service.request(mContext, topicTakepartId, deviceId);
        }

        @Override
        protected TopicService.TakepartGet initService(DataRenderBehavior dataRenderBehavior) {
            deviceId = AppContext.getInstance().getDeviceId(mContext);
            return new TopicService.TakepartGet(dataRenderBehavior);
        }

        @Override
        public boolean renderView(Context context, Result data) {

            // The payload is converted once, and the same object goes to the detail view and the
            // controller.
            TopicTakepart topicTakepart = data.formatData(TopicTakepart.class);
            detailView.setTopicTakepart(topicTakepart);
            controllerView.setSubstance(topicTakepart);
            return false;
        }

        @Override
        public void onError(String message) {
            // Mirrors the timeout path, then tells the empty view showTargetView(false).
            controllerView.setSubstance(null);
            emptyBehavior.showTargetView(false);
        }
    }
}
