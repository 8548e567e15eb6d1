/*
 * States of a new-vehicle listing: on sale, off the shelf, not submitted, and awaiting
 * publication. Only getLabel is offered.
 */
package com.zenderex.carbarn.bean.enums;

/**
 * 新车提供源基本信息状态
 */
public enum VehicleNewState {

	ON_SHELVES("售卖中"), OFF_SHELVES("已下架"), NOT_SUBMIT("未提交"), WAIT_PUBLISH("待发布");

	private String label;

	VehicleNewState(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
