/*
 * Holds the filter and sort choices for a new-vehicle search and copies the ones that are set into
 * request parameters. Both createServiceParams methods apply the same rules. Price bounds, gearbox
 * and order are sent only when non-null, and the four text filters only when StringUtils.notEmpty
 * accepts them. The no-argument form builds and returns a fresh AsyncRequestParams, while the
 * other form writes into a RequestParams the caller supplies. The two methods share the same keys,
 * so a new filter must be added to both.
 */
package com.zenderex.carbarn.bean;

import com.ralletor.frame.net.RequestParams;
import com.ralletor.frame.net.async.AsyncRequestParams;
import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.VehicleGearbox;
import com.zenderex.carbarn.bean.enums.VehicleNewOrder;

import java.io.Serializable;
import java.math.BigDecimal;

public class VehicleNewQuery implements Serializable {

    /**
     * Lower bound of the reference price filter, sent as "referencePriceStart" only when non-null.
     */
    private BigDecimal referencePriceStart;
    /**
     * Upper bound; each bound is checked on its own, so setting only one of them gives an
     * open-ended range.
     */
    private BigDecimal referencePriceEnd;
    private String vehicleLevel;
    private String vehicleLevelName;
    private VehicleGearbox vehicleGearbox;//: 变速箱（自动手动）
    private VehicleNewOrder order;//: 需要排序的字段，字段名为VehicleNewOrder枚举类中的字段名称
    private Boolean ascending;//: 升序还是降序

    /**
     * Free-text filter sent as "brandOrSeries", separate from the exact vehicleBrand and
     * vehicleSeries filters below.
     */
    private String brandOrSeries;// 品牌、车系搜索
    private String vehicleBrand;//品牌名称
    private String vehicleSeries;//车系名称

    /**
     * Returns a new parameter set holding only the criteria that are filled in, so a query with
     * nothing set yields an empty AsyncRequestParams. For example, a query with only
     * referencePriceEnd set to 300000 and order set yields referencePriceEnd, order and ascending,
     * and nothing else.
     */
    public AsyncRequestParams createServiceParams() {
        AsyncRequestParams params = new AsyncRequestParams();

        if (getReferencePriceStart() != null) {
            params.put("referencePriceStart", getReferencePriceStart());
        }

        if (getReferencePriceEnd() != null) {
            params.put("referencePriceEnd", getReferencePriceEnd());
        }

        if (getVehicleGearbox() != null) {
            params.put("vehicleGearbox", getVehicleGearbox());
        }

        // One null check guards both puts. The sort field and its direction are therefore always
        // sent together, and both are read from the VehicleNewOrder value rather than from this
        // class's ascending field.
        if (getOrder() != null) {
            params.put("order", getOrder().order());
            params.put("ascending", getOrder().ascending());
        }

        // The level is sent by its code string; vehicleLevelName is not added to the parameters.
        if (StringUtils.notEmpty(getVehicleLevel())) {
            params.put("vehicleLevel", getVehicleLevel());
        }

        if (StringUtils.notEmpty(getBrandOrSeries())) {
            params.put("brandOrSeries", getBrandOrSeries());
        }
        if (StringUtils.notEmpty(getVehicleBrand())) {
            params.put("vehicleBrand", getVehicleBrand());
        }
        if (StringUtils.notEmpty(getVehicleSeries())) {
            params.put("vehicleSeries", getVehicleSeries());
        }

        return params;
    }

    /**
     * Same mapping as the no-argument form, but it adds the set criteria to the caller's params
     * instead of creating a new set. Passing null throws a NullPointerException as soon as a
     * criterion is set.
     */
    public void createServiceParams(RequestParams params) {

        if (getReferencePriceStart() != null) {
            params.put("referencePriceStart", getReferencePriceStart());
        }

        if (getReferencePriceEnd() != null) {
            params.put("referencePriceEnd", getReferencePriceEnd());
        }

        if (getVehicleGearbox() != null) {
            params.put("vehicleGearbox", getVehicleGearbox());
        }

        if (getOrder() != null) {
            params.put("order", getOrder().order());
            params.put("ascending", getOrder().ascending());
        }
        if (StringUtils.notEmpty(getVehicleLevel())) {
            params.put("vehicleLevel", getVehicleLevel());
        }

        if (StringUtils.notEmpty(getBrandOrSeries())) {
            params.put("brandOrSeries", getBrandOrSeries());
        }

        if (StringUtils.notEmpty(getVehicleBrand())) {
            params.put("vehicleBrand", getVehicleBrand());
        }

        if (StringUtils.notEmpty(getVehicleSeries())) {
            params.put("vehicleSeries", getVehicleSeries());
        }
    }

    public String getVehicleLevelName() {
        return vehicleLevelName;
    }

    public void setVehicleLevelName(String vehicleLevelName) {
        this.vehicleLevelName = vehicleLevelName;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public void setVehicleSeries(String vehicleSeries) {
        this.vehicleSeries = vehicleSeries;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public VehicleGearbox getVehicleGearbox() {
        return vehicleGearbox;
    }

    public void setVehicleGearbox(VehicleGearbox vehicleGearbox) {
        this.vehicleGearbox = vehicleGearbox;
    }

    public Boolean getAscending() {
        return ascending;
    }

    public void setAscending(Boolean ascending) {
        this.ascending = ascending;
    }

    public VehicleNewOrder getOrder() {
        return order;
    }

    public void setOrder(VehicleNewOrder order) {
        this.order = order;
    }

    public String getBrandOrSeries() {
        return brandOrSeries;
    }

    public void setBrandOrSeries(String brandOrSeries) {
        this.brandOrSeries = brandOrSeries;
    }

    public BigDecimal getReferencePriceEnd() {
        return referencePriceEnd;
    }

    public void setReferencePriceEnd(BigDecimal referencePriceEnd) {
        this.referencePriceEnd = referencePriceEnd;
    }

    public BigDecimal getReferencePriceStart() {
        return referencePriceStart;
    }

    public void setReferencePriceStart(BigDecimal referencePriceStart) {
        this.referencePriceStart = referencePriceStart;
    }

    public String getVehicleLevel() {
        return vehicleLevel;
    }

    public void setVehicleLevel(String vehicleLevel) {
        this.vehicleLevel = vehicleLevel;
    }
}
