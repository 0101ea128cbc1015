// Stand-in for AMap services' RideRouteResult (listener argument type only).
package com.amap.api.services.route;

public class RideRouteResult {
}
