/*
 * Holds one vehicle order as a flat, serializable bean. It carries identifiers, buyer contact,
 * pickup and shipping details, money amounts and timestamps, plus nested dealer, vehicle and
 * payment objects. Every member is a plain getter/setter pair except order status, which is kept
 * as its raw name and turned into an OrderStatus on read. Raw amounts and dates sit beside
 * separate pre-formatted String copies that the class never computes, so each formatted field is
 * null until a caller sets it and is not refreshed when its raw value changes. No method depends
 * on another being called first.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.OrderStatus;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Implements Serializable without declaring a serialVersionUID, so the JVM derives one from the
 * class shape; adding or removing a member changes it, and instances serialized before such a
 * change can no longer be read back.
 */
public class OrderVehicleNewVo implements Serializable {

	private String orderNo;
	/**
	 * Stored as the enum constant's name rather than the enum, so setOrderStatus accepts any
	 * string and an invalid one only fails later, when getOrderStatus calls OrderStatus.valueOf.
	 */
	private String orderStatus;
	private String logisticCompany;
	private String logisticNo;
	private String vehicleNo;
	private String balanceReceiptNo;
	private String takeType;
	private String takeAddress;
	private String settledCertificate;
	private String remark;
	private String refundReason;
	private String buyerName;
	private String buyerPhoneNumber;
	private String orderVehicleNewUrl;
	/**
	 * The formated* fields are display strings supplied from outside; for example, setting balance
	 * to 1500 leaves formatedBalance null until setFormatedBalance is called, and changing balance
	 * afterwards does not rewrite it.
	 */
	private String formatedCreateTime;
	private String formatedTradeTime;
	private String formatedReferencePrice;
	private String formatedBalance;
	private String formatedFreightFee;
	private String formatedPrepayAmount;
	private String formatedOrderStatus;

	/**
	 * These ids and the nested dealer and vehicle objects below are set separately; nothing in
	 * this class keeps dealerId or vehicleId in step with the objects.
	 */
	private Long commentId;
	private Long dealerId;
	private Long buyerUserid;
	private Long vehicleId;
	private Long shippingId;

	private Date createTime;
	private Date tradeTime;
	/**
	 * Nested view objects filled in by the caller; each stays null until its setter runs.
	 */
	private FuCarDealerVo dealer;
	private VehicleNewVo vehicle;
	private OrderPayVo orderPay;

	/**
	 * Money amounts use BigDecimal and keep their exact scale; equals treats 1.0 and 1.00 as
	 * different, so compare amounts with compareTo when scales may differ.
	 */
	private BigDecimal prepayAmount;
	private BigDecimal giveSaCommission;
	private BigDecimal referencePrice;
	private BigDecimal balance;
	private BigDecimal orderAmount;
	private BigDecimal freightFee;
	/**
	 * Formatted copies of giveSaCommission and orderAmount, declared after the amounts but
	 * following the same set-it-yourself rule as the other formated* fields.
	 */
	private String formatedGiveSaCommission;
	private String formatedOrderAmountTenThousand;

	public String getOrderVehicleNewUrl() {
		return orderVehicleNewUrl;
	}

	public void setOrderVehicleNewUrl(String orderVehicleNewUrl) {
		this.orderVehicleNewUrl = orderVehicleNewUrl;
	}

	public BigDecimal getGiveSaCommission() {
		return giveSaCommission;
	}

	public void setGiveSaCommission(BigDecimal giveSaCommission) {
		this.giveSaCommission = giveSaCommission;
	}

	public String getFormatedGiveSaCommission() {
		return formatedGiveSaCommission;
	}

	public void setFormatedGiveSaCommission(String formatedGiveSaCommission) {
		this.formatedGiveSaCommission = formatedGiveSaCommission;
	}

	public String getFormatedOrderAmountTenThousand() {
		return formatedOrderAmountTenThousand;
	}

	public void setFormatedOrderAmountTenThousand(String formatedOrderAmountTenThousand) {
		this.formatedOrderAmountTenThousand = formatedOrderAmountTenThousand;
	}

	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public OrderPayVo getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(OrderPayVo orderPay) {
		this.orderPay = orderPay;
	}

	public BigDecimal getPrepayAmount() {
		return prepayAmount;
	}

