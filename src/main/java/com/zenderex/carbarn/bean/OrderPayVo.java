package com.zenderex.carbarn.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Payment of an order. alipayOrderInfo is the signed order string for Alipay; wxpayOrderInfo holds
 * the WeChat PayReq fields (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
 */
public class OrderPayVo implements Serializable {

    private String payType;
    private String formatedPayType;
    private String alipayOrderInfo;
    private Map<String, String> wxpayOrderInfo;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getFormatedPayType() {
        return formatedPayType;
    }

    public void setFormatedPayType(String formatedPayType) {
        this.formatedPayType = formatedPayType;
    }

    public String getAlipayOrderInfo() {
        return alipayOrderInfo;
    }

    public void setAlipayOrderInfo(String alipayOrderInfo) {
        this.alipayOrderInfo = alipayOrderInfo;
    }

    public Map<String, String> getWxpayOrderInfo() {
        return wxpayOrderInfo;
    }

    public void setWxpayOrderInfo(Map<String, String> wxpayOrderInfo) {
        this.wxpayOrderInfo = wxpayOrderInfo;
    }
}
