/*
 * Gearbox kinds, AT for automatic and MT for manual, each with a Chinese label. getKey returns the
 * constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 变速箱
 */
public enum VehicleGearbox implements NameKeyEnum{

	AT("自动"),MT("手动");
	
	private String label;
	
	VehicleGearbox(String label){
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
