package com.tt.travel_and.face.adapter;

import android.content.Context;

import com.tt.travel_and.route.adapter.RoutePinPayAdapter;
import com.tt.travel_and.user.bean.PayTypeBean;

import java.util.List;

/**
 * 接送机支付方式列表的adapter; same row content as the carpool pay list
 */
public class ShuttlePayAdapter extends RoutePinPayAdapter {

    public ShuttlePayAdapter(Context context, int layoutId, List<PayTypeBean> datas) {
        super(context, layoutId, datas);
    }
}
