/*
 * Mutable holder for one order's id, product id, name, description and price, each with a getter
 * and setter. Yodo1SamplePayment.pay fills it, passes it to the pay adapter, and reads the price
 * back into the order it keeps.
 */
package com.drateno.sdk.adapter.entity;

/**
 * One order as the channel's pay adapter receives it; the price is in yuan.
 */
public class ChannelPayInfo {
    private String orderId;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Stays 0.0 until set; the fields above stay null.
     */
    private double productPrice;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }
}
