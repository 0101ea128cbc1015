package com.tt.travel_and.search.adapter;

import android.content.Context;

import com.amap.api.services.poisearch.SubPoiItem;

import java.util.List;

/**
 * 新版搜索地址子POI网格的adapter; same cell content, its own item layout
 */
public class SearchSubPoiNewAdapter extends SearchSubPoiAdapter {

    public SearchSubPoiNewAdapter(Context context, int layoutId, List<SubPoiItem> datas) {
        super(context, layoutId, datas);
    }
}
