/*
 * Lists consultants for a location, pages through them with pull-to-refresh and load-more, and
 * binds the picked one to the user. The shared consultants list is filled by the
 * ConsultantService.List render callback. Row taps set its selection flags, and the next button
 * reads them. A successful bind stores the id in the session detail, opens the orders screen for a
 * buyer or the publish screen for a seller, and finishes this activity. The location starts from
 * the session's province and region and can be changed through CityActivity. Each change reloads
 * from the first page.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.net.behavior.PostServiceBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.ConsultantService;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;

import java.util.ArrayList;

public class VehicleConsultantActivity extends SlideBackActivity implements View.OnClickListener {


    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.list_view)
    ListView consultantList;
    @BindView(R.id.next_button)
    Button nextButton;
    @BindView(R.id.choose_tip)
    TextView chooseTip;
    @BindView(R.id.hasdata_view)
    LinearLayout hasdataView;


    @TrashMonitor
    ConsultantService.List serviceList;
    @TrashMonitor
    BindConsultantPostBehavior userBindBehavior;

    VehicleConsultantAdapter adapter;
    ArrayList<FuCarSaVo> consultants;

    /**
     * A null value means no filter for that level. loadData also turns the "whole country" and
     * "unlimited" labels into null before each request.
     */
    String province = null;
    String region = null;

    UserSession userSession;

    /**
     * Request code for starting CityActivity, compared in onActivityResult to recognize the city
     * picker's answer.
     */
    private static final int CHOOSE_CITY_CODE = 1295;
    TextView locationButton;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    boolean isBuyer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_consultant_activity);
        ButterKnife.bind(this);
        // The extra defaults to false, and SellFragment starts this screen without it, so that
        // route is the seller flow.
        isBuyer = getIntent().getBooleanExtra("isBuyer", false);
        consultants = new ArrayList<>();
        header.simulateStatusBar(this);
        adapter = new VehicleConsultantAdapter(this);
        // The header's right button shows the location and is relabelled after each city choice.
        locationButton = header.getRightBtn();
        chooseTip.setText(getString(isBuyer ? R.string.buyer_choose_consulant : R.string.seller_choose_consulant));
        ListViewLoadingProcesser listViewLoadingProcesser = new ListViewLoadingProcesser(this, refreshLayout);
        // Each successful page is appended to consultants; the answer to a refresh replaces them.
        // With an empty list, hasdataView is hidden and next_button disabled. A failed request
        // only shows the message and keeps the list.
        serviceList = new ConsultantService.List(new StubRenderBehavior(listViewLoadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<FuCarSaVo> page = result.formatPages(FuCarSaVo.class);
                    if (serviceList.isResetPage()) {
                        consultants.clear();
                    }
                    consultants.addAll(page.getDatas());
                    adapter.setItems(consultants);

                    hasdataView.setVisibility(consultants.size() > 0 ? View.VISIBLE : View.GONE);
                    nextButton.setEnabled(consultants.size() > 0);

                } else {
                    ViewUtils.toastMessage(context, result.getMessage());
                }
                return false;
            }
        });

        userBindBehavior = new BindConsultantPostBehavior();

        // The empty-data view's button and next_button both go to this activity's onClick, which
        // tells them apart by view id.
        listViewLoadingProcesser.getVoidDataView().setOnButtonClickListner(this);
        nextButton.setOnClickListener(this);
        consultantList.setAdapter(adapter);
        consultantList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                consultants.get(position).setSelected(true);
                // The loop leaves exactly one flag set. For example, a tap on position 2 of 4 rows
                // gives false, false, true, false. setItems then redraws the rows so only that
                // tick shows.
                for (int i = 0; i < consultants.size(); i++) {
                    consultants.get(i).setSelected(i == position);
                }
                adapter.setItems(consultants);
            }
        });

        userSession = AppContext.getInstance().getUserSession();
        // With no session, province and region stay null, so the label shows "全国" and the first
        // request has no location filter.
        if (userSession != null) {
            province = userSession.getProvince();
            region = userSession.getRegion();
        }

        header.setRightBtn(StringUtils.notEmpty(province) ? province : "全国", 0, this);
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
        // The first page loads as soon as the screen is built, as a refresh that replaces the
        // list.
        loadData(true);
    }

    /**
     * true asks for the first page again, and its response replaces the list. false appends the
     * next page.
     */
    private void loadData(boolean refrish) {
        // A load-more with no further page only shows a toast and stops the load-more spinner.
        if (refrish || serviceList.hasNext()) {
            // "whole country" / "unlimited" mean no location filter
            if (province != null && province.equals("全国")) {
                // The null written here persists in the field, so later page requests also go
                // unfiltered until the city is changed.
                province = null;
            }
            if (region != null && region.equals("不限")) {
                region = null;
            }
            // The refresh flag goes to the service, and the render callback checks isResetPage to
            // decide whether to clear the list before appending.
            serviceList.request(mContext, refrish, province, region, null, null);
        } else {
            ViewUtils.toastMessage(VehicleConsultantActivity.this, "没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.next_button:
                // Only the first selected consultant is bound. The return skips the toast below,
                // which shows only when nothing is selected.
                for (FuCarSaVo consultant : consultants) {
                    if (consultant.isSelected()) {
                        userBindBehavior.request(consultant.getSaUserid());
                        return;
                    }
                }
                toastMessage("请选择需要绑定的汽车经纪人");
                break;
            case R.id.void_button:
                Helper.startService(mContext);
                break;
            case R.id.right_button:
                intent = new Intent(this, CityActivity.class);
                // The picker gets the region when there is one, or else the province, as its last
                // selection.
                intent.putExtra("last_selected_province", StringUtils.notEmpty(region) ? region : province);
                startActivityForResult(intent, CHOOSE_CITY_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request code, leaves the filter and the list unchanged.
        if (requestCode == CHOOSE_CITY_CODE && resultCode == RESULT_OK) {
            region = data.getStringExtra("region_name");
            province = data.getStringExtra("province_name");
            // The label prefers the region and falls back to the province, trimmed by subCity in
            // both cases.
            if (StringUtils.notEmpty(region)) {
                locationButton.setText(subCity(region));
            } else {
                locationButton.setText(subCity(province));
                if (StringUtils.isEmpty(province) || province.equals("全国")) {
                    province = "";
                }
            }
            // A new location always restarts paging from the first page.
            loadData(true);
        }
    }

    /**
     * Keeps at most the first three characters. For example, a five-character name becomes its
     * first three, while null, empty and short names come back unchanged.
     */
    public static String subCity(String city) {
        if (StringUtils.notEmpty(city) && city.length() > 3) {
            return city.substring(0, 3);
        }
        return city;
    }

    /**
     * Sends the bind request through UserConsultantService.Bind with a default loading indicator
     * and handles the answer through a handler set per request.
     */
    class BindConsultantPostBehavior extends PostServiceBehavior<UserConsultantService.Bind> {

        public BindConsultantPostBehavior() {
            super(new DefaultLoadingProcesser(VehicleConsultantActivity.this.mContext));
        }

        @Override
        protected UserConsultantService.Bind initService(StubRenderBehavior renderBehavior) {
            return new UserConsultantService.Bind(renderBehavior);
        }

        public void request(long id) {
            // The handler is replaced on each call, and it captures the id it sends, so the id
            // stored on success is the one actually bound.
            setResponseHandle(new StubRenderBehavior.ResponseHandle() {
                @Override
                public void onResponse(Result result) {
                    if (result.isSuccess()) {
                        // Writing the id into the session detail makes SellFragment's consultant
                        // check pass on later taps.
                        AppContext.getInstance().getUserSession().getDetail().setSaUserid(id);
                        Intent intent;
                        if (isBuyer) {
                            intent = new Intent(mContext, VehicleUsedOrdersActivity.class);
                            // The vehicle extra this activity received is forwarded unchanged to
                            // the orders screen.
                            intent.putExtra("vehicle", getIntent().getSerializableExtra("vehicle"));
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, VehicleUsedPublishActivity.class);
                            startActivity(intent);
                        }
                        // Finishing takes this picker off the back stack, so back from the next
                        // screen does not return here.
                        finish();
                    } else {
                        toastMessage(result.getMessage());
                    }
                }
            });
            // The request is sent only after the handler is set, so the response is always handled
            // by the handler for this id.
            service.request(VehicleConsultantActivity.this.mContext, id);
        }
    }

    /**
     * Draws one consultant row: photo, name, address, and a tick that shows only for the selected
     * item.
     */
    class VehicleConsultantAdapter extends SingleTypeAdapter<FuCarSaVo> {

        public VehicleConsultantAdapter(Context context) {
            super(context, R.layout.vehicle_consultant_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{
                    R.id.face_image,
                    R.id.name_text,
                    R.id.address_text,
                    R.id.selected_image,
            };
        }

        @Override
        protected void update(int position, FuCarSaVo item) {
            // Without a picture URL the image view is cleared.
            if (StringUtils.notEmpty(item.getSaFrontPic())) {
                ((SimpleDraweeView) view(0)).setImageURI(item.getSaFrontPic());
            } else {
                ((SimpleDraweeView) view(0)).setImageURI((String) null);
            }
            textView(1).setText(item.getRealname());
            // The address line joins province, region and address with single spaces.
            textView(2).setText(item.getProvince() + " " + item.getRegion() + " " + item.getAddress());
            // INVISIBLE keeps the tick's space, so a row's layout is the same whether or not it is
            // selected.
            imageView(3).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
