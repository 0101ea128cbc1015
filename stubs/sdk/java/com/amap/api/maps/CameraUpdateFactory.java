// Stand-in for AMap's CameraUpdateFactory; bounds are fitted in Web Mercator with 256 dp tiles.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((c, w, h, d) -> new CameraPosition(target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds b, final int padding) {
        return new CameraUpdate((c, w, h, d) -> {
            double x1 = AMap.mercX(b.southwest.longitude), x2 = AMap.mercX(b.northeast.longitude);
            double y1 = AMap.mercY(b.northeast.latitude), y2 = AMap.mercY(b.southwest.latitude);
            double scale = Math.min(Math.max(1, w - 2 * padding) / Math.max(x2 - x1, 1e-9), Math.max(1, h - 2 * padding) / Math.max(y2 - y1, 1e-9));
            float zoom = (float) (Math.log(scale / (256 * d)) / Math.log(2));
            return new CameraPosition(new LatLng(AMap.latOf((y1 + y2) / 2), (b.southwest.longitude + b.northeast.longitude) / 2), zoom, c.tilt, c.bearing);
        });
    }
}
