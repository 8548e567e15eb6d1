package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * A system notice as delivered to one user, with its read flag (JSON key isRead).
 */
public class SysMsgUser implements Serializable {

    private Long msgId;
    private boolean isRead;
    private SysMsg sysMsg;

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public SysMsg getSysMsg() {
        return sysMsg;
    }

    public void setSysMsg(SysMsg sysMsg) {
        this.sysMsg = sysMsg;
    }
}
