/*
 * Serializable bean for an app user. AppContext.setUserDetail treats a user with a non-empty
 * accessToken as signed in and otherwise as signed out. Besides the profile, it carries two ids,
 * bank account details and two flags. The identity-verified flag has only a setter in this class.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * App user. The signed-in user's copy is cached by UserSession, and it holds the session token.
 */
public class FuUserVo implements Serializable {

    /**
     * userid and saUserid are separate, both boxed, and either can be null.
     */
    private Long userid;
    private Long saUserid;
    /**
     * The session token. A null or empty value here leaves AppContext not logged in even when the
     * user object is stored.
     */
    private String accessToken;
    /**
     * Also read through UserSession by AppContext.getDeviceId as a fallback when no device id is
     * available.
     */
    private String phoneNumber;
    private String nickname;
    private String realname;
    private String userface;
    /**
     * Display-ready text, not a coded value.
     */
    private String formatedSex;
    private Date birthday;
    private String accountBankName;
    /**
     * The bank name, account number and account holder are plain strings with no validation here.
     */
    private String accountBankNo;
    private String accountName;
    /**
     * A primitive flag, so it reads false when absent.
     */
    private boolean closedPushSc;
    private boolean identityVerified;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public Long getSaUserid() {
        return saUserid;
    }

    public void setSaUserid(Long saUserid) {
        this.saUserid = saUserid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getFormatedSex() {
        return formatedSex;
    }

    public void setFormatedSex(String formatedSex) {
        this.formatedSex = formatedSex;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getAccountBankName() {
        return accountBankName;
    }

    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    public String getAccountBankNo() {
        return accountBankNo;
    }

    public void setAccountBankNo(String accountBankNo) {
        this.accountBankNo = accountBankNo;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean isClosedPushSc() {
        return closedPushSc;
    }

    public void setClosedPushSc(boolean closedPushSc) {
        this.closedPushSc = closedPushSc;
    }

    public void setIdentityVerified(boolean identityVerified) {
        this.identityVerified = identityVerified;
    }
}
