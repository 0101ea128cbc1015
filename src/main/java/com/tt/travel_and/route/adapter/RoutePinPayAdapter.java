/*
 * Fills the pay-type list. Each row shows a PayTypeBean's icon, name and checked state in the
 * layout given to the constructor, and recycled rows are reused.
 */
package com.tt.travel_and.route.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.user.bean.PayTypeBean;

import java.util.List;

/**
 * 支付方式列表的adapter: icon, name and the checked state of each pay type
 */
public class RoutePinPayAdapter extends ArrayAdapter<PayTypeBean> {

    /**
     * The row layout, which must contain iv_item_pay_type, tv_item_pay_type and cb_item_pay_type.
     * Otherwise the lookups in getView return null and the calls on them throw.
     */
    private int layoutId;

    public RoutePinPayAdapter(Context context, int layoutId, List<PayTypeBean> datas) {
        super(context, layoutId, datas);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a new row only when no recycled one is offered. It uses the parent for
            // layout params but does not attach, because the list adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        // The CheckBox is set from isChecked() on every bind, so a recycled row never keeps
        // another item's tick.
        PayTypeBean item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.iv_item_pay_type)).setImageResource(item.getIconRes());
        ((TextView) convertView.findViewById(R.id.tv_item_pay_type)).setText(item.getPayName());
        ((CheckBox) convertView.findViewById(R.id.cb_item_pay_type)).setChecked(item.isChecked());
        return convertView;
    }
}
