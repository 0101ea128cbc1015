package com.tt.travel_and.base.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.tt.travel_and.base.TravelApplication;

/**
 * 高德单次定位：结果在主线程回调 result(AMapLocation)，getErrorCode() 为 0 表示定位成功
 */
public class GDLocationUtil {

    public static void getLocation(final MyLocationListener listener) {
        // Runs one AMap location request: a new client is created for each call, started, and torn
        // down inside its own first callback before the result is passed on.
        final AMapLocationClient client = new AMapLocationClient(TravelApplication.getContext());
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                //只定位一次
                client.stopLocation();
                // Stopping and destroying before delivery means a listener that throws still
                // leaves no client running.
                client.onDestroy();
                listener.result(location);
            }
        });
        client.startLocation();
    }

    public interface MyLocationListener {
        void result(AMapLocation location);
    }
}
