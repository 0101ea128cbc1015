// Stand-in for AMap services' GeocodeResult (listener argument type only).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
