// Stand-in for AMap's AMapLocation: an Android Location plus the city and address of the nearest
// place of the stand-in place list; error code 0 when found.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String city, cityCode, adCode, address;

    AMapLocation(Location l) {
        super(l == null ? "lbs" : l.getProvider());
        if (l != null) {
            set(l);
        }
    }

    public int getErrorCode() { return errorCode; }
    public String getCity() { return city; }
    public String getCityCode() { return cityCode; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
}
