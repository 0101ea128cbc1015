// Stand-in for AMap navi's TrafficFacilityInfo (listener argument type only).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
