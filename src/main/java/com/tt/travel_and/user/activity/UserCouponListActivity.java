/*
 * Shows the logged-in member's coupon list. On creation it builds an empty backing list and asks
 * the presenter for coupons, passing the member id and a call type read from the launching intent.
 * It then wraps that same list in an adapter. When the presenter reports success through
 * getCouponListSuc, the list is refilled in place, coupons whose webapp type is "2" are dropped,
 * and the adapter is told to redraw. Item clicks are wired but do nothing.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.adapter.recyclerview.MultiItemTypeAdapter;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.user.adapter.UserCouponListAdapter;
import com.tt.travel_and.user.presenter.impl.CouponListPresenterImpl;
import com.tt.travel_and.user.view.CouponListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCouponListActivity extends BaseActivity<CouponListView, CouponListPresenterImpl> implements CouponListView {

    @BindView(R.id.rv_coupon_list)
    RecyclerView mRvCouponList;
    /**
     * Shared by reference with the adapter, so once the adapter exists it must be changed in place
     * and never reassigned, or the adapter would keep showing the old list.
     */
    List<CouponBean> couponList;
    private UserCouponListAdapter adapter;

    private double couponAmount;
    private String couponCode;
    private String callType;

    @Override
    protected void initPresenter() {
        setPresenter(new CouponListPresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.user_wallet_coupon));
        initBackButton();

        // loadCouponList must run first because it creates couponList, which initRecyclerView then
        // hands to the adapter.
        loadCouponList();
        initRecyclerView();
    }


    @Override
    public void getCouponListSuc(List<CouponBean> couponListBean) {
        // Clearing before adding means each successful response replaces the shown coupons rather
        // than appending to them.
        couponList.clear();
        couponList.addAll(couponListBean);

        //移除webappType为2的优惠券
        Iterator<CouponBean> iter = couponList.iterator();
        while (iter.hasNext()) {
            CouponBean couponvalue = iter.next();
            if (StringUtil.equals(couponvalue.getWebappType(), "2")) {
                iter.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    //加载优惠券列表
    private void loadCouponList() {
        couponList = new ArrayList<>();

        // The int extra defaults to 1 when absent and is turned into a string for the presenter,
        // so 1 becomes "1".
        callType = getIntent().getIntExtra("couponCallType", 1) + "";

        presenter.getCouponList(UserManager.getInstance().getMemberId(), callType);
    }

    //初始化recyclerView
    private void initRecyclerView() {
        adapter = new UserCouponListAdapter(activity, R.layout.item_user_coupon_list, couponList);
        mRvCouponList.setLayoutManager(new LinearLayoutManager(activity));
        mRvCouponList.setAdapter(adapter);
        //adapter的逻初始化
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_coupon_list;
    }

}
