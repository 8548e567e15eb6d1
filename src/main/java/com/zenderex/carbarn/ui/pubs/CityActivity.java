/*
 * Lets the user pick a province, or optionally a city within it, and returns the choice to the
 * caller as result extras. On creation it fetches the region list through CodeService.Region,
 * sorts it by first initial and shows it in a list with letter headers, while the side letter bar
 * scrolls to the first row of a letter. Caller extras decide whether the default-location and
 * last-selection rows show and whether tapping a province loads its children and opens
 * DefaultSelectActivity. In that child mode the province name is kept on this activity's own
 * intent so that it can be returned together with the chosen city.
 */
package com.zenderex.carbarn.ui.pubs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.views.listview.LetterListView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Region;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.adapter.InitialsAdapter;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.CodeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CityActivity extends SlideBackActivity {

    /**
     * Request code for DefaultSelectActivity; onActivityResult acts only on this code combined
     * with RESULT_OK.
     */
    public static final int SELECT_CHILD_CODE = 1934;

    public static final String LAST_SELECTED_PROVINCE = "last_selected_province";
    public static final String SELECTED_PROVINCE = "province_name";
    public static final String SELECTED_REGION = "region_name";
    private static final String CITY_DATA = "PROVINCES_DATA_KEY";
    /**
     * Flags read from the caller's intent: DEFALUT_ABLE defaults to true, while SELECT_CHILD_ABLE
     * and SELECT_EVERY_CHILD_ABLE default to false.
     */
    public static final String DEFALUT_ABLE = "defalutAble";
    public static final String SELECT_CHILD_ABLE = "selectChildAble";
    public static final String SELECT_EVERY_CHILD_ABLE = "selectEveryChildAble";
    @BindView(R.id.gps_button)
    TextView gpsButton;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.default_location)
    TextView defaultLocation;
    @BindView(R.id.city_list_view)
    ListView cityListView;
    @BindView(R.id.letter_list_view)
    LetterListView letterListView;
    @BindView(R.id.location_star)
    TextView locationStar;
    CityAdapter cityAdapter;

    @BindView(R.id.header)
    HeaderView header;


    Context mContext;
    /**
     * regionService loads the top-level list; regionLoadingService loads the children of a tapped
     * province with a loading indicator. Each is created once and then reused.
     */
    CodeService.Region regionService;
    CodeService.Region regionLoadingService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_host_city_activity);
        ButterKnife.bind(this);
        mContext = this;
        header.simulateStatusBar(this);
        // The adapter must exist before initView, which attaches it to the list and whose
        // callbacks fill it.
        cityAdapter = new CityAdapter(mContext);
        this.initView();
    }

    private void initView() {
        if(getIntent().getBooleanExtra(DEFALUT_ABLE,true)){
            defaultLocation.setVisibility(View.VISIBLE);
            locationStar.setVisibility(View.VISIBLE);
        }else{
            defaultLocation.setVisibility(View.GONE);
            locationStar.setVisibility(View.GONE);
        }
        // A null or empty last selection hides the row, so an empty value can never be picked from
        // it.
        String location = getIntent().getStringExtra(LAST_SELECTED_PROVINCE);
        if(StringUtils.isEmpty(location)){
            currentLocation.setVisibility(View.GONE);
        }else{
            currentLocation.setText(location);
            currentLocation.setVisibility(View.VISIBLE);
        }
         // If the request fails, nothing is shown and the list stays empty.
         if(regionService == null) {
             regionService = new CodeService.Region(new StubRenderBehavior() {
                 @Override
                 public boolean renderView(Context context, Result result) {
                     if(result.isSuccess()){
                         showList(result);
                     }
                     return false;
                 }
             });
         }
        regionService.request(mContext);
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                Region item =(Region) cityAdapter.getItem(position);
                if(item!=null) {
                    // In child mode the province goes onto this activity's own intent, which
                    // onActivityResult later returns along with the chosen city.
                    if(getIntent().getBooleanExtra(SELECT_CHILD_ABLE,false)) {
                        getIntent().putExtra(SELECTED_PROVINCE, item.getRegionName());
                        // Its callback reads SELECT_EVERY_CHILD_ABLE when the response arrives,
                        // not when the service is created.
                        if (regionLoadingService == null)
                            regionLoadingService = new CodeService.Region(new StubRenderBehavior(new DefaultLoadingProcesser(mContext)) {
                                @Override
                                public boolean renderView(Context context, Result result) {
                                    if (result.isSuccess()) {
                                        ArrayList<Region> datas = new ArrayList<Region>();
                                        // The extra entry has id 0, is preselected and heads the
                                        // list; onActivityResult turns its name into an empty
                                        // region.
                                        if(getIntent().getBooleanExtra(SELECT_EVERY_CHILD_ABLE,false)) {
                                            Region forunlimited = new Region();
                                            forunlimited.setRegionName("不限");
                                            forunlimited.setSelected(true);
                                            forunlimited.setRegionId(0);
                                            datas.add(forunlimited);
                                        }
                                        datas.addAll(result.formatDatas(Region.class));
                                        Intent intent = new Intent(mContext, DefaultSelectActivity.class);
                                        intent.putExtra("title", "选择城市");
                                        intent.putExtra("datas", datas);
                                        startActivityForResult(intent, SELECT_CHILD_CODE);
                                    } else {
                                        toastMessage(result.getMessage());
                                    }
                                    return false;
                                }
                            });
                        regionLoadingService.request(mContext, item.getRegionId());
                    }else{
                        // Without child mode the province name is returned at once.
                        selecte(item.getRegionName());
                    }
                }

            }
        });
        letterListView.setOnTouchLetterChangeLister(new LetterListView.OnTouchLetterChangeLister() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onTouchLetterLister(String s) {
                // The letter is lowercased to match the keys from getNameAleph; a null position
                // means no row starts with it, so the list does not move.
                Integer position = cityAdapter.getAlephFirstPosition(s.toLowerCase(Locale.ENGLISH));
                if(position != null){
                    cityListView.setSelection(position);
                }
            }
        });
    }

    public void showList(Result result){
        List<Region> list = result.formatDatas(Region.class);
        // Only the first letters are compared, and Collections.sort is stable, so rows sharing a
        // letter keep the order the server sent them in.
        Collections.sort(list, new Comparator<Region>() {
            @Override
            public int compare(Region lhs, Region rhs) {
                return getNameAleph(lhs.getItemInitials()).compareTo(getNameAleph(rhs.getItemInitials()));
            }
        });
        cityAdapter.setItems(list);
    }

    /**
     * Returns "#" for a null or empty initial, otherwise the trimmed first character in lower
     * case: " Beijing" gives "b".
     */
    protected String getNameAleph(String name){
        return StringUtils.isEmpty(name)?"#":(""+name.trim().charAt(0)).toLowerCase(Locale.getDefault());
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == SELECT_CHILD_CODE&&resultCode==RESULT_OK){
            // The child result returns the caller's own extras plus both the province and the
            // region, and skips the exit animation.
            DefaultSelectActivity.SelectorItem item = (DefaultSelectActivity.SelectorItem) data.getSerializableExtra("selectedItem");
            String children =item.getItemName();
            if(children!=null && children.equals("不限")){
                children = "";
            }
            getIntent().putExtra(SELECTED_REGION,children);
            setResult(RESULT_OK,getIntent());
            finish();
            overridePendingTransition(0,0);
        }
    }

    @OnClick({R.id.gps_button, R.id.current_location, R.id.default_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.current_location:
                // current_location returns the last selection shown in that row; default_location
                // returns a fixed string.
                selecte(currentLocation.getText().toString());
                break;
            case R.id.default_location:
                selecte("全国");
                break;
        }

    }

    /**
     * Returns a new intent carrying only SELECTED_PROVINCE, unlike the child path, which returns
     * the caller's intent.
     */
    private void selecte(String location){
        Intent backIntent = new Intent();
        backIntent.putExtra(SELECTED_PROVINCE, location);
        CityActivity.this.setResult(RESULT_OK, backIntent);
        finish();
    }


    class CityAdapter extends InitialsAdapter {
        public CityAdapter(Context context) {
            super(context, R.layout.main_host_city_litsview_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{R.id.initials_text, R.id.city_text};
        }

        /**
         * Shows the letter header only on the first row of each letter group, which depends on
         * showList having sorted the list; for rows b, b, c the header appears on rows 0 and 2.
         */
        @Override
        protected void update(int position, InitialsItem item) {
            TextView mAleph = textView(0);
            String aleph = getNameAleph(item.getItemInitials());
            if (getAlephFirstPosition(aleph).equals(position)) {
                mAleph.setText(aleph.toUpperCase(Locale.ENGLISH));
                mAleph.setVisibility(View.VISIBLE);
            } else {
                mAleph.setVisibility(View.GONE);
            }
            textView(1).setText(item.getItemName());
        }
    }

}
