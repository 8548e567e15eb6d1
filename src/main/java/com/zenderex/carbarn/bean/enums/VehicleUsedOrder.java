/*
 * Lists the sort options for the used-vehicle list. Each constant pairs a field name to sort by, a
 * display label and a sort direction, and reports its constant name as its NameKeyEnum key.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/***
 * 二手车列表排序条件
 */
public enum VehicleUsedOrder implements NameKeyEnum {
    CREATE_TIME_DESC("createTime","最新发布",false),
    /**
     * VEHICLE_PRICE_ASC and VEHICLE_PRICE_DESC share the field "vehiclePrice" and differ only in
     * direction, so only getKey tells them apart.
     */
    VEHICLE_PRICE_ASC("vehiclePrice","价格最低",true),
    VEHICLE_PRICE_DESC("vehiclePrice","价格最高",false),
    MILEAGE_ASC("mileage","里程最少",true),
    CAR_LICENSE_TIME_DESC("carLicenseTime","车龄最短",false);

    private String order;
    private String lable;
    private boolean ascending;
    VehicleUsedOrder(String order,String lable,boolean ascending) {
        this.order = order;
        this.lable = lable;
        this.ascending = ascending;
    }

    public String order() {
        return order;
    }

    @Override
    public String getLabel() {
        return lable;
    }

    public boolean ascending() {
        return ascending;
    }

    @Override
    public String getKey() {
        return name();
    }
}
