/*
 * Binds a CouponBean to one coupon row. For type "2" the amount is shown as a discount, with its
 * cap as the condition line. Every other type shows a money amount and the minimum order. The name
 * is always set, and the end-time line is blank when the coupon has no end time.
 */
package com.tt.travel_and.user.adapter;

import android.content.Context;

import com.tt.travel_and.R;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.CouponBean;

import java.util.List;

/**
 * 优惠券列表的adapter: type "2" shows the discount in tenths and its cap, the others the voucher
 * amount and the minimum order.
 */
public class UserCouponListAdapter extends CommonAdapter<CouponBean> {

    public UserCouponListAdapter(Context context, int layoutId, List<CouponBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CouponBean item, int position) {
        if (StringUtil.equals(item.getCouponType(), "2")) {
            // The number is joined directly to the unit text, so the value shown is the default
            // string form of getFreeVoucher.
            holder.setText(R.id.tv_item_coupon_money, item.getFreeVoucher() + mContext.getString(R.string.common_cost_zhe));
            holder.setText(R.id.tv_item_coupon_condition, mContext.getString(R.string.feature_coupon_discount_cap, item.getFreeCondition() + ""));
        } else {
            holder.setText(R.id.tv_item_coupon_money, item.getFreeVoucher() + mContext.getString(R.string.common_cost_yuan));
            holder.setText(R.id.tv_item_coupon_condition, mContext.getString(R.string.feature_coupon_condition, item.getFreeCondition() + ""));
        }
        holder.setText(R.id.tv_item_coupon_name, item.getCouponName());
        // Set to an empty string rather than skipped, so a recycled row does not keep the previous
        // coupon's date.
        holder.setText(R.id.tv_item_coupon_time, StringUtil.isNotEmpty(item.getEndTime())
                ? mContext.getString(R.string.feature_coupon_end_time, item.getEndTime()) : "");
    }
}
