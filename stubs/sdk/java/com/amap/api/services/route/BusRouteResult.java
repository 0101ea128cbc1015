// Stand-in for AMap services' BusRouteResult (listener argument type only).
package com.amap.api.services.route;

public class BusRouteResult {
}
