package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * One row of the new-vehicle orders list: an order when type is "order", otherwise a booking.
 */
public class VehicleNewOrders implements Serializable {

    private String type;
    private OrderVehicleNewVo order;
    private VehicleBookVo book;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public OrderVehicleNewVo getOrder() {
        return order;
    }

    public void setOrder(OrderVehicleNewVo order) {
        this.order = order;
    }

    public VehicleBookVo getBook() {
        return book;
    }

    public void setBook(VehicleBookVo book) {
        this.book = book;
    }
}
