/*
 * Shared contract for content items exposing id, title, content, cover picture, hit and comment
 * counts and a comment target type; only collect count and collected flag are writable.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.CommentTargetType;

import java.io.Serializable;

public interface Substance extends Serializable {
	public Long getId();
	public String getTitle();
	public String getContent();
	public String getCoverPic();
	public Integer getHits();
	public Integer getCollectNum();
	public void setCollectNum(Integer collectNum);
	public boolean isCollected();
	public void setCollected(boolean collected);
	public CommentTargetType getTargetType();
	public Integer getCommentNum();
	
}
