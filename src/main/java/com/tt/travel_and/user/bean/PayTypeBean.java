/*
 * Holds one payment option for a selectable list. Its type code, name and icon resource are fixed
 * at construction, and only the checked flag changes afterwards.
 */
package com.tt.travel_and.user.bean;

/**
 * 支付方式；payType 0 支付宝，1 微信，2 一网通银行。
 */
public class PayTypeBean {
    private int payType;
    private String payName;
    private int iconRes;
    /**
     * False until setChecked is called; the constructor does not set it.
     */
    private boolean checked;

    public PayTypeBean(int payType, String payName, int iconRes) {
        this.payType = payType;
        this.payName = payName;
        this.iconRes = iconRes;
    }

    public int getPayType() { return payType; }
    public String getPayName() { return payName; }
    public int getIconRes() { return iconRes; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
