// Stand-in for AMap's AMapNavi (walking navigation): a walk route is the great-circle line from the
// device's last known location to the end at 4.5 km/h; listeners and navi views are told on the
// main thread. Route errors: 3 no start point, 6 no end point.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    static AMapNavi instance;
    final List<AMapNaviView> views = new ArrayList<>();
    private final Context context;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private boolean useInnerVoice, navigating;
    private NaviInfo route;
    private int routeId;

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    /** with the inner voice the SDK speaks the texts (no sound here), else they go to onGetNavigationText */
    public void setUseInnerVoice(boolean useInnerVoice) {
        this.useInnerVoice = useInnerVoice;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        AMapStandIn.main(() -> {
            if (listeners.contains(listener)) {
                listener.onInitNaviSuccess();
            }
        });
    }

    public boolean calculateWalkRoute(final NaviLatLng to) {
        AMapStandIn.main(() -> {
            Location from = null;
            try {
                from = AMapStandIn.lastKnown(context);
            } catch (SecurityException ignored) {
            }
            int error = from == null ? 3 : to == null ? 6 : 0;
            int[] ids = error == 0 ? new int[]{++routeId} : new int[0];
            if (error == 0) {
                double d = AMapStandIn.distance(from.getLatitude(), from.getLongitude(), new LatLonPoint(to.getLatitude(), to.getLongitude()));
                route = new NaviInfo((int) Math.round(d), (int) Math.round(d / (4.5 / 3.6)));
                for (AMapNaviView v : views) {
                    v.showRoute(new NaviLatLng(from.getLatitude(), from.getLongitude()), to, route);
                }
            }
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                if (error == 0) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult(0));
                } else {
                    l.onCalculateRouteFailure(error);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(error));
                }
            }
        });
        return true;
    }

    /** type 1 GPS, 2 emulator; false before a route is calculated */
    public boolean startNavi(final int type) {
        navigating = route != null;
        final String text = route == null ? "" : "开始导航，全程" + route.getPathRetainDistance() + "米";
        AMapStandIn.main(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                // Only one onNaviInfoUpdate is sent and the position never moves, so no location,
                // arrival or emulator-end callbacks follow, unlike the SDK, which keeps reporting
                // while navigation runs.
                if (navigating) {
                    l.onStartNavi(type);
                    l.onNaviInfoUpdate(route);
                    if (!useInnerVoice) {
                        l.onGetNavigationText(text);
                    }
                }
            }
        });
        return navigating;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        instance = null;
    }
}
