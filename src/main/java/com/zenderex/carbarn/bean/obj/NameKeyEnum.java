/*
 * Sets the contract for enums that supply a display label and a key; the enums shown return their
 * constant name as the key.
 */
package com.zenderex.carbarn.bean.obj;

public interface NameKeyEnum {
    String getLabel();
    String getKey();
}
