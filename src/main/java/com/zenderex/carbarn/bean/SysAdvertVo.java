/*
 * Serializable banner advert: the image to show and the external URL a tap on it opens.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * Banner advert: an image and the link it opens.
 */
public class SysAdvertVo implements Serializable {

    private String advertImg;
    private String externalUrl;

    public String getAdvertImg() {
        return advertImg;
    }

    public void setAdvertImg(String advertImg) {
        this.advertImg = advertImg;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }
}
