/*
 * Describes one warranty product for a vehicle model and keeps its prices in two forms: the raw
 * goodsPrices object and a typed list parsed from it. setGoodsPrices fills both, while
 * getGoodsStatus converts the stored status string to an enum on each read.
 */
package com.zenderex.carbarn.bean;

import com.ralletor.frame.utils.JsonUtils;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.VehicleWarrantyStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VehicleWarranty implements Serializable {
	private String goodsNo;
    private String vehicleBrand;
    private String vehicleSeries;
    private String vehicleModel;
    private String goodsStatus;
    private Object goodsPrices;
    private List<VehicleWarrantyPrice> goodsPricesDetails;
    private Date createTime;

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public VehicleWarrantyStatus getGoodsStatus() {
        // Converts on every call. A value StringUtils.notEmpty rejects gives null, and a string
        // that matches no VehicleWarrantyStatus constant name makes valueOf throw
        // IllegalArgumentException.
        return  StringUtils.notEmpty(goodsStatus) ? VehicleWarrantyStatus.valueOf(goodsStatus) : null;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public Object getGoodsPrices() {
        return goodsPrices;
    }

    /**
     * Also replaces goodsPricesDetails: null yields an empty list, and anything else is parsed by
     * JsonUtils.readList into VehicleWarrantyPrice entries. When both setters are used, the one
     * called last wins.
     */
    public void setGoodsPrices(Object goodsPrices) {
        this.goodsPrices = goodsPrices;
        if(goodsPrices == null) {
            setGoodsPricesDetails(new ArrayList<VehicleWarrantyPrice>());
        } else {
            setGoodsPricesDetails(JsonUtils.readList(goodsPrices, VehicleWarrantyPrice.class));
        }
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public List<VehicleWarrantyPrice> getGoodsPricesDetails() {
        return goodsPricesDetails;
    }

    /**
     * Writes only the list and leaves goodsPrices as it was, so the two forms can drift apart.
     */
    public void setGoodsPricesDetails(List<VehicleWarrantyPrice> goodsPricesDetails) {
        this.goodsPricesDetails = goodsPricesDetails;
    }
}
