/*
 * Region bean for a province or city. It feeds InitialsAdapter through getItemName,
 * getItemInitials and the selected flag. regionId 0 means no limit.
 */
package com.zenderex.carbarn.bean;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.zenderex.carbarn.prolate.adapter.InitialsAdapter;

/**
 * 地区 (province or city). regionId 0 stands for "no limit".
 */
public class Region implements InitialsAdapter.InitialsItem {

    /**
     * A primitive int, so a missing id reads as 0, the same value as "no limit".
     */
    private int regionId;
    private String regionName;
    /**
     * With the Jackson alias, JSON under "initials" fills this field as well as "itemInitials".
     */
    @JsonAlias("initials")
    private String itemInitials;
    /**
     * Selection state for the list; it is set through the adapter interface rather than being
     * server data.
     */
    private boolean selected;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String getItemName() {
        return regionName;
    }

    @Override
    public String getItemInitials() {
        return itemInitials;
    }

    public void setItemInitials(String itemInitials) {
        this.itemInitials = itemInitials;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
