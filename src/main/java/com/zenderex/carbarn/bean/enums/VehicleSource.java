/*
 * Where a vehicle listing comes from: a person, a dealer or the platform. Each has a Chinese label
 * and a key taken from the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 车源类型
 */
public enum VehicleSource implements NameKeyEnum{

	PERSONAL("个人车源"), DEALER("商家车源"), PLATFORM("平台车源");
	
	private String label;
	
	private VehicleSource(String label){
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
