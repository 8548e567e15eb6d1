/*
 * Shows a consultant a paged list of dealers to apply to join or, when started with the "settled"
 * extra, a card for the dealer whose join application was approved. onCreate wires a list service
 * whose render callback appends each page to datas, then either fills the settled card or hands
 * the rows to DealerAdapter and flips between data and empty views. Refresh and load-more gestures
 * both go through loadData, which clears state on refresh. City picks come back through
 * onActivityResult, replace province and region and trigger a refresh. Each row's apply button
 * sends a join request through one shared handler and records successful dealer IDs so the row
 * stays disabled until the next refresh.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.FuSaJoinapplyDealerVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.bean.enums.ApplyDealerState;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.HandleRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.DealerService;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.pubs.CityActivity;

import java.util.ArrayList;
import java.util.HashSet;

public class DealerActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    /**
     * Built on refreshLayout in onCreate and passed to the list service's render behavior.
     */
    ListViewLoadingProcesser loadingProcesser;
    @BindView(R.id.location_text)
    TextView locationText;
    /**
     * Shown for list results, hidden for the settled card, and also hidden by DealerAdapter.update
     * whenever it renders an approved row.
     */
    @BindView(R.id.tip_text)
    View tipText;

    /**
     * Holds the data view and the empty view (void_view); the render callback checks the current
     * child's id before flipping, so two responses of the same kind don't flip it back.
     */
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    DealerAdapter adapter;
    /**
     * Every row received since the last refresh; the whole list, not just the newest page, is what
     * the adapter and the settled scan see.
     */
    ArrayList<FuCarDealerVo> datas;
    /**
     * IDs of dealers whose join request succeeded on this screen; emptied on each refresh, after
     * which row state comes only from the returned dealer data.
     */
    HashSet<Object> appliedDealerIds = new HashSet<Object>();

    @TrashMonitor
    DealerService.List dealerListService;
    @TrashMonitor
    UserConsultantService.JoinDealer joinDealerService;
    /**
     * One instance serves every row: each apply click replaces its response handle just before
     * sending, so it holds the handle of the most recently tapped row.
     */
    @TrashMonitor
    HandleRenderBehavior handleRenderBehavior;

    /**
     * Location filter sent with every list request; seeded from the user session and replaced by
     * city picks in list mode, left null in settled mode.
     */
    String province = null;
    String region = null;
    /**
     * Read from the intent (default false); true selects the approved-dealer card and makes the
     * screen ignore city picker results.
     */
    boolean settled;
    @BindView(R.id.call_button)
    View callButton;

    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.settled_view)
    LinearLayout settledView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_dealer_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        settled = getIntent().getBooleanExtra("settled", false);

        loadingProcesser = new ListViewLoadingProcesser(this, refreshLayout);
        adapter = new DealerAdapter();
        listView.setAdapter(adapter);
        datas = new ArrayList<FuCarDealerVo>();

        // With no session or an empty session province the label shows the nationwide text while
        // province keeps the value read.
        if (!settled) {
            UserSession userSession = AppContext.getInstance().getUserSession();
            if (userSession != null) {
                province = userSession.getProvince();
                region = userSession.getRegion();
            }
            String provinceText;
            if (StringUtils.notEmpty(province)) {
                provinceText = province;
            } else {
                provinceText = "全国";
            }
            locationText.setText(provinceText);
            header.setRightBtn(provinceText, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CityActivity.class);
                    // The picker is preselected with the region when one is set, otherwise the
                    // province.
                    intent.putExtra("last_selected_province",
                            StringUtils.notEmpty(region) ? region : province);
                    // Unlike the in-page location button, this launch also sets selectChildAble
                    // and selectEveryChildAble.
                    intent.putExtra("selectChildAble", true);
                    intent.putExtra("selectEveryChildAble", true);
                    startActivityForResult(intent, CHOOSE_CITY_CODE);
                }
            });
        }


        // The new page is appended before any view decision, so the checks below look at all rows
        // since the last refresh; a failed response only toasts its message and changes no view.
        dealerListService = new DealerService.List(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<FuCarDealerVo> page = result.formatPages(FuCarDealerVo.class);
                    datas.addAll(page.getDatas());

                    if (datas.size() > 0) {
                        // Each REIVEW_SUCCESS match overwrites the card, so with several approved
                        // dealers the last in the list is shown, and with none no view is changed.
                        if (settled) {

                            for (int i = 0; i < datas.size(); i++) {
                                final FuCarDealerVo data = datas.get(i);
                                if (data != null) {
                                    FuSaJoinapplyDealerVo dealer = data.getFuSaJoinapplyDealer();
                                    if (dealer != null && StringUtils.notEmpty(dealer.getState())) {
                                        ApplyDealerState state = ApplyDealerState.valueOf(dealer.getState());
                                        if (state == ApplyDealerState.REIVEW_SUCCESS) {
                                            nameText.setText(Helper.textStyle(data.getDealerName(), 1));
                                            addressText.setText(data.getProvince() + " " + data.getRegion() + " " + data.getAddress());
                                            // The listener captures the matched dealer, so the
                                            // card's call button uses that dealer's service
                                            // number.
                                            callButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Helper.callDialog(DealerActivity.this, data.getServiceTel()).show();
                                                }
                                            });
                                            settledView.setVisibility(View.VISIBLE);
                                            refreshLayout.setVisibility(View.GONE);
                                            tipText.setVisibility(View.GONE);
                                            // With two children, showPrevious moves from the empty
                                            // view to the data view; the id check keeps a data
                                            // view that is already showing from being flipped
                                            // away.
                                            if (viewSwitcher.getCurrentView().getId() == R.id.void_view)
                                                viewSwitcher.showPrevious();
                                            header.getRightBtn().setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            }


                        } else {
                            settledView.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            tipText.setVisibility(View.VISIBLE);
                            // The full accumulated list is set on every page.
                            adapter.setItems(datas);
                            if (viewSwitcher.getCurrentView().getId() == R.id.void_view)
                                viewSwitcher.showPrevious();
                            header.getRightBtn().setVisibility(View.VISIBLE);
                        }
                    } else {
                        // No rows since the last refresh: show the empty view and hide the
                        // header's right button.
                        settledView.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                        tipText.setVisibility(View.VISIBLE);
                        if (viewSwitcher.getCurrentView().getId() == R.id.data_view)
                            viewSwitcher.showNext();
                        header.getRightBtn().setVisibility(View.GONE);
                    }
                } else {
                    ViewUtils.toastMessage(DealerActivity.this, result.getMessage());
                }
                return false;
            }
        });

        handleRenderBehavior = new HandleRenderBehavior();
        // Join responses arrive through handleRenderBehavior, whose handle each row sets right
        // before its request.
        joinDealerService = new UserConsultantService.JoinDealer(handleRenderBehavior);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });

        // The first load takes the refresh path, so a request is always sent.
        loadData(true);
    }

    /**
     * A refresh empties datas before the request, so the response replaces the list instead of
     * appending to it. A load-more with hasNext false makes no request, and the load-more spinner
     * is stopped by hand.
     */
    private void loadData(boolean refrish) {
        if (refrish) {
            datas.clear();
            appliedDealerIds.clear();
        }

        if (refrish || dealerListService.hasNext()) {
            dealerListService.request(mContext, refrish, province, region);
        } else {
            ViewUtils.toastMessage(this, "没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }

    /**
     * Created on the first service-call click and reused afterwards.
     */
    DefaultDialog dialog;

    @OnClick({R.id.call_servier_button, R.id.loaction_button})
    public void onClick(View view) {
        switch (view.getId()) {
            // Passes the label's current text, which may be a region or the nationwide text, as
            // the preselection; in settled mode the picker still opens but its result is dropped.
            case R.id.loaction_button:
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("last_selected_province", locationText.getText());
                startActivityForResult(intent, CHOOSE_CITY_CODE);
                break;
            case R.id.call_servier_button:
                if (dialog == null) dialog = Helper.callServerDialog(this);
                dialog.show();
                break;
        }
    }

    /**
     * Request code shared by both picker launches and matched in onActivityResult.
     */
    private static final int CHOOSE_CITY_CODE = 0x1c7f;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or settled mode changes nothing.
        if (requestCode == CHOOSE_CITY_CODE && resultCode == RESULT_OK && !settled) {

            // Both values are replaced together, so a pick without a region clears the previous
            // region.
            region = data.getStringExtra("region_name");
            province = data.getStringExtra("province_name");
            String location;
            // The label prefers the region: a pick of region "A" in province "B" shows "A" and
            // requests with both, while a nationwide pick with no region shows that text but sends
            // an empty province.
            if (StringUtils.notEmpty(region)) {
                location = region;
            } else {

                location = province;
                if (StringUtils.isEmpty(province) || province.equals("全国")) {
                    province = "";
                }
            }

            header.getRightBtn().setText(location);
            locationText.setText(location);

            // The refresh clears datas and appliedDealerIds so only rows for the new location
            // remain.
            loadData(true);
        }
    }

    /**
     * List-mode row adapter; it reads the activity's appliedDealerIds and hides its tipText, so
     * rows depend on enclosing activity state.
     */
    class DealerAdapter extends SingleTypeAdapter<FuCarDealerVo> {

        public DealerAdapter() {
            super(DealerActivity.this, R.layout.main_ucenter_consultant_dealer_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // The array order gives the indexes used by textView(n) and view(n) in update.
            return new int[]{
                    R.id.name_text,// 0
                    R.id.address_text,// 1
                    R.id.call_button,// 2
                    R.id.apply_button// 3
            };
        }

        @Override
        protected void update(int position, final FuCarDealerVo item) {
            textView(0).setText(item.getDealerName());// 0
            textView(1).setText(item.getProvince() + " " + item.getRegion() + " " + item.getAddress());// 1

            // Listeners are set on every update so they capture the item bound to the row at that
            // time.
            view(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Helper.callDialog(DealerActivity.this, item.getServiceTel()).show();
                }
            });

            final Button button = (Button) view(3);
            // Without an application or a state, the row can apply, unless it was applied for from this
            // screen since the last refresh. Waiting and approved states disable the button.
            FuSaJoinapplyDealerVo dealer = item.getFuSaJoinapplyDealer();
            if (dealer != null && StringUtils.notEmpty(dealer.getState())) {
                ApplyDealerState state = ApplyDealerState.valueOf(dealer.getState());
                switch (state) {
                    case WAIT_FOR_REVIEW:
                        button.setEnabled(false);
                        button.setText("申请中");
                        break;
                    case REIVEW_SUCCESS:
                        button.setEnabled(false);
                        button.setText("已入驻");
                        // Rendering an approved row hides the activity-wide tip until the next
                        // non-empty list response shows it again.
                        tipText.setVisibility(View.GONE);
                        break;
                    case REVIEW_REJECT:
                    case REVIEW_INVALID:
                        button.setEnabled(true);
                        button.setText("申请进驻");
                        break;
                }
            } else {
                button.setEnabled(true);
                button.setText("申请进驻");
            }
            if (button.isEnabled() && appliedDealerIds.contains(item.getDealerId())) {
                button.setEnabled(false);
                button.setText("申请中");
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On success the dealer ID is recorded, so when the row is rebound the local
                    // check keeps it disabled even though the server data still shows no
                    // application.
                    handleRenderBehavior.setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                        @Override
                        public void onResponse(Result result) {
                            if (result.isSuccess()) {
                                appliedDealerIds.add(item.getDealerId());
                                button.setEnabled(false);
                                button.setText("申请中");
                            } else {
                                toastMessage(result.getMessage());
                            }
                        }
                    });
                    joinDealerService.request(mContext, item.getDealerId());
                }
            });
        }
    }
}
