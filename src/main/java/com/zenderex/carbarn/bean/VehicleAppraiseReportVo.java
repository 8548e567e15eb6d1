/*
 * Adds to the report a preformatted detection time and the appraiser's details for display; both
 * are set separately and are not derived from the base fields.
 */
package com.zenderex.carbarn.bean;

public class VehicleAppraiseReportVo extends VehicleAppraiseReport {

	private static final long serialVersionUID = -1952188439419272830L;
	//格式化的鉴定时间
	private String formatedDetectedTime;
	
	private FuCarAppraiserVo appraiser;
	
	public void setFormatedDetectedTime(String formatedDetectedTime) {
		this.formatedDetectedTime = formatedDetectedTime;
	}
	
	public String getFormatedDetectedTime() {
		return formatedDetectedTime;
	}

	public FuCarAppraiserVo getAppraiser() {
		return appraiser;
	}

	public void setAppraiser(FuCarAppraiserVo appraiser) {
		this.appraiser = appraiser;
	}
	
}
