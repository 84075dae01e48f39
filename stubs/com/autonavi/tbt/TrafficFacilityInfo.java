// Stand-in for the AMap navigation SDK's TrafficFacilityInfo (com.autonavi.tbt): the AMap SDK
// can't be had here. Only passed to an AMapNaviListener method the app leaves empty; the stand-in
// never sends one.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
