/*
 * Names an order's source as a used or new vehicle. Unlike the NameKeyEnum types, it offers only
 * getLable for its Chinese label.
 */
package com.zenderex.carbarn.bean.enums;

import java.io.Serializable;

/**
 * 订单来源
 */
public enum OrderSrc implements Serializable{

	VEHICLE_USED("二手车"),VEHICLE_NEW("新车");
	
	
	private String lable;
	
	private OrderSrc(String lable){
		this.lable=lable;
	}

	/**
	 * 获取lable
	 * @return the lable
	 */
	public String getLable() {
		return lable;
	}
}
