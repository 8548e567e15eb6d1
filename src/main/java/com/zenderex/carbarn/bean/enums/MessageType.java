/*
 * Plain enum of message kinds: comment, thumbs-up, notice and collection.
 */
package com.zenderex.carbarn.bean.enums;

/**
 * 消息类型
 */
public enum MessageType {

	COMMENT,THUMBSUP,NOTICE,COLLECTION
}
