/*
 * Lets the user edit a new-vehicle search query by price band, gearbox and level, then returns it.
 * The query arrives as the "query" serializable extra, or is created empty, and initOptions checks
 * the radio buttons that match its values. Levels come from CodeService.Levels and fill a grid
 * that starts with a default no-limit entry. Clicking a level updates the query at once, while
 * save copies the checked radio buttons into it and finishes with RESULT_OK. The header's right
 * button resets all four filters, and the grid height is recomputed after every list change so all
 * rows show.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleLevel;
import com.zenderex.carbarn.bean.VehicleNewQuery;
import com.zenderex.carbarn.bean.enums.VehicleGearbox;
import com.zenderex.carbarn.prolate.RadioGroup;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.service.CodeService;

import java.math.BigDecimal;
import java.util.ArrayList;

public class VehicleNewFilterActivity extends SlideBackActivity {

    /**
     * The one query object edited by level clicks, the reset button and save, then returned in the
     * result intent.
     */
    private VehicleNewQuery query;
    @BindView(R.id.price_group)
    RadioGroup priceGroup;
    @BindView(R.id.level_list)
    GridView levelList;
    @BindView(R.id.gearbox_group)
    RadioGroup gearboxGroup;
    @BindView(R.id.save_button)
    Button saveButton;

    /**
     * Index 0 is always the default entry added in onCreate; fetched levels are appended after it.
     */
    private ArrayList<VehicleLevel> levels;

    private LevelItemAdapter adapter;
    private CodeService.Levels codeServiceLevels;

    private Context mContext;

    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_new_filter_activity);
        ButterKnife.bind(this);
        mContext = VehicleNewFilterActivity.this;
        header.simulateStatusBar(this);

        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                query.setReferencePriceStart(null);
                query.setReferencePriceEnd(null);
                query.setVehicleGearbox(null);
                query.setVehicleLevel(null);
                // levels always holds at least the default entry once onCreate has run, so the
                // reset reselects it.
                if (levels.size() > 0) {
                    for (VehicleLevel l : levels) {
                        l.setSelected(false);
                    }
                    levels.get(0).setSelected(true);
                    adapter.setItems(levels);
                    setGridViewHeightBasedOnChildren(levelList);
                }
                // With the fields cleared, initOptions checks the unlimited price and gearbox
                // buttons.
                initOptions();
            }
        });


        query = (VehicleNewQuery) getIntent().getSerializableExtra("query");
        if (query == null)
            query = new VehicleNewQuery();
        // The grid stays empty until the level request answers.
        adapter = new LevelItemAdapter(this);
        levelList.setAdapter(adapter);
        initOptions();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        levels = new ArrayList<>();
        final VehicleLevel defaultLevel = new VehicleLevel();
        defaultLevel.setSelected(true);
        defaultLevel.setLevelName("不限");
        levels.add(defaultLevel);
        codeServiceLevels = new CodeService.Levels(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context context, Result result) {
                // On failure only the default entry is shown.
                if (result.isSuccess()) {
                    levels.addAll(result.formatDatas(VehicleLevel.class));
                }
                // A saved level name reselects the item with that name; if none matches, no item
                // stays selected.
                if (StringUtils.notEmpty(query.getVehicleLevel())) {
                    for (VehicleLevel level : levels) {
                        level.setSelected(query.getVehicleLevel().equals(level.getLevelName()));
                    }
                }
                adapter.setItems(levels);
                setGridViewHeightBasedOnChildren(levelList);
                return false;
            }
        });
        codeServiceLevels.request(this.mContext);

        levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Selection is exclusive: only the clicked position is marked.
                for (int m = 0; m < adapter.getCount(); m++) {
                    adapter.getItem(m).setSelected(m == i);
                }
                adapter.setItems(levels);
                setGridViewHeightBasedOnChildren(levelList);
                VehicleLevel vehicleLevel = adapter.getItem(i);
                // The default entry gets no id here, so choosing it clears the level filter; only
                // ids above zero set one.
                if (vehicleLevel != null && vehicleLevel.getLevelId() != null && vehicleLevel.getLevelId() > 0L) {
                    query.setVehicleLevel(vehicleLevel.getLevelName());
                } else {
                    query.setVehicleLevel(null);
                }
            }

        });
    }

    private void initOptions() {

        // Maps the gearbox to a button: MT to the first stage, AT to the second, null or anything
        // else to unlimited.
        Integer gearbox = R.id.unlimited_gearbox;
        Integer price = 0;

        if (query.getVehicleGearbox() == null) {
            gearbox = R.id.unlimited_gearbox;
        } else {
            switch (query.getVehicleGearbox()) {
                case AT:
                    gearbox = R.id.second_stage_gearbox;
                    break;
                case MT:
                    gearbox = R.id.first_stage_gearbox;
                    break;
                default:
                    gearbox = R.id.unlimited_gearbox;
            }
        }

        Integer priceValue = 0;

        if (query.getReferencePriceEnd() != null) {
            // The upper price bound is converted to units of 10000 with integer division, e.g.
            // 450000 gives 45 and checks the third band.
            priceValue = query.getReferencePriceEnd().intValue() / 10000;
        }

        // With no upper bound, a lower bound of 1000000 means the open-ended fifth band; any other
        // case is unlimited.
        if (priceValue == null || priceValue <= 0) {
            if (query.getReferencePriceStart() != null && query.getReferencePriceStart().intValue() == 1000000) {
                price = R.id.fifth_stage_price;
            } else {
                price = R.id.unlimited_price;
            }
        } else if (priceValue == 10) {
            price = R.id.first_stage_price;
        } else if (priceValue == 20) {
            price = R.id.second_stage_price;
        } else if (priceValue == 45) {
            price = R.id.third_stage_price;
        } else if (priceValue == 100) {
            // An upper bound matching no band, e.g. 300000 giving 30, leaves price at 0.
            price = R.id.fourth_stage_price;
        }
        priceGroup.check(price);
        gearboxGroup.check(gearbox);
    }

    private void save() {
        switch (gearboxGroup.getCheckedRadioButtonId()) {
            case R.id.unlimited_gearbox:
                query.setVehicleGearbox(null);
                break;
            case R.id.first_stage_gearbox:
                query.setVehicleGearbox(VehicleGearbox.MT);
                break;
            case R.id.second_stage_gearbox:
                query.setVehicleGearbox(VehicleGearbox.AT);
                break;
            // With no gearbox button checked, the query's gearbox is left as it was.
            default:
        }
        // Band bounds: first up to 100000, second 100000 to 200000, third 200000 to 450000, fourth
        // 450000 to 1000000, fifth from 1000000 with no end; initOptions decodes these same
        // values.
        switch (priceGroup.getCheckedRadioButtonId()) {
            case R.id.unlimited_price:
                query.setReferencePriceStart(null);
                query.setReferencePriceEnd(null);
                break;
            case R.id.first_stage_price:
                query.setReferencePriceStart(null);
                query.setReferencePriceEnd(new BigDecimal(100000));
                break;
            case R.id.second_stage_price:
                query.setReferencePriceStart(new BigDecimal(100000));
                query.setReferencePriceEnd(new BigDecimal(200000));
                break;
            case R.id.third_stage_price:
                query.setReferencePriceStart(new BigDecimal(200000));
                query.setReferencePriceEnd(new BigDecimal(450000));
                break;
            case R.id.fourth_stage_price:
                query.setReferencePriceStart(new BigDecimal(450000));
                query.setReferencePriceEnd(new BigDecimal(1000000));
                break;
            case R.id.fifth_stage_price:
                query.setReferencePriceStart(new BigDecimal(1000000));
                query.setReferencePriceEnd(null);
                break;
            default:
        }
        Intent intent = new Intent();
        // Uses the same extra key the query arrived under.
        intent.putExtra("query", query);
        setResult(RESULT_OK, intent);
        finish();
    }

    class LevelItemAdapter extends SingleTypeAdapter<VehicleLevel> {

        public LevelItemAdapter(Activity activity) {
            super(activity, R.layout.vehicle_level_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // The order sets the indexes used in update: 0 icon, 1 name text, 2 item background.
            return new int[]{
                    R.id.level_image,
                    R.id.level_text,
                    R.id.item_layout
            };
        }

        @Override
        protected void update(int position, VehicleLevel item) {
            // The icon is set when a URL is present and cleared otherwise.
            if (item != null) {
                if (StringUtils.notEmpty(item.getLevelIcon())) {
                    ((SimpleDraweeView) view(0)).setImageURI(item.getLevelIcon());
                } else {
                    ((SimpleDraweeView) view(0)).setImageURI((String) null);
                }
                textView(1).setText(item.getLevelName());
                // The selected flag, set by the click and load handlers, picks the text color and
                // background.
                if (item.isSelected()) {
                    textView(1).setTextColor(ContextCompat.getColor(mContext, R.color.index_bar_text_checked));
                    view(2).setBackgroundResource(R.drawable.default_orange_lineder);
                } else {
                    textView(1).setTextColor(ContextCompat.getColor(mContext, R.color.filter_uncheck));
                    view(2).setBackgroundResource(R.drawable.vehicle_used_filter_options_uncheck_lineder);
                }
            }
        }
    }

    /**
     * Sizes the grid to show every row without scrolling. Rows are the item count divided by the
     * column count, rounded up: 7 items in 4 columns gives 1.75, floored to 1 and raised to 2. The
     * height is the first item's measured height times the row count, plus 16dp per row.
     */
    private void setGridViewHeightBasedOnChildren(GridView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            // An empty adapter leaves the height unchanged.
            return;
        }

        // Number of rows, rounded up
        float numColumns = listView.getNumColumns();
        int rows = (int) Math.floor(listAdapter.getCount() / numColumns);
        float exactRows = listAdapter.getCount() / numColumns;
        if (exactRows != rows) {
            rows++;
        }

        int totalHeight = 0;
        View listItem = listAdapter.getView(0, null, listView);
        // Measuring with zero specs (unspecified) gives the item's natural height.
        listItem.measure(0, 0);
        totalHeight = listItem.getMeasuredHeight();
        totalHeight = totalHeight * rows;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        totalHeight += (ViewUtils.dip2px(this, 16.0F) * rows);
        params.height = totalHeight;

        listView.setLayoutParams(params);
    }

}
