/*
 * Shows the user's collected used vehicles in a list with pull-to-refresh and load-more. onCreate
 * inflates and binds the views, then init sets up the adapter, makes a row tap open the detail
 * screen, and creates a UserService.Collections request. That request's render callback appends
 * each returned page to the shared datas list and hands the list to the adapter. loadData clears
 * datas on refresh and requests again. On load-more it sends a request only when the service
 * reports another page, and otherwise ends the loading state with a toast.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserService;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedEditorAdapter;

import java.util.ArrayList;

/**
 * 我的二手车收藏列表
 */
public class CollectVehicleUsedActivity extends SlideBackActivity {
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout refreshLayout;
  @BindView(R.id.list_view)
  ListView vehicleUsedList;
  private VehicleUsedEditorAdapter adapter;
  private UserService.Collections userCollectionsService;
  private ArrayList<VehicleUsedVo> datas;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ucenter_collect_vehicle_used_activity);
    // Binding has to run before init, because init reads the bound fields vehicleUsedList and
    // refreshLayout straight away.
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    datas = new ArrayList<>();
    adapter = new VehicleUsedEditorAdapter(mContext);
    vehicleUsedList.setAdapter(adapter);

    vehicleUsedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到详情
        Intent intent = new Intent(mContext, VehicleUsedDetailActivity.class);
        // The extra carries the vehicle id of the tapped row, taken from the adapter's item, not
        // the list position.
        intent.putExtra("id", adapter.getItem(position).getVehicleId());
        startActivity(intent);
      }
    });

    ListViewLoadingProcesser loadingProcesser = new ListViewLoadingProcesser(mContext, refreshLayout, false);

    userCollectionsService = new UserService.Collections(new StubRenderBehavior(loadingProcesser) {
      @Override
      public boolean renderView(Context context, Result result) {
        if (result.isSuccess()) {
          Page<VehicleUsedVo> page = result.formatPages(VehicleUsedVo.class);
          // Pages accumulate: every successful response is appended, and only a refresh empties
          // datas first. A refresh followed by two load-mores therefore holds pages one to three
          // in order.
          datas.addAll(page.getDatas());
          adapter.setItems(datas);
        } else {
          // On failure datas is left as it was, so the list keeps its previous rows and only the
          // server message is shown.
          ViewUtils.toastMessage(mContext, result.getMessage());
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

    // 加载数据
    loadData(true);
  }

  /**
   * 加载数据
   *
   * @param isRefresh 是否是新的数据
   */
  private void loadData(boolean isRefresh) {
    // Emptying datas before the request is sent makes the next successful page replace the rows
    // rather than extend them.
    if (isRefresh) datas.clear();
    // A refresh always requests. A load-more requests only while hasNext reports another page.
    if (isRefresh || userCollectionsService.hasNext()) {
      userCollectionsService.request(mContext, isRefresh, VehicleType.VEHICLE_USED);
    } else {
      ViewUtils.toastMessage(mContext, "没有更多数据了");
      // No request is made on this branch, so no response will arrive to end the load-more
      // indicator; it has to be stopped here.
      refreshLayout.setLoadingMore(false);
    }
  }
}
