// Stand-in for AMap's Marker: an icon at a position, kept in its map's marker list.
package com.amap.api.maps.model;

import android.view.View;

public class Marker {
    /** the owning map (AMap) */
    public interface Host {
        void remove(Object overlay);

        View infoWindow(Marker marker);
    }

    private final Host host;
    private final MarkerOptions o;
    private View infoWindow;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        o = options;
        if (o.icon == null) {
            o.icon = BitmapDescriptorFactory.defaultMarker();
        }
    }

    public LatLng getPosition() { return o.position; }
    public BitmapDescriptor getIcon() { return o.icon; }
    public String getTitle() { return o.title; }
    public String getSnippet() { return o.snippet; }
    public void remove() { host.remove(this); }
    /** the window the map's InfoWindowAdapter builds; one at a time */
    public void showInfoWindow() { infoWindow = host.infoWindow(this); }
    public void hideInfoWindow() { infoWindow = null; }
    public View getInfoWindow() { return infoWindow; }
}
