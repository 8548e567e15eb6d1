/*
 * Serializable pair of an uploaded file's display name and the address it can be fetched from.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * An uploaded attachment (file name and URL).
 */
public class SysAttachment implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
