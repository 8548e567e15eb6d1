/*
 * Plain serializable holder pairing a target (id, type, content) with an entity target, a type
 * string, user ids and nicknames each held as a single string, and read and reply flags. It has no
 * logic, so every value is whatever the caller last set.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

public class ThumbsupAndCollect implements Serializable{

	/**
	 * entityTargetId/entityTargetType and targetId/targetType are two separate id-and-type pairs;
	 * setting one pair leaves the other unchanged.
	 */
	private Long entityTargetId;
	private String entityTargetType;
	private String nicknames;
	private String targetContent;
	private Long targetId;
	private String type;
	private String userids;
	/**
	 * Boolean fields start false on construction, so an entry counts as unread and not a reply
	 * until set otherwise.
	 */
	private boolean isRead;
	private boolean isReply;
	private String targetType;
	
	public Long getEntityTargetId() {
		return entityTargetId;
	}
	public void setEntityTargetId(Long entityTargetId) {
		this.entityTargetId = entityTargetId;
	}
	public String getEntityTargetType() {
		return entityTargetType;
	}
	public void setEntityTargetType(String entityTargetType) {
		this.entityTargetType = entityTargetType;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}
	public boolean isReply() {
		return isReply;
	}
	public void setReply(boolean isReply) {
		this.isReply = isReply;
	}
	public String getNicknames() {
		return nicknames;
	}
	public void setNicknames(String nicknames) {
		this.nicknames = nicknames;
	}
	public String getTargetContent() {
		return targetContent;
	}
	public void setTargetContent(String targetContent) {
		this.targetContent = targetContent;
	}
	public Long getTargetId() {
		return targetId;
	}
	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUserids() {
		return userids;
	}
	public void setUserids(String userids) {
		this.userids = userids;
	}
	public String getTargetType() {
		return targetType;
	}
	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}
	
	
}
