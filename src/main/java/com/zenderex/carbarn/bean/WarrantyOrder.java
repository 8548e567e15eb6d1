package com.zenderex.carbarn.bean;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.OrderVehicleQaStatus;
import com.zenderex.carbarn.bean.enums.VehicleWarrantyType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 保险 销售 订单
 */
public class WarrantyOrder implements Serializable{

	
	/**
	 * Changing this value makes orders serialized under the old one fail to deserialize.
	 */
	private static final long serialVersionUID = 6733609502365980835L;
	
	private String orderNo;//订单编号
	
	private String goodsName;//商品名称 保险名称或车辆名称
	
	/**
	 * Holds a VehicleWarrantyType constant name; for example, setGoodsType("X") reads back as
	 * VehicleWarrantyType.X.
	 */
	private String goodsType;//商品类型 VehicleWarrantyType

	/**
	 * This is an optional override. When it is unset, getFormatedGoodsType derives the text from
	 * goodsType.
	 */
	private String formatedGoodsType;//格式化商品类型
	
	private String goodsNo;//商品编号
	
	private Long dealerId;//经销商id
	
	private FuCarDealerVo dealer;//经销商
	
	private Long buyerUserid;//买手id
	
	private String buyerName;//买手姓名
	
	private String buyerMobile;//买手手机号
	
	private BigDecimal channelRetailPrice;//渠道零售价格
	
	/**
	 * The formatted price, status and time strings are set on their own. Nothing here recomputes
	 * them when the raw value changes, so callers must keep each pair in step.
	 */
	private String formatedChannelRetailPrice;//格式化渠道零售价格
	
	private BigDecimal sellingPrice;//销售价格
	
	private String formatedSellingPrice;//格式化销售价格
	
	private Long providerId;//供应商id
	
	private String reviewerName;//核保人姓名
	
	private String reviewerMobile;//核保人电话
	
	/**
	 * Holds an OrderVehicleQaStatus constant name, which getOrderStatus parses on each call.
	 */
	private String orderStatus;//订单状态
	
	private String formatedOrderStatus;//格式化订单状态
	
	private String remark;//备注
	
	private Date createTime;//创建时间
	
	private String formatedCreateTime;//格式化创建时间
	
	/**
	 * The setter stores the caller's list itself, so later changes to that list show through the
	 * getter.
	 */
	private List<SysAttachment> attachments;//附件
	
	private List<SysAttachment> backupAttachments;//备注图片
	
	private OrderSettlementItem dealerSettlementItem;//经销商结算
	
	private String orderVehicleQaUrl;//车险订单地址


	public String getOrderVehicleQaUrl() {
		return orderVehicleQaUrl;
	}

	public void setOrderVehicleQaUrl(String orderVehicleQaUrl) {
		this.orderVehicleQaUrl = orderVehicleQaUrl;
	}
	
	
	/**
	 * 获取dealerSettlementItem
	 * @return the dealerSettlementItem
	 */
	public OrderSettlementItem getDealerSettlementItem() {
		return dealerSettlementItem;
	}

	/**
	 * 设置dealerSettlementItem
	 * @param dealerSettlementItem the dealerSettlementItem to set
	 */
	public void setDealerSettlementItem(OrderSettlementItem dealerSettlementItem) {
		this.dealerSettlementItem = dealerSettlementItem;
	}

	/**
	 * 获取dealer
	 * @return the dealer
	 */
	public FuCarDealerVo getDealer() {
		return dealer;
	}

	/**
	 * 设置dealer
	 * @param dealer the dealer to set
	 */
	public void setDealer(FuCarDealerVo dealer) {
		this.dealer = dealer;
	}

	/**
	 * 获取orderNo
	 * @return the orderNo
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 设置orderNo
	 * @param orderNo the orderNo to set
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * 获取goodsName
	 * @return the goodsName
	 */
	public String getGoodsName() {
		return goodsName;
	}

	/**
	 * 设置goodsName
	 * @param goodsName the goodsName to set
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	/**
	 * 获取goodsType
	 * @return the goodsType
	 */
	public VehicleWarrantyType getGoodsType() {
		// Text rejected by StringUtils.notEmpty gives null. Other text must exactly match a
		// VehicleWarrantyType name or valueOf throws, so a bad stored value only fails on read,
		// not on set.
		if(StringUtils.notEmpty(goodsType)){
			return VehicleWarrantyType.valueOf(goodsType);
		}else{
			return null;
		}
	}

	/**
	 * 设置goodsType
	 * @param goodsType the goodsType to set
	 */
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * 获取goodsNo
	 * @return the goodsNo
	 */
	public String getGoodsNo() {
		return goodsNo;
	}

	/**
	 * 设置goodsNo
	 * @param goodsNo the goodsNo to set
	 */
	public void setGoodsNo(String goodsNo) {
		this.goodsNo = goodsNo;
	}

	/**
	 * 获取dealerId
	 * @return the dealerId
	 */
	public Long getDealerId() {
		return dealerId;
	}

	/**
	 * 设置dealerId
	 * @param dealerId the dealerId to set
	 */
	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * 获取buyerUserid
	 * @return the buyerUserid
	 */
	public Long getBuyerUserid() {
		return buyerUserid;
	}

	/**
	 * 设置buyerUserid
	 * @param buyerUserid the buyerUserid to set
	 */
	public void setBuyerUserid(Long buyerUserid) {
		this.buyerUserid = buyerUserid;
	}

	/**
	 * 获取buyerName
	 * @return the buyerName
	 */
	public String getBuyerName() {
		return buyerName;
	}

