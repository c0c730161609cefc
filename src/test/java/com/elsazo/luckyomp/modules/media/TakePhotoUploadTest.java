package com.elsazo.luckyomp.modules.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.camera.core.StandInCamera;
import androidx.fragment.app.FragmentActivity;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityLifecycleTracker;
import com.elsazo.luckyomp.modules.account.AccountCache;
import com.elsazo.luckyomp.modules.media.take.TakeMediaActivity;
import com.elsazo.luckyomp.modules.media.take.preview.ImagePreviewActivity;
import com.elsazo.luckyomp.modules.upload.UploadResult;
import com.elsazo.luckyomp.modules.upload.UploadService;
import com.elsazo.luckyomp.modules.upload.UploadServiceImpl;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A photo taken through the media service (camera screen, then preview screen; what the lens sees
 * comes from omp.camera.frame) reaches the caller as a file, and that file uploaded through the
 * upload service is stored at the backend stand-in, byte for byte.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotoUploadTest {

    @After
    public void clearFrame() {
        System.clearProperty(StandInCamera.FRAME_PROPERTY);
    }

    @Test
    public void aTakenPhotoIsUploadedToTheBackend() throws Exception {
        BackendServer.start();
        AppContext.application = RuntimeEnvironment.getApplication();
        ServiceManager.init(AppContext.application, "com.elsazo");
        AccountCache.saveToken(login("13800000002"));
        Bitmap lens = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        lens.eraseColor(Color.RED);
        File frame = File.createTempFile("lens", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            lens.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(StandInCamera.FRAME_PROPERTY, frame.getAbsolutePath());

        ActivityLifecycleTracker.instance.init(AppContext.application);
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<String> taken = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("media_call_type", MediaService.MediaType.PHOTO);
        ServiceManager.getService(MediaService.class).takeMedia(params, new MediaService.MediaCallback() {
            @Override
            public void onTakeWaterImage(String originPath, String waterPath) {
                taken.set(originPath);
            }
        });

        Intent cameraIntent = shadowOf(caller).getNextStartedActivity();
        assertEquals(TakeMediaActivity.class.getName(), cameraIntent.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(TakeMediaActivity.class, cameraIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(camera.findViewById(R.id.camera_capture_button));
        ShadowActivity.IntentForResult preview = null;
        for (int i = 0; i < 100 && preview == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            preview = shadowOf(camera).getNextStartedActivityForResult();
        }
        assertNotNull("the preview screen was not opened", preview);
        Activity previewScreen = Robolectric.buildActivity(ImagePreviewActivity.class, preview.intent).setup().get();
        previewScreen.findViewById(R.id.confirmBtn).performClick();
        shadowOf(camera).receiveResult(preview.intent, Activity.RESULT_OK, shadowOf(previewScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the media callback got no photo", taken.get());
        File photo = new File(taken.get());
        byte[] jpeg = Files.readAllBytes(photo.toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int center = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        assertTrue("the photo is what the lens sees", Color.red(center) > 200 && Color.green(center) < 60 && Color.blue(center) < 60);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> url = new AtomicReference<>();
        new UploadServiceImpl().uploadFile(photo.getAbsolutePath(), UploadService.FileExt.JPEG, new UploadService.UploadListener() {
            @Override
            public void onSuccess(UploadResult media) {
                url.set(media.getUrl());
                done.countDown();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                url.set("failed " + errorCode + " " + errorMsg);
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            done.await(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(url.get()), String.valueOf(url.get()).startsWith(BackendServer.url()));
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url.get()).build()).execute()) {
            assertTrue(stored.isSuccessful());
            assertArrayEquals(Files.readAllBytes(photo.toPath()), stored.body().bytes());
        }
    }

    private static String login(String phone) throws Exception {
        post("omp/basicdata/app/v1/captchaSms", "{\"mobilePhone\":\"" + phone + "\"}");
        return JSON.parseObject(post("omp/basicdata/app/v1/login", "{\"mobilePhone\":\"" + phone
                + "\",\"smsCode\":\"" + BackendServer.smsCode(phone) + "\"}")).getJSONObject("data").getString("token");
    }

    private static String post(String path, String json) throws Exception {
        Request request = new Request.Builder().url(BackendServer.url() + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static void tap(android.view.View button) {
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
