/*
 * Describes one settlement item with bank and account details, pay type, settle status, time,
 * amount and feedback. It can be linked to its parent settlement both by id and as a nested
 * OrderSettlementVo. Pay type and settle status are stored as strings and turned into enum
 * constants by their getters, which return null for a null field instead of calling valueOf. The
 * three formatted strings change only through their setters at the end of the class.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.PayType;
import com.zenderex.carbarn.bean.enums.SettleStatus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderSettlementItemVo implements Serializable {

    /**
     * An explicit id keeps serialized instances readable across compatible changes to the class.
     */
    private static final long serialVersionUID = -6299061410788400961L;
    private Long id;

    /**
     * Set independently of orderSettlement; nothing checks that it matches that object's id.
     */
    private Long orderSettlementId;

    private String itemName;

    private String target;

    private String bankName;

    private String bankCardNum;

    private String payType;

    private String settleStatus;

    private Long targetUserid;

    private Date settleTime;

    /**
     * Exact decimal amount; null until set.
     */
    private BigDecimal settleAmount;

    private String description;

    private String feedback;

    private String accountName;

    private OrderSettlementVo orderSettlement;

    /**
     * Display strings; nothing here derives them from payType, settleStatus or settleTime.
     */
    private String formatedPayType;
    private String formatedSettleStatus;
    private String formatedSettleTime;

    public Date getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(Date settleTime) {
        this.settleTime = settleTime;
    }

    public String getFormatedSettleTime() {
        return formatedSettleTime;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns null when nothing is stored; otherwise the text must be an exact constant name or
     * valueOf throws IllegalArgumentException. For example, null gives null, while a name that
     * differs from a constant only in letter case throws.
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

    public BigDecimal getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(BigDecimal settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getTargetUserid() {
        return targetUserid;
    }

    public void setTargetUserid(Long targetUserid) {
        this.targetUserid = targetUserid;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Long getOrderSettlementId() {
        return orderSettlementId;
    }

    public void setOrderSettlementId(Long orderSettlementId) {
        this.orderSettlementId = orderSettlementId;
    }

    public OrderSettlementVo getOrderSettlement() {
        return orderSettlement;
    }

    /**
     * Stores the reference as given; serializing this item also writes that settlement.
     */
    public void setOrderSettlement(OrderSettlementVo orderSettlement) {
        this.orderSettlement = orderSettlement;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Same null-guarded conversion as getSettleStatus, applied to payType.
     */
    public PayType getPayType() {
        return payType == null ? null : PayType.valueOf(payType);
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFormatedPayType() {
        return formatedPayType;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFormatedSettleStatus(String formatedSettleStatus) {
        this.formatedSettleStatus = formatedSettleStatus;
    }

    public void setFormatedPayType(String formatedPayType) {
        this.formatedPayType = formatedPayType;
    }

    public void setFormatedSettleTime(String formatedSettleTime) {
        this.formatedSettleTime = formatedSettleTime;
    }
}
