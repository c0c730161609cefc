/*
 * Implements the update flow: fetch version info, decide whether a newer build applies, then
 * download, verify and install the APK or open an app market. checkVersion runs at most once an
 * hour unless forced. It turns the response into a VersionUpdateModel, marks the model forced when
 * the running build is below the minimum, and passes it to the callback. The last model reported
 * as available is kept so checkInstall can retry installing it. Downloads share one directory, and
 * a file counts as ready only when its MD5 matches the model's.
 */
package com.elsazo.luckyomp.modules.update;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.base.model.ElapsedTimer;
import com.elsazo.luckyomp.base.service.common.DownloadService;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.elsazo.luckyomp.base.utils.FileSizeUtils;
import com.elsazo.luckyomp.modules.update.model.VersionUpdateModel;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;
import com.elsazo.service.ServiceRegistration;

import java.io.File;

@ServiceRegistration(
        serviceApi = UpdateService.class,
        servicePath = "com.elsazo.luckyomp.modules.update.UpdateServiceImpl"
)
public class UpdateServiceImpl implements UpdateService {
    private static final String TAG = "UpdateService";
    private static final String SAVE_PATH = FileSizeUtils.getDirPath("download");
    /**
     * One hour in milliseconds: 3600 * 1000 = 3,600,000.
     */
    private static final long UPDATE_CHECK_LIMIT = 3600 * 1000;
    private ElapsedTimer timeDelta;
    /**
     * Set only after a model passes isNeedUpdate. A later check that finds no update does not
     * clear it.
     */
    private VersionUpdateModel versionUpdateModel;

    /**
     * Returns true only when the model has a non-empty URL and the file derived from it passes the
     * MD5 check, and in that case installation has already started.
     */
    private boolean checkAndInstallUpdatePackage(VersionUpdateModel model) {
        if (model == null) {
            return false;
        }
        String url = model.getApkUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File saveFile = getApkFile(url);
        Log2.logDefault(TAG, "[检查更新包] 文件路径: " + saveFile.getAbsolutePath());
        if (checkFile(saveFile, model)) {
            Log2.logDefault(TAG, "[检查更新包] 文件存在且完整 开始安装");
            ApkInstaller.installApk(saveFile.getAbsolutePath());
            return true;
        }
        return false;
    }

    private boolean checkFile(File file, VersionUpdateModel model) {
        Log2.logDefault(TAG, "[检查文件] 文件路径: " + file.getAbsolutePath());
        // check file
        if (file.exists()) {
            // The comparison ignores case. An empty expected MD5 never matches, so an existing
            // file is then deleted and never installed.
            String md5 = FileSizeUtils.getFileMd5(file);
            Log2.logDefault(TAG, "[检查文件] 新文件MD5: " + model.getFileMd5() + " 旧文件MD5: " + md5);
            if (!TextUtils.isEmpty(model.getFileMd5()) && model.getFileMd5().equalsIgnoreCase(md5)) {
                return true;
            }
            FileSizeUtils.deleteFile(file.getAbsolutePath());
        }
        return false;
    }

