// Stand-in for AMap's UiSettings (kept as set: the host map draws no zoom buttons).
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
