package com.elsazo.luckyomp.modules.track.builder;

/**
 * 基础定义
 * 全部使用驼峰命名法
 */
public class TrackKeys {

    /** 公参 START**/

    /** APP版本 */
    public static final String appVersion = "appVersion";
    /** 渠道 */
    public static final String channel = "channel";
    /** 操作系统信息 */
    public static final String osType = "osType";
    /** 系统版本 */
    public static final String osVersion = "osVersion";
    /** 设备编号 */
    public static final String deviceId = "deviceId";

    /** END **/


    /** 通用参数 START **/

    /** 事件类型 */
    public static final String eventType = "eventType";
    /** 前-前页面 */
    public static final String dPrePage = "dPrePage";
    /** 前页面 */
    public static final String prePage = "prePage";
    /** 当前页面 */
    public static final String page = "page";
    /** 当前区域 */
    public static final String zone = "zone";
    /** 当前位置 */
    public static final String position = "position";
    /** 内容 */
    public static final String content = "content";
    /** 状态 */
    public static final String status = "status";
    /** 用户ID */
    public static final String userId = "userId";
    /** 扩展 */
    public static final String extra = "extra";

    /** 通用参数 END **/
}