    /**
     * This method can only raise the force flag, never clear it. For example, a minimum of 120
     * against running build 118 sets isForce to 1. A null or non-numeric minimum throws, and the
     * exception is swallowed, which leaves the server's flag as it was.
     */
    private void checkForceUpdate(VersionUpdateModel model) {
        try {
            int updateNoBuildMin = Integer.parseInt(
                    model.getVersionNoBuildMin()
            );
            Log2.logDefault(TAG, "[检查是否强制更新] 最低支持版本: " + updateNoBuildMin + " 当前版本: " + AppInfo.getVersionCode() + " 是否强制: " + (AppInfo.getVersionCode() < updateNoBuildMin));
            if (AppInfo.getVersionCode() < updateNoBuildMin) {
                model.setIsForce(1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The name is the text after the last slash: a/b/app-1.2.apk gives app-1.2.apk, and a/b/app
     * gives app.apk. A URL ending in a slash falls back to the current time in milliseconds plus
     * .apk.
     */
    private File getApkFile(String url) {
        Log2.logDefault(TAG, "[获取APK文件] 下载地址: " + url);
        String fileName = "";
        try {
            int index = url.lastIndexOf("/");
            if (index >= 0 && index < url.length() - 1) {
                fileName = url.substring(index + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log2.logDefault(TAG, "[获取APK文件] url文件名: " + fileName);
        if (TextUtils.isEmpty(fileName)) {
            fileName = System.currentTimeMillis() + ".apk";
        } else if (!fileName.endsWith(".apk")) {
            fileName = fileName + ".apk";
        }
        Log2.logDefault(TAG, "[获取APK文件]   文件名: " + fileName);
        return new File(SAVE_PATH, fileName);
    }

    /**
     * Any exception from the checks, such as a non-numeric build or a null APK URL, is logged, and
     * then neither callback method is called.
     */
    private void handleVersionResponse(@NonNull JSONObject model, UpdateCallback callback) {
        VersionUpdateModel versionModel = model.toJavaObject(VersionUpdateModel.class);
        if (versionModel == null) {
            return;
        }
        Log2.logDefault(TAG, "[处理版本检查响应] 版本号: " + versionModel.getVersionNo()
                + " 版本号build: " + versionModel.getVersionNoBuild() +
                 " 版本号build最小: " + versionModel.getVersionNoBuildMin() +
                 " 文件大小: " + versionModel.getFileSize() +
                 " 文件MD5: " + versionModel.getFileMd5() +
                 " 更新内容: " + versionModel.getUpgradeContent() +
                 " 是否强制: " + versionModel.getIsForce()
        );
        try {
            // check update
            if (!isNeedUpdate(versionModel)) {
                onNoNeedUpdate(callback);
                return;
            }
            // check force update
            checkForceUpdate(versionModel);

            this.versionUpdateModel = versionModel;
            // callback
            if (callback != null) {
                callback.onUpdateAvailable(versionModel);
            }
        } catch (Exception e) {
            Log2.error(TAG, "[处理版本检查响应] 异常: " + e.getMessage(), 1);
        }
    }

    /**
     * Needs a higher build and a URL ending in .apk. For example, build 120 against running 118
     * with a .apk URL gives true, while build 118, or a URL ending in .html, gives false.
     */
    private boolean isNeedUpdate(VersionUpdateModel model) {
        int updateNoBuild = Integer.parseInt(
                model.getVersionNoBuild()
        );
        int versionCode = AppInfo.getVersionCode();
        Log2.logDefault(TAG, "[检查是否需要更新] 版本号build: " + updateNoBuild + " 当前版本: " + versionCode + " 是否需要更新: " + (updateNoBuild > versionCode && model.getApkUrl().endsWith(".apk")));
        return updateNoBuild > versionCode && model.getApkUrl().endsWith(".apk");
    }

    private void onNoNeedUpdate(UpdateCallback callback) {
        if (callback != null) {
            Log2.logDefault(TAG, "[处理无需更新] 更新回调: " + callback);
            callback.onNoUpdate();
        }
        // Deletes the shared download directory, including any APK kept from an earlier update.
        // This runs whether or not a callback was given.
        FileSizeUtils.deleteFile(SAVE_PATH);
    }

    /**
     * The first call always passes and starts the timer, even without force. Later calls pass when
     * forced or when an hour has gone by, and passing restarts the timer, so a forced check also
     * resets the hourly window.
     */
    private boolean shouldCheckVersion(boolean force) {
        // first time
        if (timeDelta == null) {
            timeDelta = new ElapsedTimer();
            return true;
        }
        Log2.logDefault(TAG, "[检查版本] 是否强制: " + force + " 时间差: " + timeDelta.getElapsedTime() + " 更新间隔: " + UPDATE_CHECK_LIMIT);
        // other times
        if (force || timeDelta.getElapsedTime() >= UPDATE_CHECK_LIMIT) {
            timeDelta.restart();
            return true;
        }
        return false;
    }

    /**
     * Passes the save directory, URL, expected MD5 and derived file name to DownloadService. Each
     * download event is logged before it is forwarded to the caller's listener.
     */
    private void startDownload(VersionUpdateModel versionModel, File file, DownloadService.DownloadListener listener) {
        DownloadService.DownloadModel downloadModel = new DownloadService.DownloadModel(
                SAVE_PATH,
                versionModel.getApkUrl(),
                versionModel.getFileMd5(),
                file.getName()
        );
        DownloadService downloadService = ServiceManager.getService(DownloadService.class);
        downloadService.downloadFile(downloadModel, new DownloadService.DownloadListener() {
            @Override
            public void onFailure(int code, String msg) {
                Log2.logDefault(TAG, "[下载失败] 错误码: " + code + " 错误信息: " + msg);
                if (listener != null) {
                    listener.onFailure(code, msg);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log2.logDefault(TAG, "[下载进度] 进度: " + progress);
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onSuccess(@NonNull DownloadService.DownloadModel model) {
                Log2.logDefault(TAG, "[下载成功]  文件路径: " + model.savePath);
                // The file is derived from the URL again and its MD5 checked before installing. On
                // a mismatch the file is deleted and a toast is shown, yet the caller's onSuccess
                // still runs.
                if (!checkAndInstallUpdatePackage(versionModel)) {
                    Log2.logDefault(TAG, "[下载成功] 下载文件损坏，请重新下载");
                    ToastUtils.show("下载文件损坏，请重新下载");
                }
                if (listener != null) {
                    listener.onSuccess(model);
                }
            }
        });
    }

    @Override
    public void checkInstall() {
        Log2.logDefault(TAG, "[检查安装] 版本更新模型: " + versionUpdateModel);
        // Does nothing until an update check has stored a model.
        this.checkAndInstallUpdatePackage(this.versionUpdateModel);
    }

    @Override
    public void checkVersion(UpdateCallback callback, boolean force) {
        Log2.logDefault(TAG, "[检查版本] 是否强制: " + force);
        // A throttled call returns without touching the callback, so neither onUpdateAvailable nor
        // onNoUpdate arrives.
        if (!shouldCheckVersion(force)) {
            return;
        }
        LoaderRegistry.getInstance().getCommonLoader().getVersionUpgrade().subscribe(new ApiObserver() {
            @Override
            public void onObjectData(@NonNull JSONObject data) {
                handleVersionResponse(data, callback);
            }
        });
    }

    @Override
    public void downloadApk(VersionUpdateModel model, DownloadService.DownloadListener callback) {
        Log2.logDefault(TAG, "[下载APK] 版本更新模型: " + model);
        if (model == null) {
            return;
        }
        String url = model.getApkUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File saveFile = getApkFile(url);
        // check file
        if (checkFile(saveFile, model)) {
            Log2.logDefault(TAG, "[下载APK] 文件存在且完整 开始安装");
            ApkInstaller.installApk(saveFile.getAbsolutePath());
            return;
        }
        // download
        startDownload(model, saveFile, callback);
    }

    @Override
    public void installApk(VersionUpdateModel model) {
        Log2.logDefault(TAG, "[安装APK] 版本更新模型: " + model);
        this.checkAndInstallUpdatePackage(model);
    }

    @Override
    public void openAppMarket() {
        try {
            String packageName = AppInfo.getPackageName();
            // If no app handles the market scheme, or there is no top activity, the exception is
            // printed and dropped.
            Uri uri = Uri.parse("market://details?id="+packageName);//id为包名
            Log2.logDefault(TAG, "[打开应用市场] 包名: " + packageName + " 应用市场地址: " + uri);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityStack.INSTANCE.getTopActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String serviceClassPath() {
        return "com.elsazo.luckyomp.modules.update.UpdateServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public void updateApk(VersionUpdateModel model, DownloadService.DownloadListener listener) {
        Log2.logDefault(TAG, "[更新APK] 版本更新模型: " + model);
        if (model == null) {
            return;
        }
        Log2.logDefault(TAG, "[更新APK] 手机品牌: " + AppInfo.getBrand() + " 是否为华为: " + AppInfo.isHuawei());
        // Huawei devices skip the in-app download, so the listener is never called for them.
        if (AppInfo.isHuawei()) {
            openAppMarket();
        } else {
            downloadApk(model, listener);
        }
    }
}
