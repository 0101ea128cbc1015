/*
 * Confirms a station-carpool booking before payment. onCreate reads the request parameters and the
 * offered trips from the intent, takes the first trip's first seat price as the unit price and
 * shows it. setMemberNum keeps memberNum and the total in step, both at start and whenever the
 * passenger popup picks a count. The confirm button copies the trip id and count into the request
 * and posts it. On success it opens RoutePinPayActivity with the returned order and closes this
 * screen, and onDestroy cancels any pending order request.
 */
package com.tt.travel_and.route.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.DoubleUtils;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.route.bean.PinOrderBean;
import com.tt.travel_and.route.bean.PinRequestBean;
import com.tt.travel_and.route.bean.PinTripBean;
import com.tt.travel_and.route.callmanager.RoutePlayCallManager;
import com.tt.travel_and.user.bean.UserSiftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 站点拼车确认订单：单价 × 乘车人数，确认后下单并去支付。视图由 RoutePinConfirmOrderActivity_ViewBinding 绑定。
 */
public class RoutePinConfirmOrderActivity extends RootActivity {

    TextView mTvSiteCarpoolConfirmOrderMoney;
    TextView mTvSiteCarpoolConfirmOrderUnitPrice;
    ImageView mIvSiteCarpoolConfirmOrderPassengerNumber;
    TextView mTvSiteCarpoolConfirmOrderPassengerNumber;

    private PinRequestBean requestBean;
    private PinTripBean trip;                //首页查到的第一个班次
    private double unitPrice;
    /**
     * memberNum is the count currently displayed; it is assigned only inside setMemberNum.
     */
    private int memberNum;
    private BeanNetUnit orderUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route_pin_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.route_pin_confirm_title));
        initBackButton();
        // routePinTrip must be a Parcelable PinRequestBean; its memberNum sets the initial count.
        requestBean = getIntent().getParcelableExtra("routePinTrip");
        // Only the first element of the list is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        trip = ((List<PinTripBean>) getIntent().getSerializableExtra("routePinTripList")).get(0);
        unitPrice = trip.getFtTripOrderlistPriceList().get(0).getReSeatPrice();
        mTvSiteCarpoolConfirmOrderUnitPrice.setText("¥" + DoubleUtils.retain(unitPrice));
        setMemberNum(requestBean.getMemberNum());
    }

    private void setMemberNum(int num) {
        memberNum = num;
        mTvSiteCarpoolConfirmOrderPassengerNumber.setText(getString(R.string.route_pin_confirm_num, num));
        // The total is recomputed from unitPrice and num on every call, so the displayed total
        // always matches the displayed count.
        mTvSiteCarpoolConfirmOrderMoney.setText("¥" + DoubleUtils.retain(DoubleUtils.mul(unitPrice, num)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_site_carpool_confirm_order_passenger_number:
                // 最多选到班次的剩余座位数
                List<UserSiftBean> nums = new ArrayList<>();
                // The options run from 1 to trip.getIdleSeat(), so list position p stands for
                // count p + 1; with no idle seats the popup list is empty.
                for (int i = 1; i <= trip.getIdleSeat(); i++) {
                    nums.add(new UserSiftBean(getString(R.string.route_pin_confirm_num, i)));
                }
                showSingleListPopupWindow(nums, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions are zero-based, so adding 1 turns the picked row back into its
                        // count; for example, row 2 means 3 passengers.
                        setMemberNum(position + 1);
                        hidePopListView();
                    }
                });
                break;
            case R.id.bt_site_carpool_confirm_order:
                createOrder();
                break;
            default:
                break;
        }
    }

    private void createOrder() {
        // The trip id and the current count are written into the request bean only at submit time,
        // so popup picks do not affect it before this point.
        requestBean.setTripId(trip.getId());
        requestBean.setMemberNum(memberNum);
        // The unit is kept in orderUnit so that onDestroy can cancel it; a second tap replaces the
        // reference, and only the newest request stays cancellable.
        orderUnit = new BeanNetUnit<PinOrderBean>()
                .setCall(RoutePlayCallManager.createPinOrderCall(requestBean))
                .request(new NetBeanListener<PinOrderBean>() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(PinOrderBean pinOrder) {
                        // The returned order travels as the "routePinOrder" extra, and finish
                        // removes this screen so that going back from payment does not return to
                        // confirmation.
                        Intent intent = new Intent(activity, RoutePinPayActivity.class);
                        intent.putExtra("routePinOrder", pinOrder);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onNetErr() {
                        toast(getString(R.string.common_net_error_prompt));
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // orderUnit is null if the user never submitted, so it is checked before cancelling.
        if (orderUnit != null) {
            orderUnit.cancelRequest();
        }
    }
}
