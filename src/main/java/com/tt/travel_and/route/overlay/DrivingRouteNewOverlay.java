/*
 * Draws markers for a driving route on an AMap map and moves the camera so that all of them fit.
 * The constructor converts the search-side LatLonPoint ends into map LatLng values. addMarker
 * keeps every marker it adds; zoomToSpan folds the two ends, those markers and the path's points
 * into one bounds, and removeFromMap takes the markers off the map again.
 */
package com.tt.travel_and.route.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：起终点及其它标记，zoomToSpan 把它们（和路线）都放进视野
 */
public class DrivingRouteNewOverlay {
    private Context context;
    private AMap aMap;
    private DrivePath drivePath;
    private LatLng startPoint;
    private LatLng endPoint;
    /**
     * Owned by this overlay: every added marker goes here so that removeFromMap can take it off
     * the map.
     */
    private List<Marker> markers = new ArrayList<>();

    public DrivingRouteNewOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * 只添加起点和终点标记
     */
    public void addOnlyStartAndEnd(BitmapDescriptor start, BitmapDescriptor end) {
        addMarker(start, startPoint);
        addMarker(end, endPoint);
    }

    public void addMarker(BitmapDescriptor icon, LatLng latLng) {
        markers.add(aMap.addMarker(new MarkerOptions().position(latLng).icon(icon)));
    }

    public void zoomToSpan() {
        zoomToSpan(false);
    }

    /**
     * @param animate 是否以动画移动视角
     */
    public void zoomToSpan(boolean animate) {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        // A null path still zooms to the ends and the markers; otherwise every polyline point of
        // every step is included, so bends outside the start-end box stay on screen.
        if (drivePath != null) {
            for (DriveStep step : drivePath.getSteps()) {
                for (LatLonPoint p : step.getPolyline()) {
                    builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
                }
            }
        }
        // Converts 60 dp into pixels; for example, density 3.0 gives 180 px of margin on each side
        // of the bounds.
        int padding = (int) (60 * context.getResources().getDisplayMetrics().density);
        if (animate) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        // Clearing the list means a later zoomToSpan spans only the two ends and the path.
        markers.clear();
    }
}
