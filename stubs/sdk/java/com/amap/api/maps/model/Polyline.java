// Stand-in for AMap's Polyline: a line of positions drawn on its map.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final Marker.Host host;
    private final PolylineOptions o;

    public Polyline(Marker.Host host, PolylineOptions options) {
        this.host = host;
        o = options;
    }

    public List<LatLng> getPoints() { return o.points; }
    public float getWidth() { return o.width; }
    public int getColor() { return o.color; }
    public void remove() { host.remove(this); }
}
