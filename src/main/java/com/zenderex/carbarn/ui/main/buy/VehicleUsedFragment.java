/*
 * Shows a paged list of used vehicles with pull-to-refresh and load-more, and lets the user narrow
 * it by type, order, brand and a detail filter. Every criterion lives in one VehicleUsedQuery:
 * each selection changes it, adds, relabels or removes a removable chip in the flow layout, and
 * reloads from the first page. The pickers are started through the host activity with the four
 * request codes, so their results must be passed back in through the public selected* methods.
 * Each chip is keyed by its remove listener, and tapping a chip runs that listener to clear its
 * query fields before reloading.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.enums.PriceType;
import com.zenderex.carbarn.bean.enums.VehicleSource;
import com.zenderex.carbarn.bean.enums.VehicleUsedOrder;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.bean.obj.NameKeyEnum;
import com.zenderex.carbarn.bean.obj.NoneSelectorItem;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.WrapFlowLayout;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.VehicleUsedService;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedAdapter;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleUsedFragment extends Fragment {


    /**
     * Request codes go to getActivity().startActivityForResult, so the results arrive at the host
     * activity, not at this fragment's onActivityResult.
     */
    public static final int SELECTED_FILTER_REQUESTCODE = 3103;
    public static final int SELECTED_ORDER_REQUESTCODE = 3513;
    public static final int SELECTED_BRAND_REQUESTCODE = 3563;
    public static final int SELECTED_TYPE_REQUESTCODE = 3821;
    private Context mContext;
    private View mRootView;

    @BindView(R.id.filters)
    WrapFlowLayout layout;

    @BindView(R.id.order_button)
    CheckBox orderButton;
    /**
     * The single query sent with every request. Pickers, chips and filters change it in place
     * rather than replacing it, so criteria set elsewhere are kept.
     */
    private VehicleUsedQuery vehicleUsedQuery;
    /**
     * Rows gathered across pages. A refresh clears it, and each successful page is appended and
     * handed to the adapter in full.
     */
    private ArrayList<VehicleUsedVo> datas;

    @BindView(R.id.list_view)
    ListView vehicleUsedList;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeLayout;

    private VehicleUsedService.List usedList;
    private ListViewLoadingProcesser loadingProcesser;
    private VehicleUsedAdapter adapter;
    /**
     * Index 0 is always the no-type item, and onRemoveTypeFilter relies on that when it resets the
     * selection.
     */
    private ArrayList<DefaultSelectActivity.SelectorItem> typeSelectItems;
    private ArrayList<DefaultSelectActivity.SelectorItem> orderSelectItems;
    /**
     * Maps a remove listener's hashCode string to its chip, so each kind of filter has at most one
     * chip at a time.
     */
    private Map<String, TextView> tags = new HashMap<>();

    private void init() {
        // init runs from onCreateView after ButterKnife.bind, so the bound views exist here.
        mContext = getContext();
        // A recreated view starts with an empty flow layout, so chips recorded for the old view
        // have to be forgotten.
        tags.clear();
        loadingProcesser = new ListViewLoadingProcesser(mContext, swipeLayout);
        usedList = new VehicleUsedService.List(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                // On success the page is appended rather than replacing the list, which is what
                // makes load-more grow it. A refresh has already emptied datas before the request.
                if (result.isSuccess()) {
                    Page<VehicleUsedVo> page = result.formatPages(VehicleUsedVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                } else {
                    ViewUtils.toastMessage(mContext, result.getMessage());
                }
                return false;
            }
        });


        vehicleUsedQuery = new VehicleUsedQuery();
        vehicleUsedQuery.setOrder(VehicleUsedOrder.CREATE_TIME_DESC);
        datas = new ArrayList<>();
        adapter = new VehicleUsedAdapter(mContext);
        vehicleUsedList.setAdapter(adapter);

        // The first load is sent before the selector lists below are built. It does not read them.
        loadData(true);

        typeSelectItems = new ArrayList<>();
        // The no-type item is added first and selected, so type starts unfiltered.
        NoneSelectorItem noneItem = new NoneSelectorItem("全部类型");
        noneItem.setSelected(true);
        typeSelectItems.add(noneItem);
        // The type picker mixes one PriceType constant with every VehicleSource constant.
        // selectedType tells them apart by searching both enums.
        typeSelectItems.add(new EnumsSelectorItem(PriceType.UNCHANGED));
        typeSelectItems.addAll(EnumsSelectorItem.asArray(VehicleSource.class));

        orderSelectItems = new ArrayList<>();
        orderSelectItems.addAll(EnumsSelectorItem.asArray(VehicleUsedOrder.class));
        // The first order item is marked selected for the picker. The query's starting order is
        // set separately, to CREATE_TIME_DESC.
        orderSelectItems.get(0).setSelected(true);


        vehicleUsedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, VehicleUsedDetailActivity.class);
                VehicleUsedVo used = adapter.getItem(position);
                // The detail screen gets only the vehicle id, under the "id" extra.
                intent.putExtra("id", used.getVehicleId());

                startActivity(intent);
            }
        });
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh and load-more pass first=false, while selections and chip taps
                // pass true.
                loadData(true, false);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false, false);
            }
        });
    }

    /**
     * Shorthand that always passes first=false.
     */
    private void loadData(boolean refresh) {
        loadData(refresh, false);
    }

    /**
     * first is passed to the loading processer. It is true for filter and order changes and false
     * for swipe refresh and load more. A refresh always sends a request. A load-more with no next
     * page sends none, shows the no-more-data toast and stops the load-more spinner by hand.
     */
    private void loadData(boolean refresh, boolean first) {
        loadingProcesser.setFirst(first);
        if (refresh) {
            // Clearing before the request means a failed refresh leaves datas empty, while the
            // adapter keeps showing whatever it was last given.
            datas.clear();
        }
        if (refresh || usedList.hasNext()) {
            usedList.request(mContext, refresh, vehicleUsedQuery);
        }else {
            ViewUtils.toastMessage(mContext,"没有更多数据了");
            swipeLayout.setLoadingMore(false);
        }
    }

    @OnClick({R.id.order_button, R.id.type_button, R.id.brand_button, R.id.filter_button})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.type_button:
                startSelectActivity(typeSelectItems, "请选择类型", SELECTED_TYPE_REQUESTCODE);
                break;
            case R.id.order_button:
                startSelectActivity(orderSelectItems, "排序", SELECTED_ORDER_REQUESTCODE);
                break;
            case R.id.filter_button:
                intent = new Intent(getContext(), VehicleUsedFilterActivity.class);
                intent.putExtra("query", vehicleUsedQuery);
                // The current query is sent so the filter screen can start from it. Its result is
                // copied back field by field in selectedFilter.
                getActivity().startActivityForResult(intent, SELECTED_FILTER_REQUESTCODE);
                break;
            case R.id.brand_button:
                intent = new Intent(getContext(), VehicleBrandActivity.class);
                // "isSearch" asks the brand screen to return a choice for selectedBrand instead of
                // browsing.
                intent.putExtra("isSearch", true);
                getActivity().startActivityForResult(intent, SELECTED_BRAND_REQUESTCODE);
                break;
        }
    }

    private void startSelectActivity(ArrayList<DefaultSelectActivity.SelectorItem> selectorItems, String title, int requestCode) {
        Intent intent;
        intent = new Intent(getContext(), DefaultSelectActivity.class);
        intent.putExtra("title", title);
        // The shared selector list itself is sent. The selected flags set in selectedType and
        // selectedOrder are what the picker shows as chosen.
        intent.putExtra("datas", selectorItems);
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void selectedType(int position) {
        // An out-of-range position, such as a cancelled pick, only removes the type chip. Through
        // onRemoveTypeFilter that resets the selection to index 0 and clears both type fields,
        // without reloading.
        if (position >= 0 && position < typeSelectItems.size()) {
            for (int i = 0; i < typeSelectItems.size(); i++) {
                typeSelectItems.get(i).setSelected(i == position ? true : false);
            }
            DefaultSelectActivity.SelectorItem item = typeSelectItems.get(position);
            // Choosing the no-type item clears both type fields and removes the chip, then reloads
            // below.
            if (item instanceof NoneSelectorItem) {
                vehicleUsedQuery.setPriceType(null);
                vehicleUsedQuery.setSrc(null);
                addFilterView(null, onRemoveTypeFilter);
            } else if (item instanceof EnumsSelectorItem) {
                NameKeyEnum nameKeyEnum = ((EnumsSelectorItem) item).getNameKeyEnum();
                for (PriceType priceType : PriceType.values()) {
                    // Enum equals is identity, so this matches only when the item wraps this exact
                    // constant. Price type and source are exclusive, so setting one clears the
                    // other.
                    if (priceType.equals(nameKeyEnum)) {
                        vehicleUsedQuery.setPriceType(priceType);
                        vehicleUsedQuery.setSrc(null);
                        addFilterView(priceType.getLabel(), onRemoveTypeFilter);
                        loadData(true, true);
                        // Returns early because the reload has just been sent. Falling through
                        // would send it a second time.
                        return;
                    }
                }
                for (VehicleSource vehicleSource : VehicleSource.values()) {
                    if (vehicleSource.equals(nameKeyEnum)) {
                        vehicleUsedQuery.setSrc(vehicleSource);
                        vehicleUsedQuery.setPriceType(null);
                        addFilterView(vehicleSource.getLabel(), onRemoveTypeFilter);
                        // The source branch breaks instead of returning and reaches the shared
                        // reload below.
                        break;
                    }
                }
            }
            loadData(true, true);
        } else {
            addFilterView(null, onRemoveTypeFilter);
        }
    }

    public void selectedOrder(int position) {
        if (position >= 0 && position < orderSelectItems.size()) {
            for (int i = 0; i < orderSelectItems.size(); i++) {
                orderSelectItems.get(i).setSelected(i == position ? true : false);
            }
            DefaultSelectActivity.SelectorItem item = orderSelectItems.get(position);
            // A selection that is not an enum item still marks the selection and reloads, but
            // leaves the query's order and the button unchanged.
            if (item instanceof EnumsSelectorItem) {
                NameKeyEnum nameKeyEnum = ((EnumsSelectorItem) item).getNameKeyEnum();
                for (VehicleUsedOrder vehicleOrder : VehicleUsedOrder.values()) {
                    if (vehicleOrder.equals(nameKeyEnum)) {
                        vehicleUsedQuery.setOrder(vehicleOrder);
                        // The order button then shows the chosen label in orange instead of its
                        // default text.
                        orderButton.setText(vehicleOrder.getLabel());
                        orderButton.setTextColor(ContextCompat.getColor(mContext, R.color.default_orange));
                        break;
                    }
                }

            }
            loadData(true, true);
        }
    }

    public void selectedBrand(String brandName, String series) {
        vehicleUsedQuery.setBrandName(brandName);
        vehicleUsedQuery.setSeries(series);
        String brand = null;
        // The chip label is the brand, plus "/series" when a series is set. For example "A" with
        // series "B" gives "A/B", and "A" with an empty series gives "A". With both empty the
        // label stays null, which removes the brand chip.
        if (StringUtils.notEmpty(brandName) || StringUtils.notEmpty(series)) {
            brand = brandName + (StringUtils.notEmpty(series) ? ("/" + series) : "");
        }
        addFilterView(brand, onRemoveBrandFilter);
        loadData(true, true);
    }


    public void selectedFilter(VehicleUsedQuery vehicleUsedQuery) {
        if (vehicleUsedQuery == null) {
            // A null result is treated as an empty query, so every detail field below is copied
            // from a fresh VehicleUsedQuery.
            vehicleUsedQuery = new VehicleUsedQuery();
        }
        // Only the detail-filter fields are copied. Type, brand and order set by other pickers
        // stay as they are.
        this.vehicleUsedQuery.setGearbox(vehicleUsedQuery.getGearbox());
        this.vehicleUsedQuery.setMinCarAge(vehicleUsedQuery.getMinCarAge());
        this.vehicleUsedQuery.setMaxCarAge(vehicleUsedQuery.getMaxCarAge());
        this.vehicleUsedQuery.setMinMileage(vehicleUsedQuery.getMinMileage());
        this.vehicleUsedQuery.setMaxMileage(vehicleUsedQuery.getMaxMileage());
        this.vehicleUsedQuery.setMinEngineSize(vehicleUsedQuery.getMinEngineSize());
        this.vehicleUsedQuery.setMaxEngineSize(vehicleUsedQuery.getMaxEngineSize());
        this.vehicleUsedQuery.setMinPrice(vehicleUsedQuery.getMinPrice());
        this.vehicleUsedQuery.setMaxPrice(vehicleUsedQuery.getMaxPrice());
        this.vehicleUsedQuery.setRegion(vehicleUsedQuery.getRegion());
        // Rebuilds the chips from the updated query before reloading.
        showFilters();
        loadData(true, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here as well as in init, since init only runs once the view is created.
        mContext = getContext();
    }

    /**
     * The remove listeners only clear query fields. The reload comes from the chip's click handler
     * in addFilterView, and removeFilter also calls them with a null view when a label comes out
     * empty.
     */
    View.OnClickListener onRemoveTypeFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < typeSelectItems.size(); i++) {
                typeSelectItems.get(i).setSelected(i == 0 ? true : false);
            }
            vehicleUsedQuery.setSrc(null);
            vehicleUsedQuery.setPriceType(null);
        }
    };
    View.OnClickListener onRemoveRegionFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setRegion(null);
        }
    };
    View.OnClickListener onRemoveGearboxFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setGearbox(null);
        }
    };
    View.OnClickListener onRemoveMileageFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setMinMileage(null);
            vehicleUsedQuery.setMaxMileage(null);
        }
    };
    View.OnClickListener onRemoveAgeFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setMaxCarAge(null);
            vehicleUsedQuery.setMinCarAge(null);
        }
    };
    View.OnClickListener onRemoveEngineSizeFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setMinEngineSize(null);
            vehicleUsedQuery.setMaxEngineSize(null);
        }
    };
    View.OnClickListener onRemovePriceFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setMaxPrice(null);
            vehicleUsedQuery.setMinPrice(null);
        }
    };
    View.OnClickListener onRemoveBrandFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleUsedQuery.setBrandName(null);
            vehicleUsedQuery.setSeries(null);
        }
    };


    /**
     * Rebuilds the detail-filter chips from the query by matching its stored bounds against fixed
     * picker ranges. Any value outside the table gets no label, so addFilterView removes the chip
     * and the matching remove listener clears those query fields.
     */
    private void showFilters() {
        String regionOption, mileageOption, ageOption, gearboxOption, enginesizeOption, priceOption;
        regionOption = vehicleUsedQuery.getRegion();
        addFilterView(regionOption, onRemoveRegionFilter);
        gearboxOption = "";
        if (vehicleUsedQuery.getGearbox() != null) {
            // Any gearbox other than MT or AT leaves the label empty, so the gearbox chip is
            // removed and the gearbox is cleared.
            switch (vehicleUsedQuery.getGearbox()) {
                case MT:
                    gearboxOption = "手动";
                    break;
                case AT:
                    gearboxOption = "自动";
                    break;
            }
        }
        addFilterView(gearboxOption, onRemoveGearboxFilter);

        Float maxEngineSize;
        maxEngineSize = vehicleUsedQuery.getMaxEngineSize();
        enginesizeOption = null;
        // Ranges are found by exact float equality on the upper bound, for example 1.6f for the
        // second band. A max of 2.5f matches nothing, so the chip goes away and both engine bounds
        // are cleared.
        if (maxEngineSize != null && maxEngineSize > 0) {
            if (maxEngineSize == 1f) {
                enginesizeOption = "1.0L以下";
            } else if (maxEngineSize == 1.6f) {
                enginesizeOption = "1.0-1.6L";
            } else if (maxEngineSize == 2f) {
                enginesizeOption = "1.6-2.0L";
            } else if (maxEngineSize == 3f) {
                enginesizeOption = "2.0-3.0L";
            }
        } else if (vehicleUsedQuery.getMinEngineSize() != null && vehicleUsedQuery.getMinEngineSize() == 3f) {
            enginesizeOption = "3.0L以上";
        }
        addFilterView(enginesizeOption, onRemoveEngineSizeFilter);

        // price options are matched in units of 10,000
        Integer maxPrice;
        // Dividing by 10000 truncates, so a max of 200000 becomes 20 and selects the 10 to 20
        // band. A max of 150000 becomes 15, matches no band, and clears both price bounds.
        maxPrice = null;
        if (vehicleUsedQuery.getMaxPrice() != null) {
            maxPrice = vehicleUsedQuery.getMaxPrice().intValue() / 10000;
        }
        priceOption = null;
        if (maxPrice != null && maxPrice > 0) {
            if (maxPrice == 10) {
                priceOption = "10万以下";
            } else if (maxPrice == 20) {
                priceOption = "10-20万";
            } else if (maxPrice == 45) {
                priceOption = "20-45万";
            } else if (maxPrice == 100) {
                priceOption = "45-100万";
            }
        } else if (vehicleUsedQuery.getMinPrice() != null && vehicleUsedQuery.getMinPrice().intValue() == 1000000) {
            priceOption = "100万以上";
        }
        addFilterView(priceOption, onRemovePriceFilter);

        Integer maxAge;
        maxAge = vehicleUsedQuery.getMaxCarAge();
        ageOption = null;
        // Age bands match the max in whole years: 1, 3 or 5. A max of 2 matches nothing and clears
        // both age bounds.
        if (maxAge != null && maxAge > 0) {
            if (maxAge == 1) {
                ageOption = "1年内";
            } else if (maxAge == 3) {

                ageOption = "3年内";
            } else if (maxAge == 5) {
                ageOption = "5年内";
            }
        } else if (vehicleUsedQuery.getMinCarAge() != null && vehicleUsedQuery.getMinCarAge() == 5) {
            ageOption = "5年以上";
        }
        addFilterView(ageOption, onRemoveAgeFilter);

        // mileage options are matched in units of 10,000 km
        Integer maxMileage;
        maxMileage = null;
        if (vehicleUsedQuery.getMaxMileage() != null) {
            // A max of 30000 becomes 3 and selects the 3 band. Values that are not whole multiples
            // of 10000 truncate first, so 35000 also becomes 3.
            maxMileage = vehicleUsedQuery.getMaxMileage().intValue() / 10000;
        }
        mileageOption = null;
        if (maxMileage != null && maxMileage > 0) {
            if (maxMileage == 1) {

                mileageOption = "1万公里内";
            } else if (maxMileage == 3) {
                mileageOption = "3万公里内";
            } else if (maxMileage == 5) {
                mileageOption = "5万公里内";
            } else if (maxMileage == 8) {
                mileageOption = "8万公里内";
            }
        } else if (vehicleUsedQuery.getMinMileage() != null && vehicleUsedQuery.getMinMileage() == 80000) {
            mileageOption = "8万公里以上";
        }
        addFilterView(mileageOption, onRemoveMileageFilter);


    }

    /**
     * An empty label removes the chip and runs onRemove. A non-empty label adds a chip for that
     * listener, or relabels the existing one. The key is derived from the listener, so passing a
     * different listener instance would create a second chip.
     */
    private void addFilterView(String text, View.OnClickListener onRemove) {
        String tagKey = onRemove.hashCode() + "";
        Object tag = layout.getTag();
        if (tag == null) {
            // The chip map is attached to the layout as its tag once, the first time any chip is
            // handled.
            layout.setTag(tags);
        }

        if (StringUtils.isEmpty(text)) {
            removeFilter(onRemove, null, tagKey);
        } else {
            if (!tags.containsKey(tagKey) || tags.get(tagKey) == null) {
                TextView textView = createFilterView(mContext, text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip clears its query fields, removes the chip and reloads
                        // from the first page.
                        removeFilter(onRemove, v, tagKey);
                        loadData(true, true);
                    }
                });
                layout.addView(textView);
                tags.put(tagKey, textView);
            } else {
                TextView view = tags.get(tagKey);
                view.setText(text);
            }
            // The flow layout is hidden whenever no chips remain.
            layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }

    }

    private void removeFilter(View.OnClickListener onRemove, View v, String tagKey) {
        if (onRemove != null) {
            // Runs onRemove even when no chip exists for the key, so an empty label still clears
            // that filter's query fields. The view argument is null on that path.
            onRemove.onClick(v);
        }
        if (tags.containsKey(tagKey) && tags.get(tagKey) != null) {
            layout.removeView(tags.get(tagKey));
            tags.remove(tagKey);
        }
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, and the returned root is attached by the
        // fragment system.
        mRootView = inflater.inflate(R.layout.main_buy_vehicle_used_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    /**
     * Builds a chip: white text on the orange border drawable, 4dp horizontal and icon padding,
     * 5dp vertical padding, and the close icon on the right.
     */
    public static TextView createFilterView(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setBackgroundResource(R.drawable.default_orange_border);
        tv.setTextColor(ContextCompat.getColor(context, R.color.white));
        int dip2px = ViewUtils.dip2px(context, 4);
        int dip2py = ViewUtils.dip2px(context, 5);
        tv.setCompoundDrawablePadding(dip2px);
        tv.setPadding(dip2px, dip2py, dip2px, dip2py);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.close_filter_icon, 0);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
