// Stand-in for AMap's PolylineOptions.
package com.amap.api.maps.model;

import java.util.Arrays;
import java.util.List;

public class PolylineOptions {
    List<LatLng> points;
    float width = 10;
    int color = 0xff000000;

    /**
     * Each call replaces the earlier points, whereas the SDK appends them to the line.
     */
    public PolylineOptions add(LatLng... points) { this.points = Arrays.asList(points); return this; }
    public PolylineOptions width(float width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
}
