/*
 * Two payment states, unpaid and paid. getLabel returns the Chinese label and getKey returns the
 * constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 支付状态
 */
public enum PayStatus implements NameKeyEnum{

	NOT_PAY("未支付"), PAID("已付款");
	
	private String lable;
	
	private PayStatus(String lable){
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
