/*
 * Holds the route path constants used with ARouter and the app's custom URL scheme, plus helpers
 * that check a path against a fixed whitelist and turn a whitelisted path into a scheme URL.
 * MxPath calls isKnownPath to set its match flag and MxRouter acts on scheme URLs only when that
 * flag is set, so a path declared here but left out of the whitelist cannot be reached through a
 * scheme link. ExternalRoutes are handled inside MxRouter rather than passed to ARouter.
 */
package com.elsazo.luckyomp.modules.router;

public class RouterPaths {

    /**
     * Paths MxRouter.navigate intercepts: "/web" opens its redirect_uri parameter in the in-app
     * page, "/invokeThirdApp" hands its url parameter to another app, and "/program" launches a
     * WeChat mini program.
     */
    public interface ExternalRoutes {
        String webPath = "/web";
        String programPath = "/program";
        String invokeThirdAppPath = "/invokeThirdApp";
    }

    /**
     * Every constant begins with a slash; MxPath produces these strings by swapping the scheme for
     * a slash, and toMxUrl drops the slash again.
     */
    public interface RoutePaths {
        /**
         * Target of navigateToTab when MainActivity is not on top, opened with a select_tab extra.
         */
        String homeIndex = "/home/index";   // 首页
        String homeTab = "/home/tab";       // 首页tab
        String dataTab = "/data/tab";       // 数据tab
        String todoTab = "/todo/tab";       // 待办tab
        String materialTab = "/material/tab";   // 物资tab
        String workTab = "/work/tab";       // 工作台tab
        String mineTab = "/mine/tab";       // 我的Tab
        /**
         * Same string as workAddCommonTool below; isKnownPath checks only this constant, which
         * gives the same result for either.
         */
        String workAddCommonToolPath = "/work/add/common/tool"; // 添加常用功能
        String mineEditInfo = "/mine/editinfo"; // 我的编辑资料
        String mineAbout = "/mine/about"; // 关于页面
        String identitySwitch = "/identity/switch"; // 身份切换
        String mineAboutVersion = "/mine/about/version"; // 关于版本
        String workCompareAnalysis = "/work/compareAnalysis"; // 数据对比分析竖屏
        String workCompareAnalysisLandscape = "/work/compareAnalysis/landscape"; // 数据对比分析横屏
        String contrastOrganization = "/contrast/organization"; // 数据对比分析选择组织
        String webLogin = "/web/login";     // 网页登录

        // 选址
        String recommendedLocationMain = "/recommended/location/main";  // 地址首页
        String recommendedLocationList = "/recommended/location/list";  // 地址列表
        String recommendedLocationCity = "/recommended/location/city";  // 城市选址
        String recommendedLocationUpload = "/recommended/location/upload";  // 上传选址
        String recommendedLocationSearch = "/recommended/location/search";  // 搜索选址
        String recommendedLocationInfo = "/recommended/location/info";  // 选址详情

        String shopList = "/shop/list";

        String clockStatisticsManager = "/clock/statistics/manager";      //打卡统计

        String punchDetail = "/punch/detail";//打卡详情
        String punchOrganization = "/punch/organization";//打卡组织机构
        String punchOrgMonth="/punch/org/month";//组织打卡月统计
        String punchPersonMonth = "/punch/person/month";//个人打卡月统计
        String punchStoreManagement = "/punch/store/management";//门店管理
        String punchShiftEdit="/punch/shift/edit";//班次编辑
        String punchInput="/punch/input";//打卡录入
        String punchShiftSetup = "/punch/shift/setup";//班次设置

        //签到
        String signInPlans="/signIn/plans";//签到铺点页面
        String signInResult="/signIn/result";//签到结果页面
        String signInRecord="/signIn/record";//签到记录列表
        String signInDetail="/signIn/detail";//签到详情
        String signInOrganization="/signIn/organization";//签到组织机构

        String imagePreview="/image/preview";//预览图片

        String widgetCalendar = "/widget/calendar";

        String travelWorkHistory = "/travel/work/history";  // 出差

        String messageIndex = "/message/index"; // 消息中心
        String pushLink = "/push/link";
        String shopMapSearch = "/shop/map/search"; // 门店地图搜索

        String storeSearch = "/store/search/search"; // 门店搜索routePath

