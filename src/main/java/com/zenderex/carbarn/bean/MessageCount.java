/*
 * Holds four unread or notification counts as boxed Long values, and each setter turns a null
 * argument into 0.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

public class MessageCount implements Serializable {

    private Long messageUnreadNum;
    private Long commentUnreadNum;
    private Long collectUnreadNum;
    //消息通知数量
    private Long messageNum;

    public Long getMessageUnreadNum() {
        return messageUnreadNum;
    }

    /**
     * Null becomes 0, so a count that has been set never fails when unboxed; the ternary widens
     * the 0 to long and boxes it. A field that was never set still reads as null.
     */
    public void setMessageUnreadNum(Long messageUnreadNum) {
        this.messageUnreadNum = messageUnreadNum == null ? 0 : messageUnreadNum;
    }

    public Long getCommentUnreadNum() {
        return commentUnreadNum;
    }

    public void setCommentUnreadNum(Long commentUnreadNum) {
        this.commentUnreadNum = commentUnreadNum == null ? 0 : commentUnreadNum;
    }

    public Long getCollectUnreadNum() {
        return collectUnreadNum;
    }

    public void setCollectUnreadNum(Long collectUnreadNum) {
        this.collectUnreadNum = collectUnreadNum == null ? 0 : collectUnreadNum;
    }

    public Long getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(Long messageNum) {
        this.messageNum = messageNum == null ? 0 : messageNum;
    }
}
