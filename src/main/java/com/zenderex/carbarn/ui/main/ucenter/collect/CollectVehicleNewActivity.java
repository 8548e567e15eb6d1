/*
 * Shows the vehicles the user has liked, reusing VehicleNewAdapter for the rows. onCreate binds
 * the views and builds a CollectVehicleListBehavior subclass whose renderView fills the adapter
 * and shows the total in the header. It also lets refresh and load-more gestures call request with
 * true and false. A row tap opens VehicleNewDetailActivity with that row's vehicle id.
 */
package com.zenderex.carbarn.ui.main.ucenter.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.main.ucenter.collect.behavior.CollectVehicleListBehavior;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewAdapter;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import java.util.List;

/**
 * @description 喜欢的新车
 */
public class CollectVehicleNewActivity extends SlideBackActivity {

	@BindView(R.id.header)
	HeaderView header;

	@BindView(R.id.list_view)
	ListView listView;

	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@BindView(R.id.swipe_target)
	EmptyDataBehaviorView emptyBehavior;

	VehicleNewAdapter adapter;

	CollectVehicleListBehavior collectVehicleListBehavior;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ucenter_collect_vehicle_new_activity);
		ButterKnife.bind(this);
		// Called after bind, since header is one of the bound views.
		header.simulateStatusBar(this);

		adapter = new VehicleNewAdapter(mContext);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
				// Sends the tapped row's vehicle id under the key id.
				intent.putExtra("id", adapter.getItem(position).getVehicleId());
				startActivity(intent);
			}

		});

		collectVehicleListBehavior = new CollectVehicleListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {

			@Override
			public void renderView(List<VehicleNewVo> datas, long totalCount) {
				adapter.setItems(datas);
				// A total of 3 shows the base title with (3) appended; zero or less shows the bare
				// title.
				if (totalCount > 0) {
					header.setTitle("中意的商品(" + totalCount + ")");
				} else {
					header.setTitle("中意的商品");

				}
			}
		};

		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				collectVehicleListBehavior.request(false);

			}
		});

		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				collectVehicleListBehavior.request(true);
			}
		});

		// Loads the first page when the screen opens; without it the list stays empty until the
		// user pulls to refresh.
		collectVehicleListBehavior.request(true);
	}
}
