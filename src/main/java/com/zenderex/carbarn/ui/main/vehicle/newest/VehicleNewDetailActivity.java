/*
 * Shows the detail screen for one new vehicle whose id arrives as the "id" intent extra. onCreate
 * binds the views and calls init, which registers the listeners and requests the vehicle detail; a
 * successful response goes to bindView, which fills the text views, button state and like icon,
 * then requests used vehicles of the same series and brand name for lostBeadList. The picture
 * panels built by addMarks need both the vehicle and the container width, so the layout listener
 * or bindView builds them, whichever runs second. mVehicle and mWidth are the state these
 * callbacks share, and the click handlers and collect() act on mVehicle and vehicleId.
 */
package com.zenderex.carbarn.ui.main.vehicle.newest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.PicBody;
import com.zenderex.carbarn.bean.PicMark;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehiclePic;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.VehicleNewState;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.Mark;
import com.zenderex.carbarn.bean.obj.ShareContent;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.ShareDialog;
import com.zenderex.carbarn.prolate.view.markinfo.MarkInfoLayout;
import com.zenderex.carbarn.service.VehicleNewService;
import com.zenderex.carbarn.service.VehicleUsedService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.garage.ExperienceStoreActivity;
import com.zenderex.carbarn.ui.main.vehicle.behavior.VehicleCollectBehavior;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedAdapter;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VehicleNewDetailActivity extends SlideBackActivity {

    /**
     * Intent extra key read in onCreate; a missing extra gives vehicleId 0.
     */
    public final static String VEHICLE_ID = "id";




    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.model_name)
    TextView modelName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.reference_price)
    TextView referencePrice;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.image_container)
    LinearLayout mContainer;
    @BindView(R.id.more_config_view)
    TextView moreConfigView;
    @BindView(R.id.tip_view)
    TextView tipView;
    @BindView(R.id.buy_button)
    TextView buyButton;
    @BindView(R.id.like_text)
    TextView likeText;
    @BindView(R.id.lost_bead_text)
    TextView lostBeadText;
    @BindView(R.id.lost_bead_list)
    ListView lostBeadList;
    /**
     * Holds the rows from the loseBeadBehavior response; item clicks read each row's vehicle id
     * from it.
     */
    VehicleUsedAdapter lostBeadAdapter;


    /**
     * Set only by bindView after a successful detail response and null before that, so handlers
     * that need vehicle data check it first.
     */
    VehicleNewVo mVehicle;
    /**
     * Container width in pixels from the first layout pass where it is positive; it stays 0 until
     * then, and addMarks is not called while it is 0.
     */
    int mWidth;
    long vehicleId;
    ShareDialog shareDialog;

    /**
     * Vertical margins of each picture panel, set in onCreate: 0 on top and 16 dp below.
     */
    private int PIC_MARGIN_TOP;
    private int PIC_MARGIN_BOTTOM;

    private void init() {
        // Tapping a row opens the used-vehicle detail, passing that row's vehicle id under the
        // "id" key.
        lostBeadAdapter = new VehicleUsedAdapter(mContext);
        lostBeadList.setAdapter(lostBeadAdapter);
        lostBeadList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, VehicleUsedDetailActivity.class);
                intent.putExtra("id", lostBeadAdapter.getItem(position).getVehicleId());
                VehicleNewDetailActivity.this.startActivity(intent);
            }
        });

        // The share button does nothing until the detail has loaded; the dialog is built on the
        // first tap from the vehicle held then, and later taps show that same dialog.
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVehicle == null) {
                    return;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(VehicleNewDetailActivity.this, new ShareContent(mVehicle));
                }
                shareDialog.show();
            }
        });

        collectPostBehavior = new VehicleCollectBehavior();

        // Keeps listening through passes where the width is still 0 and detaches on the first
        // positive one; if the detail has already arrived the pictures are built here, otherwise
        // bindView builds them because mWidth is then positive.
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWidth = mContainer.getWidth();
                if (mWidth > 0) {
                    mContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (mVehicle != null) {
                        addMarks(mVehicle.getVehiclePics());
                    }
                }
            }
        });

        // A failed result or a null page leaves the list and its label unchanged; a null or empty
        // list hides both, and a non-empty one fills the adapter and then sizes the ListView to
        // the total height of its children.
        loseBeadBehavior = new VehicleUsedService.List(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<VehicleUsedVo> page = result.formatPages(VehicleUsedVo.class);
                    if (page != null) {
                        List<VehicleUsedVo> lostBeads = page.getDatas();

                        boolean isEmpty = lostBeads == null || lostBeads.size() == 0;
                        int visible = isEmpty ? View.GONE : View.VISIBLE;
                        lostBeadList.setVisibility(visible);
                        lostBeadText.setVisibility(visible);

                        if (!isEmpty) {
                            lostBeadAdapter.setItems(lostBeads);
                            Helper.setListViewHeightBasedOnChildren(lostBeadList);
                        }
                    }
                }
                return false;
            }
        });








        // Only a successful result reaches bindView; on failure the screen stays unfilled and
        // mVehicle stays null.
        VehicleNewService.Detail detailBehavior = new VehicleNewService.Detail(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    bindView(result.formatData(VehicleNewVo.class));
                }
                return false;
            }
        });
        detailBehavior.request(mContext, vehicleId);
    }

    /**
     * Ignores a null vehicle. The used-vehicle request is started here, not in init, because its
     * query needs this vehicle's series and brand name.
     */
    private void bindView(VehicleNewVo vehicle) {
        if (vehicle != null) {
            mVehicle = vehicle;

            VehicleUsedQuery usedQuery = new VehicleUsedQuery();
            usedQuery.setSeries(mVehicle.getVehicleSeries());
            usedQuery.setBrandName(mVehicle.getVehicleBrand());
            loseBeadBehavior.setPageManager(1, 100);
            loseBeadBehavior.request(mContext, true, usedQuery);

            // The link to MoreConfigActivity is shown only when the vehicle reports isAttributed.
            moreConfigView.setVisibility(mVehicle.isAttributed() ? View.VISIBLE : View.GONE);

            modelName.setText(mVehicle.getVehicleModel());
            // Both formatted prices get the unit character 万 appended.
            price.setText(mVehicle.getFormatReferencePrice() + "万");
            referencePrice.setText(mVehicle.getFormatedGuidancePrice() + "万");
            color.setText(mVehicle.getOuterColor());

            // A non-empty state is parsed with valueOf: the tip shows only for OFF_SHELVES and
            // buying is enabled only for ON_SHELVES, so any other state hides the tip and disables
            // the button. An empty state hides the tip and enables buying.
            if (StringUtils.notEmpty(mVehicle.getState())) {
                VehicleNewState state = VehicleNewState.valueOf(mVehicle.getState());
                tipView.setVisibility(state == VehicleNewState.OFF_SHELVES ? View.VISIBLE : View.GONE);
                buyButton.setEnabled(state == VehicleNewState.ON_SHELVES);
            } else {
                tipView.setVisibility(View.GONE);
                buyButton.setEnabled(true);
            }

            boolean collect = mVehicle.isCollect();
            // Chooses the filled or outline like icon from the collect flag, drawn above the text.
            int imgId = collect ? R.mipmap.on_like : R.mipmap.un_like;
            likeText.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);

            // While the width is still 0, the layout listener builds the pictures later instead.
            if (mWidth > 0) {
                addMarks(mVehicle.getVehiclePics());
            }
        }

    }



    /**
     * Clears the container first so that each call replaces the panels rather than adding to them.
     * Each picture becomes a MarkInfoLayout as wide as the container, with its height scaled to
     * keep the picture's aspect ratio.
     */
    private void addMarks(List<VehiclePic> vehiclePics) {
        if (vehiclePics == null)
            return;
        mContainer.removeAllViews();

        for (VehiclePic vehiclePic : vehiclePics) {
            PicBody picBody = PicBody.fromBody(vehiclePic.getPicBody());
            int layoutWidth = mWidth, layoutHeight = 0;
            double scale = 0;
            final MarkInfoLayout markInfoLayout = new MarkInfoLayout(mContext);
            if (picBody != null) {

                // Example: a 1200×800 picture in a 600 px container gives scale 2.0 and a height
                // of 400. A width of 0 gives scale 0, so the height stays 0 and the 230 dp default
                // is used.
                scale = Double.valueOf(picBody.getWidth()) / Double.valueOf(layoutWidth);
                if (scale > 0)
                    layoutHeight = (int) (Double.valueOf(picBody.getHeight()) / scale);

            }

            // A non-positive width falls back to MATCH_PARENT, and a non-positive height falls
            // back to 230 dp.
            layoutWidth = layoutWidth > 0 ? layoutWidth : LinearLayout.LayoutParams.MATCH_PARENT;

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(layoutWidth,
                    layoutHeight > 0 ? layoutHeight : ViewUtils.dip2px(mContext, 230));
            lp.setMargins(0, PIC_MARGIN_TOP, 0, PIC_MARGIN_BOTTOM);
            markInfoLayout.setLayoutParams(lp);
            // Tapping a panel toggles the visibility of its marks.
            markInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markInfoLayout.getMarksVisible())
                        markInfoLayout.hideMarks();
                    else
                        markInfoLayout.showMarks();
                }
            });
            mContainer.addView(markInfoLayout);

            // Marks come from the picture's attrs when its body parsed; otherwise the list is
            // empty.
            final List<Mark> marks = picBody != null ? PicMark.createMark(picBody.getAttrs()) : new ArrayList<Mark>();
            // Explicit dimensions are passed only when both are known; otherwise initial gets just
            // the source and the marks.
            if (mWidth > 0 && layoutHeight > 0)
                markInfoLayout.initial(vehiclePic.getPicSrc(), marks, mWidth, layoutHeight);
            else
                markInfoLayout.initial(vehiclePic.getPicSrc(), marks);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_detail_activity);
        // Binding must come before init, which sets adapters and listeners on the bound views.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Read before init because init sends the detail request with it.
        vehicleId = getIntent().getLongExtra(VEHICLE_ID, 0);
        PIC_MARGIN_TOP = 0;
        // Set before init so addMarks, reached later from the layout or response callbacks, has
        // the margins ready.
        PIC_MARGIN_BOTTOM = ViewUtils.dip2px(mContext, 16);
        init();
    }

    /**
     * Assigned in init and used by collect() for both collecting and cancelling.
     */
    @TrashMonitor
    VehicleCollectBehavior collectPostBehavior;

    /**
     * Assigned in init and reused by each bindView call for the used-vehicle request.
     */
    @TrashMonitor
    VehicleUsedService.List loseBeadBehavior;

    /**
     * Single handler for four views; the binding class forwards each of their clicks here.
     */
    @OnClick({R.id.more_config_view, R.id.buy_button, R.id.like, R.id.start_servier_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_button:
                // Buying needs the loaded vehicle, which is passed whole to
                // ExperienceStoreActivity as the "vehicle" extra.
                if (mVehicle == null) {
                    break;
                }
                Intent buyIntent = new Intent(mContext, ExperienceStoreActivity.class);
                buyIntent.putExtra("vehicle", mVehicle);
                startActivity(buyIntent);
                break;
            case R.id.like:
                collect();
                break;
            case R.id.start_servier_button:
                Helper.startService(mContext, mVehicle);
                break;
            case R.id.more_config_view:
                // Passes the id and a label that joins brand, series and model with spaces.
                Intent intent = new Intent(this, MoreConfigActivity.class);
                intent.putExtra("vehicleId",vehicleId);
                intent.putExtra("brandEtcText",mVehicle.getVehicleBrand()+" "+mVehicle.getVehicleSeries()+" "+mVehicle.getVehicleModel());
                startActivity(intent);
                break;
        }

    }

    /**
     * Sends a user who is not logged in to LoginActivity. Otherwise, once the vehicle has loaded,
     * it cancels or adds the collect depending on the current flag. The flag and icon change only
     * after a successful response; a failure shows the response message as a toast and leaves both
     * unchanged.
     */
    private void collect() {
        if (!AppContext.getInstance().isLogged()) {
            startActivity(LoginActivity.class);
        } else if (mVehicle == null) {
            return;
        } else if (mVehicle.isCollect()) {
            collectPostBehavior.cancleCollect(mContext, new StubRenderBehavior.ResponseHandle() {
                @Override
                public void onResponse(Result response) {
                    if (response.isSuccess()) {
                        mVehicle.setCollect(false);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.un_like, 0, 0);
                    } else {
                        toastMessage(response.getMessage());
                    }
                }
            }, VehicleType.VEHICLE_NEW, vehicleId);
        } else {
            collectPostBehavior.collect(mContext, new StubRenderBehavior.ResponseHandle() {
                @Override
                public void onResponse(Result response) {
                    if (response.isSuccess()) {
                        mVehicle.setCollect(true);
                        likeText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.on_like, 0, 0);
                    } else {
                        toastMessage(response.getMessage());
                    }
                }
            }, VehicleType.VEHICLE_NEW, vehicleId);
        }
    }

}
