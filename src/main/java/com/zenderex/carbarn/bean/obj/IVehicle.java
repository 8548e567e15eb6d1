/*
 * Exposes the identity, naming, price and cover picture of a vehicle through getters. Price comes
 * both as a BigDecimal and as preformatted text. It extends Serializable, so implementations are
 * serializable too.
 */
package com.zenderex.carbarn.bean.obj;

import com.zenderex.carbarn.bean.enums.VehicleType;

import java.io.Serializable;
import java.math.BigDecimal;

public interface IVehicle extends Serializable {
    Long getVehicleId();
    String getSrc();
    VehicleType getType();
    String getBrand();
    String getSeries();
    String getModel();
    String getFormatePrice();
    BigDecimal getPrice();
    String getCoverPic();
}
