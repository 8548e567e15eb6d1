/*
 * Holds one applicant record for transfer and display. It covers personal and ID-card picture
 * data, location, authorisation state with feedback, and application time. It also links a user
 * and a dealer, each by id and by nested object, plus a join application. Accessors only read or
 * write their own field, with no validation or copying. The formatted strings and the selected
 * flag are presentation state that callers fill in; nothing here derives them from the raw fields.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * As in FuCarDealerVo, no serialVersionUID is declared, so the stream id is derived from the class
 * shape and shifts whenever members change.
 */
public class FuCarSaVo implements Serializable {

    private Long saUserid;

    private String saFrontPic;

    /**
     * Text here, whereas FuCarDealerVo has an int field of the same name; nothing converts values
     * between the two.
     */
    private String saNum;

    private String realname;

    private String idcard;

    private String idcardFrontPic;

    private String idcardBackPic;

    private String province;

    private String region;

    private String address;

    private String authState;

    private String authFeedback;

    private Date applyTime;

    /**
     * Both this id and the nested fuCarDealer can be set; nothing keeps this value equal to the
     * nested object's own dealerId.
     */
    private Long dealerId;

    /**
     * Separate from saUserid; the two ids are set independently and are never cross-checked.
     */
    private Long fuUserid;

    private FuUserVo fuUser;

    //fuCarDealer model
    private FuCarDealerVo fuCarDealer;

    //fuSaJoinapplyDealer model
    private FuSaJoinapplyDealerVo fuSaJoinapplyDealer;

    //other
    private String formatedApplyTime;
    private String formatedState;
    private String formatedAddress;
    private String formatedUserType;
    private String provinceRegion;
    /**
     * Defaults to false and changes only through setSelected; it is not derived from any other
     * field.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getFormatedApplyTime() {
        return formatedApplyTime;
    }

    public void setFormatedApplyTime(String formatedApplyTime) {
        this.formatedApplyTime = formatedApplyTime;
    }

    public String getFormatedAddress() {
        return formatedAddress;
    }

    public void setFormatedAddress(String formatedAddress) {
        this.formatedAddress = formatedAddress;
    }

    public String getFormatedState() {
        return formatedState;
    }

    public void setFormatedState(String formatedState) {
        this.formatedState = formatedState;
    }

    public String getFormatedUserType() {
        return formatedUserType;
    }

    public void setFormatedUserType(String formatedUserType) {
        this.formatedUserType = formatedUserType;
    }

    public String getProvinceRegion() {
        return provinceRegion;
    }

    public String getIdcardFrontPic() {
        return idcardFrontPic;
    }

    public void setIdcardFrontPic(String idcardFrontPic) {
        this.idcardFrontPic = idcardFrontPic;
    }

    public String getIdcardBackPic() {
        return idcardBackPic;
    }

    public void setIdcardBackPic(String idcardBackPic) {
        this.idcardBackPic = idcardBackPic;
    }

    public Long getFuUserid() {
        return fuUserid;
    }

    public void setFuUserid(Long fuUserid) {
        this.fuUserid = fuUserid;
    }

    public Long getDealerId() {
        return dealerId;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public Long getSaUserid() {
        return saUserid;
    }

    public void setSaUserid(Long saUserid) {
        this.saUserid = saUserid;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getSaNum() {
        return saNum;
    }

    public void setSaNum(String saNum) {
        this.saNum = saNum;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Stored as given, not built from province and region.
     */
    public void setProvinceRegion(String provinceRegion) {
        this.provinceRegion = provinceRegion;
    }

    public FuCarDealerVo getFuCarDealer() {
        return fuCarDealer;
    }

    /**
     * Keeps the reference, so edits to the passed FuCarDealerVo appear through this object and are
     * serialized along with it.
     */
    public void setFuCarDealer(FuCarDealerVo fuCarDealer) {
        this.fuCarDealer = fuCarDealer;
    }

    public String getSaFrontPic() {
        return saFrontPic;
    }

    public void setSaFrontPic(String saFrontPic) {
        this.saFrontPic = saFrontPic;
    }

    public FuSaJoinapplyDealerVo getFuSaJoinapplyDealer() {
        return fuSaJoinapplyDealer;
    }

    public void setFuSaJoinapplyDealer(FuSaJoinapplyDealerVo fuSaJoinapplyDealer) {
        this.fuSaJoinapplyDealer = fuSaJoinapplyDealer;
    }

    public FuUserVo getFuUser() {
        return fuUser;
    }

    public void setFuUser(FuUserVo fuUser) {
        this.fuUser = fuUser;
    }

    public String getAuthState() {
        return authState;
    }

    public void setAuthState(String authState) {
        this.authState = authState;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public String getAuthFeedback() {
        return authFeedback;
    }

    public void setAuthFeedback(String authFeedback) {
        this.authFeedback = authFeedback;
    }

}
