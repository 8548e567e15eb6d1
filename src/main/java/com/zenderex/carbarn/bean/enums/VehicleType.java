/*
 * Used versus new vehicle, with the same constants and labels as OrderSrc. It exposes only
 * getLable for the Chinese label.
 */
package com.zenderex.carbarn.bean.enums;

import java.io.Serializable;

/**
 * 车辆类型
 * VEHICLE_USED：二手车，VEHICLE_NEW：新车
 */
public enum VehicleType implements Serializable {
	
	VEHICLE_USED("二手车") , VEHICLE_NEW("新车");
	
	private String lable;
	
	private VehicleType(String lable){
		this.lable=lable;
	}

	/**
	 * 获取lable
	 * 
	 * @return the lable
	 */
	public String getLable() {
		return lable;
	}
}
