/*
 * Lists car orders and two kinds of trip orders in one ListView by starting three requests in
 * loadOrders: the car order page from OrderListCallManager, and the pin and company trip orders
 * from HomeCallManager for the current member. The adapter rows and targets are kept at the same
 * positions, so a tap starts the Intent stored at that index. carRows counts car rows inserted in
 * the current load, and trip rows are appended at the end. loadOrders runs once in onCreate and
 * again on each PinNeedRefreshBean event, each time starting from an empty list.
 */
package com.tt.travel_and.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.home.callmanager.HomeCallManager;
import com.tt.travel_and.route.activity.RouteProcessFastTrainActivity;
import com.tt.travel_and.route.activity.RouteProcessPinTrainActivity;
import com.tt.travel_and.route.bean.PinTripOrderBean;
import com.tt.travel_and.route.bean.PinTripOrderListPageBean;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 我的订单：快车订单和行程订单，点一行打开该订单的页面；付款、取消后收到 PinNeedRefreshBean 时重新加载
 */
public class MyOrderActivity extends RootActivity {

    private ArrayAdapter<String> adapter;
    /**
     * Parallel to the adapter's rows: the Intent at index i opens the order shown in row i.
     */
    private final List<Intent> targets = new ArrayList<>();
    /**
     * Number of car rows inserted in the current load, which is also the index for the next car
     * row.
     */
    private int carRows;
    private BeanNetUnit orderUnit, pinOrderUnit, companyOrderUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.order_title));
        initBackButton();
        // Registered here and unregistered in onDestroy, so onEventRefresh receives events only
        // while the page exists.
        EventBusUtil.register(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView list = findViewById(R.id.lv_screen_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(targets.get(position));
            }
        });
        loadOrders();
    }

    private void loadOrders() {
        // Rows, targets and the car counter are reset together so positions stay aligned when a
        // refresh reloads the list.
        adapter.clear();
        targets.clear();
        carRows = 0;
        orderUnit = new BeanNetUnit<PageBean<OrderBean>>()
                .setCall(OrderListCallManager.getOrderListCall("", "", "", new PageBean<OrderBean>()))
                .request(new OrderListener<PageBean<OrderBean>>() {
                    @Override
                    public void onSuc(PageBean<OrderBean> page) {
                        for (OrderBean order : page.getList()) {
                            // Example: if the trip list returns first with 2 rows, a car page of 3
                            // then inserts at 0, 1 and 2, which pushes the trip rows to 3 and 4.
                            add(carRows++, getString(R.string.order_info, order.getId(), order.getStartName(), order.getEndName()),
                                    new Intent(activity, RouteProcessFastTrainActivity.class).putExtra("routeOrder", order));
                        }
                    }
                });
        String memberId = UserManager.getInstance().getMemberId();
        // Both trip-order requests share one listener type and use the same member id; only the
        // call differs.
        pinOrderUnit = loadTripOrders(HomeCallManager.getOrderListCall("", memberId));
        companyOrderUnit = loadTripOrders(HomeCallManager.getCompanyOrderListCall("", memberId));
    }

    /**
     * 行程订单（快线、接驳 / 企业快线）
     */
    private BeanNetUnit loadTripOrders(Call call) {
        return new BeanNetUnit<PinTripOrderListPageBean>()
                .setCall(call)
                .request(new OrderListener<PinTripOrderListPageBean>() {
                    @Override
                    public void onSuc(PinTripOrderListPageBean page) {
                        for (PinTripOrderBean order : page.getRecords()) {
                            // adapter.getCount() appends after all car rows and any trip rows
                            // already shown, from either trip request.
                            add(adapter.getCount(), getString(R.string.order_info, order.getId(), order.getMemberStartPointName(), order.getMemberEndPointName()),
                                    new Intent(activity, RouteProcessPinTrainActivity.class).putExtra("routePinTripOrderId", order.getId()));
                        }
                    }
                });
    }

    /**
     * 快车订单排在行程订单前面，不论哪个先返回
     */
    private void add(int position, String row, Intent target) {
        // Inserting the row and its Intent at the same index keeps the two lists aligned for the
        // click handler.
        adapter.insert(row, position);
        targets.add(position, target);
    }

    /**
     * Shared base for the three requests: load start and finish do nothing and every failure
     * becomes a toast, so each request only supplies onSuc.
     */
    private abstract class OrderListener<T> implements NetBeanListener<T> {
        @Override
        public void onLoadStart() {
        }

        @Override
        public void onLoadFinished() {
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
    }

    /**
     * MAIN thread mode makes the reload, and with it the adapter changes, run on the UI thread
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(PinNeedRefreshBean refreshBean) {
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(activity);
        // Cancels the three units of the latest load; units from earlier loads were replaced by
        // refreshes and are not reachable here.
        if (orderUnit != null) {
            orderUnit.cancelRequest();
            pinOrderUnit.cancelRequest();
            companyOrderUnit.cancelRequest();
        }
    }
}
