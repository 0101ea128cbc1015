// Stand-in helper shared by the AMap stand-ins (no AMap class): the place list of amap/places.json,
// great-circle distances, the device's last known location and the hand-off to the main thread.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.poisearch.SubPoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public final class AMapStandIn {
    private static List<PoiItem> places;

    public static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = AMapStandIn.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                JSONObject root = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray p = root.getJSONArray("places");
                for (int i = 0; i < p.length(); i++) {
                    JSONObject o = p.getJSONObject(i);
                    PoiItem poi = new PoiItem(new LatLonPoint(o.getDouble("lat"), o.getDouble("lon")), o.getString("name"), o.getString("address"),
                            o.getString("citycode"), root.getJSONObject("cities").getString(o.getString("citycode")), o.getString("adcode"));
                    JSONArray s = o.optJSONArray("subs");
                    for (int j = 0; s != null && j < s.length(); j++) {
                        JSONObject sub = s.getJSONObject(j);
                        poi.subPois.add(new SubPoiItem(sub.getString("name"), new LatLonPoint(sub.getDouble("lat"), sub.getDouble("lon"))));
                    }
                    list.add(poi);
                }
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json", e);
            }
            places = list;
        }
        return places;
    }

    /** city: a citycode, an adcode or a city name ("天津" or "天津市"); empty matches every city */
    public static boolean inCity(PoiItem p, String city) {
        return city == null || city.isEmpty() || city.equals(p.cityCode) || city.equals(p.adCode) || p.cityName.startsWith(city);
    }

    public static PoiItem nearest(double lat, double lon) {
        PoiItem best = null;
        for (PoiItem p : places()) {
            if (best == null || distance(lat, lon, p.point) < distance(lat, lon, best.point)) {
                best = p;
            }
        }
        return best;
    }

    /** great-circle distance in metres */
    public static double distance(double lat, double lon, LatLonPoint to) {
        double dLat = Math.toRadians(to.getLatitude() - lat), dLon = Math.toRadians(to.getLongitude() - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(to.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** the newest last known location of any provider, null when there is none */
    public static Location lastKnown(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : lm.getAllProviders()) {
            Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best;
    }

    public static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
