/*
 * Shows a shuttle order taken from a scan result, places the order, then takes the rider through a
 * payment popup. onCreate reads the scanned payMsg and fills the labels. The first tap on the
 * confirm button sends payMsg to the presenter; later taps only reopen the popup. doOrderSuc
 * stores the returned order, resets the price to the scanned amount and opens the popup. Coupon
 * and payment results come back as EventBus events on the main thread and share the coupon,
 * payAmount, payRequest and tripOrder fields with goPay and paySuc.
 */
package com.tt.travel_and.face.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.face.pop.ShuttlePayPop;
import com.tt.travel_and.face.presenter.impl.FaceShuttleConfirmPresenterImpl;
import com.tt.travel_and.face.view.FaceShuttleCofirmView;
import com.tt.travel_and.home.bean.ScanBean;
import com.tt.travel_and.pay.bean.CouponBean;
import com.tt.travel_and.pay.bean.PayRequestBean;
import com.tt.travel_and.pay.bean.PayResponseBean;
import com.tt.travel_and.route.activity.RouteProcessPinTrainActivity;
import com.tt.travel_and.route.bean.PinFtTripOrderBean;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单页面
 */
public class FaceShuttleComfirmActivity extends BaseActivity<FaceShuttleCofirmView, FaceShuttleConfirmPresenterImpl> implements FaceShuttleCofirmView, ShuttlePayPop.ConfirmPay {


    @BindView(R.id.tv_face_shuttle_confirm_start)
    TextView mTvFaceShuttleConfirmStart;
    @BindView(R.id.tv_face_shuttle_confirm_end)
    TextView mTvFaceShuttleConfirmEnd;
    @BindView(R.id.tv_face_shuttle_confirm_pepole_num)
    TextView mTvFaceShuttleConfirmPepoleNum;
    @BindView(R.id.tv_face_shuttle_order_amount)
    TextView mTvFaceShuttleOrderAmount;
    @BindView(R.id.btn_face_shuttle_confirm)
    Button mBtnFaceShuttleConfirm;

    /**
     * 支付信息
     */
    private ShuttlePayMsgBean payMsg;


    /**
     * 选中的优惠券信息
     */
    private CouponBean coupon;

    /**
     * 支付弹窗
     */
    private ShuttlePayPop payPop;

    /***
     * 支付请求信息
     */
    private PayRequestBean payRequest;

    /**
     * 下单成功后的订单信息
     */
    private PinTripOrderBean tripOrder;

    /**
     * 订单原价
     */
    private double orderAmount;

    /**
     * 最终支付的价格
     */
    private double payAmount;

    /**
     * Built in doOrderSuc as a copy of the order under Ft-prefixed names; this class only reads
     * back its piece id, in paySuc.
     */
    private PinFtTripOrderBean ftTripOrder;


    /**
     * 计算支付价格
     */
    private void calculatePayAmount() {
        // A null coupon means none is selected; the else branch then charges the full price.
        if (coupon != null) {
            // The coupon is always applied to the original price kept in orderAmount, so changing
            // coupons never stacks discounts.
            double money = orderAmount;
            if (StringUtil.equals(coupon.getCouponType(), "1", "3")) {
                // Type "1"/"3" is a threshold discount: 50 with condition 30 and voucher 10 gives
                // 40, while 25 stays 25.
                if (money >= coupon.getFreeCondition()) {
                    money = DoubleUtils.subtract(money, coupon.getFreeVoucher());
                }
            } else if (StringUtil.equals(coupon.getCouponType(), "2")) {
                // For type "2", freeVoucher is read as tenths of the price to pay and
                // freeCondition caps the amount saved. At 100 with voucher 8, the saving is 20.
                if (DoubleUtils.subtract(money, DoubleUtils.mul(money, coupon.getFreeVoucher() / 10d)) > coupon.getFreeCondition()) {
                    // With a cap of 15 the saving exceeds it, so only 15 comes off and 85 is
                    // charged.
                    money = DoubleUtils.subtract(money, coupon.getFreeCondition());
                } else {
                    // When the saving is within the cap, the scaled price is charged: 100 × 0.8 =
                    // 80.
                    money = DoubleUtils.mul(money, coupon.getFreeVoucher() / 10d);
                }
            }
            // Clamps to zero so a voucher larger than the price never yields a negative charge.
            payAmount = money > 0 ? money : 0;
            // Only types "1", "2" and "3" update the popup's price text. Any other type still sets
            // payAmount to the unchanged price.
            if (StringUtil.equals(coupon.getCouponType(), "1", "3")) {
                payPop.setPrice("¥" + payAmount, "¥" + orderAmount, "优惠" + coupon.getFreeVoucher() + getString(R.string.common_cost_yuan));
            } else if (StringUtil.equals(coupon.getCouponType(), "2")) {
                payPop.setPrice("¥" + payAmount, "¥" + orderAmount, "优惠" + coupon.getFreeVoucher() + getString(R.string.common_cost_zhe));
            }
        } else {
            payAmount = orderAmount;
            payPop.setNoCoupon();
        }

    }

    /**
     * 从扫码结果中加载支付信息
     */
    private void loadPayMsg() {
        // Expects the extra "shttuleMsg" to be a ScanBean whose data is a ShuttlePayMsgBean. A
        // missing extra or other data type throws here, before any view is filled.
        payMsg = (ShuttlePayMsgBean) ((ScanBean) getIntent().getSerializableExtra("shttuleMsg")).getData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The popup is created before any order exists, so coupon events arriving later can always
        // reach payPop.
        payPop = new ShuttlePayPop(context, payMsg, this);
        mTvFaceShuttleConfirmStart.setText(payMsg.getMemberStartPointName());
        mTvFaceShuttleConfirmEnd.setText(payMsg.getMemberEndPointName());
        mTvFaceShuttleConfirmPepoleNum.setText(payMsg.getMemberNum() + "人");
        mTvFaceShuttleOrderAmount.setText("¥" + payMsg.getOrderAmount());
    }

