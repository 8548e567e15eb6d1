/*
 * Carries one used vehicle's data as raw values (dates, BigDecimal prices, mileage) next to
 * ready-made formated* strings and nested FuUserVo, FuCarDealerVo and FuCarSaVo objects. It
 * implements IVehicle by mapping that interface's getters onto its own fields, and IShareContent
 * by returning a stored share object, so generic vehicle code and this class's own getters read
 * the same values. Raw and formatted fields are independent: no method here derives one from the
 * other, so whoever fills a raw value must also set its formatted twin. Apart from
 * getRegionProvince, getRegionCity and the constant getType, each getter returns its field
 * unchanged, null included.
 */
package com.zenderex.carbarn.bean;

import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.IVehicle;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * selected is the only primitive field, so it reads false until set. Every other field is an
 * object that stays null until its setter runs.
 */
public class VehicleUsedVo implements  IVehicle, IShareContent {
	/**
	 * Returns the shareVo field declared further down. Nothing here builds it, so it stays null
	 * until setShareVo is called.
	 */
	@Override
	public ShareObject getShareVo() {
		return shareVo;
	}
	public void setShareVo(ShareObject shareVo) {
		this.shareVo = shareVo;
	}
	/**
	 * Also returned by the IVehicle getVehicleId override below; there is no second id field.
	 */
	private Long vehicleId;
	/** 车辆状态 */
	private String state;
	/** 车牌号或车牌号前缀 */
	private String vehicleLicenseNum;
	/** 里程 */
	private Integer mileage;
	/** 区域 */
	private String region;
	private String address;
	/** 是否业务转入 */
    private Boolean isTransfer;
    /** 是否有认证证书  */
    private Boolean isCertification;
	/** 车险到期时间 */
    private Date insuranceEndTime;
    /** 来源 */
    private String src;
    /** 价格类型 */
    private String priceType;
    /** 车辆编号  */
    private String vehicleNum;
    /** 服务费 */
    private BigDecimal servicePrice;
    /** 车辆提交时间  */
    private Date createTime;
    /**
     * These two also back the IVehicle getBrand and getSeries overrides, so getVehicleBrand
     * matches getBrand and getVehicleSeries matches getSeries.
     */
    private String vehicleBrand;
    private String vehicleSeries;
    /** 排量 */
    private Float engineSize;
    
    /** 车辆详细描述    */
    private String description;
    /** 报告id */
    private Long reportId;

   	/** 存入金   */
    private BigDecimal depositPrice;
    /** 图片 */
    private List<VehiclePic> vehiclePics;
    /** 审核不通过原因  */
    private String reviewFeedback;
    /** 车牌号码  */
    private String licensePlateNumber;
    /**
     * Stored apart from licensePlateNumber. Nothing here joins the province and the number, or
     * checks them against vehicleLicenseNum.
     */
    private String licensePlateProvince;
    /**
     * The nested seller object and the flat sellerId, sellerName and sellerPhone fields are set
     * independently, so nothing keeps them matching.
     */
    private FuUserVo seller;
    public FuUserVo getSeller() {
		return seller;
	}
	public void setSeller(FuUserVo seller) {
		this.seller = seller;
	}
	public FuCarDealerVo getCarDealer() {
		return carDealer;
	}
	public void setCarDealer(FuCarDealerVo carDealer) {
		this.carDealer = carDealer;
	}
	public FuCarSaVo getCarSa() {
		return carSa;
	}
	public void setCarSa(FuCarSaVo carSa) {
		this.carSa = carSa;
	}

	/**
	 * As with seller, vehicleDealerId and vehicleSaId are separate fields and are not read from
	 * these objects.
	 */
	private FuCarDealerVo carDealer;
    private FuCarSaVo carSa;

    /** 外观颜色*/
    private String outerColor;
    private Date reviewEndTime;
    /**汽车挂靠门店id*/
    private Long vehicleSaId;
    /** 登记证书  */
    private String registerCertificate;
    /** 行驶证  */
    private String vehicleTravelLicense;
    /** 车架号 */
    private String vinCode;
    private Date carLicenseTime;
    /** 车辆等级 */
    private String vehicleLevel;
    
