/*
 * Holds one system notice: its title, its body text and the time it was sent. The per-user
 * delivery record wraps this object together with a read flag.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 系统通知.
 */
public class SysMsg implements Serializable {

    private String msgTitle;
    private String msgContent;
    /**
     * Helper can show such a Date as yyyy-MM-dd or as a relative age.
     */
    private Date sendTime;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }
}
