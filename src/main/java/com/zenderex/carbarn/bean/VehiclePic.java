/*
 * A vehicle picture: its id, the image source address, and a picBody string holding extra data as
 * JSON text.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * A vehicle picture. picBody is JSON text read by PicBody.fromBody.
 */
public class VehiclePic implements Serializable {

    private Long id;
    private String picSrc;
    /**
     * Kept as a raw string, so this bean does not depend on the structure inside it; parsing
     * happens only when a caller asks for it.
     */
    private String picBody;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPicSrc() {
        return picSrc;
    }

    public void setPicSrc(String picSrc) {
        this.picSrc = picSrc;
    }

    public String getPicBody() {
        return picBody;
    }

    public void setPicBody(String picBody) {
        this.picBody = picBody;
    }
}
