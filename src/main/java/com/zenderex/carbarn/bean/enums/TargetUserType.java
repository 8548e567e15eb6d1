/*
 * Kinds of party a record can target: end user, dealer, provider, others and platform income. Each
 * has a Chinese label and a key taken from the constant name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 目标用户类型
 */
public enum TargetUserType implements NameKeyEnum {
	
	FU_USER("用户"),DEALER("经销商"),PROVIDER("供应商"),OTHERS("其他"),PLATFORM_INCOME("平台");
	
	private String lable;
	
	private TargetUserType(String lable){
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