    private String regionProvince;
    private String regionCity;
	private String vehicleModel;
    /**
     * Backs both getCover and the IVehicle getCoverPic override.
     */
    private String cover;
    private Long vehicleDealerId;
    private Long sellerId;
	/**
	 * Returned by getVehiclePrice and by IVehicle getPrice. Its text form lives in
	 * formatedVehiclePrice, which getFormatePrice returns.
	 */
	private BigDecimal vehiclePrice;
	private String serviceState;
    
    /**
     * Each holds text already formatted for a raw counterpart, and setting the raw field leaves it
     * untouched. formatedSrc and formatedTrackTime are declared further down with the same rule.
     */
    private String formatedMileage;
	private String formatedState;
    private String formatedServiceState;
    private String formatedVehicleGearbox;
    private String formatedReviewEndTime;
    private String formatedInsuranceEndTime;
    private String formatedCarLicenseTime;
    private String formatedVehiclePrice;
    private String formatedServicePrice;
    private String formatedDepositPricePrice;
 
    private VehicleAppraiseReportVo vehicleAppraiseReportVo;
    

	public String getServiceState() {
		return serviceState;
	}
	public void setServiceState(String serviceState) {
		this.serviceState = serviceState;
	}
	public String getVehicleBrand() {
		return vehicleBrand;
	}
	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}
	/**
	 * The gearbox is a plain String here, declared further down, whereas the search query uses the
	 * VehicleGearbox enum. This class does no conversion between the two.
	 */
	public String getVehicleGearbox() {
		return vehicleGearbox;
	}
	public void setVehicleGearbox(String vehicleGearbox) {
		this.vehicleGearbox = vehicleGearbox;
	}
	public String getVinCode() {
		return vinCode;
	}
	public void setVinCode(String vinCode) {
		this.vinCode = vinCode;
	}
	public BigDecimal getVehiclePrice() {
		return vehiclePrice;
	}
	public void setVehiclePrice(BigDecimal vehiclePrice) {
		this.vehiclePrice = vehiclePrice;
	}
	public Long getSellerId() {
		return sellerId;
	}
	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}
	public Long getVehicleDealerId() {
		return vehicleDealerId;
	}
	public void setVehicleDealerId(Long vehicleDealerId) {
		this.vehicleDealerId = vehicleDealerId;
	}
    private String vehicleGearbox;
	public String getVehicleModel() {
		return vehicleModel;
	}
	public void setVehicleModel(String vehicleModel) {
		this.vehicleModel = vehicleModel;
	}
	@Override
	public Long getVehicleId() {
		return vehicleId;
	}
	/**
	 * Returns the cover field, which has no setter other than setCover.
	 */
	@Override
	public String getCoverPic() {
		return cover;
	}
	@Override
	public String getBrand() {
		return vehicleBrand;
	}
	@Override
	public String getSeries() {
		return vehicleSeries;
	}
	@Override
	public String getModel() {
		return vehicleModel;
	}
	@Override
	public BigDecimal getPrice() {
		return vehiclePrice;
	}
	/**
	 * Returns the stored formatedVehiclePrice rather than formatting vehiclePrice, so it is null
	 * until setFormatedVehiclePrice runs, whatever the price.
	 */
	@Override
	public String getFormatePrice() {
		return formatedVehiclePrice;
	}
	/**
	 * A constant rather than a field, so every instance reports VEHICLE_USED to code working
	 * through IVehicle.
	 */
	@Override
	public VehicleType getType() {
		return VehicleType.VEHICLE_USED;
	}
	public void setVehicleId(Long vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getVehicleLicenseNum() {
		return vehicleLicenseNum;
	}
	public void setVehicleLicenseNum(String vehicleLicenseNum) {
		this.vehicleLicenseNum = vehicleLicenseNum;
	}
	public Integer getMileage() {
		return mileage;
	}
	public void setMileage(Integer mileage) {
		this.mileage = mileage;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**是否有认证证书*/
	public Boolean getIsCertification() {
		return isCertification;
	}
	public void setIsCertification(Boolean isCertification) {
		this.isCertification = isCertification;
	}
	/**车险到期时间*/
	public Date getInsuranceEndTime() {
		return insuranceEndTime;
	}
	public void setInsuranceEndTime(Date insuranceEndTime) {
		this.insuranceEndTime = insuranceEndTime;
	}
	/**
	 * 来源
	 */
	public String getSrc() {
		return src;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public Boolean getIsTransfer() {
		return isTransfer;
	}
	public void setIsTransfer(Boolean isTransfer) {
		this.isTransfer = isTransfer;
	}
	/**
	 * Kept as a String, while the search query handles PriceType as an enum and sends it by name.
	 */
	public String getPriceType() {
		return priceType;
	}
	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}
	public String getVehicleNum() {
		return vehicleNum;
	}
	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}
	public BigDecimal getServicePrice() {
		return servicePrice;
	}
	public void setServicePrice(BigDecimal servicePrice) {
		this.servicePrice = servicePrice;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public String getVehicleSeries() {
		return vehicleSeries;
	}
	public void setVehicleSeries(String vehicleSeries) {
		this.vehicleSeries = vehicleSeries;
	}
	public Float getEngineSize() {
		return engineSize;
	}
	public void setEngineSize(Float engineSize) {
		this.engineSize = engineSize;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Long getReportId() {
		return reportId;
	}
	public void setReportId(Long reportId) {
		this.reportId = reportId;
	}
	public BigDecimal getDepositPrice() {
		return depositPrice;
	}
	public void setDepositPrice(BigDecimal depositPrice) {
		this.depositPrice = depositPrice;
	}
	public List<VehiclePic> getVehiclePics() {
		return vehiclePics;
	}
	public void setVehiclePics(List<VehiclePic> vehiclePics) {
		this.vehiclePics = vehiclePics;
	}
	public String getReviewFeedback() {
		return reviewFeedback;
	}
	public void setReviewFeedback(String reviewFeedback) {
		this.reviewFeedback = reviewFeedback;
	}
	public String getFormatedMileage() {
		return formatedMileage;
	}
	public void setFormatedMileage(String formatedMileage) {
		this.formatedMileage = formatedMileage;
	}
	public String getFormatedState() {
		return formatedState;
	}
	public void setFormatedState(String formatedState) {
		this.formatedState = formatedState;
	}
	
	
	public String getFormatedServiceState() {
		return formatedServiceState;
	}
	public String getFormatedVehicleGearbox() {
		return formatedVehicleGearbox;
	}
	public String getFormatedSrc() {
		return formatedSrc;
	}
	public String getFormatedReviewEndTime() {
		return formatedReviewEndTime;
	}
	public String getFormatedInsuranceEndTime() {
		return formatedInsuranceEndTime;
	}
	public String getFormatedCarLicenseTime() {
		return formatedCarLicenseTime;
	}
	public String getFormatedVehiclePrice() {
		return formatedVehiclePrice;
	}
	public String getFormatedServicePrice() {
		return formatedServicePrice;
	}
	public String getFormatedDepositPricePrice() {
		return formatedDepositPricePrice;
	}
	
	public VehicleAppraiseReportVo getVehicleAppraiseReportVo() {
		return vehicleAppraiseReportVo;
	}
	public void setVehicleAppraiseReportVo(VehicleAppraiseReportVo vehicleAppraiseReportVo) {
		this.vehicleAppraiseReportVo = vehicleAppraiseReportVo;
	}
	/**
	 * Unlike the other getters, this and getRegionCity turn null into an empty string, so callers
	 * always get text. A stored empty value and an unset one look the same.
	 */
	public String getRegionProvince() {
		return regionProvince == null ? "" : regionProvince ;
	}
	public String getRegionCity() {
		return regionCity == null ? "" : regionCity ;
	}
	
	public String getLicensePlateProvince() {
		return licensePlateProvince;
	}
	
	/**
	 * A second accessor pair for isCertification alongside getIsCertification and
	 * setIsCertification. Both pairs read and write the same field, and getTransfer and
	 * setTransfer do the same for isTransfer.
	 */
	public Boolean getCertification() {
		return isCertification;
	}
	public Boolean getTransfer() {
		return isTransfer;
	}
	public void setCertification(Boolean certification) {
		isCertification = certification;
	}
	public void setFormatedCarLicenseTime(String formatedCarLicenseTime) {
		this.formatedCarLicenseTime = formatedCarLicenseTime;
	}
	public void setFormatedDepositPricePrice(String formatedDepositPricePrice) {
		this.formatedDepositPricePrice = formatedDepositPricePrice;
	}
	public void setFormatedInsuranceEndTime(String formatedInsuranceEndTime) {
		this.formatedInsuranceEndTime = formatedInsuranceEndTime;
	}
	public void setFormatedReviewEndTime(String formatedReviewEndTime) {
		this.formatedReviewEndTime = formatedReviewEndTime;
	}
	
	public void setFormatedServicePrice(String formatedServicePrice) {
		this.formatedServicePrice = formatedServicePrice;
	}
	public void setFormatedServiceState(String formatedServiceState) {
		this.formatedServiceState = formatedServiceState;
	}
	public void setFormatedVehicleGearbox(String formatedVehicleGearbox) {
		this.formatedVehicleGearbox = formatedVehicleGearbox;
	}
	public void setFormatedVehiclePrice(String formatedVehiclePrice) {
		this.formatedVehiclePrice = formatedVehiclePrice;
	}

	public void setLicensePlateNumber(String licensePlateNumber) {
		this.licensePlateNumber = licensePlateNumber;
	}
	public void setLicensePlateProvince(String licensePlateProvince) {
		this.licensePlateProvince = licensePlateProvince;
	}
	public void setRegionCity(String regionCity) {
		this.regionCity = regionCity;
	}
	public void setRegionProvince(String regionProvince) {
		this.regionProvince = regionProvince;
	}
	public void setTransfer(Boolean transfer) {
		isTransfer = transfer;
	}
	public String getLicensePlateNumber() {
		return licensePlateNumber;
	}
	/**
	 * Returned by the IShareContent getShareVo override at the top of the class.
	 */
	private ShareObject shareVo;
	/** 车辆是否被选中 */
	private boolean selected;
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	/** 最近被跟进时间 */
	private Date trackTime;
	/**
	 * formatedTrackTime pairs with trackTime and formatedSrc with src. Like the other formatted
	 * fields, they are set separately from their raw values.
	 */
	private String formatedTrackTime;
	private String formatedSrc;
	
	public Date getTrackTime() {
		return trackTime;
	}
	public void setFormatedTrackTime(String formatedTrackTime) {
		this.formatedTrackTime = formatedTrackTime;
	}
	public String getRegisterCertificate() {
		return registerCertificate;
	}
	public void setRegisterCertificate(String registerCertificate) {
		this.registerCertificate = registerCertificate;
	}
	public String getFormatedTrackTime() {
		return formatedTrackTime;
	}
	public void setTrackTime(Date trackTime) {
		this.trackTime = trackTime;
	}
	public void setFormatedSrc(String formatedSrc) {
		this.formatedSrc = formatedSrc;
	}
	public String getSellerName() {
		return sellerName;
	}
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	public String getSellerPhone() {
		return sellerPhone;
	}
	public void setSellerPhone(String sellerPhone) {
		this.sellerPhone = sellerPhone;
	}
	
	/**
	 * Flat copies kept next to the seller object. Changing one does not change the other.
	 */
	private String sellerName;
    private String sellerPhone;
	
	public Date getReviewEndTime() {
		return reviewEndTime;
	}
	public void setReviewEndTime(Date reviewEndTime) {
		this.reviewEndTime = reviewEndTime;
	}
	public String getOuterColor() {
		return outerColor;
	}
	public void setOuterColor(String outerColor) {
		this.outerColor = outerColor;
	}
	
	public Long getVehicleSaId() {
		return vehicleSaId;
	}
	public void setVehicleSaId(Long vehicleSaId) {
		this.vehicleSaId = vehicleSaId;
	}
	public Date getCarLicenseTime() {
		return carLicenseTime;
	}
	public void setCarLicenseTime(Date carLicenseTime) {
		this.carLicenseTime = carLicenseTime;
	}
	public String getVehicleTravelLicense() {
		return vehicleTravelLicense;
	}
	public void setVehicleTravelLicense(String vehicleTravelLicense) {
		this.vehicleTravelLicense = vehicleTravelLicense;
	}
	public String getVehicleLevel() {
		return vehicleLevel;
	}
	public void setVehicleLevel(String vehicleLevel) {
		this.vehicleLevel = vehicleLevel;
	}

	/**
	 * Reads the same field as getCoverPic, so setCover changes both.
	 */
	public String getCover() {
		return cover;
	}
	public void setCover(String cover) {
		this.cover = cover;
	}
}
