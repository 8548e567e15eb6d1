/*
 * Separates settlement records for sales orders from those for purchase orders. getLabel returns
 * the Chinese label and getKey returns the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 清结算类型 ASOLD_ORDER 销售订单, PURCHASE_ORDER 采购订单
 */
public enum OrderType implements NameKeyEnum {

	ASOLD_ORDER("销售订单"),
	PURCHASE_ORDER("采购订单");

	private String lable;
	
	private OrderType(String lable){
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