	public void setPrepayAmount(BigDecimal prepayAmount) {
		this.prepayAmount = prepayAmount;
	}

	public String getLogisticNo() {
		return logisticNo;
	}

	public void setLogisticNo(String logisticNo) {
		this.logisticNo = logisticNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getLogisticCompany() {
		return logisticCompany;
	}

	public void setLogisticCompany(String logisticCompany) {
		this.logisticCompany = logisticCompany;
	}

	/**
	 * A null name gives null, a name matching a constant exactly (case-sensitive) gives that
	 * constant, and any other string throws IllegalArgumentException. Because reads return the
	 * enum while setOrderStatus takes a String, copying the status between instances needs name()
	 * on the result.
	 */
	public OrderStatus getOrderStatus() {
		return orderStatus == null ? null : OrderStatus.valueOf(orderStatus);
	}

	/**
	 * Stores the raw name without checking it; validation happens only when getOrderStatus is
	 * called.
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getBuyerPhoneNumber() {
		return buyerPhoneNumber;
	}

	public void setBuyerPhoneNumber(String buyerPhoneNumber) {
		this.buyerPhoneNumber = buyerPhoneNumber;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBalanceReceiptNo() {
		return balanceReceiptNo;
	}

	public void setBalanceReceiptNo(String balanceReceiptNo) {
		this.balanceReceiptNo = balanceReceiptNo;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getTakeType() {
		return takeType;
	}

	public void setTakeType(String takeType) {
		this.takeType = takeType;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public BigDecimal getFreightFee() {
		return freightFee;
	}

	public void setFreightFee(BigDecimal freightFee) {
		this.freightFee = freightFee;
	}

	public Long getCommentId() {

		return commentId;
	}

	public void setCommentId(Long commentId) {
		this.commentId = commentId;
	}

	public Long getBuyerUserid() {
		return buyerUserid;
	}

	public void setBuyerUserid(Long buyerUserid) {
		this.buyerUserid = buyerUserid;
	}

	public String getTakeAddress() {
		return takeAddress;
	}

	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}

	public String getSettledCertificate() {
		return settledCertificate;
	}

	public void setSettledCertificate(String settledCertificate) {
		this.settledCertificate = settledCertificate;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public Long getShippingId() {
		return shippingId;
	}

	public void setShippingId(Long shippingId) {
		this.shippingId = shippingId;
	}

	public BigDecimal getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(BigDecimal referencePrice) {
		this.referencePrice = referencePrice;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public FuCarDealerVo getDealer() {
		return dealer;
	}

	public void setDealer(FuCarDealerVo dealer) {
		this.dealer = dealer;
	}

	public String getFormatedCreateTime() {
		return formatedCreateTime;
	}

	public void setFormatedCreateTime(String formatedCreateTime) {
		this.formatedCreateTime = formatedCreateTime;
	}

	public String getFormatedReferencePrice() {
		return formatedReferencePrice;
	}

	public void setFormatedReferencePrice(String formatedReferencePrice) {
		this.formatedReferencePrice = formatedReferencePrice;
	}

	public String getFormatedTradeTime() {
		return formatedTradeTime;
	}

	public void setFormatedTradeTime(String formatedTradeTime) {
		this.formatedTradeTime = formatedTradeTime;
	}

	public String getFormatedBalance() {
		return formatedBalance;
	}

	public void setFormatedBalance(String formatedBalance) {
		this.formatedBalance = formatedBalance;
	}

	public String getFormatedFreightFee() {
		return formatedFreightFee;
	}

	public void setFormatedFreightFee(String formatedFreightFee) {
		this.formatedFreightFee = formatedFreightFee;
	}

	public String getFormatedPrepayAmount() {
		return formatedPrepayAmount;
	}

	public void setFormatedPrepayAmount(String formatedPrepayAmount) {
		this.formatedPrepayAmount = formatedPrepayAmount;
	}

	public String getFormatedOrderStatus() {
		return formatedOrderStatus;
	}

	public void setFormatedOrderStatus(String formatedOrderStatus) {
		this.formatedOrderStatus = formatedOrderStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public VehicleNewVo getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleNewVo vehicle) {
		this.vehicle = vehicle;
	}
}
