// Stand-in for AMap's AMapLocationClient: each startLocation answers once, on the main thread, with
// the device's last known Android location and the city/address of the nearest listed place
// (error 12 without location permission, 13 when no location is known).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;

import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.PoiItem;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        AMapStandIn.main(() -> {
            if (!started || listener == null) {
                return;
            }
            AMapLocation result;
            try {
                Location l = AMapStandIn.lastKnown(context);
                result = new AMapLocation(l);
                if (l == null) {
                    result.errorCode = 13;
                } else {
                    PoiItem p = AMapStandIn.nearest(l.getLatitude(), l.getLongitude());
                    result.city = p.getCityName();
                    result.cityCode = p.getCityCode();
                    result.adCode = p.getAdCode();
                    result.address = p.getCityName() + p.getSnippet() + "靠近" + p.getTitle();
                }
            } catch (SecurityException e) {
                result = new AMapLocation(null);
                result.errorCode = 12;
            }
            listener.onLocationChanged(result);
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}
