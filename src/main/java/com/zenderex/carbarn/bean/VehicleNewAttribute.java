/*
 * One configuration entry of a new vehicle, held as a text name and a text value and tagged with a
 * VehicleAttrType constant that classifies the entry.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.VehicleAttrType;

/**
 * One configuration item of a new vehicle.
 */
public class VehicleNewAttribute {

    private String attrName;
    private String attrValue;
    /**
     * Null when the server sends no type.
     */
    private VehicleAttrType attrType;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public VehicleAttrType getAttrType() {
        return attrType;
    }

    public void setAttrType(VehicleAttrType attrType) {
        this.attrType = attrType;
    }
}
