/*
 * Adapts a NameKeyEnum constant into a selectable row for DefaultSelectActivity. The row copies
 * the constant's label as its shown name and its key, and keeps the constant itself for later
 * lookup. asArray builds one unselected item per constant of an enum class, in declaration order.
 */
package com.zenderex.carbarn.bean.obj;

import com.zenderex.carbarn.prolate.DefaultSelectActivity;

import java.util.ArrayList;

public class EnumsSelectorItem implements DefaultSelectActivity.SelectorItem {
    /**
     * The fields are package-private so NoneSelectorItem can set name without an enum.
     */
    String name;
    boolean selected;
    String key;
    NameKeyEnum obj;

    public EnumsSelectorItem() { }

    /**
     * obj must be non-null, because its label and key are read at once.
     */
    public EnumsSelectorItem(NameKeyEnum obj) {
        this.name = obj.getLabel();
        this.key = obj.getKey();
        this.obj = obj;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public NameKeyEnum getNameKeyEnum() {
        return obj;
    }

    public static ArrayList<EnumsSelectorItem> asArray(Class<?> clz) {
        ArrayList<EnumsSelectorItem> list = new ArrayList<>();
        // clz must be an enum class, since getEnumConstants gives null for other classes and the
        // loop would then throw NullPointerException.
        for(Object obj : clz.getEnumConstants()) {
            // Constants that do not implement NameKeyEnum are skipped, so VehicleUsedState yields
            // an empty list.
            if(obj instanceof NameKeyEnum) {
                list.add(new EnumsSelectorItem((NameKeyEnum) obj));
            }
        }
        return list;
    }
}
