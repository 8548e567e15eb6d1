/*
 * Pairs each used-vehicle state with a display label. It does not implement NameKeyEnum, so
 * EnumsSelectorItem.asArray returns an empty list for this class.
 */
package com.zenderex.carbarn.bean.enums;

public enum VehicleUsedState {
    PREPARE_FOR_SUBMISSION("未提交"),
    WAIT_FOR_REIVEW("待审核"),
    WAIT_FOR_DETECT("待检测"),
    REJECT("审核失败"),
    ON_SHELVES("售卖中"),
    OFF_SHELVES("已下架"),
    SOLD("已售出"),
    PREORDER("已预订"),
    ;
    VehicleUsedState(String label) {
        this.label = label;
    }
    private String label;

    public String getLabel() {
        return label;
    }
}
