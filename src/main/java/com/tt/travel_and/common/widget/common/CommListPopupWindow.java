/*
 * Shows a list of beans in a full-width white popup, one centered row per bean's getSift() text,
 * and colors the row whose text equals the current selection with the accent color. The selection
 * is kept only as a string, so setSelected stores the chosen bean's sift text and refreshes the
 * adapter, and every row is recolored on its next getView. Row clicks go straight to the listener
 * passed to setOnItemSelectedListener; the popup itself does not change the selection on click.
 */
package com.tt.travel_and.common.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tt.travel_and.R;
import com.tt.travel_and.common.bean.BaseSiftTxt;
import com.tt.travel_and.common.bean.CommListPopBean;

import java.util.List;

/**
 * 单选列表弹框：每行一条 getSift() 文字，当前选中项高亮
 */
public class CommListPopupWindow extends PopupWindow {

    private final ListView mListView;
    private final ArrayAdapter<CommListPopBean> mAdapter;
    /**
     * Sift text of the highlighted item; while null, no row matches, so every row uses the normal
     * text color.
     */
    private String mSelected;

    public CommListPopupWindow(final Context context, List<CommListPopBean> beans) {
        super(context);
        mListView = new ListView(context);
        mAdapter = new ArrayAdapter<CommListPopBean>(context, android.R.layout.simple_list_item_1, beans) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                String sift = getItem(position).getSift();
                tv.setText(sift);
                tv.setGravity(Gravity.CENTER);
                // Matching is by text, not by object: two beans with equal sift text are both
                // highlighted, and a row whose text is null never is.
                tv.setTextColor(context.getResources().getColor(sift != null && sift.equals(mSelected) ? R.color.widget_accent : R.color.widget_text));
                return tv;
            }
        };
        mListView.setAdapter(mAdapter);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With a background drawable set, focusable plus outside-touchable lets a touch outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemClickListener listener) {
        mListView.setOnItemClickListener(listener);
    }

    /**
     * null 表示没有选中项
     */
    public void setSelected(BaseSiftTxt selected) {
        mSelected = selected == null ? null : selected.getSift();
        mAdapter.notifyDataSetChanged();
    }
}
