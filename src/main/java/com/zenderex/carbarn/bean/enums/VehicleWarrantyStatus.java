/*
 * Pairs each of two shelf states with a display label and reports the constant name as its key, so
 * EnumsSelectorItem.asArray can turn it into a selector list.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

public enum VehicleWarrantyStatus implements NameKeyEnum{
    ON_SHELVES("售卖中"),
    OFF_SHELVES("已下架"),
    ;
    private String label;
    VehicleWarrantyStatus(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getKey() {
        return name();
    }
}
