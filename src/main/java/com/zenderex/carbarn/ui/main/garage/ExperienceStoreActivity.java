/*
 * Shows the dealer stores for one vehicle, which arrives as the serializable "vehicle" extra,
 * filtered by the province kept in the user session. onCreate binds the views and wires an
 * ExperienceStorePageBehaviorView whose renderView pushes each loaded dealer list into the inner
 * ExperienceStoreAdapter. It then fires the first request; pull-to-refresh calls the behaviour's
 * argument-free request(). The header's right button opens CityActivity to change the province.
 * onActivityResult saves and re-queries a newly picked province, and after a successful dealer
 * preview it closes this screen with RESULT_OK too.
 */
package com.zenderex.carbarn.ui.main.garage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.bean.UserSession;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewPreviewActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.MapActivity;

import java.util.List;

public class ExperienceStoreActivity extends SlideBackActivity {

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipToLoadLayout;
    @BindView(R.id.start_servier_button)
    View startServierButton;


    ExperienceStoreAdapter adapter;
    /**
     * Read from the intent in onCreate; its id drives every dealer request, and it is forwarded to
     * the service helper and to the preview screen.
     */
    VehicleNewVo vehicle;


    ExperienceStorePageBehaviorView experienceStoreListBehavior;

    /**
     * Request codes told apart in onActivityResult: 99 for the dealer preview started from a row's
     * buy button, 1091 for the province picker.
     */
    public static final int START_PREVIEW_REQUEST_CODE = 99;
    public static final int CHOOSE_CITY_CODE = 1091;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up each view by id in it
        // and fails on any missing one.
        setContentView(R.layout.experience_store_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(ExperienceStoreActivity.this);
        adapter = new ExperienceStoreAdapter(mContext);
        listView.setAdapter(adapter);
        vehicle = (VehicleNewVo) getIntent().getSerializableExtra("vehicle");

        // The empty-state view's extra button is made visible and turned into a
        // contact-customer-service action.
        TextView voidButton = emptyBehavior.getVoidButton();
        voidButton.setVisibility(View.VISIBLE);
        voidButton.setText("联系客服");
        voidButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and reused on later taps.
                if (callServiceDialog == null) {
                    callServiceDialog = Helper.callServerDialog(ExperienceStoreActivity.this);
                }

                callServiceDialog.show();
            }
        });


        startServierButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.startService(mContext, vehicle);
            }
        });

        // The behaviour calls renderView with the loaded dealers, and each call replaces the
        // adapter's whole item set.
        experienceStoreListBehavior = new ExperienceStorePageBehaviorView(mContext, emptyBehavior, swipToLoadLayout) {
            @Override
            public void renderView(List<FuCarDealerVo> dataSet) {
                adapter.setItems(dataSet);

            }
        };
        // An empty session province is shown as "全国" on the header button but sent as an empty
        // string. For example, a session province of "" gives the label "全国" and request(id, "",
        // null).
        String province = AppContext.getInstance().getUserSession().getProvince();
        if (StringUtils.isEmpty(province)) {
            province = "全国";

        }
        header.setRightBtn(province);
        // The first load never filters by region.
        experienceStoreListBehavior.request(vehicle.getVehicleId(), province.equals("全国") ? "" : province, null);
        swipToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                experienceStoreListBehavior.request();
            }
        });

        // Opens the province picker with the current session province passed in. The "defalutAble"
        // and "selectChildAble" flags are passed as given, and the choice comes back under
        // CHOOSE_CITY_CODE.
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CityActivity.class);
                intent.putExtra("defalutAble", true);
                intent.putExtra("selectChildAble", false);
                intent.putExtra("province_name", AppContext.getInstance().getUserSession().getProvince());
                startActivityForResult(intent, CHOOSE_CITY_CODE);
            }
        });
    }


    /**
     * Stays null until the empty-state button is first tapped.
     */
    DefaultDialog callServiceDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case START_PREVIEW_REQUEST_CODE:
                    // A completed preview also finishes this screen, passing RESULT_OK back to its
                    // own caller, with the exit animation turned off.
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                case CHOOSE_CITY_CODE:
                    // The picked province replaces the session province and the session region is
                    // cleared. An empty pick is stored as "" and labelled "全国". The list is then
                    // re-requested with that province and no region.
                    String provinceName = data.getStringExtra("province_name");
                    UserSession userSession = AppContext.getInstance().getUserSession();
                    userSession.setRegion("");
                    if (StringUtils.isEmpty(provinceName)) {
                        provinceName = "全国";
                        userSession.setProvince(mContext, "");
                    } else {
                        userSession.setProvince(mContext, provinceName);
                    }
                    header.setRightBtn(provinceName);
                    experienceStoreListBehavior.request(vehicle.getVehicleId(), (provinceName.equals("全国") ? "" : provinceName), null);


                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Binds each dealer row: child 0 is the name, 1 the address line and 2 the buy button, in
     * getChildViewIds order. It is an inner class so the buy click can read vehicle and call the
     * activity's startActivityForResult.
     */
    class ExperienceStoreAdapter extends SingleTypeAdapter<FuCarDealerVo> {

        private Context mContext;

        public ExperienceStoreAdapter(Context context) {
            super(context, R.layout.vehicle_new_alloc_list_item);
            mContext = context;
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{R.id.name_text, R.id.address_text, R.id.buy_button};
        }

        @Override
        protected void update(int position, View view, final FuCarDealerVo dealer) {
            super.update(position, view, dealer);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dealer != null) {
                        if (StringUtils.notEmpty(dealer.getLongitudeLatitude())) {
                            Intent locationIntent = new Intent(mContext, MapActivity.class);
                            locationIntent.putExtra("koordinaten", dealer.getLongitudeLatitude());
                            locationIntent.putExtra("address", dealer.getAddress());
                            locationIntent.putExtra("phone", dealer.getServiceTel());
                            mContext.startActivity(locationIntent);
                        }
                    }
                }
            });
        }

        @Override
        protected void update(int position, final FuCarDealerVo dealer) {
            if (dealer != null) {
                textView(0).setText(dealer.getDealerName());
                String province = dealer.getProvince();
                if (province == null) {
                    province = "";
                }
                String region = dealer.getRegion();
                if (region == null) {
                    region = "";
                }
                String address = dealer.getAddress();
                if (address == null) {
                    address = "";
                }

                textView(1).setText(province + " " + region + " " + address);
                // The buy button is enabled only for dealers with an id. The preview is started
                // for result so that its RESULT_OK closes this list as well.
                Long dealerId = dealer.getDealerId();
                if (dealerId != null) {
                    view(2).setEnabled(true);
                    view(2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent pintent = new Intent(mContext, VehicleNewPreviewActivity.class);
                            pintent.putExtra("vehicle", vehicle);
                            pintent.putExtra("dealer", dealer);
                            startActivityForResult(pintent, START_PREVIEW_REQUEST_CODE);
                        }
                    });
                } else {
                    view(2).setEnabled(false);
                }
            } else {
                // A null dealer leaves the row's texts as they were and only disables the buy
                // button.
                view(2).setEnabled(false);
            }

        }
    }
}
