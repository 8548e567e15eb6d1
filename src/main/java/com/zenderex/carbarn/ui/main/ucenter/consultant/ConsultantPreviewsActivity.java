/*
 * Shows a consultant's vehicle bookings in a list that can be pulled to refresh or swiped up to
 * load more, and each row lets the user call the booking's dealer or client. onCreate binds the
 * views, builds ConsultantPreviewsAdapter and PreviewPageBehavior, wires both swipe listeners to
 * loadData and then loads the first page. PreviewPageBehavior sends UserConsultantService.Previews
 * requests and puts each page it receives into the adapter, which fills one row per VehicleBookVo.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.VehicleBookVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.DataRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.net.behavior.PageViewServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.UserConsultantService;

import java.util.List;

public class ConsultantPreviewsActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Shared by onCreate, which attaches it to the list, and by PreviewPageBehavior.renderView,
     * which replaces its items.
     */
    ConsultantPreviewsAdapter adapter;

    @TrashMonitor
    PreviewPageBehavior previewPageBehavior;

    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavor;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout loadLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_preview_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        adapter = new ConsultantPreviewsAdapter(mContext);
        listView.setAdapter(adapter);

        // Created after ButterKnife.bind because it needs the bound emptyBehavor and loadLayout,
        // and before the listeners, which call it through loadData.
        previewPageBehavior = new PreviewPageBehavior(mContext, emptyBehavor, loadLayout);

        loadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
               loadData(true);
            }
        });

        loadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        // Comes last so that the adapter and behavior exist before the first response arrives.
        loadData(true);
    }

    /**
     * refresh true requests the first page and false the next one; this screen keeps no load-more
     * flag of its own.
     */
    private void loadData(boolean refresh){
        previewPageBehavior.request(refresh);
    }

    class ConsultantPreviewsAdapter extends SingleTypeAdapter<VehicleBookVo> {

        ConsultantPreviewsAdapter(Context context) {
            super(context, R.layout.main_ucenter_consultant_preview_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // Index order used by textView and view in update: 0 time, 1 state, 2 brand line, 3
            // name, 4 city, 5 dealer call button, 6 client call button.
            return new int[]{
                    R.id.time,
                    R.id.state,
                    R.id.brand_etc,
                    R.id.name,
                    R.id.city,
                    R.id.contact_dealer,
                    R.id.contact_client
            };
        }

        @Override
        protected void update(int position, VehicleBookVo item) {
            textView(0).setText(item.getFormatedBookTime());
            // getIsFollowUp picks the label: 1 and 2 replace it, while 0 and any other value keep
            // this default text.
            String state = "未处理";
            switch (item.getIsFollowUp()) {
                case 0: {
                    break;
                }
                case 1: {
                    state = "已回访";
                    break;
                }
                case 2: {
                    state = "已下单";
                    break;
                }
            }
            // The state label and the brand line both go through Helper.textStyle with the same
            // second argument, so they are styled alike.
            textView(1).setText(Helper.textStyle(state, 1));
            VehicleNewVo vehicle = item.getVehicleNew();
            // Brand, series and model joined by single spaces; for example "A", "B" and "C" give
            // "A B C".
            String brandEtc = vehicle.getVehicleBrand() + " " + vehicle.getVehicleSeries() + " " + vehicle.getVehicleModel();
            textView(2).setText(Helper.textStyle(brandEtc, 1));
            textView(3).setText(item.getRealname());
            textView(4).setText(item.getGpsAddress());
            FuCarDealerVo dealer = item.getDealer();
            // The dealer call button gets a listener only when the booking has a dealer; otherwise its
            // listener is removed, so a reused row cannot dial another booking's dealer.
            if (dealer != null) {
                // Copied into a final local when the row is bound, so a later click dials the
                // number of the booking shown at that time.
                final String serviceTel = dealer.getServiceTel();
                view(5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Helper.callDialog(mContext, serviceTel).show();
                    }
                });
            } else {
                view(5).setOnClickListener(null);
            }
            final String phoneNumber = item.getPhoneNumber();
            // Always replaced with a new listener, so a reused row dials the current booking's
            // client rather than a previous one.
            view(6).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.callDialog(mContext, phoneNumber).show();
                }
            });
        }
    }

    class PreviewPageBehavior extends PageViewServiceBehavior<UserConsultantService.Previews, VehicleBookVo> {

        PreviewPageBehavior(Context context, EmptyDataBehaviorView behaviorView, SwipeToLoadLayout swipeToLoadLayout) {
            super(context, behaviorView, swipeToLoadLayout, VehicleBookVo.class);
        }

        /**
         * Forwards the refresh flag to the service along with the activity context.
         */
        public void request(boolean isRefresh) {
            service.request(mContext, isRefresh);
        }

        @Override
        protected UserConsultantService.Previews initService(DataRenderBehavior dataRenderBehavior) {
            return new UserConsultantService.Previews(dataRenderBehavior);
        }

        @Override
        public void renderView(List<VehicleBookVo> vipList, long totalCount) {
            // Replaces the adapter's rows with the list the base class delivers.
            adapter.setItems(vipList);
        }

        @Override
        public void onError(String message) {
            // Only shows a toast; the empty-data view is left as it is.
            ViewUtils.toastMessage(mContext, message);
        }

    }
}
