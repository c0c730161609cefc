/*
 * Starts a watermarked photo capture and then closes at once. onCreate checks location, then
 * camera, then storage permission. The first missing one produces a toast asking the user to
 * enable it in the app's settings page, and no capture starts. When all checks pass, takePhoto
 * builds a request map for the media service: photo mode, saved to the album, with watermark data
 * set to client-side watermark info. TakeCallback receives the results.
 */
package com.elsazo.luckyomp.modules.media.take;

import android.os.Build;
import android.os.Bundle;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.luckyomp.modules.media.MediaService;
import com.elsazo.luckyomp.modules.media.model.WaterMakerData;
import com.elsazo.luckyomp.base.utils.ResourceUtils;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Route(path = "/watermark/camera/index")
@StabilityInferred(parameters = 0)
public final class WatermarkCameraActivity extends FragmentActivity {
    public static final int $stable = 0;

    /**
     * Looks up MediaService and hands it an options map plus a new TakeCallback; the map keys are
     * the strings the service reads.
     */
    private final void takePhoto() {
        MediaService service = ServiceManager.getService(MediaService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("media_call_type", MediaService.MediaType.PHOTO);
        map.put("media_save_type", MediaService.SaveType.ALBUM);
        WaterMakerData waterMakerData = new WaterMakerData();
        // Flags the watermark data so the client gathers the watermark information.
        waterMakerData.setClientGetWaterInfo(true);
        map.put("media_water_marker", waterMakerData);
        service.takeMedia(map, new TakeCallback());
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (!PermissionUtils.isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")) {
            ToastUtils.show("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启位置权限");
        } else if (!PermissionUtils.isPermissionGranted("android.permission.CAMERA")) {
            ToastUtils.show("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启相机权限");
        } else if (Build.VERSION.SDK_INT >= 29 || PermissionUtils.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            takePhoto();
        } else {
            ToastUtils.show("权限关闭，请前往" + ResourceUtils.getString(R.string.app_name) + "的应用设置页开启存储权限");
        }
        // Runs on every branch, so the activity closes whether or not a capture was started.
        finish();
    }
}