        String storeContractPersonSearch = "/store/contract/person/search"; // 签约人搜索

        String workAddCommonTool = "/work/add/common/tool"; // 添加常用功能

        String captureFaceTip = "/capture/face/tip"; // 人脸采集tip
        String captureFaceIndex = "/capture/face/index"; // 人脸采集
        String captureFacePreview = "/capture/face/preview"; // 人脸采集预览
        String captureFaceInfo = "/capture/face/info"; // 采集person信息

        String editPreview = "/edit/preview";   // 编辑图片

        String watermarkCameraIndex = "/watermark/camera/index";  // 水印相机
        String scanIndex = "/scan/index";           // 扫码
        String testUtils = "/test/utils";
        String testMain = "/test/main";
        /**
         * dispatchLinkIntent compares its trimmed path against this value before routing the data
         * parameter.
         */
        String link = "/link";
        String pushIntent = "/push/intent";
        /**
         * openWebPage opens this route with the target URL in a "url" string extra.
         */
        String nativeWeb = "/native/web";
        String nullPath = "/null";
    }

    /**
     * navigate treats only URLs starting with this prefix as app routes, and MxPath replaces it
     * with a slash to get the path.
     */
    public static final String SCHEME = "mxomp://";

    public static String toMxUrl(String path) {
        if (isKnownPath(path)) {
            return SCHEME + path.substring(1);
        }

        return "";
    }

    /**
     * Exact, case-sensitive comparison against the whitelist, so "/home/index/" fails, and null
     * returns false because each check calls equals on the constant. Constants such as
     * recommendedLocationList, imagePreview or signInResult are not listed.
     */
    public static boolean isKnownPath(String path) {
        return ExternalRoutes.webPath.equals(path)
                || ExternalRoutes.invokeThirdAppPath.equals(path)
                || ExternalRoutes.programPath.equals(path)
                || RoutePaths.testMain.equals(path)
                || RoutePaths.homeIndex.equals(path)
                || RoutePaths.homeTab.equals(path)
                || RoutePaths.dataTab.equals(path)
                || RoutePaths.todoTab.equals(path)
                || RoutePaths.materialTab.equals(path)
                || RoutePaths.workTab.equals(path)
                || RoutePaths.mineTab.equals(path)
                || RoutePaths.mineEditInfo.equals(path)
                || RoutePaths.mineAbout.equals(path)
                || RoutePaths.webLogin.equals(path)
                || RoutePaths.recommendedLocationMain.equals(path)
                || RoutePaths.recommendedLocationInfo.equals(path)
                || RoutePaths.recommendedLocationSearch.equals(path)
                || RoutePaths.testUtils.equals(path)
                || RoutePaths.widgetCalendar.equals(path)
                || RoutePaths.workCompareAnalysis.equals(path)
                || RoutePaths.contrastOrganization.equals(path)
                || RoutePaths.mineAboutVersion.equals(path)
                || RoutePaths.clockStatisticsManager.equals(path)
                || RoutePaths.punchDetail.equals(path)
                || RoutePaths.punchOrganization.equals(path)
                || RoutePaths.punchOrgMonth.equals(path)
                || RoutePaths.punchPersonMonth.equals(path)
                || RoutePaths.punchStoreManagement.equals(path)
                || RoutePaths.punchShiftEdit.equals(path)
                || RoutePaths.travelWorkHistory.equals(path)
                || RoutePaths.messageIndex.equals(path)
                || RoutePaths.shopMapSearch.equals(path)
                || RoutePaths.identitySwitch.equals(path)
                || RoutePaths.storeSearch.equals(path)
                || RoutePaths.signInPlans.equals(path)
                || RoutePaths.workAddCommonToolPath.equals(path)
                || RoutePaths.captureFaceTip.equals(path)
                || RoutePaths.captureFaceIndex.equals(path)
                || RoutePaths.captureFaceInfo.equals(path)
                || RoutePaths.watermarkCameraIndex.equals(path)

                || RoutePaths.pushLink.equals(path)
                || RoutePaths.nullPath.equals(path)
                || RoutePaths.link.equals(path)
                || RoutePaths.pushIntent.equals(path)
                || RoutePaths.nativeWeb.equals(path)
                || RoutePaths.scanIndex.equals(path)
                || RoutePaths.storeContractPersonSearch.equals(path);

    }
}
