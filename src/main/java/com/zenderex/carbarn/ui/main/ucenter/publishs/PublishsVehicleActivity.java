/*
 * Shows the current user's published vehicles in a paged list with pull-to-refresh and load-more,
 * and opens a detail screen for a tapped row. onCreate binds the views, creates the backing list
 * and then calls initView, which wires the adapter, the loading and empty views, the Publishs
 * request object and the listeners, and starts the first load. Each successful response appends
 * its page to vehicleUseds and hands the whole list to the adapter; a refresh clears the list
 * before requesting. Returning from the detail screen with RESULT_OK triggers a refresh.
 */
package com.zenderex.carbarn.ui.main.ucenter.publishs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishsVehicleActivity extends SlideBackActivity {

    @BindView(R.id.list_view)
    ListView vehicleList;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    @BindView(R.id.header)
    HeaderView header;

    /**
     * The only store of loaded rows; pages accumulate here and the same list is passed to the
     * adapter after every page.
     */
    List<VehicleUsedVo> vehicleUseds;
    UserVehicleUsedService.Publishs publishs;
    PublishsVehicleAdapter publishsVehicleAdapter;



    /**
     * Lets onActivityResult recognise a return from the detail screen started on item click.
     */
    private static final int DETAILE_REQUEST_CODE = 0x1d;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_publishs_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Must be created before initView, because initView's first load and the response callback
        // both use this list.
        vehicleUseds = new ArrayList<>();
        initView();
    }

    private void initView() {
        // The header's left button opens MainActivity with the garage bar id as the "itemBar"
        // extra rather than just finishing.
        header.setLeftBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishsVehicleActivity.this, MainActivity.class);
                intent.putExtra("itemBar", R.id.garage_bar);
                startActivity(intent);
            }
        });
        publishsVehicleAdapter = new PublishsVehicleAdapter(this);
        vehicleList.setAdapter(publishsVehicleAdapter);
        // 加载动画
        final ListViewLoadingProcesser loadingProcesser =
                new ListViewLoadingProcesser(this, refreshLayout);
        // The button on the empty-data view goes to the same place as the header's left button.
        loadingProcesser.getVoidDataView().setOnButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishsVehicleActivity.this, MainActivity.class);
                intent.putExtra("itemBar", R.id.garage_bar);
                startActivity(intent);
            }
        });
        // On success the page's data is appended and the adapter is refreshed; a failed result
        // adds nothing.
        publishs = new UserVehicleUsedService.Publishs(new StubRenderBehavior(loadingProcesser){
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<VehicleUsedVo> page = result.formatPages(VehicleUsedVo.class);
                    vehicleUseds.addAll(page.getDatas());
                    publishsVehicleAdapter.setItems(vehicleUseds);
                }
                return false;
            }
        });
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

        vehicleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(PublishsVehicleActivity.this, MyPublishedVehicleDetailActivity.class);
                // The item is read from the adapter at the tapped position, and the activity is
                // started for a result so a change made there can trigger a reload.
                intent.putExtra("vehicleId", publishsVehicleAdapter.getItem(position).getVehicleId());
                startActivityForResult(intent, DETAILE_REQUEST_CODE);
            }
        });

        // The first load passes isReload false, so nothing is cleared and the request runs only if
        // publishs.hasNext() is true.
        loadData(false);
    }

    /**
     * A reload clears the list and always requests (passing isReload through); a load-more
     * requests only while publishs.hasNext() is true. Example: pull-to-refresh gives clear then
     * request(mContext, true, null); a load-more with no next page gives a toast and no request.
     */
    private void loadData(boolean isReload) {
        if (isReload) {
            vehicleUseds.clear();
        }

        if (isReload || publishs.hasNext()) {
            publishs.request(mContext, isReload, null);
        } else {
            ViewUtils.toastMessage(this, "没有更多数据了");
            // No request will run to end the load-more spinner here, so it is stopped directly.
            refreshLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen reloads; any other result leaves the list
        // as it is.
        if(requestCode == DETAILE_REQUEST_CODE && resultCode == RESULT_OK) {
            loadData(true);
        }
    }
}
