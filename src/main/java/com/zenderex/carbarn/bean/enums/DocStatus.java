/*
 * Tracks an order document's status: drafting, signing started, signing finished, signing
 * cancelled, and expired. Each constant pairs with a Chinese label, and getKey returns the
 * constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 订单文档状态
 */
public enum DocStatus implements NameKeyEnum{

	IN_DRAFT("起草中"), 
	START_SIGNATURE("开始签署"), 
	FINISH_SIGNATURE("签署完成"), 
	CANCELLED_SIGNATURE("取消签署"), 
	EXPIRATION("合同过期") ;
	
	private String label;
	
	DocStatus(String label){
		this.label = label;
	}
	
	public String getLabel() {
		return label;
	}

	@Override
	public String getKey() {
		return this.name();
	}

}
