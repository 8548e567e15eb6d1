/*
 * Common shape of a pickable filter item; it is Serializable so a chosen item can be carried back
 * in an Intent extra.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.net.Uri;

import java.io.Serializable;

public interface VehicleFilter extends Serializable{

    enum FilterType {
        VEHICLE_BRAND,
        VEHICLE_LEVEL,
        AT_WILL
    }

    Uri getImage();

    String getTitle();

    long getId();

    FilterType getType();

}
