// Stand-in for AMap services' RegeocodeResult (listener argument type only).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
