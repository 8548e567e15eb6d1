/*
 * Payment channels, Alipay and WeChat, each paired with a Chinese display label. getKey returns
 * the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 支付方式
 */
public enum PayType implements NameKeyEnum{

	ALIPAY("支付宝"),WECHAT("微信");
	
	private String lable;
	
	private PayType(String lable){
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
