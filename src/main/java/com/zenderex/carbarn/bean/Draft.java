package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * A topic takepart draft kept only on the device (a list of them lives in the disk cache).
 * cover is a local file path; draftId and updateTime are epoch milliseconds.
 */
public class Draft implements Serializable {

    private long draftId;
    private long updateTime;
    private Long topicId;
    private String topicTitle;
    private String title;
    private String cover;
    private String content;

    public long getDraftId() {
        return draftId;
    }

    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
