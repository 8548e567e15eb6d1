/*
 * Message origin, manual or automatic. It has a Chinese label but no getKey.
 */
package com.zenderex.carbarn.bean.enums;

/**
 * 消息来源
 */
public enum SysMsgSrc {

	INITIATIVE("主动"),AUTO("自动");
	
	private String label;
	
	SysMsgSrc(String label){
		this.label=label ;
	}
	
	public String getLabel() {
		return label;
	}
}
