/*
 * Vehicle pickup methods, in store or at a distant location. getLabel gives the Chinese label and
 * getKey gives the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 提车方式
 */
public enum PickupType implements NameKeyEnum{

	LOCAL("到店提车"), DISTANCE("异地提车");
	
	private String lable;
	
	private PickupType(String lable){
		this.lable = lable;
	}

	@Override
	public String getLabel() {

		return lable;
	}

	@Override
	public String getKey() {

		return this.name();
	}
}
