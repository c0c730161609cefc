/*
 * Encodes text as a QR code PNG, points the camera frame property at that file and grants the
 * camera permission, then runs ScanActivity and polls until it reacts. The first test opens the
 * scan through QrcodeService.launchScanQrcode and expects the listener to receive the exact text
 * and the screen to finish. The second starts ScanActivity with no extras and expects it to open a
 * page whose url extra is the decoded url parameter, then finish. After each test the frame
 * property and ActivityStack's activity list are cleared.
 */
package com.elsazo.luckyomp.modules.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.StandInCamera;
import androidx.fragment.app.FragmentActivity;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityLifecycleTracker;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.qrcode.scan.ScanActivity;
import com.elsazo.service.ServiceManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The debug scan (QrcodeService.launchScanQrcode): the scan screen reads a QR code held in front of
 * the camera (the stand-in's lens frame) and hands its text to the listener, then closes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanOnCameraTest {

    @After
    public void clearFrame() {
        // Without this the next test would read this test's frame file.
        System.clearProperty(StandInCamera.FRAME_PROPERTY);
        // Drops activities this test left behind so they do not carry into the next one.
        ActivityStack.INSTANCE.activities.clear();
    }

    @Test
    public void aCodeInFrontOfTheCameraReachesTheListener() throws Exception {
        // Also sets AppContext.application, which ServiceManager.init on the next line is given.
        holdInFrontOfTheCamera("mxomp://scan/demo?url=1");
        ServiceManager.init(AppContext.application, "com.elsazo");
        FragmentActivity panel = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<String> read = new AtomicReference<>();
        ServiceManager.getService(QrcodeService.class).launchScanQrcode(text -> {
            read.set(text);
            return true;
        });

        // Robolectric only records the start, so the intent is read from panel and ScanActivity is
        // built from it below.
        Intent started = shadowOf(panel).getNextStartedActivity();
        assertNotNull("the scan screen was not opened", started);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, started).setup();
        Activity scan = controller.get();
        // Up to 100 rounds of 50 ms; the sleep lets time pass for work off the main looper, and
        // idle runs whatever it posted.
        for (int i = 0; i < 100 && read.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("mxomp://scan/demo?url=1", read.get());
        // One result is enough to finish the scan screen.
        assertTrue("the scan screen closes after one result", scan.isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void aScannedH5CodeOpensItsPage() throws Exception {
        // The url parameter is percent-encoded; the page is expected to get it decoded.
        holdInFrontOfTheCamera("https://qr.example/?type=3&url=https%3A%2F%2Fh5.example%2Fpage");
        // The scan screen as its route (/scan/index) opens it: no type, no callback.
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class).setup();
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent it returns, so the loop stops at the
            // first page started.
            page = shadowOf(controller.get()).getNextStartedActivity();
        }

        assertNotNull("no page was opened", page);
        assertEquals("https://h5.example/page", page.getStringExtra("url"));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    /** Puts a QR code of the text in front of the camera, with the camera permission granted. */
    private static void holdInFrontOfTheCamera(String text) throws Exception {
        // A 300 by 300 matrix is copied pixel by pixel into a bitmap, black where a module is set
        // and white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File frame = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            // PNG is lossless, so the quality argument does not change the pixels.
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property holds the path of the frame file.
        System.setProperty(StandInCamera.FRAME_PROPERTY, frame.getAbsolutePath());
        AppContext.application = RuntimeEnvironment.getApplication();
        ActivityLifecycleTracker.instance.init(AppContext.application);
        // Granted up front so the scan screen does not stop to ask for it.
        shadowOf(AppContext.application).grantPermissions(Manifest.permission.CAMERA);
    }
}
