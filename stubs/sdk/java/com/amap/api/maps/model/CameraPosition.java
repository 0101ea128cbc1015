// Stand-in for AMap's CameraPosition: map centre, zoom level (3-19), tilt and bearing.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom, tilt, bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = Math.max(3, Math.min(19, zoom));
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
