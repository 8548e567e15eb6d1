/*
 * Order signing states: unsigned, signed, and CANCEL_SIGNATURE, whose label says signing was
 * refused. getKey returns the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 订单签署状态
 */
public enum SignatureStatus implements NameKeyEnum{

	UNSIGNED("未签署"), 
	SIGNED("已签署"), 
	CANCEL_SIGNATURE("拒绝签署") 
	;

	private String label;
	
	SignatureStatus(String label){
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
