package com.zenderex.carbarn.bean.obj;

import com.zenderex.carbarn.bean.IShareContent;
import com.zenderex.carbarn.bean.ShareObject;

/**
 * What the share panel sends: the ShareObject of a shareable item. An item without one shares
 * nothing but nulls.
 */
public class ShareContent {

    private final ShareObject shareVo;

    public ShareContent(IShareContent content) {
        shareVo = content == null || content.getShareVo() == null ? new ShareObject() : content.getShareVo();
    }

    public String getTitle() {
        return shareVo.getTitle();
    }

    public String getUrl() {
        return shareVo.getUrl();
    }

    public String getImageUrl() {
        return shareVo.getImageUrl();
    }
}
