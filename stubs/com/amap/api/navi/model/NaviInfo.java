// Stand-in for the AMap navigation SDK's NaviInfo (com.amap.api.navi.model): the AMap SDK can't be had
// here. Only passed to AMapNaviListener methods the app leaves empty; the stand-in never sends one.
package com.amap.api.navi.model;

public class NaviInfo {
}
