package com.tt.travel_and.trip.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tt.travel_and.R;
import com.tt.travel_and.base.bean.PageBean;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.trip.bean.OrderBean;
import com.tt.travel_and.trip.bean.PinNeedRefreshBean;
import com.tt.travel_and.trip.callmanager.OrderListCallManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单；付款、取消后收到 PinNeedRefreshBean 时重新加载
 */
public class MyOrderActivity extends RootActivity {

    private ArrayAdapter<String> adapter;
    private BeanNetUnit orderUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.order_title));
        initBackButton();
        EventBusUtil.register(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_screen_list)).setAdapter(adapter);
        loadOrders();
    }

    private void loadOrders() {
        orderUnit = new BeanNetUnit<PageBean<OrderBean>>()
                .setCall(OrderListCallManager.getOrderListCall("", "", "", new PageBean<OrderBean>()))
                .request(new NetBeanListener<PageBean<OrderBean>>() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(PageBean<OrderBean> page) {
                        adapter.clear();
                        for (OrderBean order : page.getList()) {
                            adapter.add(getString(R.string.order_info, order.getId(), order.getStartName(), order.getEndName()));
                        }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(PinNeedRefreshBean refreshBean) {
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(activity);
        if (orderUnit != null) {
            orderUnit.cancelRequest();
        }
    }
}
