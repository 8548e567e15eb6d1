/*
 * Pairs each warranty type with a display label and exposes the constant name as its key, so
 * EnumsSelectorItem.asArray can list it.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

public enum VehicleWarrantyType implements NameKeyEnum{
    THREE_PART_REPAIR("三大件保修"),
    ALL_REPAIR("整车保修"),
    ALL_THREE_GUARANTEES("整车三包"),
    ;
    private String label;

    VehicleWarrantyType(String label) {
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getKey() {
        // Keys follow constant names, so renaming a constant changes its key while editing a label
        // does not.
        return name();
    }
}
