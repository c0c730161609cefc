/*
 * Launches an external map app's route planning to a destination, with an optional start point,
 * and checks which of three map apps is installed. Each open method builds a scheme URI as a
 * string, binds an ACTION_VIEW intent to that app's package and starts it; the Baidu path first
 * runs the coordinates through convertCoordinate. In all three, a start latitude of exactly 0
 * means no start point is sent. Because each intent is bound to one package, startActivity throws
 * ActivityNotFoundException when that app is absent, so callers should check installation first.
 */
package com.elsazo.luckyomp.modules.location.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.mxbase.utils.SystemUtils;

import java.io.File;

/**
 * <p>地图导航工具类
 * <p>支持打开百度地图、高德地图、腾讯地图进行路线规划
 */
public class MapNavigator {

    /** 高德地图包名 */
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    /** 百度地图包名 */
    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    /** 腾讯地图包名 */
    public static final String TENCENT_PACKAGE = "com.tencent.map";

    /**
     * 判断高德地图是否已安装
     * @return true：已安装；false：未安装
     */
    public static boolean isAmapInstalled() {
        return isAppInstalled(AMAP_PACKAGE);
    }

    /**
     * 判断百度地图是否已安装
     * @return true：已安装；false：未安装
     */
    public static boolean isBaiduMapInstalled() {
        return isAppInstalled(BAIDU_PACKAGE);
    }

    /**
     * 判断腾讯地图是否已安装
     * @return true：已安装；false：未安装
     */
    public static boolean isTencentMapInstalled() {
        return isAppInstalled(TENCENT_PACKAGE);
    }

    /**
     * 根据包名判断应用是否安装
     * @param packageName 应用包名
     * @return true：已安装；false：未安装
     */
    public static boolean isAppInstalled(String packageName) {
        // Which branch runs is decided by SystemUtils.canQueryPackages; only the first branch asks
        // PackageManager.
        if (SystemUtils.canQueryPackages()) {
            try {
                // 尝试获取应用信息，存在则返回true，不存在则返回false
                AppContext.application.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // 包名对应的应用未安装
                return false;
            }
        } else {
            // 否则通过数据目录判断是否存在
            File file = new File("/data/data/" + packageName);
            // The fallback only reports whether this process can see a directory with the
            // package's name under /data/data, so its answer depends on what the file system lets
            // this app see.
            return file.exists();
        }
    }

    // ===================== 百度地图相关方法 =====================
    /**
     * 打开百度地图步行导航（起点纬度为0时不指定起点）
     * @param context 上下文
     * @param sLat 起点纬度
     * @param sLon 起点经度
     * @param sName 起点名称
     * @param dLat 目的地纬度
     * @param dLon 目的地经度
     * @param dName 目的地名称
     */
    public static void openBaiduNavigation(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        // 百度地图坐标转换
        double[] dCoors = convertCoordinate(dLat, dLon);
        // The destination is always converted above; the start is converted only when sLat is
        // nonzero, and an empty array then tells the origin check below to leave the origin out.
        double[] sCoors = {};
        if (sLat != 0) {
            sCoors = convertCoordinate(sLat, sLon);
        }
        // 构建导航URI：mode=walking 步行导航
        StringBuilder navigationUrlBuilder = new StringBuilder("baidumap://map/direction?mode=walking&");
        // 拼接起点信息
        if (sCoors.length > 0) {
            // Only the start coordinates are converted. sName is URL-encoded.
            navigationUrlBuilder.append("origin=latlng:").append(sCoors[0]).append(",").append(sCoors[1]).append("|name:").append(Uri.encode(sName));
        }
        // 拼接目的地信息
        navigationUrlBuilder.append("&destination=latlng:").append(dCoors[0]).append(",").append(dCoors[1]).append("|name:").append(Uri.encode(dName));

        String navigationUrl = navigationUrlBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(BAIDU_PACKAGE);
        intent.setData(Uri.parse(navigationUrl));
        // Throws ActivityNotFoundException if BAIDU_PACKAGE is not installed, because the intent
        // is bound to that package.
        context.startActivity(intent);
    }

