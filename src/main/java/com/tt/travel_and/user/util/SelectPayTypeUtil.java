package com.tt.travel_and.user.util;

import android.content.Context;

import com.tt.travel_and.R;
import com.tt.travel_and.base.TravelApplication;
import com.tt.travel_and.user.bean.PayTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式列表: 0 支付宝, 1 微信, 2 一卡通. Each call returns a new list the caller may change.
 */
public class SelectPayTypeUtil {

    public List<PayTypeBean> getHistory() {
        return build(R.drawable.feature_pay_alipay, R.drawable.feature_pay_wechat, R.drawable.feature_pay_bank);
    }

    /**
     * The same pay types with the blue icons of the newer pay pages.
     */
    public List<PayTypeBean> getHistoryForBlueNewIcon() {
        return build(R.drawable.feature_pay_blue, R.drawable.feature_pay_blue, R.drawable.feature_pay_blue);
    }

    private List<PayTypeBean> build(int aliIcon, int wxIcon, int bankIcon) {
        Context context = TravelApplication.getContext();
        List<PayTypeBean> payTypes = new ArrayList<PayTypeBean>();
        payTypes.add(new PayTypeBean(0, context.getString(R.string.feature_pay_alipay), aliIcon));
        payTypes.add(new PayTypeBean(1, context.getString(R.string.feature_pay_wechat), wxIcon));
        payTypes.add(new PayTypeBean(2, context.getString(R.string.feature_pay_bank), bankIcon));
        return payTypes;
    }
}
