/*
 * Builds a plain text info window for map markers, black on white with padding, and returns null
 * for untitled markers and for contents.
 */
package com.tt.travel_and.base.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.tt.travel_and.base.TravelApplication;

/**
 * 地图标记的信息窗：标题和描述，没有标题时不显示
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        if (TextUtils.isEmpty(marker.getTitle())) {
            return null;
        }
        TextView view = new TextView(TravelApplication.getContext());
        // The snippet goes on a second line only when it is non-empty. For example, title A with
        // snippet B gives "A\nB", and an empty snippet gives just "A".
        view.setText(TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.WHITE);
        view.setPadding(24, 12, 24, 12);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
