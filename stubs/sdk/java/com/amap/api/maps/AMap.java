// Stand-in for AMap's AMap (the controller of a MapView): keeps markers, lines and the camera and
// draws them in Web Mercator onto its MapView (no tiles: those come from AMap's servers and native
// GL code); a tap on a marker goes to the click listener, else opens its info window.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final float density;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // AMap opens on Beijing at zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    // kept as set: the style file is read by AMap's native renderer; no indoor maps or zoom buttons here
    private String customMapStylePath;
    private boolean mapCustomEnable, indoorMap;

    AMap(MapView view) {
        this.view = view;
        density = view.getResources().getDisplayMetrics().density;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setCustomMapStylePath(String path) { customMapStylePath = path; }
    public void setMapCustomEnable(boolean enable) { mapCustomEnable = enable; }
    public void showIndoorMap(boolean show) { indoorMap = show; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public CameraPosition getCameraPosition() { return camera; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(this, options);
        markers.add(m);
        view.invalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(this, options);
        polylines.add(p);
        view.invalidate();
        return p;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.move.apply(camera, width(), height(), density);
        view.invalidate();
    }

    /** no animation frames here: the camera moves at once */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    @Override
    public void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        view.invalidate();
    }

    /** the adapter's window, else its contents, else null; other windows close */
    @Override
    public View infoWindow(Marker marker) {
        for (Marker m : markers) {
            m.hideInfoWindow();
        }
        // With no adapter, or an adapter that gives null for both the window and the contents, no
        // window shows here; the real AMap then draws its own default window with the marker's
        // title and snippet.
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        view.invalidate();
        return v != null || infoWindowAdapter == null ? v : infoWindowAdapter.getInfoContents(marker);
    }

    void onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (iconRect(m).contains(x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                    m.showInfoWindow();
                }
                return;
            }
        }
        for (Marker m : markers) {
            m.hideInfoWindow();
        }
        view.invalidate();
    }

    void draw(Canvas c) {
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline l : polylines) {
            Path path = new Path();
            for (LatLng p : l.getPoints()) {
                float[] s = screen(p);
                if (path.isEmpty()) path.moveTo(s[0], s[1]); else path.lineTo(s[0], s[1]);
            }
            paint.setColor(l.getColor());
            paint.setStrokeWidth(l.getWidth());
            c.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : markers) {
            RectF r = iconRect(m);
            c.drawBitmap(m.getIcon().getBitmap(), r.left, r.top, null);
            View v = m.getInfoWindow();
            if (v != null) {
                int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                v.measure(unspecified, unspecified);
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
                c.save();
                c.translate(r.centerX() - v.getMeasuredWidth() / 2f, r.top - v.getMeasuredHeight());
                v.draw(c);
                c.restore();
            }
        }
    }

    private RectF iconRect(Marker m) {
        float[] s = screen(m.getPosition());
        Bitmap b = m.getIcon().getBitmap();
        return new RectF(s[0] - b.getWidth() / 2f, s[1] - b.getHeight(), s[0] + b.getWidth() / 2f, s[1]);
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float[] screen(LatLng p) {
        if (p == null) {
            return new float[]{-1e9f, -1e9f};
        }
        // The camera's tilt and bearing are never applied, so the map is always drawn north-up and
        // flat; the real AMap rotates and tilts the map to match them.
        double s = 256 * density * Math.pow(2, camera.zoom);
        return new float[]{(float) ((mercX(p.longitude) - mercX(camera.target.longitude)) * s + width() / 2f),
                (float) ((mercY(p.latitude) - mercY(camera.target.latitude)) * s + height() / 2f)};
    }

    static double mercX(double lon) {
        return (lon + 180) / 360;
    }

    static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double latOf(double mercY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercY))));
    }
}
