/*
 * Settlement entry kinds, refund or settlement. Each has a Chinese label from getLabel and its
 * constant name from getKey.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 结算类型
 */
public enum SettleType implements NameKeyEnum{

	REFUND("退款"), 
	
	SETTLEMENT("结算")
	;
	
	private String lable;
	
	private SettleType(String lable){
		this.lable = lable;
	}

	@Override
	public String getLabel() {

		return this.lable;
	}

	@Override
	public String getKey() {

		return this.name();
	}
	
	
}
