/*
 * Vehicle insurance order states; getLabel returns each state's Chinese label and getKey returns
 * its name.
 */
package com.zenderex.carbarn.bean.enums;

import com.zenderex.carbarn.bean.obj.NameKeyEnum;

/**
 * 车险订单状态
 */
public enum OrderVehicleQaStatus implements NameKeyEnum {

	/**
	 * WarrantyOrder.getOrderStatus resolves its stored string with valueOf, so renaming a constant
	 * breaks existing values.
	 */
	WAIT_FOR_CONFIRM("待确认"), 
	WAIT_FOR_REVIEW("待核保"), 
	WAIT_FOR_PAY("待支付"),
	WAIT_FOR_TICKET("待出单"), 
	CANCELLED("已取消"), 
	SUCCESSFUL("投保成功"),
	;

	private String lable;

	private OrderVehicleQaStatus(String lable) {
		this.lable = lable;
	}

	@Override
	public String getLabel() {

		return lable;
	}

	@Override
	public String getKey() {

		return this.name();
	}
}
