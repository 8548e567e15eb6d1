/*
 * Two sex values, male and female, each carrying a Chinese label. getKey returns MALE or FEMALE.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 性别
 */
public enum Sex implements NameKeyEnum{

	MALE("男"), FEMALE("女");
	
	private String lable;
	
	private Sex(String lable){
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
