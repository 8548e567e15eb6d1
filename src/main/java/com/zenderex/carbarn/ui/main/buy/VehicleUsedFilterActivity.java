/*
 * Lets the user narrow a used-car search by region, price, age, mileage, engine size and gearbox,
 * then hands the edited query back to the caller. A VehicleUsedQuery arrives in the "query" extra,
 * or a new one is created. initOptions maps its bounds onto one checked button per radio group.
 * save maps the checked buttons back into bounds and returns the query with RESULT_OK. The region
 * comes from CityActivity through onActivityResult.
 */
package com.zenderex.carbarn.ui.main.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.bean.enums.VehicleGearbox;
import com.zenderex.carbarn.prolate.RadioGroup;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.pubs.CityActivity;

import java.math.BigDecimal;

/**
 * 二手车筛选
 */
public class VehicleUsedFilterActivity extends SlideBackActivity {

    /**
     * Request code that ties the CityActivity launch to its result in onActivityResult.
     */
    private static final int CHOOSE_CITY_CODE = 1723;

    @BindView(R.id.city_text)
    TextView cityText;
    @BindView(R.id.price_group)
    RadioGroup priceGroup;
    @BindView(R.id.age_group)
    RadioGroup ageGroup;
    @BindView(R.id.mileage_group)
    RadioGroup mileageGroup;
    @BindView(R.id.enginesize_group)
    RadioGroup enginesizeGroup;
    @BindView(R.id.gearbox_group)
    RadioGroup gearboxGroup;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * The query being edited. The reset button, initOptions, save and onActivityResult all use it,
     * and it is never null once onCreate has run.
     */
    private VehicleUsedQuery query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_used_filter_activity);
        // Binding must happen before the header is set up and before initOptions, which writes to
        // the bound views.
        ButterKnife.bind(this);

        header.simulateStatusBar(this);
        // Reset clears every bound and the region, then redraws the groups so each shows its
        // unlimited option. The listener reads query only when clicked, so it can be registered
        // before query is assigned below.
        header.setRightBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                query.setMinCarAge(null);
                query.setMaxCarAge(null);
                query.setMinMileage(null);
                query.setMaxMileage(null);
                query.setMinEngineSize(null);
                query.setMaxEngineSize(null);
                query.setMinPrice(null);
                query.setMaxPrice(null);
                query.setGearbox(null);
                query.setRegion("");
                initOptions();
            }
        });

        // Falls back to an empty query when the caller sent none, so later code can use query
        // without null checks.
        query = (VehicleUsedQuery) getIntent().getSerializableExtra("query");
        if(query == null){
            query = new VehicleUsedQuery();
        }
        initOptions();
    }

    /**
     * Picks one button id per group from the query's bounds. A positive max picks the matching
     * upper-bound stage. Otherwise a min equal to the top threshold picks the open-ended last
     * stage, and anything else picks the unlimited option. These thresholds must stay in step with
     * the values save writes, or a round trip will not reselect the same button.
     */
    private void initOptions(){

        int price = 0, age = 0, mileage = 0, enginesize = 0, gearbox = 0;

        String region = "";
        if(StringUtils.isEmpty(query.getRegion())){
            region = "全国";
        }else{
            region = query.getRegion();
        }
        cityText.setText(region);

        //变速箱
        if(query.getGearbox() == null){
            gearbox = R.id.unlimited_gearbox;
        }else{
            switch(query.getGearbox()){
                case MT: gearbox = R.id.first_stage_gearbox; break;
                case AT: gearbox = R.id.second_stage_gearbox; break;
                default: gearbox = R.id.unlimited_gearbox; break;
            }
        }

        //排量
        Float maxEngineSize = query.getMaxEngineSize();
        // Only the max is compared for the closed ranges. For example, save's third stage writes
        // 1.6 to 2, and max 2 alone selects third_stage_enginesize. A positive max that matches no
        // stage leaves enginesize at 0.
        if(maxEngineSize != null && maxEngineSize>0){
            if(maxEngineSize == 1){
                enginesize = R.id.first_stage_enginesize;
            }else if(maxEngineSize == 1.6f){
                enginesize = R.id.second_stage_enginesize;
            }else if(maxEngineSize == 2){
                enginesize = R.id.third_stage_enginesize;
            }else if(maxEngineSize == 3){
                enginesize = R.id.fourth_stage_enginesize;
            }
        }else{
            if(query.getMinEngineSize()!=null && query.getMinEngineSize() == 3){
                enginesize = R.id.fifth_stage_enginesize;
            }else{
                enginesize = R.id.unlimited_enginesize;
            }
        }

        //价格
        Integer maxPrice = null;
        if(query.getMaxPrice() != null){
            // Integer division scales the price to units of 10000, so 450000 becomes 45 and picks
            // third_stage_price. A value of 455000 would also truncate to 45.
            maxPrice = query.getMaxPrice().intValue() / 10000;
        }
        if(maxPrice != null && maxPrice>0){
            if(maxPrice == 10){
                price = R.id.first_stage_price;
            }else if(maxPrice == 20){
                price = R.id.second_stage_price;
            }else if(maxPrice == 45){
                price = R.id.third_stage_price;
            }else if(maxPrice == 100){
                price = R.id.fourth_stage_price;
            }
        }else{
            // Only the minimum of the open-ended top range is checked here, which is the 1000000
            // that save's fifth stage writes.
            if(query.getMinPrice()!=null && query.getMinPrice().intValue() == 1000000){
                price = R.id.fifth_stage_price;
            }else{
                price = R.id.unlimited_price;
            }
        }

        //车龄
        Integer maxAge = query.getMaxCarAge();
        // Age stages one to three carry only a max (1, 3 and 5, as save stores them), and the
        // fourth stage has only min 5.
        if(maxAge != null && maxAge>0){
            if(maxAge == 1){
                age = R.id.first_stage_age;
            }else if(maxAge == 3){
                age = R.id.second_stage_age;
            }else if(maxAge == 5){
                age = R.id.third_stage_age;
            }
        }else{
            if(query.getMinCarAge()!=null && query.getMinCarAge() == 5){
                age = R.id.fourth_stage_age;
            }else{
                age = R.id.unlimited_age;
            }
        }

        //里程
        Integer maxMileage = null;
        if(query.getMaxMileage() != null){
            // Uses the same scaling as price, so 80000 becomes 8 and picks fourth_stage_mileage.
            // Min 80000 with no max picks fifth_stage_mileage instead.
            maxMileage = query.getMaxMileage() / 10000;
        }
        if(maxMileage != null && maxMileage>0){
            if(maxMileage == 1){
                mileage = R.id.first_stage_mileage;
            }else if(maxMileage == 3){
                mileage = R.id.second_stage_mileage;
            }else if(maxMileage == 5){
                mileage = R.id.third_stage_mileage;
            }else if(maxMileage == 8){
                mileage = R.id.fourth_stage_mileage;
            }
        }else{
            if(query.getMinMileage()!=null && query.getMinMileage() == 80000){
                mileage = R.id.fifth_stage_mileage;
            }else{
                mileage = R.id.unlimited_mileage;
            }
        }

        // The groups are checked only after all ids are known. After a reset, this redraws every
        // group.
        priceGroup.check(price);
        ageGroup.check(age);
        mileageGroup.check(mileage);
        enginesizeGroup.check(enginesize);
        gearboxGroup.check(gearbox);

    }

    /**
     * Writes each group's checked stage back as min/max bounds, the inverse of initOptions, then
     * returns the query to the caller. If a group's checked id matches no case, that group keeps
     * its previous bounds, because every switch's default does nothing.
     */
    private void save(){
        switch(gearboxGroup.getCheckedRadioButtonId()){
            case R.id.unlimited_gearbox: query.setGearbox(null); break;
            case R.id.first_stage_gearbox: query.setGearbox(VehicleGearbox.MT); break;
            case R.id.second_stage_gearbox: query.setGearbox(VehicleGearbox.AT); break;
            default: break;
        }
        switch(enginesizeGroup.getCheckedRadioButtonId()){
            case R.id.unlimited_enginesize: query.setMinEngineSize(null); query.setMaxEngineSize(null); break;
            case R.id.first_stage_enginesize: query.setMinEngineSize(null); query.setMaxEngineSize(1f); break;
            case R.id.second_stage_enginesize: query.setMinEngineSize(1f); query.setMaxEngineSize(1.6f); break;
            case R.id.third_stage_enginesize: query.setMinEngineSize(1.6f); query.setMaxEngineSize(2f); break;
            case R.id.fourth_stage_enginesize: query.setMinEngineSize(2f); query.setMaxEngineSize(3f); break;
            case R.id.fifth_stage_enginesize: query.setMinEngineSize(3f); query.setMaxEngineSize(null); break;
            default: break;
        }
        switch(priceGroup.getCheckedRadioButtonId()){
            case R.id.unlimited_price: query.setMinPrice(null); query.setMaxPrice(null); break;
            // Prices are whole amounts stored as BigDecimal. initOptions divides the max by 10000,
            // so 100000 reads back as 10.
            case R.id.first_stage_price: query.setMinPrice(null); query.setMaxPrice(new BigDecimal(100000)); break;
            case R.id.second_stage_price: query.setMinPrice(new BigDecimal(100000)); query.setMaxPrice(new BigDecimal(200000)); break;
            case R.id.third_stage_price: query.setMinPrice(new BigDecimal(200000)); query.setMaxPrice(new BigDecimal(450000)); break;
            case R.id.fourth_stage_price: query.setMinPrice(new BigDecimal(450000)); query.setMaxPrice(new BigDecimal(1000000)); break;
            case R.id.fifth_stage_price: query.setMinPrice(new BigDecimal(1000000)); query.setMaxPrice(null); break;
            default: break;
        }
        switch(ageGroup.getCheckedRadioButtonId()){
            case R.id.unlimited_age: query.setMinCarAge(null); query.setMaxCarAge(null); break;
            case R.id.first_stage_age: query.setMinCarAge(null); query.setMaxCarAge(1); break;
            case R.id.second_stage_age: query.setMinCarAge(null); query.setMaxCarAge(3); break;
            case R.id.third_stage_age: query.setMinCarAge(null); query.setMaxCarAge(5); break;
            case R.id.fourth_stage_age: query.setMinCarAge(5); query.setMaxCarAge(null); break;
            default: break;
        }
        switch(mileageGroup.getCheckedRadioButtonId()){
            case R.id.unlimited_mileage: query.setMinMileage(null); query.setMaxMileage(null); break;
            case R.id.first_stage_mileage: query.setMinMileage(null); query.setMaxMileage(10000); break;
            case R.id.second_stage_mileage: query.setMinMileage(null); query.setMaxMileage(30000); break;
            case R.id.third_stage_mileage: query.setMinMileage(null); query.setMaxMileage(50000); break;
            case R.id.fourth_stage_mileage: query.setMinMileage(null); query.setMaxMileage(80000); break;
            case R.id.fifth_stage_mileage: query.setMinMileage(80000); query.setMaxMileage(null); break;
            default: break;
        }

        // The caller receives the same query object under the "query" extra with RESULT_OK. The
        // region it carries was set earlier by onActivityResult or by the reset.
        Intent intent = new Intent();
        intent.putExtra("query", query);
        setResult(RESULT_OK, intent);

        finish();

    }

    /**
     * Both buttons are wired here by the view binding. save_button commits and closes, and
     * city_button opens the region picker.
     */
    @OnClick({R.id.save_button, R.id.city_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_button:
                save();
                break;
            case R.id.city_button:
                Intent intent = new Intent(VehicleUsedFilterActivity.this, CityActivity.class);
                // Passes the label currently shown, so the picker receives the previous choice.
                intent.putExtra("last_selected_province", cityText.getText());
                intent.putExtra("selectChildAble", true);
                intent.putExtra("selectEveryChildAble", true);
                startActivityForResult(intent, CHOOSE_CITY_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests and cancelled picks are ignored, which leaves the region
        // unchanged.
        if (requestCode == CHOOSE_CITY_CODE && resultCode == RESULT_OK) {
            if(data != null){
                String region = "";
                // A region name takes priority over a province name. If neither is present, region
                // stays empty.
                if (StringUtils.notEmpty(data.getStringExtra("region_name"))) {
                    region = data.getStringExtra("region_name");
                } else if (StringUtils.notEmpty(data.getStringExtra("province_name"))) {
                    region = data.getStringExtra("province_name");
                }
                // Empty input and the "全国" label are both stored as a null region, while the text
                // view shows "全国".
                if (StringUtils.isEmpty(region) || region.equals("全国")) {
                    cityText.setText("全国");
                    region = null;
                } else {
                    cityText.setText(region);
                }
                query.setRegion(region);
            }
        }
    }

}
