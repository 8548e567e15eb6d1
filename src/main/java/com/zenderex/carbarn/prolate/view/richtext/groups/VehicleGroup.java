/*
 * Wraps a vehicle match: group(1) is the name between the [%] markers, and its start is the sort
 * key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

public class VehicleGroup extends TagGroup {

    public VehicleGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup vehicleGroup() {
        return group(1);
    }

    public String vehicle() {
        return group(1).content;
    }

    @Override
    public int sortPosition() {
        return vehicleGroup().start;
    }

}