    @Override
    public void doOrderSuc(PinTripOrderBean tripOrder) {
        // Once tripOrder is set, onViewClicked stops placing new orders and only reopens the
        // popup.
        this.tripOrder = tripOrder;
        orderAmount = payMsg.getOrderAmount();
        // Resets the charge to the full price. A coupon chosen earlier is not reapplied until the
        // next coupon event.
        payAmount = orderAmount;

        /***
         * 保存订单信息，支付成功后跳转行程页时使用
         */
        ftTripOrder = new PinFtTripOrderBean();
        ftTripOrder.setFtOrderAmount(tripOrder.getOrderAmount());
        ftTripOrder.setFtTripId(tripOrder.getTripId());
        ftTripOrder.setFtDriverId(tripOrder.getDriverId());
        ftTripOrder.setFtMemberNum(tripOrder.getMemberNum() + "");
        ftTripOrder.setFtLuggageNum(tripOrder.getLuggageNum() + "");
        ftTripOrder.setFtReSitesOfLine(tripOrder.getSiteIdList());
        ftTripOrder.setFtPieceId(tripOrder.getId());
        ftTripOrder.setFtGetOnType(tripOrder.getGetOnType());
        ftTripOrder.setFtLatestTime(tripOrder.getLatestTime());
        ftTripOrder.setFtEarliestTime(tripOrder.getEarliestTime());
        ftTripOrder.setFtGetOffType(tripOrder.getGetOffType());
        ftTripOrder.setFtGetOnLocationFtSiteId(tripOrder.getGetOnLocationFtSiteId());
        ftTripOrder.setFtGetOffLocationFtSiteId(tripOrder.getGetOffLocationFtSiteId());
        ftTripOrder.setFtMemberStartPointLat(tripOrder.getMemberStartPointLat() + "");
        ftTripOrder.setFtMemberStartPointLon(tripOrder.getMemberStartPointLon() + "");
        ftTripOrder.setFtMemberStartPointName(tripOrder.getMemberStartPointName());
        ftTripOrder.setFtMemberEndPointLat(tripOrder.getMemberEndPointLat() + "");
        ftTripOrder.setFtMemberEndPointLon(tripOrder.getMemberEndPointLon() + "");
        ftTripOrder.setFtMemberEndPointName(tripOrder.getMemberEndPointName());
        ftTripOrder.setIsWalkNavigation(tripOrder.getIsWalkNavigation());

        payPop.show();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new FaceShuttleConfirmPresenterImpl());
    }

    @Override
    public void goPay(int payType) {
        payRequest = new PayRequestBean();
        payRequest.setPayType(payType);
        // The amount is passed through DoubleUtils.retain before sending, after any coupon has
        // been applied.
        payRequest.setAmount(DoubleUtils.retain(payAmount));
        payRequest.setAppType("tianjin");
        payRequest.setOrderNo(tripOrder.getId());
        payRequest.setMemberId(UserManager.getInstance().getMemberId());
        payRequest.setBody("4");
        // Discount fields are sent only when a coupon is selected; otherwise they are left unset.
        if (coupon != null) {
            payRequest.setDiscountId(coupon.getId());
            payRequest.setDiscountMemberId(coupon.getId());
        }
        // The outcome arrives later through onEventPay, not as a return value.
        presenter.onPay(payRequest);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.face_shuttle_confirm_order));
        initBackButton();
        loadPayMsg();
        initView();
        // Registers after initView so that event handlers never see a null payPop.
        EventBusUtil.register(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the finished activity stops receiving coupon and payment events.
        EventBusUtil.unregister(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCoupon(CouponBean coupon) {
        // A null coupon or one with an empty id counts as clearing the selection, and both
        // branches recompute the price.
        if (coupon != null && StringUtil.isNotEmpty(coupon.getId())) {
            this.coupon = coupon;
            payPop.setCoupon(this.coupon);
            calculatePayAmount();
        } else {
            this.coupon = null;
            payPop.setCoupon(null);
            calculatePayAmount();
        }
    }

    /***
     * 支付结果回调
     * @param bean 支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPay(PayResponseBean bean) {
        // A success reported by the payment channel is not final; the status is checked again with
        // the same payRequest that goPay built.
        if (bean.isPaySuc()) {
            //查询支付状态
            presenter.searchPayStatus(payRequest);
        } else {
            toast(getString(R.string.common_pay_cancel));
        }
    }

    /**
     * 确认订单按钮点击
     */
    @OnClick(R.id.btn_face_shuttle_confirm)
    public void onViewClicked() {
        if (tripOrder == null) {
            presenter.doOrder(payMsg);
        } else {
            payPop.show();
        }
    }


    @Override
    public void paySuc() {
        toast(getString(R.string.common_pay_suc));
        // Posts a refresh event for other subscribers before leaving this screen.
        EventBusUtil.post(new PinNeedRefreshBean());
        Intent intent = new Intent(context, RouteProcessPinTrainActivity.class);
        // Passes the id of the order that was placed, copied into ftPieceId in doOrderSuc.
        intent.putExtra("routePinTripOrderId", ftTripOrder.getFtPieceId());
        startActivity(intent);
        // Closes this screen so back navigation cannot return to an order that is already paid.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_shuttle_confirm;
    }

}
