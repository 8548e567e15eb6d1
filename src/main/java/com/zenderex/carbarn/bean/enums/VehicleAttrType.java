/*
 * How a vehicle attribute is offered: optional, standard, none, or READ_VALUE. Labels are Chinese
 * and keys are the constant names.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 车辆属性类型
 */
public enum VehicleAttrType implements NameKeyEnum{

	
	OPTIONAL("选配"),STANDARD("标配"),NONE("无"),READ_VALUE("取值");

	private String label;
	
	VehicleAttrType(String label){
		this.label = label;
	}

	@Override
	public String getLabel() {

		return label;
	}

	@Override
	public String getKey() {

		return this.name();
	}
}
