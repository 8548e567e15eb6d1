/*
 * Serializable record of one allocation of a new-car model to a dealer, keyed by allocId. It holds
 * the allocated and sold stock counts, the retail price, the dealer's details and a preformatted
 * price string. It has only accessors, and nothing in it computes the formatted price or compares
 * the stock counts.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class VehicleNewAllocVo implements Serializable {
	private static final long serialVersionUID = -8194401902663366645L;
	private Long allocId;
	/**
	 * Boxed Integer like soldStock, so either may be null and needs a check before any arithmetic.
	 */
	private Integer allocStock;
	//车型id
	private Long vehicleNewId;

	//经纪公司id
	private Long dealerId;

	/**
	 * BigDecimal keeps exact decimal amounts; formatedRetailPrice is a separate string and is not
	 * updated when this changes.
	 */
	private BigDecimal retailPrice;
	//已售库存
	private Integer soldStock;
	
	private Date lastUpdateTime;
	
	/**
	 * Dealer details held alongside dealerId; this class does not check that the two refer to the
	 * same dealer.
	 */
	private FuCarDealerVo fuCarDealer;
	
	private String formatedRetailPrice;

	public Long getVehicleNewId() {
		return vehicleNewId;
	}

	public void setVehicleNewId(Long vehicleNewId) {
		this.vehicleNewId = vehicleNewId;
	}

	public Long getDealerId() {
		return dealerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public Integer getAllocStock() {
		return allocStock;
	}

	public void setAllocStock(Integer allocStock) {
		this.allocStock = allocStock;
	}

	public Long getAllocId() {
		return allocId;
	}

	public void setAllocId(Long allocId) {
		this.allocId = allocId;
	}

	public BigDecimal getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(BigDecimal retailPrice) {
		this.retailPrice = retailPrice;
	}

	public Integer getSoldStock() {
		return soldStock;
	}

	public void setSoldStock(Integer soldStock) {
		this.soldStock = soldStock;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public FuCarDealerVo getFuCarDealer() {
		return fuCarDealer;
	}

	public void setFuCarDealer(FuCarDealerVo fuCarDealer) {
		this.fuCarDealer = fuCarDealer;
	}

	public String getFormatedRetailPrice() {
		return formatedRetailPrice;
	}

	public void setFormatedRetailPrice(String formatedRetailPrice) {
		this.formatedRetailPrice = formatedRetailPrice;
	}

}
