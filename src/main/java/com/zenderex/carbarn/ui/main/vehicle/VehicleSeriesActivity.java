/*
 * Lets the user pick a series within the vehicle brand passed in the brand extra. initView
 * requests that brand's series through CodeService.Series and fills VehicleSeriesAdapter with the
 * response, and it also shows the brand logo and name. A tapped series is written into the
 * activity's own incoming intent. In search mode that intent is returned at once; otherwise it is
 * forwarded to a model-picking screen. A successful result from that screen is relayed back and
 * this screen finishes too, so the caller receives the final choice.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

public class VehicleSeriesActivity extends SlideBackActivity {

    @BindView(R.id.logo_image)
    SimpleDraweeView        logoImage;
    @BindView(R.id.brand_name_text)
    TextView                brandNameText;
    @BindView(R.id.series_list)
    ListView                seriesList;
    @BindView(R.id.unlimited_button)//不限按钮
    TextView                unlimitedButton;
    @BindView(R.id.header)
    HeaderView              header;

    VehicleSeriesAdapter    seriesAdapter;

    /**
     * Read from the isSearch extra in onCreate before initView, which uses it both to show the
     * unlimited button and to decide whether a tap returns or opens the next screen.
     */
    boolean                 isSearch;

    /**
     * Request code for the model screen; onActivityResult relays only results carrying this code.
     */
    public static final int SELECTE_MODEL_CODE = 1983;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_series_activity);
        // Must run before initView, which reads every bound view field.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        seriesAdapter = new VehicleSeriesAdapter(this);
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        initView();
    }

    private void initView() {
        if (getIntent() != null) {
            VehicleBrandVo brand = (VehicleBrandVo) getIntent().getSerializableExtra("brand");
            // Without a brand extra no request is sent and the logo and name stay empty, but the
            // list and its click handling are still set up.
            if (null != brand) {
                CodeService.Series series = new CodeService.Series(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {
                    @Override
                    public boolean renderView(Context context, Result result) {
                        if (result.isSuccess()) {
                            // On success the adapter is handed the parsed VehicleSeriesVo list; on
                            // failure the list is left as it was and the server message is shown
                            // as a toast.
                            seriesAdapter.setItems(result.formatDatas(VehicleSeriesVo.class));
                        } else {
                            ViewUtils.toastMessage(VehicleSeriesActivity.this, result.getMessage());
                        }
                        return false;
                    }
                });
                series.request(mContext, brand.getBrandId());

                logoImage.setImageURI(brand.getBrandLogo());
                brandNameText.setText(brand.getBrandName());
            }
        }

        seriesList.setAdapter(seriesAdapter);

        unlimitedButton.setVisibility(isSearch ? View.VISIBLE : View.GONE);

        if (isSearch) {
            unlimitedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns the intent as it was received, with no series extra added.
                    setResult(RESULT_OK, getIntent());
                    finish();
                    // Zero animation resources make the screen close without a transition.
                    overridePendingTransition(0, 0);
                }
            });
        }

        seriesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The series is stored on the incoming intent itself, so everything the caller put
                // there, such as the brand, travels on to the result or to the next screen.
                getIntent().putExtra("series", seriesAdapter.getItem(position));
                if (isSearch) {
                    setResult(RESULT_OK, getIntent());
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    // The modelVehicle extra chooses which model screen receives the intent:
                    // ModelByVehicleActivity when true, VehicleModelActivity otherwise, including
                    // when the extra is absent.
                    if (getIntent().getBooleanExtra("modelVehicle", false)) {
                        getIntent().setClass(VehicleSeriesActivity.this, ModelByVehicleActivity.class);
                    } else {
                        getIntent().setClass(VehicleSeriesActivity.this, VehicleModelActivity.class);
                    }
                    // The same intent object becomes the start intent once setClass retargets it.
                    startActivityForResult(getIntent(), SELECTE_MODEL_CODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result with another request code, leaves this screen open so another
        // series can be picked.
        if (requestCode == SELECTE_MODEL_CODE && resultCode == RESULT_OK) {
            // The next screen's data, not this screen's intent, is passed up to the caller.
            setResult(RESULT_OK, data);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Shows one series name per row; index 0 in update refers to series_text, the only id in
     * getChildViewIds.
     */
    class VehicleSeriesAdapter extends SingleTypeAdapter<VehicleSeriesVo> {

        public VehicleSeriesAdapter(Activity activity) {
            super(activity, R.layout.vehicle_series_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[] { R.id.series_text };
        }

        @Override
        protected void update(int position, VehicleSeriesVo item) {
            textView(0).setText(item.getSeriesName());
        }
    }
}