	/**
	 * 设置buyerName
	 * @param buyerName the buyerName to set
	 */
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	/**
	 * 获取buyerMobile
	 * @return the buyerMobile
	 */
	public String getBuyerMobile() {
		return buyerMobile;
	}

	/**
	 * 设置buyerMobile
	 * @param buyerMobile the buyerMobile to set
	 */
	public void setBuyerMobile(String buyerMobile) {
		this.buyerMobile = buyerMobile;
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

	/**
	 * 获取providerId
	 * @return the providerId
	 */
	public Long getProviderId() {
		return providerId;
	}

	/**
	 * 设置providerId
	 * @param providerId the providerId to set
	 */
	public void setProviderId(Long providerId) {
		this.providerId = providerId;
	}

	/**
	 * 获取reviewerName
	 * @return the reviewerName
	 */
	public String getReviewerName() {
		return reviewerName;
	}

	/**
	 * 设置reviewerName
	 * @param reviewerName the reviewerName to set
	 */
	public void setReviewerName(String reviewerName) {
		this.reviewerName = reviewerName;
	}

	/**
	 * 获取reviewerMobile
	 * @return the reviewerMobile
	 */
	public String getReviewerMobile() {
		return reviewerMobile;
	}

	/**
	 * 设置reviewerMobile
	 * @param reviewerMobile the reviewerMobile to set
	 */
	public void setReviewerMobile(String reviewerMobile) {
		this.reviewerMobile = reviewerMobile;
	}

	/**
	 * 获取orderStatus
	 * @return the orderStatus
	 */
	public OrderVehicleQaStatus getOrderStatus() {
		// Same rule as getGoodsType: the stored text must exactly match an OrderVehicleQaStatus
		// name. Renaming a constant breaks parsing of orders stored under the old name.
		if(StringUtils.notEmpty(orderStatus)){
			return OrderVehicleQaStatus.valueOf(orderStatus);
		}else{
			return null;
		}
	}

	/**
	 * 设置orderStatus
	 * @param orderStatus the orderStatus to set
	 */
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	/**
	 * 获取remark
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置remark
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取createTime
	 * @return the createTime
	 */
	public Date getCreateTime() {
		return createTime;
	}

	/**
	 * 设置createTime
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	/**
	 * 获取attachments
	 * @return the attachments
	 */
	public List<SysAttachment> getAttachments() {
		return attachments;
	}

	/**
	 * 设置attachments
	 * @param attachments the attachments to set
	 */
	public void setAttachments(List<SysAttachment> attachments) {
		this.attachments = attachments;
	}

	/**
	 * 获取backupAttachments
	 * @return the backupAttachments
	 */
	public List<SysAttachment> getBackupAttachments() {
		return backupAttachments;
	}

	/**
	 * 设置backupAttachments
	 * @param backupAttachments the backupAttachments to set
	 */
	public void setBackupAttachments(List<SysAttachment> backupAttachments) {
		this.backupAttachments = backupAttachments;
	}

	/**
	 * 获取formatedCreateTime
	 * @return the formatedCreateTime
	 */
	public String getFormatedCreateTime() {
		return formatedCreateTime;
	}

	/**
	 * 设置formatedCreateTime
	 * @param formatedCreateTime the formatedCreateTime to set
	 */
	public void setFormatedCreateTime(String formatedCreateTime) {
		this.formatedCreateTime = formatedCreateTime;
	}

	/**
	 * 获取formatedChannelRetailPrice
	 * @return the formatedChannelRetailPrice
	 */
	public String getFormatedChannelRetailPrice() {
		return formatedChannelRetailPrice;
	}

	/**
	 * 设置formatedChannelRetailPrice
	 * @param formatedChannelRetailPrice the formatedChannelRetailPrice to set
	 */
	public void setFormatedChannelRetailPrice(String formatedChannelRetailPrice) {
		this.formatedChannelRetailPrice = formatedChannelRetailPrice;
	}

	/**
	 * 获取formatedSellingPrice
	 * @return the formatedSellingPrice
	 */
	public String getFormatedSellingPrice() {
		return formatedSellingPrice;
	}

	/**
	 * 设置formatedSellingPrice
	 * @param formatedSellingPrice the formatedSellingPrice to set
	 */
	public void setFormatedSellingPrice(String formatedSellingPrice) {
		this.formatedSellingPrice = formatedSellingPrice;
	}

	/**
	 * 获取formatedOrderStatus
	 * @return the formatedOrderStatus
	 */
	public String getFormatedOrderStatus() {
		return formatedOrderStatus;
	}

	/**
	 * 设置formatedOrderStatus
	 * @param formatedOrderStatus the formatedOrderStatus to set
	 */
	public void setFormatedOrderStatus(String formatedOrderStatus) {
		this.formatedOrderStatus = formatedOrderStatus;
	}

	/**
	 * 获取formatedGoodsType
	 * @return the formatedGoodsType
	 */
	public String getFormatedGoodsType() {
		// Fallback order: the explicit formatted text, then the goods type label, then "".
		if(StringUtils.notEmpty(formatedGoodsType)){
			return formatedGoodsType;
		}else{
			// The goods type is parsed twice here. An unknown stored name throws from this getter
			// too, even when only display text is wanted.
			if(getGoodsType()!=null){
				return getGoodsType().getLabel();
			}else{
				return "";
			}
		}
	}

	/**
	 * 设置formatedGoodsType
	 * @param formatedGoodsType the formatedGoodsType to set
	 */
	public void setFormatedGoodsType(String formatedGoodsType) {
		this.formatedGoodsType = formatedGoodsType;
	}

}
