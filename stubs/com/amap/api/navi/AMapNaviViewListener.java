// Stand-in for the AMap navigation SDK's AMapNaviViewListener (com.amap.api.navi): the AMap SDK
// can't be had here. The navigation view's buttons; the stand-in view has none, so only
// AMapNaviView.performNaviCancel (for tests) sends onNaviCancel.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
