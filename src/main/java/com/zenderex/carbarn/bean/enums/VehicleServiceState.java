/*
 * A vehicle's maintenance history: regular or irregular service at 4S dealers, or none. Labels are
 * Chinese and getKey returns the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 车辆保养服务情况
 */
public enum VehicleServiceState implements NameKeyEnum{

	REGULAR_4S("4S店定期"), UN_REGULAR_4S("4S店非定期"), NONE("无");
	
	private String label;
	
	private VehicleServiceState(String label){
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
