/*
 * Dealer settlement flow states: uncommitted, committed and awaiting settlement, settled, and
 * rejected. Each carries a Chinese label, and getKey returns the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 经销商结算流水状态
 */
public enum SettleStatus implements NameKeyEnum{

	UNCOMMITTED("未提交"),
	
	COMMITTED("待结算"),
	
	CLEARING("已结算"),
	
	REJECT("驳回")
	;
	
	private String lable;
	
	private SettleStatus(String lable){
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
