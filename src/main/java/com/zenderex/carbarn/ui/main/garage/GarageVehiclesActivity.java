/*
 * Shows the new vehicles of one brand and series passed in the intent, with a cover image above a
 * list that opens a vehicle's detail screen on tap. onCreate reads the series extra, binds the
 * views, creates the row list and adapter, then calls initView. initView wires the pull-to-stretch
 * cover, the refresh and load-more listeners and the item click, then makes the first request.
 * GarageVehiclesBehaviorView fetches the data and fills the shared mDatas list through renderView.
 * mDatas and adapter must exist before initView runs, because renderView uses both.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.ui.main.content.topic.ScrollResizeListener;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GarageVehiclesActivity extends SlideBackActivity {

    /**
     * Intent extra key for the VehicleSeriesVo being shown; without it the activity finishes at
     * once.
     */
    public static final String VEHICLE_SERIES = "vehicle_series";
    /**
     * Cover height in dip that a released pull must pass to reload the list.
     */
    private static final int PULL_COVER_DIP = 255;
    /**
     * Resting cover height in dip; drags never set the cover below this.
     */
    private static final int ORIGINAL_COVER_DIP = 215;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.brand_logo)
    SimpleDraweeView brandLogo;
    @BindView(R.id.series_name)
    TextView seriesName;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.view_behavior)
    EmptyDataBehaviorView viewBehavior;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.header)
    HeaderView header;

    GarageVehiclesAdapter adapter;
    List<VehicleNewVo> mDatas;
    VehicleSeriesVo vehicleSeries;
    GarageVehiclesBehaviorView garageVehiclesBehavior;
    private DefaultLoadingProcesser loadingProcesser;

    private void initView() {

        // Touch listener on the swipe layout that stretches the cover image while the user drags.
        ScrollResizeListener scrollResizeListener = new ScrollResizeListener(swipeToLoadLayout, image) {
            @Override
            public void onResizeZoom(float s, int reWidth, int reHeight) {
                // Heights below the resting 215dip are ignored. Layout params are reapplied only
                // when the height really changes, which avoids a relayout on every move.
                if (reHeight >= ViewUtils.dip2px(mContext, ORIGINAL_COVER_DIP)) {
                    ViewGroup.LayoutParams lp = image.getLayoutParams();
                    if (lp.height != reHeight) {
                        lp.height = reHeight;
                        image.setLayoutParams(lp);
                    }
                }
            }

            @Override
            public boolean onDiminishingRelease() {

                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // A release past 255dip reloads the list behind a loading indicator. The indicator
                // is created once, reused, and closed in onFinish.
                if (lp.height > ViewUtils.dip2px(mContext, PULL_COVER_DIP)) {
                    if (loadingProcesser == null)
                        loadingProcesser = new DefaultLoadingProcesser(mContext);
                    loadingProcesser.onStart();
                    garageVehiclesBehavior.request(true, vehicleSeries.getBrandName(), vehicleSeries.getSeriesName());
                }
                // Reports whether the cover is still taller than its resting height when released.
                return (lp.height > ViewUtils.dip2px(mContext, ORIGINAL_COVER_DIP));
            }

        };

        swipeToLoadLayout.setOnTouchListener(scrollResizeListener);

        // Requests a cover preview sized 360 x 215 dip; with no cover URL the view keeps its
        // layout default.
        if (StringUtils.notEmpty(vehicleSeries.getCoverPic())) {
            ImageUtils.previewImage(image, Uri.parse(vehicleSeries.getCoverPic()), ViewUtils.dip2px(mContext, 360), ViewUtils.dip2px(mContext, ORIGINAL_COVER_DIP));
        }
        if (StringUtils.notEmpty(vehicleSeries.getBrandLogo())) {
            brandLogo.setImageURI(vehicleSeries.getBrandLogo());
        }
        seriesName.setText(vehicleSeries.getBrandName() + " " + vehicleSeries.getSeriesName());

        // Clicks open the detail screen for the tapped vehicle.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions outside the loaded rows are ignored, so the get below cannot go out of
                // bounds.
                if (position >= 0 && position < mDatas.size()) {
                    Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
                    intent.putExtra("id", mDatas.get(position).getVehicleId());
                    startActivity(intent);
                }
            }
        });

        // With pageable false, every request below fetches page 1 with up to 100 vehicles.
        garageVehiclesBehavior = new GarageVehiclesBehaviorView(mContext, viewBehavior, swipeToLoadLayout, false) {
            @Override
            public void renderView(List<VehicleNewVo> datas, long totalCount) {
                // Each render replaces the whole list; a null result leaves it empty.
                mDatas.clear();
                if (datas != null) {
                    mDatas.addAll(datas);
                }
                adapter.setItems(mDatas);

                // Runs after setItems so the helper works on the new rows.
                Helper.setListViewHeightBasedOnChildren(list);
            }


            @Override
            public void onFinish(Context context) {
                // The indicator exists only after a pull-release reload, so plain refreshes skip
                // it.
                if (loadingProcesser != null) {
                    loadingProcesser.onFinish();
                }
            }

        };

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes refresh=false, but the behavior is not pageable, so this still reloads
                // page 1 of up to 100.
                garageVehiclesBehavior.request(false, vehicleSeries.getBrandName(), vehicleSeries.getSeriesName());
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                garageVehiclesBehavior.request(true, vehicleSeries.getBrandName(), vehicleSeries.getSeriesName());
            }
        });


        //request service
        garageVehiclesBehavior.request(true, vehicleSeries.getBrandName(), vehicleSeries.getSeriesName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.garage_vehicles_activity);
        ButterKnife.bind(this);

        // Must be checked before initView, which reads vehicleSeries throughout.
        vehicleSeries = (VehicleSeriesVo) getIntent().getSerializableExtra(VEHICLE_SERIES);
        if (vehicleSeries == null) {
            finish();
            return;
        }


        header.simulateStatusBar(this);

        // Created before initView so renderView can clear the list and hand it to the adapter.
        mDatas = new ArrayList<>();
        adapter = new GarageVehiclesAdapter(mContext);
        list.setAdapter(adapter);

        initView();

    }


}
