/*
 * Marks whether an asking price is fixed or open to bargaining. getLabel gives the Chinese label
 * and getKey gives the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 售价类型
 */
public enum PriceType implements NameKeyEnum{

	UNCHANGED("一口价"),CHANGEABLE("可以砍价");
	
	private String lable;
	
	private PriceType(String lable){
		this.lable = lable;
	}

	public String getLabel() {
		return lable;
	}

	@Override
	public String getKey() {

		return this.name();
	}
}
