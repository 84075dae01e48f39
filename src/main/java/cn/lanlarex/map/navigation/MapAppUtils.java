/*
 * Lists which map apps can be offered for navigation, launches a route in Tencent Map through its
 * qqmap URI, and converts coordinates with encodeBd09. getAvailableMapApps relies on
 * isPackageInstalled, which scans the installed package list; the other methods work
 * independently.
 */
package cn.lanlarex.map.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import cn.lanlarex.map.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前用户手机里支持的地图类应用，并提供跳转到地图应用的方法
 */

public class MapAppUtils {

    public static double PI = Math.PI;

    /**
     * Used by encodeBd09 to scale latitude and longitude inside its sine and cosine correction
     * terms.
     */
    public static double xPi = Math.PI*3000.0 / 180.0;

    public static double semiMajorAxis = 6378245; ///< 地球模型的半长轴a

    public static double eccentricitySquared = 0.00669342162296594323; ///< 第一偏心率平方

    /**
     * Labels come in a fixed order: Baidu, AMap, Google, Tencent. Each is added only when its
     * package is installed, except AMap, which is always added. With none installed, the result
     * holds just the AMap label.
     */
    public static String[] getAvailableMapApps(Context pContext){
        List<String> appList = new ArrayList<>();
        if(isPackageInstalled(pContext, "com.baidu.BaiduMap") == true){
            appList.add(pContext.getString(R.string.baidu_map));
        }
        appList.add(pContext.getString(R.string.amap));//高德地图始终列出
        if(isPackageInstalled(pContext, "com.google.android.apps.maps") == true){
            appList.add(pContext.getString(R.string.google_maps));
        }
        if(isPackageInstalled(pContext, "com.tencent.map") == true){
            appList.add(pContext.getString(R.string.tencent_map));
        }

        String[] availableAppArray = new String[appList.size()];
        appList.toArray(availableAppArray);

        return availableAppArray;
    }

    /**
     * Collects the name of every installed package and checks for an exact match; a null package
     * list yields false.
     */
    public static boolean isPackageInstalled(Context pContext, String pPackageName){
        PackageManager manager = pContext.getPackageManager();
        List<PackageInfo> packs = manager.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        if (packs != null) {
            for (int i = 0; i < packs.size(); i ++) {
                PackageInfo p = packs.get(i);
                packageNameList.add(p.packageName);
            }
        }
        return packageNameList.contains(pPackageName);
    }

    /**
     * 构造跳转腾讯地图客户端的uri
     * @param pContext 上下文
     * @param pType 出行方式
     * @param pCoordType 坐标系
     * @param pFrom 起点
     * @param pFromCoord 起点坐标
     * @param pTo 终点
     * @param pToCoord 目的地坐标
     * @param pPolicy 路线策略
     * @param pReferer 来源应用名字
     */
    public static void launchQqMapRoute(Context pContext, String pType, String pCoordType, String pFrom, String pFromCoord, String pTo, String pToCoord, String pPolicy, String pReferer){
        // Type, destination, destination coordinate and referer are always appended, and the four
        // optional parameters only when non-empty. Only the place names go through Uri.encode;
        // coordinates and the other values are appended as given.
        StringBuffer sbUriLink = new StringBuffer();
        sbUriLink.append("qqmap://map/routeplan?");
        sbUriLink.append("type=").append(pType);
        sbUriLink.append("&to=").append(Uri.encode(pTo));
        sbUriLink.append("&tocoord=").append(pToCoord);
        //必填，开发者所在应用名称或者类型、网站域名、软件包名等
        sbUriLink.append("&referer=").append(pReferer);

        if(TextUtils.isEmpty(pFrom) == false){
            sbUriLink.append("&from=").append(Uri.encode(pFrom));
        }

        if(TextUtils.isEmpty(pFromCoord) == false){
            sbUriLink.append("&fromcoord=").append(pFromCoord);
        }

        if(TextUtils.isEmpty(pPolicy) == false){
            sbUriLink.append("&policy=").append(pPolicy);
        }

        if(TextUtils.isEmpty(pCoordType) == false)
            sbUriLink.append("&coord_type=").append(pCoordType);

        Intent launchIntent = new Intent();
        Uri uri = Uri.parse(sbUriLink.toString());
        launchIntent.setData(uri);
        // NEW_TASK lets the launch work from a non-Activity context such as the application
        // context.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        pContext.startActivity(launchIntent);
    }

    /**
     * Treats (lng, lat) as a point in polar form: the radius and angle each get a small periodic
     * correction, and fixed offsets are then added. For (0, 0): z = 0 and theta = 0.000003, so the
     * result is {0.006, 0.0065}. The returned array holds latitude first, then longitude.
     */
    public static double[] encodeBd09(double lat, double lng){
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        double baiduLng = z * Math.cos(theta) + 0.0065;
        double baiduLat = z * Math.sin(theta) + 0.006;

        return new double[]{baiduLat, baiduLng};
    }

}
