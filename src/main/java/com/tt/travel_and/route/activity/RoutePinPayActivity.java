/*
 * Lets a passenger pay for a carpool order. The passenger picks a pay method from the saved
 * history, applies a coupon and then submits. onCreate registers for bus events, reads the order
 * and pay types, asks the presenter for coupons and builds the pay-type list. getCouponSuc picks a
 * default coupon, and refreshPayAmount derives the amount and both labels from the order and that
 * coupon. A pay result arrives as a PayResponseBean event. For pay type 2, onResume instead
 * queries the bank order once after a request. Coupon changes arrive as CouponBean events, and any
 * PinOrderBean event closes the screen.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.widget.NoScrollListView;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.pay.bean.BankPayOrderBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.adapter.RoutePinPayAdapter;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.presenter.impl.RoutePinPayPresenterImpl;
import com.tt.travel_and.route.view.RoutePinPayView;
import com.tt.travel_and.trip.activity.PinOrderCancelActivity;
import com.tt.travel_and.user.activity.CouponListActivity;
import com.tt.travel_and.user.bean.PayTypeBean;
import com.tt.travel_and.user.util.SelectPayTypeUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutePinPayActivity extends BaseActivity<RoutePinPayView, RoutePinPayPresenterImpl> implements RoutePinPayView {

    @BindView(R.id.cb_site_carpool_site_carpool_wait_pay)
    CheckBox mCbSiteCarpoolSiteCarpoolWaitPay;
    @BindView(R.id.tv_route_pay_pin_coupon_money)
    TextView mTvRoutePayPinCouponMoney;
    @BindView(R.id.rl_route_pay_pin_coupon)
    RelativeLayout mRlRoutePayPinCoupon;
    @BindView(R.id.tv_route_pay_pin_price)
    TextView mTvRoutePayPinPrice;
    @BindView(R.id.nls_route_pay_pin_type)
    NoScrollListView mNlsRoutePayPinType;

    private PinOrderBean pinOrder;
    /**
     * Amount that will be charged; only refreshPayAmount sets it, and it is never negative after a
     * refresh.
     */
    private double payAmount;
    /**
     * Coupon currently applied, or null for none.
     */
    private CouponBean coupon;
    private RoutePinPayAdapter payTypeAdapter;
    private List<PayTypeBean> payTypeList;
    /**
     * Code of the checked pay type; kept in step with the checked flag in payTypeList.
     */
    private int payType;
    /**
     * Set when a request is sent, so onResume queries the bank order once.
     */
    private boolean paying;

    /**
     * Types "1" and "3" subtract freeVoucher once the order reaches freeCondition: order 20,
     * voucher 5, minimum 10 gives 15. Type "2" treats freeVoucher as tenths of the price and
     * freeCondition as the most it may take off. For order 100, voucher 8 and limit 10, the saving
     * of 20 exceeds 10, so 90 is charged. For order 30 the saving is 6, so 24 is charged.
     */
    private void refreshPayAmount() {
        if (coupon != null) {
            if (StringUtil.equals(coupon.getCouponType(), "1", "3")) {
                if (pinOrder.getOrderAmount() >= coupon.getFreeCondition()) {
                    payAmount = DoubleUtils.subtract(pinOrder.getOrderAmount(), coupon.getFreeVoucher());
                } else {
                    payAmount = pinOrder.getOrderAmount();
                }
            } else if (StringUtil.equals(coupon.getCouponType(), "2")) {
                if (DoubleUtils.subtract(pinOrder.getOrderAmount(), DoubleUtils.mul(pinOrder.getOrderAmount(), coupon.getFreeVoucher() / 10)) > coupon.getFreeCondition()) {
                    payAmount = DoubleUtils.subtract(pinOrder.getOrderAmount(), coupon.getFreeCondition());
                } else {
                    payAmount = DoubleUtils.mul(pinOrder.getOrderAmount(), coupon.getFreeVoucher()) / 10;
                }
            } else {
                payAmount = pinOrder.getOrderAmount();
            }
            // Clamps to zero and also catches NaN, since the negated comparison is true for it;
            // for example, voucher 25 on order 20 gives -5, which becomes 0.
            if (!(payAmount > 0)) {
                payAmount = 0;
            }
            // The label shows the voucher value followed by the unit string for its type; other
            // coupon types leave the label unchanged.
            if (StringUtil.equals(coupon.getCouponType(), "1", "3")) {
                mTvRoutePayPinCouponMoney.setText(coupon.getFreeVoucher() + getString(R.string.common_cost_yuan));
            } else if (StringUtil.equals(coupon.getCouponType(), "2")) {
                mTvRoutePayPinCouponMoney.setText(coupon.getFreeVoucher() + getString(R.string.common_cost_zhe));
            }
        } else {
            mTvRoutePayPinCouponMoney.setText("0" + getString(R.string.common_cost_yuan));
            payAmount = pinOrder.getOrderAmount();
        }
        // Uses the same retain call as the pay request, so the shown figure matches the amount
        // sent.
        mTvRoutePayPinPrice.setText( "" + DoubleUtils.retain(payAmount));
    }

    /**
     * pinOrder is set before the coupon request, because getCouponSuc reads the order amount when
     * the coupons arrive.
     */
    private void initData() {
        pinOrder = (PinOrderBean) getIntent().getSerializableExtra("routePinOrder");
        payTypeList = new SelectPayTypeUtil().getHistory();
        // Removes only the first entry with pay type 2; the break also avoids walking the shifted
        // indices.
        for (int i =0;i<payTypeList.size();i++){
            if(2==payTypeList.get(i).getPayType()){
                payTypeList.remove(i);
                break;
            }
        }
        // The list must keep at least one entry after the removal, or get(0) throws.
        payTypeList.get(0).setChecked(true);
        payType = payTypeList.get(0).getPayType();
        presenter.getCoupon(UserManager.getInstance().getMemberId(), "4");
    }

    /**
     * Tapping a row keeps the selection single: it clears every flag, checks the tapped row,
     * records its pay type and redraws.
     */
    private void initPayTypeList() {
        payTypeAdapter = new RoutePinPayAdapter(activity, R.layout.item_route_pin_pay, payTypeList);
        mNlsRoutePayPinType.setAdapter(payTypeAdapter);
        mNlsRoutePayPinType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < payTypeList.size(); i++) {
                    payTypeList.get(i).setChecked(false);
                }
                payTypeList.get(position).setChecked(true);
                payType = payTypeList.get(position).getPayType();
                payTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initPresenter() {
        setPresenter(new RoutePinPayPresenterImpl());
    }

    /**
     * The price view and the label view are bound here but have no case in the switch, so tapping
     * them does nothing.
     */
    @OnClick({R.id.rl_route_pay_pin_coupon, R.id.bt_site_carpool_wait_pay, R.id.tv_route_pay_pin_price, R.id.tv_site_carpool_site_carpool_wait_pay, R.id.bt_site_carpool_wait_pay_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_site_carpool_wait_pay:
                PayRequestBean requestBean = new PayRequestBean();
                requestBean.setPayType(payType);
                // The order number sent is the piece id, not the order id.
                requestBean.setAmount(DoubleUtils.retain(payAmount));
                requestBean.setAppType("tianjin");
                requestBean.setOrderNo(pinOrder.getPieceId() + "");
                requestBean.setMemberId(UserManager.getInstance().getMemberId());
                requestBean.setBody("2");
                if (coupon != null) {
                    requestBean.setDiscountId(coupon.getId());
                    requestBean.setDiscountMemberId(coupon.getId());
                }
                // For pay type 2, the code checks whether any app handles the bank scheme and
                // tells the server whether the app exists, with the return address to use.
                if (2 == payType) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("cmbmobilebank://CMBLS"));
                    PackageManager packageManager = activity.getPackageManager();
                    if (intent.resolveActivity(packageManager) == null) {
                        requestBean.setExistBankApp(false);
                        requestBean.setReturnUrl("http://paytype/h5");
                    }else{
                        requestBean.setExistBankApp(true);
                        requestBean.setReturnUrl("payscheme://payhost?id=" + pinOrder.getId() + "&state=paysuc");
                    }
                }
                presenter.onPay(requestBean);
                // Set only after the request is handed off, so that returning to the screen
                // triggers the bank-order check in onResume.
                paying = true;
                break;
            case R.id.bt_site_carpool_wait_pay_cancel:
                Intent cancel = new Intent(activity, PinOrderCancelActivity.class);
                // Opens the cancel screen with the order and a false return-money flag.
                cancel.putExtra("routePinNeedReturnMoney", false);
                cancel.putExtra("routePinOrder", pinOrder);
                startActivity(cancel);
                break;
            case R.id.rl_route_pay_pin_coupon:
                // Opens the coupon list with the current selection, call type 4 and the order
                // amount; a CouponBean posted on the bus is handled by onEventCoupon.
                Intent intent = new Intent(activity, CouponListActivity.class);
                if (coupon != null) {
                    intent.putExtra("selectCouponId", coupon.getId());
                }
                intent.putExtra("couponCallType", 4);
                intent.putExtra("needPayOrderAmount", pinOrder.getOrderAmount());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the query so that a later resume does not ask again.
        if (2 == payType && paying) {
            paying = false;
            presenter.getBankOrder(pinOrder.getPieceId() + "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_pay;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_pin_pay_title));
        // Registered here and unregistered in onDestroy, so coupon and pay events arrive for the
        // activity's whole life, even while it is paused.
        EventBusUtil.register(activity);
        initBackButton();
        initData();
        initPayTypeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoupon(CouponBean couponBean) {
        // A null coupon or one with an empty id means none, which resets the charge to the full
        // order amount.
        if (couponBean == null || !StringUtil.isNotEmpty(couponBean.getId())) {
            coupon = null;
            refreshPayAmount();
        } else {
            coupon = couponBean;
            refreshPayAmount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayResponseBean payResponseBean) {
        if (payResponseBean.isPaySuc()) {
            toast(getString(R.string.common_pay_suc));
            // Posting the order reaches every PinOrderBean subscriber, including onEventPinOrder
            // in this activity.
            EventBusUtil.post(pinOrder);
            Intent intent = new Intent(activity, RoutePinTicketCodeActivity.class);
            intent.putExtra("routePinOrder",pinOrder);
            startActivity(intent);
            finish();
        } else {
            toast(getString(R.string.common_pay_cancel));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPinOrder(PinOrderBean pinOrderBean) {
        finish();
    }

    @Override
    public void getCouponSuc(List<CouponBean> couponBeans) {
        // A null or empty list leaves the current coupon as it is and only refreshes the amount.
        if (CollectionUtil.isNotEmpty(couponBeans)) {
            Iterator<CouponBean> couponBeanIterator = couponBeans.iterator();
            while (couponBeanIterator.hasNext()) {
                CouponBean couponBean = couponBeanIterator.next();
                if (StringUtil.equals(couponBean.getWebappType(), "2")) {
                    // Removing through the iterator lets the list shrink while it is being walked.
                    couponBeanIterator.remove();
                }
            }
            // every coupon may have been filtered out above
            if (couponBeans.isEmpty()) {
                refreshPayAmount();
                return;
            }
            // Starts from the first remaining coupon and switches to a fixed voucher whose minimum
            // the order meets and which is larger, or which replaces a choice that does not qualify.
            coupon = couponBeans.get(0);
            for (int i = 0; i < couponBeans.size(); i++) {
                if (StringUtil.equals(couponBeans.get(i).getCouponType(), "1", "3")) {
                    if (pinOrder.getOrderAmount() >= couponBeans.get(i).getFreeCondition()) {
                        if (couponBeans.get(i).getFreeVoucher() > coupon.getFreeVoucher() || !StringUtil.equals(coupon.getCouponType(), "1", "3") || pinOrder.getOrderAmount() < coupon.getFreeCondition()) {
                            coupon = couponBeans.get(i);
                        }
                    }
                }
            }
            // The final choice is kept only if it is a fixed voucher the order qualifies for, so a
            // type "2" coupon is never applied here. For example, order 30 with coupons [type 2,
            // fixed 5 minimum 20, fixed 8 minimum 50] ends on fixed 5, so 25 is charged.
            if (StringUtil.equals(coupon.getCouponType(), "1", "3")) {
                if (pinOrder.getOrderAmount() < coupon.getFreeCondition()) {
                    coupon = null;
                }
            } else {
                coupon = null;
            }
        }
        refreshPayAmount();
    }

    @Override
    public void getBankOrderSuc(BankPayOrderBean bankPayOrderBean) {
        if(bankPayOrderBean!=null) {
            // Status "0" counts as paid; getRspData must not be null here.
            if (StringUtil.equals(bankPayOrderBean.getRspData().getOrderStatus(), "0")) {
                toast(getString(R.string.common_pay_suc));
                Intent intent = new Intent(activity, RoutePinTicketCodeActivity.class);
                // Copies the order id into the piece id before handing the order to the ticket
                // screen.
                pinOrder.setPieceId(pinOrder.getId());
                intent.putExtra("routePinOrder", pinOrder);
                startActivity(intent);
                finish();
            } else {
                toast(getString(R.string.common_pay_cancel));
            }
        }
    }
}
