/*
 * Produces QR code bitmaps with ZXing and drives the scan flow. generateQRCode encodes text into a
 * square black-on-white bitmap; when given a logo, it draws the logo, scaled, at the centre of a
 * new copy. generateQRCodeWithLogo first renders a bundled drawable as that logo and recycles it
 * afterwards. Scanning is split into two calls that share one field: launchScanQrcode stores the
 * listener and opens ScanActivity from the top activity, and dealQrcodeResult later hands the
 * scanned text to that listener once, falling back to routing the text through MxRouter.
 */
package com.elsazo.luckyomp.modules.qrcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elsazo.log.Log2;
import com.elsazo.luckyomp.modules.qrcode.scan.ScanActivity;
import com.elsazo.luckyomp.modules.router.MxRouter;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.service.ServiceRegistration;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码服务实现类
 * <p>
 * 提供二维码的生成和扫码功能，支持自定义logo的二维码生成。
 */
@ServiceRegistration(serviceApi = com.elsazo.luckyomp.modules.qrcode.QrcodeService.class,
        servicePath = "com.elsazo.luckyomp.modules.qrcode.QrcodeServiceImpl")
public class QrcodeServiceImpl implements QrcodeService {

    private static final String TAG = "QrcodeServiceImpl";

    /**
     * 默认二维码尺寸
     */
    private static final int DEFAULT_SIZE = 800;

    /**
     * Listener for the scan in progress. launchScanQrcode sets it and dealQrcodeResult clears it
     * after one use, so a second result without a new launch goes to the default routing.
     */
    private ScanResultListener resultListener;

    @Override
    public String serviceClassPath() {
        // Same string as the servicePath given to ServiceRegistration on this class.
        return "com.elsazo.luckyomp.modules.qrcode.QrcodeServiceImpl";
    }

    @Override
    public int version() {
        return 1;
    }

    @Override
    public Bitmap generateQRCode(@NonNull String content, int size, @Nullable Bitmap logo) {
        // 1. 参数校验
        if (TextUtils.isEmpty(content)) {
            Log2.error(TAG, "generateQRCode: content is empty", 1);
            return null;
        }

        // A size of zero or less falls back to 800 pixels instead of failing; both the encode call
        // and the pixel loop use this adjusted value.
        if (size <= 0) {
            Log2.warn(TAG, "generateQRCode: size is invalid, use default size: " + DEFAULT_SIZE,
                    1);
            size = DEFAULT_SIZE;
        }

        try {
            // 2. 设置二维码编码参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // 容错级别：H（最高，30%容错率）
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 字符编码
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // 边距（减小边距）
            hints.put(EncodeHintType.MARGIN, 1);

            // 3. 生成二维码矩阵
            QRCodeWriter writer = new QRCodeWriter();
            // Throws WriterException for content it cannot encode, such as text too long for one
            // QR symbol; that is caught below and becomes a null result.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            // 4. 转换为Bitmap
            Bitmap qrBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // Sets each pixel one at a time: set cells become opaque black and clear cells opaque
            // white. At 800 pixels that is 640,000 setPixel calls.
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    qrBitmap.setPixel(x, y, bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }

            // 5. 如果有logo，添加logo
            if (logo != null) {
                // The logo is drawn onto a new bitmap, so the caller gets only the composite and
                // still owns, and must recycle, the logo it passed in.
                Bitmap result = addLogoToQRCode(qrBitmap, logo);
                // 如果返回的是新的bitmap，回收原始的qrBitmap
                if (result != qrBitmap) {
                    qrBitmap.recycle();
                }
                return result;
            }

            return qrBitmap;

        } catch (WriterException e) {
            Log2.error(TAG, "generateQRCode: " + e.getMessage(), 1);
            // Only WriterException is caught; it maps to null, the failure value the interface
            // documents.
            return null;
        }
    }

    @Override
    public Bitmap generateQRCodeWithLogo(@NonNull String content, int size) {
        // 使用默认logo
        Bitmap defaultLogo = getDefaultLogo(size);
        // Worked case: for a size of 0 or less, the logo size computes to 0 or below.
        // Bitmap.createBitmap then throws inside getDefaultLogo, null comes back, and the code is
        // generated without a logo at the default 800 pixels.
        if (defaultLogo == null) {
            Log2.warn(TAG, "generateQRCodeWithLogo: Failed to load default logo, generating QR code without logo",
                    1);
            return generateQRCode(content, size, null);
        }

        // For sizes up to 1000, both this logo and addLogoToQRCode use 20%, so the logo is drawn
        // without rescaling. Because addLogoToQRCode never recycles an unscaled logo, recycling it
        // here is the only release.
        Bitmap result = generateQRCode(content, size, defaultLogo);

        // 生成完成后回收logo
        defaultLogo.recycle();

        return result;
    }

    private void defaultResultAction(String data) {
        // Scanned text that no listener consumed is treated as a route and passed to MxRouter
        // unchanged.
        MxRouter.navigate(data);
        Log2.logDefault(TAG, "data:" + data);
    }

    @Override
    public void launchScanQrcode(@NonNull ScanResultListener listener) {
        // With no activity on top, nothing is launched and any earlier listener stays in place.
        Activity topActivity = ActivityStack.INSTANCE.getTopActivity();
        if (topActivity != null) {
            // Stored before the scan screen opens so that a later dealQrcodeResult can reach it.
            this.resultListener = listener;
            Intent intent = new Intent(topActivity, ScanActivity.class);
            intent.putExtra("type", "type_debug");
            topActivity.startActivity(intent);
        }
    }

