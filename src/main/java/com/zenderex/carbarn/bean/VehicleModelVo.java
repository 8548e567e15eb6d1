/*
 * One model of a vehicle series, with its name and a reference price kept as a BigDecimal.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 车型.
 */
public class VehicleModelVo implements Serializable {

    private Long modelId;
    private String modelName;
    /**
     * BigDecimal keeps the decimal price exact. Helper.formateMoney rounds it half-up to two
     * places, and null becomes an empty string.
     */
    private BigDecimal referencePrice;

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public BigDecimal getReferencePrice() {
        return referencePrice;
    }

    public void setReferencePrice(BigDecimal referencePrice) {
        this.referencePrice = referencePrice;
    }
}
