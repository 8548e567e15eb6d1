/*
 * Lets the user pick a vehicle model for the series passed in the "series" extra, or type a model
 * name by hand. Models are requested from CodeService.Models and fill a list whose height is
 * recomputed after loading. Both paths end in selected, which writes the model and its name into
 * the launching intent, returns that intent as the RESULT_OK data, and closes without a
 * transition.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleModelVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.math.BigDecimal;

/**
 * 车辆车型
 */
public class VehicleModelActivity extends SlideBackActivity {


	@BindView(R.id.model_input)
	EditText modelInput;
	@BindView(R.id.model_list)
	ListView modelList;
	@BindView(R.id.save_button)
	TextView saveButton;
	@BindView(R.id.header)
	HeaderView header;
	VehicleModelAdapter seriesAdapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_model_activity);
		ButterKnife.bind(this);
		header.simulateStatusBar(this);
		seriesAdapter = new VehicleModelAdapter(this);
		initView();
	}

	private void initView() {
		// Without a series extra no request is sent and the list stays empty, leaving typed entry
		// as the only way to choose.
		if (getIntent() != null) {
			VehicleSeriesVo series = (VehicleSeriesVo) getIntent().getSerializableExtra("series");
			if (series != null) {
				CodeService.Models models = new CodeService.Models(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {
					@Override
					public boolean renderView(Context context, Result result) {
						if (result.isSuccess()) {
							seriesAdapter.setItems(result.formatDatas(VehicleModelVo.class));
							// Called after setItems so the height is computed from the newly
							// loaded rows.
							Helper.setListViewHeightBasedOnChildren(modelList);
						} else {
							ViewUtils.toastMessage(VehicleModelActivity.this, result.getMessage());
						}
						return false;
					}
				});
				// The models are requested for the series' id.
				models.request(mContext, series.getSeriesId());
			}
		}

		modelList.setAdapter(seriesAdapter);
		modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The generic adapter returns VehicleModelVo directly, so no cast is needed.
				selected(seriesAdapter.getItem(position));
			}
		});
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input is ignored and the screen stays open.
				if (StringUtils.notEmpty(modelInput.getText().toString())) {
					VehicleModelVo vehicleModel = new VehicleModelVo();
					vehicleModel.setModelName(modelInput.getText().toString());
					// A typed model has no listed record, so it carries id 0 and a reference price
					// of zero.
					vehicleModel.setReferencePrice(new BigDecimal(0));
					vehicleModel.setModelId(0L);
					selected(vehicleModel);
				}
			}
		});
	}

	private void selected(VehicleModelVo vehicleModel) {
		// Because the launching intent is reused, the returned data also keeps the incoming extras
		// such as "series".
		getIntent().putExtra("modelName", vehicleModel.getModelName());
		getIntent().putExtra("model", vehicleModel);
		setResult(RESULT_OK, getIntent());
		finish();
		// Called right after finish so that closing this screen plays no transition.
		overridePendingTransition(0, 0);
	}

	/**
	 * 车辆车型适配器
	 */
	class VehicleModelAdapter extends SingleTypeAdapter<VehicleModelVo> {
		public VehicleModelAdapter(Activity activity) {
			super(activity, R.layout.vehicle_model_list_item);
		}

		@Override
		protected int[] getChildViewIds() {
			// A single text view per row, addressed as index 0 in update.
			return new int[]{R.id.model_text};
		}

		@Override
		protected void update(int position, VehicleModelVo item) {
			textView(0).setText(item.getModelName());
		}
	}

}
