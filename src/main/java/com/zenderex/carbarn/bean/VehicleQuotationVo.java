/*
 * Holds one price quotation that a user made on a vehicle source, together with the quoting user's
 * details and display strings for the time and the price. Every method is a plain getter or
 * setter, so nothing is derived. The formatted strings, realname and phoneNumber must each be
 * filled in by the caller, apart from user.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VehicleQuotationVo implements Serializable {

    /**
     * A fixed serial version keeps serialized forms compatible across compatible edits; changing
     * it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1303841355735978664L;
    private Long id; //编号
    private Long targetId; //	车源编号
    private Long quotationUserid; //	用户编号
    /**
     * Raw quoted amount; formatedQuotedPrice holds its display form and is set independently.
     */
    private BigDecimal quotedPrice;// 报价
    /**
     * A Boolean object, so null is a third state distinct from false; callers unboxing it must
     * handle null.
     */
    private Boolean isFollowUp; //是否联系

    /**
     * The quoting user as an object; realname and phoneNumber are separate fields and are not read
     * from it.
     */
    private FuUserVo user;
    private String realname;
    private String vehicleSrc;//vehicleTable
    private String phoneNumber;
    /**
     * Raw creation time; formatedCreateTime is its display form and is not computed here.
     */
    private Date createTime;

    private String formatedCreateTime;
    private String formatedQuotedPrice;

    public FuUserVo getUser() {
        return user;
    }

    public void setUser(FuUserVo user) {
        this.user = user;
    }

    public String getFormatedCreateTime() {
        return formatedCreateTime;
    }

    public void setFormatedCreateTime(String formatedCreateTime) {
        this.formatedCreateTime = formatedCreateTime;
    }

    public String getFormatedQuotedPrice() {
        return formatedQuotedPrice;
    }

    public void setFormatedQuotedPrice(String formatedQuotedPrice) {
        this.formatedQuotedPrice = formatedQuotedPrice;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Long getTargetId() {
        return targetId;
    }

    public void setTargetId(Long targetId) {
        this.targetId = targetId;
    }

    public Long getQuotationUserid() {
        return quotationUserid;
    }

    public void setQuotationUserid(Long quotationUserid) {
        this.quotationUserid = quotationUserid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVehicleSrc() {
        return vehicleSrc;
    }

    public void setVehicleSrc(String vehicleSrc) {
        this.vehicleSrc = vehicleSrc;
    }

    public BigDecimal getQuotedPrice() {
        return quotedPrice;
    }

    public void setQuotedPrice(BigDecimal quotedPrice) {
        this.quotedPrice = quotedPrice;
    }

    public Boolean getIsFollowUp() {
        return isFollowUp;
    }

    public void setIsFollowUp(Boolean isFollowUp) {
        this.isFollowUp = isFollowUp;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
