/*
 * Trade order states: unpaid, deposit paid, cancelled, refund and successful. Because getKey
 * returns the constant name, renaming a constant changes its key.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 交易订单状态
 */
public enum OrderStatus implements NameKeyEnum{

	
	NOT_PAY("未付款"),

	PREPAY_PAID("已付定金"),

	CANCELED("已取消"),

	APPLY_REFUND("退款"),

	SUCCESSFUL("交易成功");

	private String lable;

	private OrderStatus(String lable){
		this.lable=lable;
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
