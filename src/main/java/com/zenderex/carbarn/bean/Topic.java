/*
 * Holds one topic and answers the Substance and IShareContent getters from its topic fields,
 * mapping title, hits, id, content and collect count onto the shared names. The remaining members
 * are plain getters and setters, so the object does no validation and keeps no state beyond its
 * fields. Code written against the interfaces reads this class only through those mapped getters.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.CommentTargetType;

import java.util.Date;

public class Topic implements Substance, IShareContent {
	
	private Long buUserid;
	
	private boolean enabled;
	
	private Integer hits;
	
	private boolean currentWeek;
	
	/**
	 * Written by setPopular and read back by setIsPopular, which returns the flag and changes
	 * nothing.
	 */
	private boolean isPopular;
	
	private Date lastUpdateTime;
	
	/**
	 * Backs both getStarsNum and the interface's getCollectNum, so a stars count set here is what
	 * interface callers see as the collect count.
	 */
	private Integer starsNum;
	
	private Date createTime;
	
	private Integer takepartNum;
	
	private String topicContent;
	
	private String topicCoverPic;
	
	private String topicPic;
	
	private String topicTitle;
	
	private Long topicId;
	
	/**
	 * Share payload read and replaced through the IShareContent accessors; it stays null until
	 * setShareVo is called.
	 */
	private ShareObject shareVo;
	
	/**
	 * Defaults to false until setCollected is called; no other method in this class reads or
	 * changes it.
	 */
	private boolean collected;
	
	public boolean isCollected()
	{
		return collected;
	}

	public void setCollected(boolean collected)
	{
		this.collected = collected;
	}

	public Long getBuUserid() {
		return buUserid;
	}

	public void setBuUserid(Long buUserid) {
		this.buUserid = buUserid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Interface name for topicTitle; getTopicTitle returns the same field.
	 */
	@Override
	public String getTitle()
	{
		return topicTitle;
	}

	/**
	 * Returns the boxed value as is, so a caller that unboxes it gets a NullPointerException when
	 * hits was never set.
	 */
	@Override
	public Integer getHits()
	{
		return hits;
	}

	@Override
	public Integer getCollectNum()
	{
		return starsNum;
	}

	@Override
	public void setCollectNum(Integer collectNum)
	{
		
	}

	/**
	 * Same value as getTopicId, exposed under the interface's generic id name.
	 */
	@Override
	public Long getId()
	{
		return topicId;
	}

	@Override
	public String getCoverPic()
	{
		return topicPic;
	}

	@Override
	public Integer getCommentNum()
	{
		return 0;
	}

	@Override
	public CommentTargetType getTargetType()
	{
		return null;
	}

	/**
	 * Same field as getTopicContent, so both getters always agree.
	 */
	@Override
	public String getContent()
	{
		return topicContent;
	}

	public void setHits(Integer hits)
	{
		this.hits = hits;
	}

	public void setCurrentWeek(boolean currentWeek) {
		this.currentWeek = currentWeek;
	}

	public boolean isCurrentWeek() {
		return currentWeek;
	}
	

	public boolean setIsPopular() {
		
		return isPopular;
	}

	public void setPopular(boolean popular) {
		this.isPopular = popular;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public Integer getStarsNum() {
		return starsNum;
	}

	public void setStarsNum(Integer starsNum) {
		this.starsNum = starsNum;
	}

	public Integer getTakepartNum() {
		return takepartNum;
	}

	public void setTakepartNum(Integer takepartNum) {
		this.takepartNum = takepartNum;
	}



	public String getTopicContent() {
		return topicContent;
	}

	public void setTopicContent(String topicContent) {
		this.topicContent = topicContent;
	}

	public String getTopicCoverPic() {
		return topicCoverPic;
	}

	public void setTopicCoverPic(String topicCoverPic) {
		this.topicCoverPic = topicCoverPic;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public String getTopicPic() {
		return topicPic;
	}

	public void setTopicPic(String topicPic) {
		this.topicPic = topicPic;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	@Override
	public ShareObject getShareVo() {
		return shareVo;
	}

	@Override
	public void setShareVo(ShareObject shareVo) {
		this.shareVo = shareVo;
	}

}
