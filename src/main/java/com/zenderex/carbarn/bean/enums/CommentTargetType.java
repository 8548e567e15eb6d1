/*
 * Lists the kinds of target a comment can attach to: ARTICLE or TOPIC_TAKEPART.
 */
package com.zenderex.carbarn.bean.enums;

import java.io.Serializable;

/**
 * 评论对象类型
 */
public enum CommentTargetType implements Serializable{

	ARTICLE,TOPIC_TAKEPART;
}
