/*
 * Declares the app-update service contract registered through the service framework. It can check
 * the server for a newer build, download the APK, install it, or send the user to an app market.
 * checkVersion reports through UpdateCallback with either onUpdateAvailable or onNoUpdate. The
 * model it delivers is what the download, install and update methods take.
 */
package com.elsazo.luckyomp.modules.update;

import com.elsazo.luckyomp.base.service.common.DownloadService;
import com.elsazo.luckyomp.modules.update.model.VersionUpdateModel;
import com.elsazo.service.ServiceDescriptor;

public interface UpdateService extends ServiceDescriptor {

    interface UpdateCallback {
        void onUpdateAvailable(VersionUpdateModel model);
        void onNoUpdate();
    }

    /**
     * 检查版本更新信息
     * @param callback 检查完成后的回调，可为null
     * @param force 是否强制检查，不受时间间隔限制
     */
    void checkVersion(UpdateCallback callback, boolean force);

    /**
     * 下载apk文件
     * @param model 版本更新模型
     * @param callback 下载进度回调，可为null
     */
    void downloadApk(VersionUpdateModel model, DownloadService.DownloadListener callback);

    /**
     * 安装apk文件
     * @param model 版本更新模型
     */
    void installApk(VersionUpdateModel model);

    /**
     * 更新apk文件，根据设备品牌选择更新方式
     * @param model 版本更新模型
     * @param callback 下载进度回调，可为null
     */
    void updateApk(VersionUpdateModel model, DownloadService.DownloadListener callback);

    /**
     * 检查并安装更新包
     */
    void checkInstall();

    /**
     * 打开应用市场
     */
    void openAppMarket();
}