    @Override
    public void dealQrcodeResult(@NonNull String data) {
        // The listener is cleared whatever it returns, so each launch handles one result. With no
        // listener, every scanned text goes straight to routing.
        if (this.resultListener != null) {
            boolean result = this.resultListener.onScanResult(data);
            // 将当前的成员变量ScanResultListener置空
            this.resultListener = null;
            if (!result) {
                defaultResultAction(data);
            }
        } else {
            defaultResultAction(data);
        }
    }

    /**
     * 给二维码添加logo
     *
     * @param qrBitmap 二维码Bitmap
     * @param logo     logo图片
     * @return 带logo的二维码Bitmap
     */
    private Bitmap addLogoToQRCode(Bitmap qrBitmap, Bitmap logo) {
        // Null input returns the code itself; generateQRCode then sees the same object and skips
        // recycling it.
        if (qrBitmap == null || logo == null) {
            return qrBitmap;
        }

        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();

        // Logo大小为二维码的18-20%
        float logoRatio = qrWidth > 1000 ? 0.18f : 0.20f;
        // Worked values: an 800-pixel code uses 0.20 and gets a 160-pixel logo; a 1200-pixel code
        // uses 0.18 and gets a 216-pixel logo.
        int logoSize = (int) (qrWidth * logoRatio);

        Log2.logDefault(TAG, "addLogoToQRCode: QR size: " + qrWidth + "x" + qrHeight +
                ", Logo size: " + logoSize);

        // 缩放logo到合适大小
        Bitmap scaledLogo = getScaledBitmap(logo, logoSize, logoSize);

        // 创建新Bitmap，绘制二维码后在中心绘制logo
        Bitmap result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The code is drawn first so that the logo, drawn second, covers its centre.
        canvas.drawBitmap(qrBitmap, 0, 0, null);

        // Centring uses the scaled logo's actual size, which can be smaller than logoSize on one
        // axis for a non-square source. For an 800-pixel code and a 160-pixel logo, left and top
        // are both 320.
        float left = (qrWidth - scaledLogo.getWidth()) / 2.0f;
        float top = (qrHeight - scaledLogo.getHeight()) / 2.0f;
        canvas.drawBitmap(scaledLogo, left, top, null);

        // 释放缩放后的logo（未缩放时即为调用方传入的logo，不回收）
        if (scaledLogo != logo) {
            scaledLogo.recycle();
        }

        return result;
    }

    /**
     * 获取缩放后的Bitmap
     *
     * @param bitmap 原始Bitmap
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的Bitmap
     */
    private Bitmap getScaledBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // An exact size match returns the same object, which addLogoToQRCode detects by identity
        // so that it does not recycle the caller's logo.
        if (w == width && h == height) {
            return bitmap;
        }

        // The smaller ratio keeps the aspect ratio and fits inside the target box. For example, a
        // 400x200 logo fitted into 160x160 scales by 0.4 to 160x80.
        float scale = Math.min((float) width / w, (float) height / h);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Filtering is on, so the resize is smoothed rather than nearest-pixel.
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * 获取默认logo
     *
     * @param size 二维码尺寸，用于计算logo大小（logo为二维码的20%）
     *             注意：调用方必须负责回收返回的Bitmap
     * @return logo Bitmap，失败返回null
     */
    private Bitmap getDefaultLogo(int size) {
        try {
            // 获取当前顶部 Activity 作为 Context
            Context context = ActivityStack.INSTANCE.getTopActivity();

            if (context == null) {
                Log2.error(TAG, "getDefaultLogo: Context is null", 1);
                return null;
            }

            // 计算logo大小（二维码的20%）
            int logoSize = (int) (size * 0.20f);

            Log2.logDefault(TAG, "getDefaultLogo: QR size: " + size + ", Logo size: " + logoSize);
            // 获取资源ID
            int resId = context.getResources().getIdentifier("mixue_qr_log", "drawable",
                    context.getPackageName());

            // getIdentifier returns 0 when this package has no drawable of that name, so an id of
            // 0 means no logo.
            if (resId == 0) {
                Log2.error(TAG, "getDefaultLogo: Resource 'mixue_qr_log' not found", 1);
                return null;
            }

            // 通过 Drawable 加载资源
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), resId, null);
            if (drawable == null) {
                Log2.error(TAG, "getDefaultLogo: Failed to load drawable", 1);
                return null;
            }

            // 设置 Drawable 边界，确保渲染到正确大小
            drawable.setBounds(0, 0, logoSize, logoSize);

            // 将 Drawable 渲染到 Bitmap
            Bitmap scaledLogo = Bitmap.createBitmap(logoSize, logoSize, Bitmap.Config.ARGB_8888);
            // Drawing with bounds 0 to logoSize renders the drawable at exactly that size, for
            // example 160 by 160 for an 800-pixel code.
            Canvas canvas = new Canvas(scaledLogo);
            drawable.draw(canvas);

            Log2.logDefault(TAG, "getDefaultLogo: Logo loaded successfully, size: " +
                    scaledLogo.getWidth() + "x" + scaledLogo.getHeight());

            return scaledLogo;

        } catch (Exception e) {
            // Any failure here, including a non-positive logo size, ends as null, and the caller
            // then generates a plain code.
            Log2.error(TAG, "getDefaultLogo: " + e.getMessage(), 1);
            return null;
        }
    }
}
