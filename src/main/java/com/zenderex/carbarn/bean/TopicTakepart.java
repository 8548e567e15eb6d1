/*
 * Holds one participation entry in a topic, linked to its topic by topicId and to its author by
 * tpUserid and fuUserVo. It answers the Substance and IShareContent getters from its tp-prefixed
 * fields and reports CommentTargetType.TOPIC_TAKEPART as its target type for every instance. The
 * other members are plain accessors with no checks, and none of them derives one field from
 * another.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.CommentTargetType;

import java.util.Date;

/**
 * 车市话题参与
 */
public class TopicTakepart implements Substance, IShareContent{
	
	/**
	 * Backs getCollectNum and setCollectNum from the interface; it is null until set, so unboxing
	 * it early throws.
	 */
	private Integer collectNum;
	
	/**
	 * Primitive int, so it reads 0 until set, unlike the boxed counters here, which read null.
	 */
	private int popularLevel;
	
	private Integer commentNum;
	
	private Date createTime;
	
	/**
	 * Display form of createTime; nothing in this class derives it, so it must be set separately
	 * and can disagree with createTime.
	 */
	private String formatedCreateTime;
	
	private boolean enabled;
	
	private FuUserVo fuUserVo;
	
	private Long tpUserid;
	
	private String tpTitle;
	
	private String tpSubject;
	
	private String tpContent;
	
	private Long tpId;
	
	private String tpCoverPic;
	
	/**
	 * Backs both getTpHits and the interface's getHits, so both report the same count.
	 */
	private Integer tpHits;
	
	private Long topicId;
	
	/**
	 * Defaults to false until setCollected is called.
	 */
	private boolean collected;
	
	/**
	 * Share payload for the IShareContent accessors; null until setShareVo is called.
	 */
	private ShareObject shareVo;
	
	@Override
	public ShareObject getShareVo()
	{
		return shareVo;
	}

	@Override
	public void setShareVo(ShareObject shareVo)
	{
		this.shareVo = shareVo;
	}

	public int getPopularLevel() {
		return popularLevel;
	}

	public void setPopularLevel(int popularLevel) {
		this.popularLevel = popularLevel;
	}

	public String getTpSubject() {
		return tpSubject;
	}

	public void setTpSubject(String tpSubject) {
		this.tpSubject = tpSubject;
	}
	
	public boolean isCollected()
	{
		return collected;
	}

	public void setCollected(boolean collected)
	{
		this.collected = collected;
	}

	@Override
	public String getTitle()
	{
		return tpTitle;
	}

	@Override
	public Integer getHits()
	{
		return tpHits;
	}

	@Override
	public Integer getCollectNum()
	{
		return collectNum;
	}

	/**
	 * Same value as getTpId, exposed under the interface's generic id name.
	 */
	@Override
	public Long getId()
	{
		return tpId;
	}

	@Override
	public String getCoverPic()
	{
		return tpCoverPic;
	}

	@Override
	public void setCollectNum(Integer collectNum)
	{
		this.collectNum = collectNum;
	}

	@Override
	public Integer getCommentNum()
	{
		return commentNum;
	}

	/**
	 * A constant that depends on no field, so it is the same for every instance.
	 */
	@Override
	public CommentTargetType getTargetType()
	{
		return CommentTargetType.TOPIC_TAKEPART;
	}

	@Override
	public String getContent()
	{
		return tpContent;
	}
	
	public void setCommentNum(Integer commentNum) {
		this.commentNum = commentNum;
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

	public String getFormatedCreateTime() {
		return formatedCreateTime;
	}

	public void setFormatedCreateTime(String formatedCreateTime) {
		this.formatedCreateTime = formatedCreateTime;
	}

	public FuUserVo getFuUserVo() {
		return fuUserVo;
	}

	public void setFuUserVo(FuUserVo fuUserVo) {
		this.fuUserVo = fuUserVo;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public String getTpContent() {
		return tpContent;
	}

	public void setTpContent(String tpContent) {
		this.tpContent = tpContent;
	}

	public String getTpCoverPic() {
		return tpCoverPic;
	}

	public void setTpCoverPic(String tpCoverPic) {
		this.tpCoverPic = tpCoverPic;
	}

	public Integer getTpHits() {
		return tpHits;
	}

	public void setTpHits(Integer tpHits) {
		this.tpHits = tpHits;
	}

	public Long getTpId() {
		return tpId;
	}

	public void setTpId(Long tpId) {
		this.tpId = tpId;
	}

	public String getTpTitle() {
		return tpTitle;
	}

	public void setTpTitle(String tpTitle) {
		this.tpTitle = tpTitle;
	}

	public Long getTpUserid() {
		return tpUserid;
	}

	public void setTpUserid(Long tpUserid) {
		this.tpUserid = tpUserid;
	}

}
