/*
 * Starts one asynchronous driving route query between two points with the default single-route
 * strategy. The given listener receives the result.
 */
package com.tt.travel_and.base.utils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.tt.travel_and.base.TravelApplication;

/**
 * 高德驾车路线规划，结果回调 onDriveRouteSearched（rCode 1000 为成功）
 */
public class GDRouteSearchUtil {

    public static void doRouteSearch(LatLonPoint from, LatLonPoint to, RouteSearch.OnRouteSearchListener listener) {
        RouteSearch routeSearch = new RouteSearch(TravelApplication.getContext());
        routeSearch.setRouteSearchListener(listener);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
        // The two nulls and the empty string leave waypoints, avoid polygons and the avoid road
        // unset.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
    }
}
