/*
 * Serializable record of one vehicle inspection report. It links a used vehicle through
 * vehicleUsedId and an appraiser through appraiserId, and carries the condition, the result, the
 * inspection time and three exclusion flags. It has only plain accessors with no checks, and
 * VehicleAppraiseReportVo extends it with display fields.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * @Title: VehicleAppraiseReport.java,
 * @Description: 检测报告表
 */
public class VehicleAppraiseReport implements Serializable {

	/**
	 * Fixed serial id; changing it makes streams written with the old value fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 3513455887337465850L;

	private Long reportId;
	//车况
	private String vehicleCondition;

	private Long vehicleUsedId;
	//鉴定结果
	private String detectedResult;
	//鉴定时间
	private Date detectedTime;
	//是否火烧
	private Boolean excludeFire;
	//是否水泡
	private Boolean excludeWater;
	//是否事故
	private Boolean excludeAccident;

	private Long appraiserId;

	/**
	 * Returns the stored Date reference itself, so a caller that mutates it changes this report
	 * too.
	 */
	public Date getDetectedTime() {
		return detectedTime;
	}

	public void setDetectedTime(Date detectedTime) {
		this.detectedTime = detectedTime;
	}

	public String getDetectedResult() {
		return detectedResult;
	}

	public void setDetectedResult(String detectedResult) {
		this.detectedResult = detectedResult;
	}

	public Long getReportId() {
		return reportId;
	}

	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}

	/**
	 * The exclusion flags are boxed Booleans, so null stays distinct from false, and unboxing an
	 * unset flag throws NullPointerException.
	 */
	public Boolean getExcludeWater() {
		return excludeWater;
	}

	public void setExcludeWater(Boolean excludeWater) {
		this.excludeWater = excludeWater;
	}

	public String getVehicleCondition() {
		return vehicleCondition;
	}

	public void setVehicleCondition(String vehicleCondition) {
		this.vehicleCondition = vehicleCondition;
	}

	public Long getVehicleUsedId() {
		return vehicleUsedId;
	}

	public void setVehicleUsedId(Long vehicleUsedId) {
		this.vehicleUsedId = vehicleUsedId;
	}

	public Boolean getExcludeFire() {
		return excludeFire;
	}

	public void setExcludeFire(Boolean excludeFire) {
		this.excludeFire = excludeFire;
	}

	public Long getAppraiserId() {
		return appraiserId;
	}

	public void setAppraiserId(Long appraiserId) {
		this.appraiserId = appraiserId;
	}

	public Boolean getExcludeAccident() {
		return excludeAccident;
	}

	public void setExcludeAccident(Boolean excludeAccident) {
		this.excludeAccident = excludeAccident;
	}

}
