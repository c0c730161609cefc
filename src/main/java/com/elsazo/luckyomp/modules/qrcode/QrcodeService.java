package com.elsazo.luckyomp.modules.qrcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elsazo.service.ServiceDescriptor;

/**
 * 扫码服务
 */
public interface QrcodeService extends ServiceDescriptor {
    /**
     * 生成二维码
     *
     * @param content 二维码内容
     * @param size    二维码大小
     * @param logo    可选的logo图（传null则生成无logo的二维码）
     * @return 生成的二维码Bitmap，失败返回null
     */
    Bitmap generateQRCode(@NonNull String content, int size, @Nullable Bitmap logo);

    /**
     * 生成带Logo的二维码（使用默认Logo）
     *
     * @param content 二维码内容
     * @param size    二维码大小
     * @return 生成的二维码Bitmap，失败返回null
     */
    Bitmap generateQRCodeWithLogo(@NonNull String content, int size);

    /**
     * 回调执行类
     */
    interface ScanResultListener {
        /**
         * 扫码结果
         *
         * @param data 扫码内容
         * @return true，消费不走逻辑，否则走逻辑
         */
        boolean onScanResult(String data);
    }

    /**
     * 扫码服务
     */
    void launchScanQrcode(@NonNull ScanResultListener listener);

    /**
     * 对扫码结果处理
     */
    void dealQrcodeResult(@NonNull String data);
}
