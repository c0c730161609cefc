/*
 * Shares bitmaps to WeChat chats or the timeline and routes the result back to one registered
 * ShareCallback. Callers set the callback before sharing, and WXEntryActivity later calls
 * dispatchResult with the response code. clearShareCallback removes the callback only if it is
 * still the one given, so a newer registration survives an older caller's cleanup. shareImage
 * returns whether the request was handed to the SDK, not whether sharing succeeded.
 */
package com.elsazo.luckyomp.wxapi;

import android.graphics.Bitmap;

import com.elsazo.log.Log2;
import com.elsazo.luckyomp.base.utils.AppInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WXShareManager {

    public static final String TAG = "WXShareManager";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static final long MAX_IMAGE_SIZE = 10 * 1024 * 1024;

    public static boolean isWechatInstalled() {
        return AppInfo.isWechatInstalled();
    }

    public static volatile ShareCallback shareCallback;

    public interface ShareCallback {
        void onSuccess();

        void onCancel();

        void onFail(int errorCode, String errMsg);
    }

    /**
     * 分发微信返回结果
     */
    public static void dispatchResult(int errorCode, String errMsg) {
        // Read once into a local, so a clear between the null check and the call cannot cause a
        // null dereference.
        ShareCallback cb = shareCallback;
        if (cb == null) {
            return;
        }

        // A code of 0 goes to onSuccess, -2 goes to onCancel, and any other code goes to onFail
        // together with the message.
        if (errorCode == 0) {
            cb.onSuccess();
        } else if (errorCode == -2) {
            cb.onCancel();
        } else {
            cb.onFail(errorCode, errMsg);
        }
    }

    /**
     * 设置分享回调
     */
    public static void setShareCallback(ShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * 清除回调
     */
    public static void clearShareCallback(ShareCallback callback) {
        if (shareCallback == callback) {
            shareCallback = null;
        }
    }

    /**
     * 分享图片到微信
     */
    public static boolean shareImage(Bitmap bitmap, int scene) {
        if (bitmap == null || bitmap.isRecycled()) {
            Log2.error(TAG, "share image fail: bitmap is null or recycled", 1);
            return false;
        }

        if (!isWechatInstalled()) {
            Log2.error(TAG, "share image fail: wechat is not installed", 1);
            return false;
        }

        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is scaled to exactly 87 by 120 pixels, ignoring the source aspect ratio.
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 87, 120, true));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction tag differ between requests.
        req.transaction = "image_" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;

        IWXAPI wxapi = WxApiHolder.getInstance();
        try {
            return wxapi.sendReq(req);
        } catch (Exception e) {
            Log2.error(TAG, "send image req error: " + e.getMessage(), 1);
            return false;
        }
    }

    /**
     * 分享至会话
     */
    public static boolean shareImageToSession(Bitmap bitmap) {
        // Sends the image to a chat rather than the timeline.
        return shareImage(bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享至朋友圈
     */
    public static boolean shareImageToTimeline(Bitmap bitmap) {
        return shareImage(bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }
}
