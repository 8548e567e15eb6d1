/*
 * Describes one settlement line for an order: who is paid, how much, by which pay type, with what
 * status and time, and a ticket reference. Order type, target user type, settle type and settle
 * status are stored as raw strings but read back as enum constants, converted with valueOf on
 * every getter call. The formatted fields are display strings that callers set; nothing here
 * derives them, so they must be refreshed whenever the raw values change.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.OrderType;
import com.zenderex.carbarn.bean.enums.SettleStatus;
import com.zenderex.carbarn.bean.enums.SettleType;
import com.zenderex.carbarn.bean.enums.TargetUserType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderSettlementItem implements Serializable {
    /**
     * A fixed id lets serialized items still read back after compatible edits to the class, as
     * long as this value stays unchanged.
     */
    private static final long serialVersionUID = -6428874049354606185L;
    private Long id;

    /**
     * Holds the constant's exact name, for example the result of name() on an OrderType;
     * targetUserType, settleType and settleStatus follow the same convention.
     */
    private String orderType;

    private String soldOrderNo;

    private String itemName;

    private String target;

    private String targetUserType;

    /**
     * Boxed id of the paid user; null until set.
     */
    private Long targetUserid;

    private String targetUsername;

    /**
     * Exact decimal amount; formatedSettleAmount is its display text and is set separately.
     */
    private BigDecimal settleAmount;

    /**
     * Stays a plain string with no enum getter, unlike payType in OrderSettlementItemVo.
     */
    private String payType;

    private String description;

    private String settleType;

    private String settleStatus;

    private Date settleTime;

    private String ticketNo;

    private String ticketFile;

    private Date createTime;

    /**
     * Display strings paired with the raw fields above; each of their setters only stores text.
     */
    private String formatedOrderType;
    private String formatedTargetUserType;
    private String formatedSettleType;
    private String formatedSettleStatus;
    private String formatedSettleAmount;
    private String formatedSettleTime;
    private String formatedCreateTime;

    public String getFormatedOrderType() {
        return formatedOrderType;
    }

    public void setFormatedOrderType(String formatedOrderType) {
        this.formatedOrderType = formatedOrderType;
    }

    public String getFormatedTargetUserType() {
        return formatedTargetUserType;
    }

    public void setFormatedTargetUserType(String formatedTargetUserType) {
        this.formatedTargetUserType = formatedTargetUserType;
    }

    public String getFormatedSettleType() {
        return formatedSettleType;
    }

    public void setFormatedSettleType(String formatedSettleType) {
        this.formatedSettleType = formatedSettleType;
    }

    public String getFormatedSettleStatus() {
        return formatedSettleStatus;
    }

    public void setFormatedSettleStatus(String formatedSettleStatus) {
        this.formatedSettleStatus = formatedSettleStatus;
    }

    public String getFormatedSettleAmount() {
        return formatedSettleAmount;
    }

    public void setFormatedSettleAmount(String formatedSettleAmount) {
        this.formatedSettleAmount = formatedSettleAmount;
    }

    public String getFormatedSettleTime() {
        return formatedSettleTime;
    }

    public void setFormatedSettleTime(String formatedSettleTime) {
        this.formatedSettleTime = formatedSettleTime;
    }

    public String getFormatedCreateTime() {
        return formatedCreateTime;
    }

    public void setFormatedCreateTime(String formatedCreateTime) {
        this.formatedCreateTime = formatedCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Converts on each call with no null check. A null field makes valueOf throw
     * NullPointerException, and text that matches no constant name exactly, letter case included,
     * throws IllegalArgumentException. For example, setOrderType(null) followed by getOrderType()
     * throws. The getters for target user type, settle type and settle status behave the same way.
     */
    public OrderType getOrderType() {
        return OrderType.valueOf(orderType);
    }

    /**
     * Accepts any string, including null; the value is only checked when getOrderType runs.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSoldOrderNo() {
        return soldOrderNo;
    }

    public void setSoldOrderNo(String soldOrderNo) {
        this.soldOrderNo = soldOrderNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public TargetUserType getTargetUserType() {
        return TargetUserType.valueOf(targetUserType);
    }

    public void setTargetUserType(String targetUserType) {
        this.targetUserType = targetUserType;
    }

    public Long getTargetUserid() {
        return targetUserid;
    }

    public void setTargetUserid(Long targetUserid) {
        this.targetUserid = targetUserid;
    }

    public String getTargetUsername() {
        return targetUsername;
    }

    public void setTargetUsername(String targetUsername) {
        this.targetUsername = targetUsername;
    }

    public BigDecimal getSettleAmount() {
        return settleAmount;
    }

    public void setSettleAmount(BigDecimal settleAmount) {
        this.settleAmount = settleAmount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SettleType getSettleType() {
        return SettleType.valueOf(settleType);
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    public SettleStatus getSettleStatus() {
        return SettleStatus.valueOf(settleStatus);
    }

    public void setSettleStatus(String settleStatus) {
        this.settleStatus = settleStatus;
    }

    public Date getSettleTime() {
        return settleTime;
    }

    public void setSettleTime(Date settleTime) {
        this.settleTime = settleTime;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public String getTicketFile() {
        return ticketFile;
    }

    public void setTicketFile(String ticketFile) {
        this.ticketFile = ticketFile;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
