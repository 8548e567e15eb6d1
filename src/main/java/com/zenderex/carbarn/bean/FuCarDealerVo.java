/*
 * Carries one dealer's record between layers as a serializable value holder. It holds identity and
 * contact data, licence and ID-card picture references, location, authorisation state and
 * feedback, timestamps, a retail price, several per-dealer counts, and two nested objects for a
 * linked user and a join application. Every accessor reads or writes one field directly, with no
 * checks, conversion or copying, so callers decide what each value means. Display strings such as
 * formatedState and provinceRegion are separate fields that whoever builds the object fills in;
 * changing authState, applyTime, province or region here never refreshes them.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a member changes that id, and stream data written before such a change will
 * not read back into the new shape.
 */
public class FuCarDealerVo implements Serializable {

    /**
     * Boxed, so an unset id stays null and can be told apart from a real value; userid behaves the
     * same way.
     */
    private Long dealerId;

    //fuCarDealer model
    private String dealerNum;

    private String serviceTel;

    private String dealerLicensePic;

    private String elpName;

    private String elpIdcard;

    private String elpIdcardFrontPic;

    private String elpIdcardBackPic;

    private String contactPerson;

    private String province;

    private String region;

    private String dealerName;

    private String address;

    private String authState;

    private String authFeedback;

    private Date joinTime;

    private Date applyTime;

    private Date createTime;

    private Long userid;

    /**
     * Primitive int, so a count that was never set reads as 0 rather than null; the counts from
     * saNum to soldNum below behave the same way, and 0 cannot be told apart from "not filled in".
     */
    private int quotationNum;

    /**
     * BigDecimal keeps the exact decimal scale of the amount; it is null until set.
     */
    private BigDecimal retailPrice;

    //fuUserVo model
    private FuUserVo fuUser;

    //fuSaJoinapplyDealer model
    private FuSaJoinapplyDealerVo fuSaJoinapplyDealer;

    //other
    private String provinceRegion;
    private int saNum;
    private int appraiserNum;
    private int allocNum;
    private int surplusNum;
    private int soldNum;

    /**
     * Display text for authState kept apart from it; nothing here derives one from the other, so
     * whoever sets authState must also set this if both are shown.
     */
    private String formatedState;
    /**
     * Display text for applyTime, likewise independent of the Date it describes.
     */
    private String formatedApplyTime;
    /**
     * Coordinates held as one string; this class neither splits nor validates the pair.
     */
    private String longitudeLatitude;

    public String getLongitudeLatitude() {
        return longitudeLatitude;
    }

    public void setLongitudeLatitude(String longitudeLatitude) {
        this.longitudeLatitude = longitudeLatitude;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getAuthFeedback() {
        return authFeedback;
    }

    public void setAuthFeedback(String authFeedback) {
        this.authFeedback = authFeedback;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public String getFormatedApplyTime() {
        return formatedApplyTime;
    }

    public void setFormatedState(String formatedState) {
        this.formatedState = formatedState;
    }

    public String getProvinceRegion() {
        return provinceRegion;
    }

    public String getFormatedState() {
        return formatedState;
    }

    public void setFormatedApplyTime(String formatedApplyTime) {
        this.formatedApplyTime = formatedApplyTime;
    }

    public String getDealerLicensePic() {
        return dealerLicensePic;
    }

    public void setDealerLicensePic(String dealerLicensePic) {
        this.dealerLicensePic = dealerLicensePic;
    }

    public String getElpIdcardFrontPic() {
        return elpIdcardFrontPic;
    }

    public void setElpIdcardFrontPic(String elpIdcardFrontPic) {
        this.elpIdcardFrontPic = elpIdcardFrontPic;
    }

    public String getElpIdcardBackPic() {
        return elpIdcardBackPic;
    }

    public void setElpIdcardBackPic(String elpIdcardBackPic) {
        this.elpIdcardBackPic = elpIdcardBackPic;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Date joinTime) {
        this.joinTime = joinTime;
    }

    public Long getDealerId() {
        return dealerId;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getElpIdcard() {
        return elpIdcard;
    }

    public void setElpIdcard(String elpIdcard) {
        this.elpIdcard = elpIdcard;
    }

    public String getDealerNum() {
        return dealerNum;
    }

    public void setDealerNum(String dealerNum) {
        this.dealerNum = dealerNum;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getElpName() {
        return elpName;
    }

    public void setElpName(String elpName) {
        this.elpName = elpName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Takes the combined text as given; it is not built from province and region, so the three can
     * disagree if only some of them are set.
     */
    public void setProvinceRegion(String provinceRegion) {
        this.provinceRegion = provinceRegion;
    }

    public int getSaNum() {
        return saNum;
    }

    public void setSaNum(int saNum) {
        this.saNum = saNum;
    }

    public int getAppraiserNum() {
        return appraiserNum;
    }

    public void setAppraiserNum(int appraiserNum) {
        this.appraiserNum = appraiserNum;
    }

    public BigDecimal getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(BigDecimal retailPrice) {
        this.retailPrice = retailPrice;
    }

    public int getAllocNum() {
        return allocNum;
    }

    public void setAllocNum(int allocNum) {
        this.allocNum = allocNum;
    }

    public int getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(int surplusNum) {
        this.surplusNum = surplusNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getQuotationNum() {
        return quotationNum;
    }

    public void setQuotationNum(int quotationNum) {
        this.quotationNum = quotationNum;
    }

    public FuUserVo getFuUser() {
        return fuUser;
    }

    /**
     * Stores the reference as given, so later changes to that FuUserVo show through this object,
     * and serializing this object also writes the referenced one.
     */
    public void setFuUser(FuUserVo fuUser) {
        this.fuUser = fuUser;
    }

    public FuSaJoinapplyDealerVo getFuSaJoinapplyDealer() {
        return fuSaJoinapplyDealer;
    }

    public void setFuSaJoinapplyDealer(FuSaJoinapplyDealerVo fuSaJoinapplyDealer) {
        this.fuSaJoinapplyDealer = fuSaJoinapplyDealer;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }
}
