/*
 * Gathers the form values for creating or editing a used-vehicle listing. It holds local File
 * objects for the cover, pictures, travel license and registration certificate, plus price,
 * region, dates, mileage, seller contact and brand, series and model data. Dates are held as plain
 * strings, so their format is whatever the caller supplies. The only logic is in getVehiclePics,
 * which returns an empty list when no pictures are set. The isTransfer field has two pairs of
 * accessors that share it.
 */
package com.zenderex.carbarn.bean;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 车辆新增/车辆修改所需字段
 */
public class VehicleUsedParams implements Serializable {
    private String src;
    /**
     * May stay null; getVehiclePics substitutes an empty list in that case.
     */
    private List<File> vehiclePics;
    private File vehicleTravelLicense;//行驶证文件
    private File cover;
    /**
     * Asking price held as BigDecimal, with its kind recorded separately in priceType.
     */
    private BigDecimal vehiclePrice;
    private String priceType;
    private String region;
    private String description;
    /**
     * Boolean object, so null means not set; getIsTransfer/setIsTransfer and
     * getTransfer/setTransfer read and write this same field.
     */
    private Boolean isTransfer;

    /**
     * The date fields in this block are strings, so no parsing or validation happens here.
     */
    private String insuranceEndTime;
    private String carLicenseTime;
    private String reviewEndTime;//检车到期时间
    private String outerColor;
    private String vinCode;

    private String serviceState;
    /**
     * An Integer object, so it is null until set.
     */
    private Integer mileage;//行驶里程

    private File registerCertificate;//上牌证明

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

    private String sellerName;//寄卖客sellerName
    private String sellerPhone;//寄卖客sellerPhone

    public String getOuterColor() {
        return outerColor;
    }

    public void setOuterColor(String outerColor) {
        this.outerColor = outerColor;
    }


    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleGearbox() {
        return vehicleGearbox;
    }

    public void setVehicleGearbox(String vehicleGearbox) {
        this.vehicleGearbox = vehicleGearbox;
    }

    private String vehicleBrand;
    private String vehicleGearbox;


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

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    private String vehicleModel;
    /**
     * Stays null until set, since it is a Long object.
     */
    private Long vehicleId;//车辆ID

    private String vehicleLicenseNum;

    /**
     * A Float object, so an unset engine size reads as null.
     */
    private Float engineSize;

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

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    private String vehicleSeries;//: 车系名称

    //车型附加参数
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

    /**
     * Alias of getIsTransfer over the same field.
     */
    public Boolean getTransfer() {
        return isTransfer;
    }

    /**
     * Alias of setIsTransfer; either setter changes what both getters return.
     */
    public void setTransfer(Boolean transfer) {
        isTransfer = transfer;
    }

    public String getReviewEndTime() {
        return reviewEndTime;
    }

    public void setReviewEndTime(String reviewEndTime) {
        this.reviewEndTime = reviewEndTime;
    }

    public String getCarLicenseTime() {
        return carLicenseTime;
    }

    public void setCarLicenseTime(String carLicenseTime) {
        this.carLicenseTime = carLicenseTime;
    }

    public File getVehicleTravelLicense() {
        return vehicleTravelLicense;
    }

    public void setVehicleTravelLicense(File vehicleTravelLicense) {
        this.vehicleTravelLicense = vehicleTravelLicense;
    }

    public File getCover() {
        return cover;
    }

    public void setCover(File cover) {
        this.cover = cover;
    }

    /**
     * When no list is set, returns a new empty ArrayList on every call without storing it, so
     * items added to that list are lost until setVehiclePics is called. Once a list is set, the
     * stored list itself is returned and changes to it stay on this object.
     */
    public List<File> getVehiclePics() {
        return null == vehiclePics ? new ArrayList<File>() : vehiclePics;
    }

    public void setVehiclePics(List<File> vehiclePics) {
        this.vehiclePics = vehiclePics;
    }

    public String getInsuranceEndTime() {
        return insuranceEndTime;
    }

    public void setInsuranceEndTime(String insuranceEndTime) {
        this.insuranceEndTime = insuranceEndTime;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public File getRegisterCertificate() {
        return registerCertificate;
    }

    public void setRegisterCertificate(File registerCertificate) {
        this.registerCertificate = registerCertificate;
    }
}
