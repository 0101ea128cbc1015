/*
 * Binds RouteBean items into a top menu row, styling the selected item and stretching items to
 * share the screen width when there are few of them.
 */
package com.tt.travel_and.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.hubert.guide.util.ScreenUtils;
import com.tt.travel_and.R;
import com.tt.travel_and.common.adapter.recyclerview.CommonAdapter;
import com.tt.travel_and.common.adapter.recyclerview.base.ViewHolder;
import com.tt.travel_and.common.utils.DisplayUtil;
import com.tt.travel_and.route.bean.RouteBean;

import java.util.List;

public class TopMenuAdapter extends CommonAdapter<RouteBean> {

    public TopMenuAdapter(Context context, int layoutId, List<RouteBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RouteBean routeBean, int position) {
        TextView tvRouteMenu = holder.getView(R.id.tv_top_menu_name);
        ViewGroup llTopMenuBg = holder.getView(R.id.ll_top_menu_bg);
        tvRouteMenu.setText(routeBean.getMenu());
        // Both branches set color, bold and background explicitly so a recycled view never keeps a
        // previous item's selected style.
        if (routeBean.isSelected()) {
            tvRouteMenu.setTextColor(mContext.getResources().getColor(R.color.blue));
            tvRouteMenu.getPaint().setFakeBoldText(true);
            llTopMenuBg.setBackgroundResource(R.drawable.bg_home_top_menu);
        } else {
            tvRouteMenu.setTextColor(mContext.getResources().getColor(R.color.msgBlack));
            tvRouteMenu.getPaint().setFakeBoldText(false);
            // Resource id 0 clears the background.
            llTopMenuBg.setBackgroundResource(0);
        }
        // With four or more items, the layout's own width is kept.
        if (mDatas.size() < 4) {
            ViewGroup.LayoutParams layoutParams = llTopMenuBg.getLayoutParams();
            // Splits the screen width minus 40dp evenly: on a 1080px screen at density 3, 40dp is
            // 120px, so three items each get (1080 - 120) / 3 = 320px.
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 40)) / mDatas.size();
            llTopMenuBg.setLayoutParams(layoutParams);
        }
    }
}
