// Stand-in for AMap services' WalkRouteResult (listener argument type only).
package com.amap.api.services.route;

public class WalkRouteResult {
}
