/*
 * Vehicle class category that the garage filter shows with an icon and a name. levelId is boxed so
 * the server can send null; getId turns that into a primitive for the filter interface.
 */
package com.zenderex.carbarn.bean;

import android.net.Uri;

import com.zenderex.carbarn.ui.main.garage.filter.VehicleFilter;

/**
 * 车辆级别 (SUV, 轿车 ...), usable as a filter of type VEHICLE_LEVEL. A null levelId is "no limit".
 */
public class VehicleLevel implements VehicleFilter {

    /**
     * Boxed Long; null is the value the server uses for the unrestricted choice.
     */
    private Long levelId;
    private String levelName;
    private String levelIcon;
    private boolean selected;

    public Long getLevelId() {
        return levelId;
    }

    public void setLevelId(Long levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public Uri getImage() {
        // A null icon gives a null image rather than calling Uri.parse, which would throw on null.
        return levelIcon == null ? null : Uri.parse(levelIcon);
    }

    @Override
    public String getTitle() {
        return levelName;
    }

    @Override
    public long getId() {
        // Unboxing a null Long would throw NullPointerException, so null maps to 0L. Example: null
        // gives 0, and 7 gives 7.
        return levelId == null ? 0L : levelId;
    }

    @Override
    public FilterType getType() {
        return FilterType.VEHICLE_LEVEL;
    }
}
