/*
 * Payment result event holding the pay type, a success flag and one of two result objects, a
 * PayResultBean or a WeChat BaseResp. Those two objects have setters but no getters, so only
 * payType and paySuc can be read back.
 */
package com.tt.travel_and.pay.bean;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 支付结果事件（EventBus），由支付宝/微信/一网通回调发出。
 */
public class PayResponseBean {
    private int payType;
    private boolean paySuc;
    private PayResultBean payResultBean;
    private BaseResp baseResp;

    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public boolean isPaySuc() { return paySuc; }
    public void setPaySuc(boolean paySuc) { this.paySuc = paySuc; }
    public void setPayResultBean(PayResultBean payResultBean) { this.payResultBean = payResultBean; }
    public void setBaseResp(BaseResp baseResp) { this.baseResp = baseResp; }
}
