package com.zenderex.carbarn.bean;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.VehicleWarrantyType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 保险报价实体
 */
public class VehicleWarrantyPrice implements Serializable {

	
	/**
	 * Changing this value makes instances serialized under the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 2710744178294599810L;

	/**
	 * Holds a VehicleWarrantyType constant name, so the field (String) and getter (enum) types
	 * differ.
	 */
	private String type;
	
	private BigDecimal netPrice;
	
	private BigDecimal channelRetailPrice;
	
	private BigDecimal sellingPrice;

	/**
	 * 获取type
	 * @return the type
	 */
	public VehicleWarrantyType getType() {
		// Text rejected by StringUtils.notEmpty yields null. Any other text must match a constant
		// name exactly, or valueOf throws IllegalArgumentException.
		if(StringUtils.notEmpty(type)){
			return VehicleWarrantyType.valueOf(type);
		}else{
			return null;
		}
	}

	/**
	 * 设置type
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 获取netPrice
	 * @return the netPrice
	 */
	public BigDecimal getNetPrice() {
		return netPrice;
	}

	/**
	 * 设置netPrice
	 * @param netPrice the netPrice to set
	 */
	public void setNetPrice(BigDecimal netPrice) {
		this.netPrice = netPrice;
	}

	/**
	 * 获取channelRetailPrice
	 * @return the channelRetailPrice
	 */
	public BigDecimal getChannelRetailPrice() {
		return channelRetailPrice;
	}

	/**
	 * 设置channelRetailPrice
	 * @param channelRetailPrice the channelRetailPrice to set
	 */
	public void setChannelRetailPrice(BigDecimal channelRetailPrice) {
		this.channelRetailPrice = channelRetailPrice;
	}

	/**
	 * 获取sellingPrice
	 * @return the sellingPrice
	 */
	public BigDecimal getSellingPrice() {
		return sellingPrice;
	}

	/**
	 * 设置sellingPrice
	 * @param sellingPrice the sellingPrice to set
	 */
	public void setSellingPrice(BigDecimal sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
	
}
