/*
 * Sort options for new-vehicle listings. Each constant pairs a property name to sort on with a
 * Chinese label and a direction flag, which callers read through order() and ascending().
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 新车信息排序
 */
public enum VehicleNewOrder implements NameKeyEnum {

	/**
	 * Both price options sort on referencePrice and differ only in ascending, which is true for
	 * lowest price first. The newest-first option sorts on createTime descending.
	 */
	VEHICLE_ID_DESC("createTime","最新发布",false),
	REFERENCE_PRICE_ASC("referencePrice","价格最低",true),
	REFERENCE_PRICE_DESC("referencePrice","价格最高",false);
	
	private String order;
	
	private String lable;
	
	private boolean ascending;
	
	private VehicleNewOrder(String order,String lable,boolean ascending){
		this.order=order;
		this.lable=lable;
		this.ascending=ascending;
	}
	
	public String order() {
		return this.order;
	}

	@Override
	public String getLabel() {
		return this.lable;
	}

	public boolean ascending(){
		return this.ascending;
	}
	
	@Override
	public String getKey() {

		return this.name();
	}
}
