/*
 * Catch-all filter entry that each fragment puts first in its list. Its title is set by the
 * caller, its image comes from the app's own package, and it always has id 0 and type AT_WILL.
 */
package com.zenderex.carbarn.ui.main.garage.filter;

import android.net.Uri;

public class VehicleFilterAtWill implements VehicleFilter {

    private String packageName;

    private String title;

    @Override
    public Uri getImage() {
        // image bundled as an app resource, addressed by its resource id
        return Uri.parse("res://" + packageName + "/2130903041");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public long getId() {
        // A fixed id of 0 is used because this entry stands for no particular brand or level.
        return 0;
    }

    @Override
    public FilterType getType() {
        return FilterType.AT_WILL;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
