/*
 * Screen that reads QR codes by extending CaptureActivity and hands every non-empty result string
 * to QrcodeService. It also adds a back button and a button for choosing an image from the
 * gallery. In the gallery flow, the button asks for storage read permission, and a granted
 * permission opens an image picker. The returned Uri is decoded into a Bitmap, and the QR scan of
 * that bitmap runs on a background pool. The result comes back on the UI thread, goes through l0
 * like any other result, and the screen then finishes. A failed decode or an empty result only
 * shows a toast and leaves the screen open.
 */
package com.elsazo.luckyomp.modules.qrcode.scan;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.l;
import com.king.zxing.m;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.luckyomp.base.utils.StatusBarUtils;
import com.elsazo.luckyomp.base.utils.ViewUtils;
import com.elsazo.luckyomp.base.utils.image.ImageDecoder;
import com.elsazo.luckyomp.modules.qrcode.QrcodeService;
import com.elsazo.mxbase.safe.SafeRunnable;
import com.elsazo.mxbase.utils.ToastUtils;
import com.elsazo.service.ServiceManager;
import com.elsazo.threadpool.ThreadPools;
import com.tbruyelle.rxpermissions2.Permission;

/**
 * 扫码页
 */
public class QrcodeScanActivity extends CaptureActivity {

    /**
     * Request code that links the picker started in onStoragePermissionResult to the check in
     * onActivityResult; results with any other code are ignored there.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 2;

    /**
     * Supplies activity_scan_qrcode, which must hold the ivChooseImage and page_back views that N1
     * and onCreate look up, since a null view would throw on setOnClickListener.
     */
    @Override
    public int J1() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    public void M1() {
        // The superclass step runs first; then an options object is built, wrapped in
        // com.king.zxing.analyze.e and passed to the object H1 returns, with the chained values
        // kept as they stand.
        super.M1();
        l options = new l();
        options.q(m.c)
                .p(false)
                .n(0.8f)
                .o(0)
                .m(0);
        H1().z(false)
                .v(true)
                .r(new com.king.zxing.analyze.e(options));
    }

    @Override
    public void N1() {
        super.N1();
        // Tapping this view only starts the permission request; the picker opens later, once the
        // permission result arrives.
        View ivChooseImage = findViewById(R.id.ivChooseImage);
        ivChooseImage.setOnClickListener(view -> {
            onChooseImageClick(view);
        });
    }

    private void onChooseImageClick(View view) {
        requestStoragePermission();
    }

    @Override
    public boolean l0(Result result) {
        // Only a non-empty string from g() reaches QrcodeService; super.l0 runs either way and
        // decides the return value.
        String resultStr = result.g();
        if (!TextUtils.isEmpty(resultStr)) {
            ServiceManager.getService(QrcodeService.class).dealQrcodeResult(resultStr);
        }
        return super.l0(result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets status bar alpha to 255 and turns the light status bar off before the back button
        // is wired to onBackPressed.
        StatusBarUtils.setStatusBarAlpha(this, 255);
        ViewUtils.setLightStatusBar(this, false);

        findViewById(R.id.page_back).setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onStoragePermissionResult(Permission permission) {
        // A denied permission only shows a toast; the request is not repeated.
        if (permission.granted) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
        } else {
            ToastUtils.show("没有存储权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks matter: a cancelled pick, another request code or a null Intent leaves
        // the screen as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_IMAGE && data != null) {
            handlePickedImage(data);
        }
    }

    private void handlePickedImage(Intent data) {
        // A result without a Uri is dropped silently, with no toast.
        if (data.getData() == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getData().toString())) {
            ImageDecoder.decode(data.getData().toString(), new ImageDecoder.DecodeCallback() {
                @Override
                public void onDecoded(Bitmap bitmap) {
                    // A null bitmap is sent to the same toast as a decoder error.
                    if (bitmap == null) {
                        onError();
                        return;
                    }
                    // 在后台线程解析二维码，结果回到主线程处理
                    ThreadPools.getInstance().execute2(new SafeRunnable() {
                        @Override
                        public void safeRun() throws Exception {
                            // a.A yields a Result or null; null leads to the toast below and keeps
                            // the screen open.
                            Result scanResult = com.king.zxing.util.a.A(bitmap);
                            runOnUiThread(new SafeRunnable() {
                                @Override
                                public void safeRun() throws Exception {
                                    if (scanResult == null) {
                                        ToastUtils.show("图片解析异常");
                                    } else {
                                        // Picked-image results pass through l0, so they reach
                                        // QrcodeService under the same non-empty check before the
                                        // screen closes.
                                        l0(scanResult);
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }

                @Override
                public void onError() {
                    ToastUtils.show("图片解析异常");
                }
            });
        }
    }

    private void requestStoragePermission() {
        PermissionUtils.requestPermissionForTopActivity(Manifest.permission.READ_EXTERNAL_STORAGE, this::onStoragePermissionResult);
    }
}
