/*
 * Holds a news article as a plain bean. Most fields are boxed types, so a value the server leaves
 * out stays null rather than 0. The Substance methods expose articleId as the id and a fixed
 * ARTICLE type, so comment code can handle an article like any other comment target. The
 * IShareContent side relies on shareVo for what gets shared.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.CommentTargetType;
import java.util.Date;

/**
 * 资讯文章. Its id is articleId; as a Substance it is always an ARTICLE comment target.
 */
public class Article implements Substance, IShareContent {

    private Long articleId;
    private String title;
    private String subject;
    private String tag;
    private String coverPic;
    private String content;
    /**
     * Kept as a Date; formatting for display is up to the caller.
     */
    private Date publishTime;
    /**
     * Hits, collect and comment counts are Integer and can be null, so unboxing them into int
     * throws if the field was missing.
     */
    private Integer hits;
    private Integer collectNum;
    private Integer commentNum;
    /**
     * A primitive, so it reads false when absent; it must be updated together with collectNum when
     * a collect is toggled.
     */
    private boolean collected;
    /**
     * The title, link and image used when sharing this article; it can be null if not supplied.
     */
    private ShareObject shareVo;

    public Long getArticleId() {
        return articleId;
    }

    public void setArticleId(Long articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }

    public Integer getHits() {
        return hits;
    }

    public void setHits(Integer hits) {
        this.hits = hits;
    }

    public Integer getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(Integer collectNum) {
        this.collectNum = collectNum;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public ShareObject getShareVo() {
        return shareVo;
    }

    public void setShareVo(ShareObject shareVo) {
        this.shareVo = shareVo;
    }

    @Override
    public Long getId() {
        return articleId;
    }

    @Override
    public CommentTargetType getTargetType() {
        // Constant, so every Article is filed as an article target whatever its fields hold.
        return CommentTargetType.ARTICLE;
    }
}
