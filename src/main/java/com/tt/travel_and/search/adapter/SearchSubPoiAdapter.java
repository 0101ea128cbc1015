/*
 * Renders each SubPoiItem as one text cell. A view is inflated from the constructor's layout only
 * when no recycled view is offered, and its tv_search_subpoi text is then set to the item's sub
 * name on every call.
 */
package com.tt.travel_and.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.amap.api.services.poisearch.SubPoiItem;
import com.tt.travel_and.R;

import java.util.List;

/**
 * 搜索地址子POI网格的adapter, one name per cell
 */
public class SearchSubPoiAdapter extends ArrayAdapter<SubPoiItem> {

    private int layoutId;

    public SearchSubPoiAdapter(Context context, int layoutId, List<SubPoiItem> datas) {
        super(context, layoutId, datas);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, so the supplied layout must contain a TextView
        // with id tv_search_subpoi.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_subpoi)).setText(getItem(position).getSubName());
        return convertView;
    }
}
