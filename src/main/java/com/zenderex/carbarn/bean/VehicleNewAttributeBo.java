/*
 * Groups a list of VehicleNewAttribute entries under one category name; the list is stored and
 * returned as the same reference, and it is null until set.
 */
package com.zenderex.carbarn.bean;

import java.util.List;

/**
 * @Title: VehicleNewAttributeBo.java, 
 * @Description: 车的属性概括
 */
public class VehicleNewAttributeBo {
	
	private String attrCateName;
	
	private List<VehicleNewAttribute> attrs;

	public String getAttrCateName() {
		return attrCateName;
	}

	public void setAttrCateName(String attrCateName) {
		this.attrCateName = attrCateName;
	}

	public List<VehicleNewAttribute> getAttrs() {
		return attrs;
	}

	public void setAttrs(List<VehicleNewAttribute> attrs) {
		this.attrs = attrs;
	}

}
