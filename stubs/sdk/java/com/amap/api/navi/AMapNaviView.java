// Stand-in for AMap's AMapNaviView: a MapView showing AMapNavi's walk route, with a bottom bar of
// the remaining distance/time whose tap exits (onNaviCancel).
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapStandIn;

public class AMapNaviView extends MapView {
    private AMapNaviViewListener listener;
    private final TextView bar;

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new TextView(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setPadding(32, 32, 32, 32);
        bar.setText("退出导航");
        bar.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviCancel();
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AMapNavi.getInstance(getContext()).views.add(this);
        AMapStandIn.main(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (AMapNavi.instance != null) {
            AMapNavi.instance.views.remove(this);
        }
        super.onDestroy();
    }

    void showRoute(NaviLatLng from, NaviLatLng to, NaviInfo route) {
        LatLng a = new LatLng(from.getLatitude(), from.getLongitude()), b = new LatLng(to.getLatitude(), to.getLongitude());
        getMap().clear();
        // The route is drawn here as one straight segment from start to end, while AMap's
        // navigation view draws the calculated road path.
        getMap().addPolyline(new PolylineOptions().add(a, b).width(12).color(0xff3d8bff));
        getMap().addMarker(new MarkerOptions().position(a));
        getMap().addMarker(new MarkerOptions().position(b));
        getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(a).include(b).build(), 120));
        bar.setText("剩余" + route.getPathRetainDistance() + "米 约" + (route.getPathRetainTime() + 59) / 60 + "分钟    退出导航");
    }
}
