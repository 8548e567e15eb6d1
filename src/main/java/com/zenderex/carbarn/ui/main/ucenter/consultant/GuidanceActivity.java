/*
 * Lists the vehicles returned by the guidances service, with pull-to-refresh and paged load-more,
 * and opens a vehicle's detail screen when a row is tapped. onCreate builds the adapter and the
 * service, whose render callback appends each successful page to datas and hands the whole list to
 * the adapter, then registers the gesture listeners and starts with a refresh. loadData is the
 * single path for both gestures.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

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
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishedVehicleDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishsVehicleAdapter;

import java.util.ArrayList;

public class GuidanceActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;

    @BindView(R.id.list_view)
    ListView listiew;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    /**
     * Built on refreshLayout and passed to the service's render behavior.
     */
    ListViewLoadingProcesser loadingProcesser;

    PublishsVehicleAdapter adapter;

    /**
     * Every vehicle received since the last refresh; only loadData clears it.
     */
    ArrayList<VehicleUsedVo> datas;

    UserVehicleUsedService.Guidances guidancesService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_guidance_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        adapter = new PublishsVehicleAdapter(this);
        listiew.setAdapter(adapter);
        datas = new ArrayList<>();

        loadingProcesser = new ListViewLoadingProcesser(this, refreshLayout);
        guidancesService = new UserVehicleUsedService.Guidances(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                // A failed response is not reported to the user; datas and the adapter keep their
                // previous contents.
                if (result.isSuccess()) {
                    Page<VehicleUsedVo> page = result.formatPages(VehicleUsedVo.class);
                    datas.addAll(page.getDatas());
                    // The full accumulated list is set each time, not only the new page.
                    adapter.setItems(datas);
                }
                return false;
            }
        });

        listiew.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VehicleUsedVo item = adapter.getItem(position);
                // Rows with no item or no vehicle ID open nothing.
                if (item != null) {
                    if (item.getVehicleId() != null) {
                        Intent intent = new Intent(GuidanceActivity.this, PublishedVehicleDetailActivity.class);
                        // The detail screen receives only the vehicle ID.
                        intent.putExtra("vehicleId", item.getVehicleId());
                        startActivity(intent);
                    }
                }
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

        // The first load takes the refresh path, so it always sends a request with an empty datas.
        loadData(true);
    }

    /**
     * A refresh empties datas before the request, so the next page replaces the list. A load-more
     * with no further pages only shows a toast and stops the load-more spinner.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            datas.clear();
        }

        if (refresh || guidancesService.hasNext()) {
            // The refresh flag is forwarded to the service along with a null third argument.
            guidancesService.request(mContext, refresh, null);
        } else {
            ViewUtils.toastMessage(this, "没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }
}
