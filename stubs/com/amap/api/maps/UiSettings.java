// Stand-in for the AMap maps SDK's UiSettings (com.amap.api.maps): the AMap SDK can't be had here.
// Keeps the settings; the stand-in map shows no controls.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
