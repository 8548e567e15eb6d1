/*
 * Enumerates user authentication states, each carrying a Chinese display label; getLabel returns
 * that label and getKey returns the constant's name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 用户认证状态
 */
public enum AthuState implements NameKeyEnum{

	
	NOT_AUTH("未认证"), WAIT_AUTH("已提交，等待审核"), AUTH_SUCCESS("认证成功"),AUTH_FAILURE("认证失败");
	
	private String lable;
	
	private AthuState(String lable){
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
