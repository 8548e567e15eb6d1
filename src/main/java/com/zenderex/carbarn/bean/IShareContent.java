/*
 * Lets an implementing type hold one ShareObject through a matching setter and getter pair.
 */
package com.zenderex.carbarn.bean;

public interface IShareContent {

    void setShareVo(ShareObject shareVo);

    ShareObject getShareVo();
}
