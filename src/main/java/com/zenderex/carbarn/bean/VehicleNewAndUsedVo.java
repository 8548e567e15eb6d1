/*
 * Serializable listing entry used for both new and used vehicles. It holds a shared id, the
 * source, the listing time, brand, series, model and two prices, plus used-car fields such as
 * license date and mileage. Most raw values have a preformatted string twin that this class stores
 * but never derives, so each pair must be set together to match. src and priceType fall back to
 * defaults in their getters when null, so those two getters never return null.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VehicleNewAndUsedVo implements Serializable {
	private static final long serialVersionUID = -24407187431807303L;
	private Long vehicleId;
	//车辆来源
	private String vehicleSrc;
	//新车或二手车上架时间
	private Date trackTime;

	//格式化的车辆来源
	private String formatedVehicleSrc;
	//格式化新车或二手车上架时间
	private String formatedTrackTime;
	//指导价，商家报价
	private BigDecimal referencePrice;
	//主要用于新车的缩略图
	private String cover;
	//主要用于新车的全图
	private String conver;
	/**
	 * May hold null; getSrc then substitutes PERSONAL, while setSrc stores whatever it is given,
	 * null included.
	 */
	private String src;
	/**
	 * May hold null; getPriceType then substitutes CHANGEABLE, while the field keeps null.
	 */
	private String priceType;
	//品牌
	private String vehicleBrand;
	//车系
	private String vehicleSeries;
	//车型
	private String vehicleModel;
	//经测后价格,价格系统中的商家报价
	private BigDecimal vehiclePrice;
	//格式化车经测后价格，价格系统中的商家报价
	private String formatedVehiclePrice;
	//格式化指导价，商家报价
	private String formatReferencePrice;
	//二手车上牌时间
	private Date carLicenseTime;
	//格式化二手车上牌时间
	private String formatedCarLicenseTime;
	//行驶公里数
	private Integer mileage;
	//格式化行驶公里数
	private String formatedMileage;
	private String region;
	
	/**
	 * Primitive, so it reads false until set.
	 */
	private boolean parallelImport;

	public boolean isParallelImport() {
		return parallelImport;
	}

	public void setParallelImport(boolean parallelImport) {
		this.parallelImport = parallelImport;
	}

	public String getFormatedTrackTime() {
		return formatedTrackTime;
	}

	public void setFormatedTrackTime(String formatedTrackTime) {
		this.formatedTrackTime = formatedTrackTime;
	}

	public String getFormatedVehicleSrc() {
		return formatedVehicleSrc;
	}

	public void setFormatedVehicleSrc(String formatedVehicleSrc) {
		this.formatedVehicleSrc = formatedVehicleSrc;
	}

	public Date getTrackTime() {
		return trackTime;
	}

	public void setTrackTime(Date trackTime) {
		this.trackTime = trackTime;
	}

	public Long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}

	/**
	 * Returns conver, the full-image field, and not cover; the two fields are set and read
	 * separately.
	 */
	public String getConver() {
		return conver;
	}

	public void setConver(String conver) {
		this.conver = conver;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getVehicleSeries() {
		return vehicleSeries;
	}

	public void setVehicleSeries(String vehicleSeries) {
		this.vehicleSeries = vehicleSeries;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}

	/**
	 * Both prices are BigDecimal and may be null; their display strings are separate fields that
	 * are not refreshed when the prices change.
	 */
	public BigDecimal getReferencePrice() {
		return referencePrice;
	}

	public void setReferencePrice(BigDecimal referencePrice) {
		this.referencePrice = referencePrice;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Integer that may be null; formatedMileage is its display form and is set separately.
	 */
	public Integer getMileage() {
		return mileage;
	}

	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}

	public Date getCarLicenseTime() {
		return carLicenseTime;
	}

	public void setCarLicenseTime(Date carLicenseTime) {
		this.carLicenseTime = carLicenseTime;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public BigDecimal getVehiclePrice() {
		return vehiclePrice;
	}

	public void setVehiclePrice(BigDecimal vehiclePrice) {
		this.vehiclePrice = vehiclePrice;
	}

	public String getVehicleSrc() {
		return vehicleSrc;
	}

	public void setVehicleSrc(String vehicleSrc) {
		this.vehicleSrc = vehicleSrc;
	}

	public String getFormatedVehiclePrice() {
		return formatedVehiclePrice;
	}

	public void setFormatedVehiclePrice(String formatedVehiclePrice) {
		this.formatedVehiclePrice = formatedVehiclePrice;
	}

	public String getFormatReferencePrice() {
		return formatReferencePrice;
	}

	public void setFormatReferencePrice(String formatReferencePrice) {
		this.formatReferencePrice = formatReferencePrice;
	}

	public String getFormatedCarLicenseTime() {
		return formatedCarLicenseTime;
	}

	public void setFormatedCarLicenseTime(String formatedCarLicenseTime) {
		this.formatedCarLicenseTime = formatedCarLicenseTime;
	}

	public String getFormatedMileage() {
		return formatedMileage;
	}

	public void setFormatedMileage(String formatedMileage) {
		this.formatedMileage = formatedMileage;
	}

	/**
	 * Null falls back to CHANGEABLE. For example, after setPriceType(null) this returns CHANGEABLE
	 * while the field stays null, so serialization still writes null.
	 */
	public String getPriceType() {
		return priceType == null ? "CHANGEABLE" : priceType;
	}

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	
	/**
	 * Only null triggers the PERSONAL default; a stored empty string is returned as is.
	 */
	public String getSrc() {
		return src == null ? "PERSONAL" : src;
	}
	
	public void setSrc(String src) {
		this.src = src;
	}
}
