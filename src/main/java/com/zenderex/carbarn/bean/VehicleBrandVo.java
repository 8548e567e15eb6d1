/*
 * Brand record from the server that feeds two views. The initials-indexed brand list reads
 * getItemInitials and getItemName, and the garage filter reads getTitle, getId, getImage and
 * getType. A single selected field backs isSelected and setSelected, whichever interface calls
 * them, so both views see the same selection state.
 */
package com.zenderex.carbarn.bean;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.zenderex.carbarn.prolate.adapter.InitialsAdapter;
import com.zenderex.carbarn.ui.main.garage.filter.VehicleFilter;

/**
 * 品牌. Listed by initials, and usable as a garage filter of type VEHICLE_BRAND.
 */
public class VehicleBrandVo implements InitialsAdapter.InitialsItem, VehicleFilter {

    private long brandId;
    private String brandName;
    private String brandLogo;
    /**
     * Jackson also accepts the JSON key "initials" for this field when reading, so the server's
     * name lands in the property the initials list reads.
     */
    @JsonAlias("initials")
    private String itemInitials;
    private boolean selected;

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    @Override
    public String getItemInitials() {
        return itemInitials;
    }

    public void setItemInitials(String itemInitials) {
        this.itemInitials = itemInitials;
    }

    @Override
    public String getItemName() {
        return brandName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Uri getImage() {
        // A null logo yields a null image instead of reaching Uri.parse, which would throw on
        // null.
        return brandLogo == null ? null : Uri.parse(brandLogo);
    }

    @Override
    public String getTitle() {
        return brandName;
    }

    @Override
    public long getId() {
        // brandId is a primitive long, so a brand whose JSON lacks the id reports 0.
        return brandId;
    }

    @Override
    public FilterType getType() {
        return FilterType.VEHICLE_BRAND;
    }
}
