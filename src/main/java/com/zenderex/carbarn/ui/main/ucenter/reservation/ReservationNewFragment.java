/*
 * Lists new vehicles fetched through UserVehicleNewService.Reservations in a ListView that
 * supports pull-to-refresh and load-more. init sets up the adapter, a StubRenderBehavior callback
 * and the swipe listeners, then starts the first load. loadData decides whether to clear the list
 * and request from the start or to ask for the next page. Each successful page is appended to the
 * shared datas list, which is then handed to the adapter. Tapping a row opens that vehicle's
 * detail screen, and the button on the empty-data view opens MainActivity.
 */
package com.zenderex.carbarn.ui.main.ucenter.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleNewService;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewAdapter;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import java.util.ArrayList;

public class ReservationNewFragment extends Fragment {
    @BindView(R.id.list_view) ListView vehicleNewList;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout refreshLayout;

    private View mRootView;
    private Context mContext;
    private VehicleNewAdapter adapter;
    private UserVehicleNewService.Reservations reservations;
    /**
     * Holds the rows from every page loaded so far; a refresh empties it and each successful
     * response appends one page.
     */
    private ArrayList<VehicleNewVo> datas;
    /**
     * Kept as a field, unlike in the used-vehicle fragment, and shared by the render callback and
     * the empty-view button setup.
     */
    ListViewLoadingProcesser loadingProcesser;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and set again in init, which runs from onCreateView.
        mContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_ucenter_reservation_new_fragment, container, false);
        // Binding has to come before init, because init reads the bound list and refresh layout.
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    private void init() {
        mContext = getContext();
        datas = new ArrayList<>();
        adapter = new VehicleNewAdapter(mContext);
        vehicleNewList.setAdapter(adapter);

        vehicleNewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
                // The tapped row's vehicle id is passed to the detail screen under the extra key
                // id.
                intent.putExtra("id", adapter.getItem(position).getVehicleId());
                startActivity(intent);
            }
        });

        loadingProcesser =new ListViewLoadingProcesser(mContext,refreshLayout);
        // Responses arrive in renderView. On success the page is converted to VehicleNewVo rows,
        // appended to datas, and the whole list is given to the adapter. On failure the result's
        // message is shown as a toast and the list is left unchanged.
        reservations =new UserVehicleNewService.Reservations(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<VehicleNewVo> page = result.formatPages(VehicleNewVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                }else{
                    ViewUtils.toastMessage(mContext,result.getMessage());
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

        loadingProcesser.getVoidDataView().setOnButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MainActivity.class);
                // Passes the garage_bar view id under the itemBar extra.
                intent.putExtra("itemBar", R.id.garage_bar);
                startActivity(intent);
            }
        });

        // The first load runs as a refresh, so it requests from the start with an empty list.
        loadData(true);
    }

    /**
     * A refresh clears datas and always sends a request with isRefresh true. A load-more sends a
     * request only while hasNext reports another page, and those rows are appended. For example,
     * after the last page a swipe up reaches the else branch: it shows a no-more-data toast and
     * calls setLoadingMore(false) to stop the load-more indicator, because no request is sent.
     */
    private void loadData(boolean isRefresh) {
        if(isRefresh){
            datas.clear();
        }

        if (isRefresh || reservations.hasNext()) {
            reservations.request(mContext,isRefresh);
        } else {
            ViewUtils.toastMessage(getContext(), "没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }

}
