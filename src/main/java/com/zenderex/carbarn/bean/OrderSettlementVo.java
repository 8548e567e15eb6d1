/*
 * Holds one order settlement: its type, status, source, creation time, description, total amount,
 * reject reason and order number, with display strings for several of them. Type, status and
 * source are kept as constant names and converted to enums on each getter call, where a null name
 * yields null. Display strings such as formatedTotalAmount are separate fields that callers must
 * set, since changing orderTotalAmount or createTime never updates them.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.OrderSrc;
import com.zenderex.carbarn.bean.enums.SettleStatus;
import com.zenderex.carbarn.bean.enums.SettleType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderSettlementVo implements Serializable {
    /**
     * A fixed id keeps this type's serialized form stable; an OrderSettlementItemVo that links one
     * of these serializes it along with itself.
     */
    private static final long serialVersionUID = 7568352754324764757L;
    private Long id;

    private String settleType;

    private String settleStatus;

    private Date createTime;

    private String description;

    private String orderSrc;

    private String formatedCreateTime;
    private String formatedOrderSrc;
    private String formatedSettleType;
    private String formatedSettleStatus;

    /**
     * Exact decimal total; its display form is formatedTotalAmount, set separately.
     */
    private BigDecimal orderTotalAmount;
    private String formatedTotalAmount;
    private String rejectReason;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public BigDecimal getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getFormatedTotalAmount() {
        return formatedTotalAmount;
    }

    public void setFormatedTotalAmount(String formatedTotalAmount) {
        this.formatedTotalAmount = formatedTotalAmount;
    }

    /**
     * Null gives null; any other text must match a SettleStatus constant name exactly, or valueOf
     * throws IllegalArgumentException.
     */
    public SettleStatus getSettleStatus() {
        return settleStatus == null ? null : SettleStatus.valueOf(settleStatus);
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public String getFormatedSettleStatus() {
        return formatedSettleStatus;
    }

    public void setFormatedSettleStatus(String formatedSettleStatus) {
        this.formatedSettleStatus = formatedSettleStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFormatedCreateTime() {
        return formatedCreateTime;
    }

    /**
     * Same rule as getSettleStatus, applied to OrderSrc: setOrderSrc(null) makes this return null,
     * while an unknown name throws.
     */
    public OrderSrc getOrderSrc() {
        return orderSrc == null? null : OrderSrc.valueOf(orderSrc);
    }

    public void setOrderSrc(String orderSrc) {
        this.orderSrc = orderSrc;
    }

    public String getFormatedOrderSrc() {
        return formatedOrderSrc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Uses the same null-to-null conversion, so none of the three enum reads fails on a field that
     * was never set.
     */
    public SettleType getSettleType() {
        return settleType == null ? null : SettleType.valueOf(settleType);
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public String getFormatedSettleType() {
        return formatedSettleType;
    }

    public void setFormatedCreateTime(String formatedCreateTime) {
        this.formatedCreateTime = formatedCreateTime;
    }

    public void setFormatedOrderSrc(String formatedOrderSrc) {
        this.formatedOrderSrc = formatedOrderSrc;
    }

    public void setFormatedSettleType(String formatedSettleType) {
        this.formatedSettleType = formatedSettleType;
    }
}
