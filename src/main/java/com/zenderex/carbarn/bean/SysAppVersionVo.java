/*
 * Describes the newest release the server offers: a numeric build number to compare, a version
 * label, release notes as the subject, a download address, and whether the update is mandatory.
 */
package com.zenderex.carbarn.bean;

/**
 * Latest app version; versionNum is compared with the installed build.
 */
public class SysAppVersionVo {

    /**
     * A primitive int, so a response without this key reads as 0 rather than null.
     */
    private int versionNum;
    private String version;
    private String subject;
    private String downloadUrl;
    /**
     * A primitive, so it reads as false when the server leaves the flag out.
     */
    private boolean forceUpdate;

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
