/*
 * Mutable parameter holder for a payment request. Callers fill it through setters and read the
 * fields back through matching getters; the class does no validation and derives no values.
 * Strings that are never set stay null, payType and amount default to 0, and existBankApp defaults
 * to false, so an unset payType cannot be told apart from the value 0.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 支付请求参数；payType 0 支付宝，1 微信，2 一网通银行。
 */
public class PayRequestBean extends BaseModel {
    private int payType;
    /**
     * amount is a double, so money values carry binary floating-point rounding; no rounding is
     * applied here.
     */
    private double amount;
    private String appType;
    private String orderNo;
    private String memberId;
    private String body;//"4" 快线/接驳，"2" 站点拼车
    private String discountId;
    private String discountMemberId;
    /**
     * existBankApp and returnUrl are only stored here; nothing in this class acts on them.
     */
    private boolean existBankApp;
    private String returnUrl;

    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public String getAppType() { return appType; }
    public void setAppType(String appType) { this.appType = appType; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getDiscountId() { return discountId; }
    public void setDiscountId(String discountId) { this.discountId = discountId; }
    public String getDiscountMemberId() { return discountMemberId; }
    public void setDiscountMemberId(String discountMemberId) { this.discountMemberId = discountMemberId; }
    public boolean isExistBankApp() { return existBankApp; }
    public void setExistBankApp(boolean existBankApp) { this.existBankApp = existBankApp; }
    public String getReturnUrl() { return returnUrl; }
    public void setReturnUrl(String returnUrl) { this.returnUrl = returnUrl; }
}
