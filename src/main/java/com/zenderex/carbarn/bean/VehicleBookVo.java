/*
 * Serializable record of a new-car booking: who booked, which vehicle and dealer, and when, with
 * the booking time also kept as preformatted text. The class holds only accessors, so the
 * formatted text and the nested objects are not kept in step with the raw ids and dates.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * @Title: VehicleBookVo.java,
 * @Description: 新车预约
 */
public class VehicleBookVo implements Serializable {

	private static final long serialVersionUID = -5059925171463179277L;
	private Long id;
	private Long fuUserid;
	/**
	 * Not tied to vehicleNew here; setting one leaves the other as it was.
	 */
	private Long targetId;
	private Date createTime;
	private Date bookTime;
	/**
	 * Kept apart from dealer, so it can differ from any name held inside that object.
	 */
	private String dealerName;
	// 车辆来源(车商)
	private String vehicleSrc;
	// 是否处于跟进中
	private Integer isFollowUp;
	//预约用户的汽车信息
	private VehicleNewVo vehicleNew;
	// 联系人姓名
	private String realname;
	// 手机号
	private String phoneNumber;
	// 格式化的看车时间
	private String formatedBookTime;
	//地址
	private String gpsAddress;

	/**
	 * Public, unlike the other fields, so code can read or replace it directly as well as through
	 * getDealer and setDealer.
	 */
	public FuCarDealerVo dealer;

	private FuUserVo user;

	public FuCarDealerVo getDealer() {
		return dealer;
	}

	public void setDealer(FuCarDealerVo dealer) {
		this.dealer = dealer;
	}

	public FuUserVo getUser() {
		return user;
	}

	public void setUser(FuUserVo user) {
		this.user = user;
	}

	/**
	 * Stored text only; setBookTime does not refresh it, so both must be set together to match.
	 */
	public String getFormatedBookTime() {
		return formatedBookTime;
	}

	public void setFormatedBookTime(String formatedBookTime) {
		this.formatedBookTime = formatedBookTime;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Long getFuUserid() {
		return fuUserid;
	}

	public void setFuUserid(Long fuUserid) {
		this.fuUserid = fuUserid;
	}

	public Long getTargetId() {
		return targetId;
	}

	public void setTargetId(Long targetId) {
		this.targetId = targetId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getBookTime() {
		return bookTime;
	}

	public void setBookTime(Date bookTime) {
		this.bookTime = bookTime;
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

	/**
	 * Boxed Integer, so it returns null when unset; callers interpret its values themselves.
	 */
	public Integer getIsFollowUp() {
		return isFollowUp;
	}

	public void setIsFollowUp(Integer isFollowUp) {
		this.isFollowUp = isFollowUp;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public VehicleNewVo getVehicleNew() {
		return vehicleNew;
	}

	public void setVehicleNew(VehicleNewVo vehicleNew) {
		this.vehicleNew = vehicleNew;
	}

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getGpsAddress() {
		return gpsAddress;
	}

	public void setGpsAddress(String gpsAddress) {
		this.gpsAddress = gpsAddress;
	}

}
