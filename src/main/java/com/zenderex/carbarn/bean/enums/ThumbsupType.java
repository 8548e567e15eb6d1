/*
 * Lowercase constants that tell a like apart from a collect action.
 */
package com.zenderex.carbarn.bean.enums;

/**
 * 点赞类型
 */
public enum ThumbsupType {

	thumbsup,collect
	
}
