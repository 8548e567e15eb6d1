/*
 * Lets the user pick a dealer from a list filtered by province and region, and returns the pick to
 * the caller as an activity result. initView seeds the filter from the user session and wires the
 * header city button, the list and the swipe listeners. Every fetch goes through loadData and one
 * lazily made DealerListBehavior, which reads the shared province and region when it sends the
 * request. The city picker's result replaces the filter and reloads from the top.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.prolate.adapter.RecyclerViewAdapter;
import com.zenderex.carbarn.prolate.adapter.RecyclerViewHolder;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.garage.ExperienceStorePageBehaviorView;
import com.zenderex.carbarn.ui.pubs.CityActivity;

import java.util.List;

public class SelectDealerActivity extends SlideBackActivity {
    /**
     * Extra key under which the chosen FuCarDealerVo is returned in the result intent.
     */
    public static final String DEALER = "dealer";

    /**
     * Current filter, null until set from the session or the city picker, and read again on every
     * request.
     */
    String province = null;
    String region = null;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.recyler_view)
    RecyclerView recylerView;
    @BindView(R.id.swipe_target)
    NestedScrollView nestedScrollView;
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private DealerAdapter dealerAdapter;

    @TrashMonitor
    private DealerListBehavior dealerListBehavior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dealer_activity);
        // Binding must come before initView, which uses header, recylerView and swipeToLoadLayout.
        ButterKnife.bind(this);

        header.simulateStatusBar(this);

        initView();
        // The first load passes refresh=true, so renderView also scrolls nestedScrollView to the
        // top.
        loadData(true);
    }

    private void initView() {
        // When there is no session, both filter values stay null and the header shows "全国".
        UserSession userSession = AppContext.getInstance().getUserSession();
        if (userSession != null) {
            province = userSession.getProvince();
            region = userSession.getRegion();
        }
        String text;
        if (StringUtils.notEmpty(province)) {
            text = province;
        } else {
            text = "全国";
        }
        header.setRightBtn(text, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CityActivity.class);
                // Preselects the narrower choice: the region if set, otherwise the province, which
                // may be null.
                intent.putExtra("last_selected_province", StringUtils.notEmpty(region) ? region : province);
                intent.putExtra("selectChildAble", false);
                startActivityForResult(intent, 1091);
            }
        });


        dealerAdapter = new DealerAdapter();
        dealerAdapter.setOnItemViewClickListener(
                new RecyclerViewAdapter.OnItemViewClickListener<FuCarDealerVo>() {
                    @Override
                    public void onItemViewClick(View v, FuCarDealerVo data, int position) {
                        // The listener is registered for select_button, and this id check keeps
                        // clicks on any other view from returning a result.
                        if (v.getId() == R.id.select_button) {
                            Intent intent = new Intent();
                            intent.putExtra(DEALER, data);
                            // A caller must check RESULT_OK and read the DEALER extra; finish()
                            // closes the picker right after.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                },
                R.id.select_button);
        // Nested scrolling is off here; the jump back to the top is done by scrolling
        // nestedScrollView in DealerListBehavior.renderView, not the list.
        recylerView.setNestedScrollingEnabled(false);
        recylerView.setHasFixedSize(true);
        recylerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recylerView.setAdapter(dealerAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL);
        // Context.getDrawable(int) exists only from API 21, so older devices go through
        // Resources.getDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dividerItemDecoration.setDrawable(mContext.getDrawable(R.drawable.divider_warranty_list_item));
        } else {
            dividerItemDecoration.setDrawable(mContext.getResources().getDrawable(R.drawable.divider_warranty_list_item));
        }
        recylerView.addItemDecoration(dividerItemDecoration);

        // Pull-to-refresh passes true and load-more passes false, which skips the scroll to the
        // top.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
    }

    /**
     * Creates the behavior on first use and then reuses it, so refresh and load-more share one
     * instance and its refresh flag.
     */
    private void loadData(boolean refresh) {
        if (dealerListBehavior == null) {
            dealerListBehavior = new DealerListBehavior(mContext, swipeTarget, swipeToLoadLayout);
        }
        dealerListBehavior.request(mContext, refresh);
    }

    class DealerAdapter extends RecyclerViewAdapter<FuCarDealerVo> {
        public DealerAdapter() {
            super(R.layout.select_dealer_list_item);
        }

        @Override
        protected RecyclerViewHolder<FuCarDealerVo> createViewHolder(View view) {
            return new TransactionViewHolder(view);
        }

        class TransactionViewHolder extends RecyclerViewHolder<FuCarDealerVo> {
            @BindView(R.id.name_text)
            TextView nameText;
            @BindView(R.id.address_text)
            TextView addressText;
            @BindView(R.id.select_button)
            View selectButton;

            public TransactionViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @Override
            protected void renderView(FuCarDealerVo data, int position) {
                // A null item leaves the texts unchanged and only disables the select button.
                if (data != null) {
                    nameText.setText(data.getDealerName());
                    String dealerProvince = data.getProvince();
                    // Null parts become empty strings so the address never shows "null". For
                    // example, province "P", region null and address "A" give "P  A" with two
                    // spaces.
                    if (dealerProvince == null) {
                        dealerProvince = "";
                    }
                    String dealerRegion = data.getRegion();
                    if (dealerRegion == null) {
                        dealerRegion = "";
                    }
                    String address = data.getAddress();
                    if (address == null) {
                        address = "";
                    }
                    addressText.setText(dealerProvince + " " + dealerRegion + " " + address);
                    // Re-enabled explicitly because a recycled holder may have been disabled by a
                    // null item.
                    selectButton.setEnabled(true);
                } else {
                    selectButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Sends dealer requests through the inherited service and pushes each result it receives into
     * dealerAdapter.
     */
    class DealerListBehavior extends ExperienceStorePageBehaviorView {
        /**
         * Set by request and read later in renderView to decide whether to scroll to the top.
         */
        boolean refresh;

        public DealerListBehavior(Context context, EmptyDataBehaviorView emptyBehaviorView, SwipeToLoadLayout swipeToLoadLayout) {
            super(context, emptyBehaviorView, swipeToLoadLayout);
        }

        @Override
        public void renderView(List<FuCarDealerVo> data) {
            if (refresh) {
                // post queues the scroll on the UI thread, so it runs only after this method
                // returns and setItems below has applied the data.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
                    }
                });
            }
            dealerAdapter.setItems(data);
        }

        public void request(Context context, boolean refresh) {
            this.refresh = refresh;
            // Reads province and region at call time, so filter changes made before loadData take
            // effect.
            service.request(context, Long.valueOf(0L), province, region);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and cancelled picks leave the filter and the list unchanged.
        if (requestCode == 1091 && resultCode == RESULT_OK) {
            // Both values are replaced, so a pick with no region clears any earlier region.
            region = data.getStringExtra("region_name");
            province = data.getStringExtra("province_name");
            String text;
            // The header shows the region when there is one. For example, an empty region with
            // province "全国" shows "全国" but sends province as "".
            if (StringUtils.notEmpty(region)) {
                text = region;
            } else {
                text = province;
                // "全国" (nationwide) means no province filter
                if (StringUtils.isEmpty(province) || province.equals("全国")) {
                    province = "";
                }
            }
            header.getRightBtn().setText(text);

            // Reload from the top with the new filter.
            loadData(true);
        }
    }

}
