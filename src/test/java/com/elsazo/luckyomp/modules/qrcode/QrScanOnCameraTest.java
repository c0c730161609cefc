package com.elsazo.luckyomp.modules.qrcode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import androidx.camera.core.StandInCamera;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.QRCodeAnalyzer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A QR code in front of the camera stand-in is read by the scanner the scan screen uses
 * (camera-scan with zxing-lite's QR analyzer, QR hints as ScanActivity sets them).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanOnCameraTest {

    @After
    public void clearFrame() {
        System.clearProperty(StandInCamera.FRAME_PROPERTY);
    }

    @Test
    public void aCodeInFrontOfTheCameraIsRead() throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode("mxomp://scan/demo?url=1", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap code = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File frame = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(frame)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(StandInCamera.FRAME_PROPERTY, frame.getAbsolutePath());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PreviewView previewView = new PreviewView(activity);
        activity.setContentView(previewView);
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS).setFullAreaScan(true);
        AtomicReference<String> read = new AtomicReference<>();
        CameraScan<com.google.zxing.Result> scan = new BaseCameraScan<com.google.zxing.Result>(activity, previewView)
                .setAnalyzer(new QRCodeAnalyzer(config))
                .setPlayBeep(false)
                .setOnScanResultCallback(result -> read.set(result.getResult().getText()));
        scan.startCamera();
        for (int i = 0; i < 100 && read.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        scan.release();

        assertEquals("mxomp://scan/demo?url=1", read.get());
    }
}
