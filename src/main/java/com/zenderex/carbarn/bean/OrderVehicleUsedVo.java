/*
 * Holds one used-vehicle order as a serializable bean. The buyer and the seller are each described
 * by a user id, an Sa user id and a dealer id, plus matching nested FuCarSaVo and FuCarDealerVo
 * objects. Pickup type and order status are stored as raw names and converted to the PickupType
 * and OrderStatus enums on read; every other member is a plain getter/setter pair. Nothing links
 * an id to its nested object, so callers set both.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.OrderStatus;
import com.zenderex.carbarn.bean.enums.PickupType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderVehicleUsedVo implements Serializable {

	/**
	 * Fixed serialization id: serialized instances stay readable across compatible class changes
	 * while this value is kept, and changing it makes earlier streams fail to deserialize.
	 */
	private static final long serialVersionUID = -9057869217500216236L;
	/**
	 * Buyer side has a user id, display name and phone, then the two related ids; the seller
	 * fields below mirror the ids but have no name or phone.
	 */
	private Long buyerUserid;
	private String buyerName;
	private String buyerPhoneNumber;
	private Long buyerSaUserid;
	private Long buyerDealerId;
	private Long sellerUserid;
	private Long sellerSaUserid;
	private Long sellerDealerId;
	/**
	 * Raw pickup type name; getTakeType parses it into PickupType, so an unrecognised value is
	 * stored without complaint and fails only on read.
	 */
	private String takeType;
	private String takeAddress;
	private String logisticCompany;
	private String logisticNo;
	private String orderNo;
	private String vehicleNo;
	/**
	 * Raw status name converted by getOrderStatus; formatedOrderStatus beside it is a separate
	 * display string that is not derived from it.
	 */
	private String orderStatus;
	private String formatedOrderStatus;
	private String refundReason;
	private String prepayProtocol;
	private Date tradeTime;
	private Date createTime;
	private String settledCertificate;
	/**
	 * BigDecimal amounts keep exact scale; equals treats 2.0 and 2.00 as different, so compare
	 * with compareTo.
	 */
	private BigDecimal prepayAmount;
	private BigDecimal servicePrice;
	private BigDecimal freightFee;
	private BigDecimal balance;
	private OrderPayVo orderPay;
	/**
	 * Nested objects are independent of the id fields above; for example, setting sellerDealerId
	 * does not touch sellerDealer, and each object is null until its own setter runs.
	 */
	private VehicleUsedVo vehicle;
	private FuCarDealerVo buyerDealer;
	private FuCarSaVo buyerSaUser;
	private FuCarDealerVo sellerDealer;
	private FuCarSaVo sellerSaUser;

	public OrderPayVo getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(OrderPayVo orderPay) {
		this.orderPay = orderPay;
	}
	
	public String getFormatedOrderStatus() {
		return formatedOrderStatus;
	}

	public void setFormatedOrderStatus(String formatedOrderStatus) {
		this.formatedOrderStatus = formatedOrderStatus;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getVehicleNo() {
		return vehicleNo;
	}

	public void setVehicleNo(String vehicleNo) {
		this.vehicleNo = vehicleNo;
	}

	public BigDecimal getPrepayAmount() {
		return prepayAmount;
	}

	public void setPrepayAmount(BigDecimal prepayAmount) {
		this.prepayAmount = prepayAmount;
	}

	public BigDecimal getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(BigDecimal servicePrice) {
		this.servicePrice = servicePrice;
	}

	public BigDecimal getFreightFee() {
		return freightFee;
	}

	public void setFreightFee(BigDecimal freightFee) {
		this.freightFee = freightFee;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getLogisticNo() {
		return logisticNo;
	}

	public void setLogisticNo(String logisticNo) {
		this.logisticNo = logisticNo;
	}

	public String getLogisticCompany() {
		return logisticCompany;
	}

	public void setLogisticCompany(String logisticCompany) {
		this.logisticCompany = logisticCompany;
	}

	public Long getBuyerUserid() {
		return buyerUserid;
	}

	public void setBuyerUserid(Long buyerUserid) {
		this.buyerUserid = buyerUserid;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getBuyerPhoneNumber() {
		return buyerPhoneNumber;
	}

	public void setBuyerPhoneNumber(String buyerPhoneNumber) {
		this.buyerPhoneNumber = buyerPhoneNumber;
	}

	public Long getBuyerSaUserid() {
		return buyerSaUserid;
	}

	public void setBuyerSaUserid(Long buyerSaUserid) {
		this.buyerSaUserid = buyerSaUserid;
	}

	public Long getBuyerDealerId() {
		return buyerDealerId;
	}

	public void setBuyerDealerId(Long buyerDealerId) {
		this.buyerDealerId = buyerDealerId;
	}

	public Long getSellerUserid() {
		return sellerUserid;
	}

	public void setSellerUserid(Long sellerUserid) {
		this.sellerUserid = sellerUserid;
	}

	public Long getSellerSaUserid() {
		return sellerSaUserid;
	}

	public void setSellerSaUserid(Long sellerSaUserid) {
		this.sellerSaUserid = sellerSaUserid;
	}

	public Long getSellerDealerId() {
		return sellerDealerId;
	}

	public void setSellerDealerId(Long sellerDealerId) {
		this.sellerDealerId = sellerDealerId;
	}

	/**
	 * Null stays null; otherwise PickupType.valueOf needs an exact, case-sensitive constant name
	 * and throws IllegalArgumentException for anything else, including an empty string.
	 */
	public PickupType getTakeType() {
		return takeType == null ? null : PickupType.valueOf(takeType);
	}

	public void setTakeType(String takeType) {
		this.takeType = takeType;
	}

	public String getTakeAddress() {
		return takeAddress;
	}

	public void setTakeAddress(String takeAddress) {
		this.takeAddress = takeAddress;
	}

	/**
	 * Same conversion as getTakeType but into OrderStatus; since getter and setter types differ,
	 * copying between instances needs name() on the returned enum.
	 */
	public OrderStatus getOrderStatus() {
		return orderStatus == null ? null : OrderStatus.valueOf(orderStatus);
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getPrepayProtocol() {
		return prepayProtocol;
	}

	public void setPrepayProtocol(String prepayProtocol) {
		this.prepayProtocol = prepayProtocol;
	}

	public String getSettledCertificate() {
		return settledCertificate;
	}

	public void setSettledCertificate(String settledCertificate) {
		this.settledCertificate = settledCertificate;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public VehicleUsedVo getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleUsedVo vehicle) {
		this.vehicle = vehicle;
	}

	public FuCarSaVo getBuyerSaUser() {
		return buyerSaUser;
	}

	public void setBuyerSaUser(FuCarSaVo buyerSaUser) {
		this.buyerSaUser = buyerSaUser;
	}

	public FuCarDealerVo getBuyerDealer() {
		return buyerDealer;
	}

	public void setBuyerDealer(FuCarDealerVo buyerDealer) {
		this.buyerDealer = buyerDealer;
	}

	public FuCarSaVo getSellerSaUser() {
		return sellerSaUser;
	}

	public void setSellerSaUser(FuCarSaVo sellerSaUser) {
		this.sellerSaUser = sellerSaUser;
	}

	public FuCarDealerVo getSellerDealer() {
		return sellerDealer;
	}

	public void setSellerDealer(FuCarDealerVo sellerDealer) {
		this.sellerDealer = sellerDealer;
	}
}
