// Stand-in for AMap services' GeocodeSearch: only its listener type is used (nothing starts a
// geocode search; the address of a point comes with AMapLocation).
package com.amap.api.services.geocoder;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
