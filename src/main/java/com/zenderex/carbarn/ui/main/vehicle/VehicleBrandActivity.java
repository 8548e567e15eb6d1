/*
 * Shows an alphabetical list of vehicle brands loaded through CodeService.Brand, with a letter
 * index that scrolls to the first brand under the touched letter. Intent flags decide what a tap
 * does: with onlyBrand set the brand is returned at once; otherwise VehicleSeriesActivity opens
 * for a result, and a successful result there is passed straight back to this screen's caller. In
 * search mode an extra button returns RESULT_OK with no data.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.listview.LetterListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.prolate.adapter.InitialsAdapter;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.util.Locale;

/**
 * 车辆品牌列表界面
 */
public class VehicleBrandActivity extends SlideBackActivity {

	@BindView(R.id.brand_list)
	ListView brandList;
	@BindView(R.id.letter_list)
	LetterListView letterList;
	@BindView(R.id.unlimited_button)
	TextView unlimitedButton;

	/**
	 * Request code for the series screen; onActivityResult matches it before forwarding that
	 * screen's result.
	 */
	public static final int SELECTE_SERIES_CODE = 1982;
	/**
	 * Intent extra keys, both read as false when absent.
	 */
	public static final String IS_SEARCH = "isSearch", ONLY_BRAND = "onlyBrand";
	@BindView(R.id.header)
	HeaderView header;
	VehicleBrandAdapter brandAdapter;
	@TrashMonitor
	CodeService.Brand getBrand;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_brand_activity);
		// Binding must come first, since header and initView use view fields that stay null until
		// then.
		ButterKnife.bind(this);
		header.simulateStatusBar(this);
		// The flags are read before initView, which uses isSearch to set up the button; the tap
		// listener reads both flags on every click.
		isSearch = getIntent().getBooleanExtra(IS_SEARCH, false);
		onlyBrand = getIntent().getBooleanExtra(ONLY_BRAND, false);
		// The adapter exists before initView because the request callback and the letter and item
		// listeners all reference it.
		brandAdapter = new VehicleBrandAdapter(this);
		initView();
	}

	boolean isSearch, onlyBrand;

	private void initView() {
		// On success the adapter receives the parsed VehicleBrandVo list; on failure the server
		// message is toasted and the list keeps its current items.
		getBrand = new CodeService.Brand(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {
			@Override
			public boolean renderView(Context context, Result result) {
				if (result.isSuccess()) {
					brandAdapter.setItems(result.formatDatas(VehicleBrandVo.class));
				} else {
					ViewUtils.toastMessage(VehicleBrandActivity.this, result.getMessage());
				}
				return false;
			}
		});
		getBrand.request(mContext);
		brandList.setAdapter(brandAdapter);
		letterList.setOnTouchLetterChangeLister(new LetterListView.OnTouchLetterChangeLister() {
			@SuppressLint("DefaultLocale")
			@Override
			public void onTouchLetterLister(String letterString) {
				// Lowercasing with the English locale gives the same key on every device locale; a
				// letter with no brands yields null and the list does not move.
				Integer selection = brandAdapter.getAlephFirstPosition(letterString.toLowerCase(Locale.ENGLISH));
				if (selection != null) {
					brandList.setSelection(selection);
				}
			}
		});
		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast holds because renderView fills the adapter only with VehicleBrandVo
				// items.
				VehicleBrandVo brand = (VehicleBrandVo) brandAdapter.getItem(position);
				if (onlyBrand) {
					Intent backIntent = new Intent();
					backIntent.putExtra("brand", brand);
					setResult(RESULT_OK, backIntent);
					finish();
				} else {
					Intent intent = new Intent(VehicleBrandActivity.this, VehicleSeriesActivity.class);
					intent.putExtra("brand", brand);//车辆品牌 bean
					intent.putExtra(IS_SEARCH, isSearch);
					// The modelVehicle flag is relayed from this screen's own intent unchanged,
					// defaulting to false.
					intent.putExtra("modelVehicle", getIntent().getBooleanExtra("modelVehicle", false));
					startActivityForResult(intent, SELECTE_SERIES_CODE);
				}
			}
		});
		// The button is hidden outside search mode, and its listener is attached only when it is
		// shown.
		unlimitedButton.setVisibility(isSearch ? View.VISIBLE : View.GONE);
		if (isSearch) {
			unlimitedButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//不限品牌，直接返回
					setResult(RESULT_OK);
					finish();
				}
			});
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful series pick closes this screen, forwarding that screen's data intent
		// as it is; if the series screen is backed out of, the user stays here to choose again.
		if (requestCode == SELECTE_SERIES_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	/**
	 * 车辆品牌界面适配器
	 */
	class VehicleBrandAdapter extends InitialsAdapter {

		/**
		 * The fields below are set only through the binding class; update reads the row through
		 * the indexed child views.
		 */
		@BindView(R.id.initials_text)
		TextView initialsText;
		@BindView(R.id.logo_image)
		ImageView logoImage;
		@BindView(R.id.brand_name_text)
		TextView brandNameText;
		@BindView(R.id.line_view)
		View lineView;

		public VehicleBrandAdapter(Context context) {
			super(context, R.layout.vehicle_brand_list_item);
		}

		@Override
		protected int[] getChildViewIds() {
			// Index order: 0 initials header, 1 name, 2 logo, 3 divider line, as used in update.
			return new int[]{R.id.initials_text, R.id.brand_name_text, R.id.logo_image, R.id.line_view};
		}

		/**
		 * Only the first row of each initial letter shows the letter header, and that row hides
		 * its divider. For example, if brands starting with "b" begin at position 4, row 4 shows
		 * "B" without a line, while rows 5 onward show the line and no header.
		 */
		@Override
		protected void update(int position, InitialsItem item) {
			TextView mAleph = textView(0);
			final String nameAleph = getNameAleph(item.getItemInitials());
			// equals is called on the Integer returned for the item's own letter, so every
			// displayed item's letter must have a first position.
			if (getAlephFirstPosition(nameAleph).equals(position)) {
				mAleph.setText(nameAleph.toUpperCase(Locale.ENGLISH));
				mAleph.setVisibility(View.VISIBLE);
				view(3).setVisibility(View.GONE);
			} else {
				mAleph.setVisibility(View.GONE);
				view(3).setVisibility(View.VISIBLE);
			}
			textView(1).setText(item.getItemName());
			if (item != null && item instanceof VehicleBrandVo) {
				VehicleBrandVo brand = (VehicleBrandVo) item;
				// A brand with a logo loads it at 70 by 50 dp converted to pixels (140 by 100 at
				// density 2); without one, the view is cleared so no earlier image stays in it.
				if (StringUtils.notEmpty(brand.getBrandLogo())) {
					final SimpleDraweeView logo = (SimpleDraweeView) view(2);
					int w = ViewUtils.dip2px(logo.getContext(), 70);
					int h = ViewUtils.dip2px(logo.getContext(), 50);
					ImageUtils.previewImage(logo, brand.getBrandLogo(), w, h);
				} else {
					((SimpleDraweeView) view(2)).setImageURI((Uri) null);
				}
			}
		}
	}
}
