/*
 * Coupon record with a name, a type, two numeric amounts, an app type and an end time.
 * freeCondition and freeVoucher are plain doubles, and this class never checks couponType to
 * interpret them.
 */
package com.tt.travel_and.pay.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 优惠券；couponType "1"/"3" 满减券，"2" 折扣券（freeVoucher 为几折，freeCondition 为最高优惠）。id 为空表示不使用优惠券。
 */
public class CouponBean extends BaseModel {
    private String id;
    private String couponName;
    private String couponType;
    private double freeCondition;
    private double freeVoucher;
    private String webappType;
    private String endTime;//有效期至

    public String getId() { return id; }
    /**
     * setId is the only setter, so callers can change a coupon's id without touching any other
     * field.
     */
    public void setId(String id) { this.id = id; }
    public String getCouponName() { return couponName; }
    public String getCouponType() { return couponType; }
    public double getFreeCondition() { return freeCondition; }
    public double getFreeVoucher() { return freeVoucher; }
    public String getWebappType() { return webappType; }
    public String getEndTime() { return endTime; }
}
