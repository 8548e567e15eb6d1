/*
 * Makes a selector item that can carry only a label. getKey and getNameKeyEnum then return null.
 */
package com.zenderex.carbarn.bean.obj;

public class NoneSelectorItem extends EnumsSelectorItem {

    public NoneSelectorItem() { }


    /**
     * Sets only the name, leaving key and obj null.
     */
    public NoneSelectorItem(String lable){
        this.name = lable;
    }
    public NoneSelectorItem(NameKeyEnum obj) {
        super(obj);
    }
}