    /**
     * 百度地图坐标转换工具方法
     * 转换为百度坐标系
     * @param gg_lat 纬度
     * @param gg_lon 经度
     * @return 转换后的坐标数组，[0]为纬度，[1]为经度
     */
    public static double[] convertCoordinate(double gg_lat, double gg_lon) {
        double bd_lat;
        double bd_lon;
        // Constant used by the two sinusoidal correction terms below.
        double xPi = 52.35987755982988;

        double x = gg_lat, y = gg_lon;
        // Latitude is taken as x and longitude as y. The point is moved to polar form: z is the
        // radius plus a small sine correction, and theta is the angle plus a small cosine
        // correction.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        // Fixed offsets are added after converting back. Worked example: for (0, 0), z = 0 and
        // theta = 0.000003, so the result is {0.0065, 0.006}.
        bd_lat = z * Math.cos(theta) + 0.0065;
        bd_lon = z * Math.sin(theta) + 0.006;
        return new double[]{bd_lat, bd_lon};
    }

    // ===================== 高德地图相关方法 =====================
    /**
     * 打开高德地图路线规划（起点纬度为0时不指定起点）
     * @param context 上下文
     * @param sLat 起点纬度
     * @param sLon 起点经度
     * @param sName 起点名称
     * @param dLat 目的地纬度
     * @param dLon 目的地经度
     * @param dName 目的地名称
     */
    public static void openAmapNavigation(Context context, double sLat, double sLon, String sName, double dLat, double dLon, @NonNull String dName) {
        StringBuilder navigationUrlBuilder = new StringBuilder();
        // Parameters are appended in a fixed order. Names go through Uri.encode; coordinates are
        // appended as raw doubles.
        navigationUrlBuilder.append("amapuri://route/plan?")
                .append("sourceApplication=mxsa");

        // 拼接起点信息
        if (sLat != 0) {
            // The start name, latitude and longitude are added only for a nonzero sLat. A start
            // with latitude 0 and a real longitude is dropped entirely.
            navigationUrlBuilder.append("&sname=").append(Uri.encode(sName))
                    .append("&slat=").append(sLat)
                    .append("&slon=").append(sLon);
        }

        // 拼接目的地信息
        navigationUrlBuilder.append("&dlat=").append(dLat)
                .append("&dlon=").append(dLon)
                .append("&dname=").append(Uri.encode(dName))
                .append("&dev=").append(0)
                .append("&t=").append(1);

        String navigationUrl = navigationUrlBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(AMAP_PACKAGE);
        intent.setData(Uri.parse(navigationUrl));
        // Like the other open methods, this throws ActivityNotFoundException when AMAP_PACKAGE is
        // missing.
        context.startActivity(intent);
    }

    // ===================== 腾讯地图相关方法 =====================
    /**
     * 打开腾讯地图步行导航（起点纬度为0时不指定起点）
     * @param context 上下文
     * @param sLat 起点纬度
     * @param sLon 起点经度
     * @param sName 起点名称
     * @param dLat 目的地纬度
     * @param dLon 目的地经度
     * @param dName 目的地名称
     */
    public static void openTencentNavigation(Context context, double sLat, double sLon, String sName, double dLat, double dLon, String dName) {
        StringBuilder navigationUrlBuilder = new StringBuilder();
        String mode = "walk"; // 步行模式：walk 步行
        // The route type is fixed to walk, and policy and referer are constant, so only the names
        // and coordinates vary between calls.
        navigationUrlBuilder.append("qqmap://map/routeplan?type=").append(mode)
                .append("&policy=0")
                .append("&referer=mxsa");

        // 拼接起点信息
        if (sLat != 0) {
            // Coordinates are joined as "lat,lon" with no conversion, unlike the Baidu path.
            navigationUrlBuilder.append("&from=").append(Uri.encode(sName))
                    .append("&fromcoord=").append(sLat).append(",").append(sLon);
        }

        // 拼接目的地信息
        navigationUrlBuilder.append("&to=").append(Uri.encode(dName))
                .append("&tocoord=").append(dLat).append(",").append(dLon);

        String navigationUrl = navigationUrlBuilder.toString();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(TENCENT_PACKAGE);
        intent.setData(Uri.parse(navigationUrl));
        context.startActivity(intent);
    }
}
