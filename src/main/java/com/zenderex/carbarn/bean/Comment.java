/*
 * Serializable bean for one comment. Its scCommentVos list holds more Comment objects, so replies
 * nest under a root comment. The author and the user being answered are both FuUserVo, which is
 * also Serializable. The like count and the like flag are separate fields.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 评论. A root comment carries its replies in scCommentVos; a reply names the user it answers.
 */
public class Comment implements Serializable {

    private Long cmtId;
    private String cmtContent;
    private Date createTime;
    /**
     * A count only; nothing here keeps it in step with the thumbsup flag, so a toggle must change
     * both.
     */
    private int thumbsupNum;
    /**
     * Flag for a like, separate from the count above it.
     */
    private boolean thumbsup;
    private boolean enabled;
    /**
     * Primitive flags such as this one and enabled read false when the server leaves them out.
     */
    private boolean logicallyDeleted;
    private FuUserVo fuUserVo;
    /**
     * The user this comment answers; it can be null, for example on a root comment.
     */
    private FuUserVo replyFuUserVo;
    /**
     * The list is stored as given and not copied, and it can be null. Serializing a comment also
     * serializes every nested reply.
     */
    private List<Comment> scCommentVos;

    public Long getCmtId() {
        return cmtId;
    }

    public void setCmtId(Long cmtId) {
        this.cmtId = cmtId;
    }

    public String getCmtContent() {
        return cmtContent;
    }

    public void setCmtContent(String cmtContent) {
        this.cmtContent = cmtContent;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getThumbsupNum() {
        return thumbsupNum;
    }

    public void setThumbsupNum(int thumbsupNum) {
        this.thumbsupNum = thumbsupNum;
    }

    public boolean isThumbsup() {
        return thumbsup;
    }

    public void setThumbsup(boolean thumbsup) {
        this.thumbsup = thumbsup;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isLogicallyDeleted() {
        return logicallyDeleted;
    }

    public void setLogicallyDeleted(boolean logicallyDeleted) {
        this.logicallyDeleted = logicallyDeleted;
    }

    public FuUserVo getFuUserVo() {
        return fuUserVo;
    }

    public void setFuUserVo(FuUserVo fuUserVo) {
        this.fuUserVo = fuUserVo;
    }

    public FuUserVo getReplyFuUserVo() {
        return replyFuUserVo;
    }

    public void setReplyFuUserVo(FuUserVo replyFuUserVo) {
        this.replyFuUserVo = replyFuUserVo;
    }

    public List<Comment> getScCommentVos() {
        return scCommentVos;
    }

    public void setScCommentVos(List<Comment> scCommentVos) {
        this.scCommentVos = scCommentVos;
    }
}
