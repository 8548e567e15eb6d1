package com.zenderex.carbarn.bean.enums;

/**
 * 申请为经销商
 */
public enum ApplyDealerState {

	
	/**
	 * name() and valueOf use exact spelling, so REIVEW_SUCCESS must keep its spelling wherever it
	 * is stored as text.
	 */
	WAIT_FOR_REVIEW,  //等待审核
	
	REIVEW_SUCCESS,  //审核成功
	
	REVIEW_REJECT,   //审核驳回
	
	REVIEW_INVALID,  //解除关系
}
