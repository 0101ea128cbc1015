// Stand-in for AMap navi's NaviInfo: what remains of the route (metres, seconds).
package com.amap.api.navi.model;

public class NaviInfo {
    private final int pathRetainDistance, pathRetainTime;

    public NaviInfo(int pathRetainDistance, int pathRetainTime) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
    }

    public int getPathRetainDistance() { return pathRetainDistance; }
    public int getPathRetainTime() { return pathRetainTime; }
}
