/*
 * Shows a paged new-vehicle list with pull-to-refresh and load-more, which the user can narrow by
 * sort order, brand and series, and a filter screen. One VehicleNewQuery holds every criterion.
 * The selection screens are started on the host activity, so their results reach the activity
 * rather than this fragment. The public selected* methods update the query from those results and
 * reload from an empty list. Each active criterion appears as a removable tag in the flow layout;
 * clicking a tag clears that criterion and reloads.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenderex.carbarn.bean.VehicleNewQuery;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.enums.VehicleNewOrder;
import com.zenderex.carbarn.bean.obj.EnumsSelectorItem;
import com.zenderex.carbarn.bean.obj.NameKeyEnum;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.WrapFlowLayout;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.VehicleNewService;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewAdapter;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VehicleNewFragment extends Fragment {
    /**
     * These request codes go to the host activity's startActivityForResult, so the activity
     * receives the matching results, not this fragment.
     */
    public static final int SELECTED_ORDER_REQUESTCODE = 0x11a1;
    public static final int SELECTED_FILTER_REQUESTCODE = 0x1007;
    public static final int SELECTED_BRAND_REQUESTCODE = 0x11d3;
    @BindView(R.id.order_button)
    CheckBox orderButton;
    @BindView(R.id.list_view)
    ListView vehicleNewList;
    @BindView(R.id.filters)
    WrapFlowLayout layout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeLayout;
    /**
     * Tag views now shown in the filter layout, keyed by the hashCode text of the removal listener
     * that owns each one, so each criterion has at most one tag.
     */
    private Map<String, TextView> tags = new HashMap<>();
    private ArrayList<DefaultSelectActivity.SelectorItem> orderSelectItems;
    private View mRootView;
    private Context mContext;
    private VehicleNewService.List newServiceList;
    private VehicleNewAdapter adapter;
    private VehicleNewQuery vehicleNewQuery;
    private ArrayList<VehicleNewVo> datas;
    private ListViewLoadingProcesser loadingProcesser;

    /**
     * Removal listeners only clear query fields; removing the tag view and reloading are left to
     * removeFilter and the tag's click handler. Each listener instance also serves as the key for
     * its tag.
     */
    View.OnClickListener onRemoveLevelFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleNewQuery.setVehicleLevel(null);
        }
    };
    View.OnClickListener onRemoveVehicleGearboxFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleNewQuery.setVehicleGearbox(null);
        }
    };
    /**
     * A price filter is a range, so both bounds are cleared together.
     */
    View.OnClickListener onRemovePriceFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleNewQuery.setReferencePriceStart(null);
            vehicleNewQuery.setReferencePriceEnd(null);
        }
    };
    /**
     * Series is cleared with brand because the brand tag label is built from both.
     */
    View.OnClickListener onRemoveBrandFilter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            vehicleNewQuery.setVehicleBrand(null);
            vehicleNewQuery.setVehicleSeries(null);
        }
    };

    /**
     * Must run after ButterKnife.bind because it uses the bound list and swipe layout. Each new
     * view gets a fresh query, data list and adapter, so earlier filters and the chosen order do
     * not carry over.
     */
    private void init() {
        mContext = getActivity();
        vehicleNewQuery = new VehicleNewQuery();
        vehicleNewQuery.setOrder(VehicleNewOrder.VEHICLE_ID_DESC);
        this.datas = new ArrayList<>(); // 需要加载的数据
        adapter = new VehicleNewAdapter(mContext);
        vehicleNewList.setAdapter(adapter);
        vehicleNewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(mContext, VehicleNewDetailActivity.class);
                // The detail screen receives the vehicle id under the "id" extra.
                intent.putExtra("id", adapter.getItem(position).getVehicleId());
                startActivity(intent);
            }
        });
        loadingProcesser = new ListViewLoadingProcesser(mContext, swipeLayout);
        // Each successful page is appended to datas and the whole list is passed to the adapter,
        // so paging works by accumulation. A refresh relies on loadData clearing datas before the
        // request. On failure, the server message is shown as a toast.
        newServiceList = new VehicleNewService.List(new StubRenderBehavior(loadingProcesser) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<VehicleNewVo> page = result.formatPages(VehicleNewVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                } else ViewUtils.toastMessage(mContext, result.getMessage());
                return false;
            }
        });
        // Swipe refresh and load-more pass first=false, unlike reloads started in code. They end
        // their indicator right after issuing the request, without waiting for the response.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, false);
                swipeLayout.setRefreshing(false);
            }
        });
        swipeLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false, false);
                swipeLayout.setLoadingMore(false);
            }
        });

        // The initial load is flagged as first for the loading processor.
        loadData(true);
        // 排序选项，默认选中第一项
        orderSelectItems = new ArrayList<>();
        // The sort options come from the VehicleNewOrder enum. Index 0 starts marked as selected,
        // and selectedOrder later moves this mark by position.
        orderSelectItems.addAll(EnumsSelectorItem.asArray(VehicleNewOrder.class));
        orderSelectItems.get(0).setSelected(true);
    }

    /**
     * Shorthand that always flags the request as first.
     */
    private void loadData(boolean refresh) {
        loadData(refresh, true);
    }

    /**
     * The first flag is passed to the loading processor before anything is requested.
     */
    private void loadData(boolean refresh, boolean first) {
        loadingProcesser.setFirst(first);
        if (refresh) datas.clear();
        // When no next page remains, load-more requests nothing. A refresh always requests
        // after clearing datas.
        if (refresh || newServiceList.hasNext())
            newServiceList.request(mContext, refresh, this.vehicleNewQuery);
        else {
            ViewUtils.toastMessage(mContext, "没有更多数据了");
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is assigned again in init, once the view exists.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.main_buy_vehicle_new_fragment, container, false);
        // The freshly inflated layout holds none of the old tag views. Stale entries would make
        // addFilterView change the text of detached views instead of adding new ones.
        tags.clear();
        ButterKnife.bind(this, mRootView);
        init();
        return mRootView;
    }

    @OnClick({R.id.filter_button, R.id.order_button, R.id.brand_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_button:
                Intent filterIntent = new Intent(mContext, VehicleNewFilterActivity.class);
                // The current query is sent so the filter screen can start from the existing
                // choices.
                filterIntent.putExtra("query", this.vehicleNewQuery);
                getActivity().startActivityForResult(filterIntent, SELECTED_FILTER_REQUESTCODE);
                break;
            case R.id.order_button:
                startSelectActivity(orderSelectItems, "排序", SELECTED_ORDER_REQUESTCODE);
                break;
            case R.id.brand_button:
                Intent intent = new Intent(mContext, VehicleBrandActivity.class);
                intent.putExtra("isSearch", true);
                getActivity().startActivityForResult(intent, SELECTED_BRAND_REQUESTCODE);
                break;
        }
    }

    private void startSelectActivity(ArrayList<DefaultSelectActivity.SelectorItem> items, String title, int requestCode) {
        Intent intent = new Intent(mContext, DefaultSelectActivity.class);
        intent.putExtra("title", title);
        // The selector items themselves, with their selected flags, are sent as the "datas" extra.
        intent.putExtra("datas", items);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * A position outside orderSelectItems is ignored with no reload. Otherwise the selected mark
     * moves to that position, and the VehicleNewOrder equal to the item's enum becomes the query
     * order. The order button then shows that enum's label in orange. For example, position 1
     * clears the mark on item 0 and sets it on item 1, then the list reloads.
     */
    public void selectedOrder(int postion) {
        if (postion >= 0 && postion < orderSelectItems.size()) {
            for (int i = 0; i < orderSelectItems.size(); i++)
                orderSelectItems.get(i).setSelected(i == postion);
            DefaultSelectActivity.SelectorItem selectorItem = orderSelectItems.get(postion);
            if (selectorItem instanceof EnumsSelectorItem) {
                NameKeyEnum nameKeyEnum = ((EnumsSelectorItem) selectorItem).getNameKeyEnum();
                for (VehicleNewOrder vo : VehicleNewOrder.values()) {
                    if (vo.equals(nameKeyEnum)) {
                        vehicleNewQuery.setOrder(vo);
                        orderButton.setText(vo.getLabel());
                        orderButton.setTextColor(ContextCompat.getColor(mContext, R.color.default_orange));
                        break;
                    }
                }
            }
            loadData(true, true);
        }
    }

    public void selectedBrand(String brand, String series) {
        vehicleNewQuery.setVehicleBrand(brand);
        vehicleNewQuery.setVehicleSeries(series);
        // The label is the brand alone, or "brand/series" when a series is given: brand A with
        // series B gives "A/B". If both are empty, the label stays null and addFilterView removes
        // the brand tag.
        String brandLabel = null;
        if (StringUtils.notEmpty(brand) || StringUtils.notEmpty(series))
            brandLabel = brand + (StringUtils.notEmpty(series) ? "/" + series : "");
        addFilterView(brandLabel, onRemoveBrandFilter);
        loadData(true, true);
    }

    /**
     * Only level, gearbox and price bounds are copied from the result; the current order, brand
     * and series are kept. A null result clears all four.
     */
    public void selectedFilter(VehicleNewQuery query) {
        if (query == null) query = new VehicleNewQuery();
        vehicleNewQuery.setVehicleLevel(query.getVehicleLevel());
        vehicleNewQuery.setVehicleGearbox(query.getVehicleGearbox());
        vehicleNewQuery.setReferencePriceEnd(query.getReferencePriceEnd());
        vehicleNewQuery.setReferencePriceStart(query.getReferencePriceStart());
        showFilters();
        loadData(true, true);
    }

    /**
     * Rebuilds the level, gearbox and price tags from the query. An empty label removes that
     * criterion's tag.
     */
    private void showFilters() {
        String level = vehicleNewQuery.getVehicleLevel();
        addFilterView(level, onRemoveLevelFilter);
        String gearbox = "";
        if (vehicleNewQuery.getVehicleGearbox() != null) {
            // Any gearbox value other than MT or AT leaves the label empty, so no tag is shown.
            switch (vehicleNewQuery.getVehicleGearbox()) {
                case MT:
                    gearbox = "手动";
                    break;
                case AT:
                    gearbox = "自动";
                    break;
            }
        }
        addFilterView(gearbox, onRemoveVehicleGearboxFilter);
        String priceOption = "";
        Integer priceOrigin = null;
        // The upper bound divided by 10000 selects a preset range label; an end of 200000 gives 20
        // and the second label. A positive result other than 10, 20, 45 or 100 gives no label, so
        // no tag. Without a positive end, only a start of exactly 1000000 gives the open-ended top
        // label.
        if (vehicleNewQuery.getReferencePriceEnd() != null)
            priceOrigin = vehicleNewQuery.getReferencePriceEnd().intValue() / 10000;
        if (priceOrigin != null && priceOrigin > 0) {
            if (priceOrigin == 10)
                priceOption = "10万以下";
            else if (priceOrigin == 20)
                priceOption = "10-20万";
            else if (priceOrigin == 45)
                priceOption = "20-45万";
            else if (priceOrigin == 100)
                priceOption = "45-100万";
        } else if (vehicleNewQuery.getReferencePriceStart() != null && vehicleNewQuery.getReferencePriceStart().intValue() == 1000000)
            priceOption = "100万以上";
        addFilterView(priceOption, onRemovePriceFilter);
    }

    private void addFilterView(String newTxt, View.OnClickListener onRemove) {
        // tagKey and onRemove are captured by the tag's click handler below.
        final String tagKey = "" + onRemove.hashCode();
        Object object = layout.getTag();
        // The layout's tag is set to the tags map only when it has no tag yet.
        if (object == null) layout.setTag(tags);
        if (StringUtils.isEmpty(newTxt)) {
            removeFilter(onRemove, null, tagKey);
        } else {
            // An existing tag for this criterion gets its text updated in place, not duplicated.
            if (tags.containsKey(tagKey) && tags.get(tagKey) != null) {
                TextView tagView = tags.get(tagKey);
                tagView.setText(newTxt);
            } else {
                final TextView chargingView = VehicleUsedFragment.createFilterView(mContext, newTxt);
                chargingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a tag clears its criterion, removes the tag view and reloads
                        // from the first page.
                        removeFilter(onRemove, v, tagKey);
                        loadData(true, true);
                    }
                });
                layout.addView(chargingView);
                tags.put(tagKey, chargingView);
            }
            // The layout is hidden whenever it has no tags left.
            layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Runs the criterion's listener with v, which is null when called for an empty label. It then
     * removes the tag view if one is recorded; a missing key only updates visibility.
     */
    private void removeFilter(View.OnClickListener onRemove, View v, String tagKey) {
        if (onRemove != null) onRemove.onClick(v);
        if (tags.containsKey(tagKey) && tags.get(tagKey) != null) {
            layout.removeView(tags.get(tagKey));
            tags.remove(tagKey);
        }
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
