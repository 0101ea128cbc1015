/*
 * Lets the user pick a coupon while paying. The presenter loads the member's coupons for the call
 * type given in the intent, getCouponListSuc filters them against the order amount, and the
 * adapter shows what remains. Three actions each post one CouponBean on the event bus and close
 * the screen: a tap on a coupon, a repeat tap on the coupon already selected, or the "not use"
 * title button. The selected id and the amount to pay come from intent extras read in onCreate.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.user.adapter.UserCouponListAdapter;
import com.tt.travel_and.user.presenter.impl.CouponListPresenterImpl;
import com.tt.travel_and.user.view.CouponListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单时选优惠券：选中的券（id 为空表示不用券）通过 EventBus 发回支付页并关闭
 */
public class CouponListActivity extends BaseActivity<CouponListView, CouponListPresenterImpl> implements CouponListView {

    private List<CouponBean> couponList = new ArrayList<>();
    private UserCouponListAdapter adapter;
    /**
     * Id of the coupon already chosen on the paying screen; null when the extra is absent.
     */
    private String selectCouponId;
    /**
     * Defaults to 0 when absent, which removes every type "1"/"3" coupon whose condition is above
     * zero.
     */
    private double needPayOrderAmount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon_list;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new CouponListPresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.user_wallet_coupon));
        initBackButton();
        setRightButton(getString(R.string.coupon_not_use), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postCoupon(new CouponBean());
            }
        });
        selectCouponId = getIntent().getStringExtra("selectCouponId");
        needPayOrderAmount = getIntent().getDoubleExtra("needPayOrderAmount", 0);
        adapter = new UserCouponListAdapter(activity, R.layout.item_user_coupon_list, couponList);
        RecyclerView rvCoupon = findViewById(R.id.rv_coupon_list);
        rvCoupon.setLayoutManager(new LinearLayoutManager(activity));
        rvCoupon.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 再点已选中的券表示不用券
                postCoupon(StringUtil.equals(couponList.get(position).getId(), selectCouponId) ? new CouponBean() : couponList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The call type extra defaults to 1 and is sent as a string, so 4 becomes "4".
        presenter.getCouponList(UserManager.getInstance().getMemberId(), getIntent().getIntExtra("couponCallType", 1) + "");
    }

    /**
     * 去掉 webappType 为 "2" 的券，以及订单金额不满使用条件的满减券（"1"/"3"）
     */
    @Override
    public void getCouponListSuc(List<CouponBean> couponListBean) {
        // The list is cleared first so that a reload replaces it instead of appending to it.
        couponList.clear();
        for (CouponBean coupon : couponListBean) {
            // Example: with needPayOrderAmount 15, a type "1" coupon with freeCondition 20 is
            // dropped and one with 10 is kept. A type "2" coupon with freeCondition 20 is kept,
            // because the amount test applies only to "1" and "3".
            if (!StringUtil.equals(coupon.getWebappType(), "2") && !(StringUtil.equals(coupon.getCouponType(), "1", "3") && needPayOrderAmount < coupon.getFreeCondition())) {
                couponList.add(coupon);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void postCoupon(CouponBean coupon) {
        // Every selection path ends here: the bean is posted, then the screen closes.
        EventBusUtil.post(coupon);
        finish();
    }
}
