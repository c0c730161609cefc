/*
 * Starts the system package installer for an APK file on disk and picks the launch path by Android
 * version. installApk wraps a path in an instance and calls installByVersion. On 8.0 and above
 * that goes through a permission check, on 7.x it uses a content URI from the app's FileProvider,
 * and below that it uses a plain file URI. Every path starts from the activity on top of
 * ActivityStack and does nothing when there is none or the file is missing. When installing
 * unknown apps is not allowed, a dialog offers to open the matching settings screen.
 */
package com.elsazo.luckyomp.modules.update;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.dialog.CommonDialog;

import java.io.File;

public class ApkInstaller {
    public final String apkPath;
    // 跳转至安装权限设置界面
    public static int installPermissionRequestCode = 2022;

    /**
     * 实例化 - 并且安装
     */
    public static void installApk(String path) {
        ApkInstaller installer = new ApkInstaller(path);
        installer.installByVersion();
    }

    public ApkInstaller(String path) {
        apkPath = path;
    }


    public final void installByVersion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            installWithPermissionCheck();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installViaFileProvider();
        } else {
            installViaFileUri();
        }
    }

    /**
     * 安装
     */
    public final void installViaFileUri() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Activity topContext = ActivityStack.INSTANCE.getTopActivity();
        if (topContext != null) {
            Uri uri = Uri.fromFile(apkFile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //文件作为数据Uri
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            topContext.startActivity(intent);
        }
    }

    /**
     * 安装
     */
    public final void installViaFileProvider() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Activity topContext = ActivityStack.INSTANCE.getTopActivity();
        if (topContext != null) {
            // The authority must match a provider the app declares. The read-grant flag lets the
            // installer open the content URI.
            Uri uri = FileProvider.getUriForFile(topContext.getApplicationContext(), "com.elsazo.luckyomp.fileprovider", apkFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
            topContext.startActivity(install);
        }
    }

    /**
     * 版本大于8 权限检查
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void installWithPermissionCheck() {
        Activity topContext = ActivityStack.INSTANCE.getTopActivity();
        if (topContext == null) {
            return;
        }
        PackageManager packageManager = topContext.getPackageManager();
        // canRequestPackageInstalls reports whether the user has let this app install packages. A
        // null PackageManager counts as not allowed.
        boolean installAllowed = packageManager != null && packageManager.canRequestPackageInstalls();
        if (installAllowed) {
            //8.0以后执行的代码
            installViaFileProvider();
        } else {
            // The dialog needs a support FragmentManager. Activities that are not AppCompat, or
            // that are finishing, get no prompt, and the install just stops here.
            if (topContext instanceof AppCompatActivity && !topContext.isFinishing()) {

                CommonDialog dialog = new CommonDialog();
                dialog.configure("", "安装新版本需要打开安装外部来源应用权限，请在设置中开启", "暂不安装", "去开启", () -> {
                    dismissInstallTip();
                }, () -> {
                    openInstallSourceSettings(topContext);
                });
                // Back presses and outside taps do not dismiss the prompt.
                dialog.setCancelable(false);
                FragmentManager fm = ((AppCompatActivity) topContext).getSupportFragmentManager();
                dialog.showSafely(fm, "install_tip_dialog");
            }
        }
    }

    /**
     * 打开安装外部来源应用权限的设置界面
     */
    public static void openInstallSourceSettings(Activity context) {
        // Scoping the intent to this package opens this app's own toggle. The result returns to
        // the activity under installPermissionRequestCode, and nothing in this class starts the
        // install again afterwards.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        context.startActivityForResult(intent, installPermissionRequestCode);
    }


    /**
     * 暂不安装
     */
    public static void dismissInstallTip() {

    }

}
