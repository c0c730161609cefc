/*
 * Static only, with a private constructor; a null or empty message shows no toast, and any other
 * message is shown as is.
 */
package com.elsazo.luckyomp.modules.media;

import android.text.TextUtils;

import com.elsazo.mxbase.utils.ToastUtils;

/**
 * 多媒体回调的公共处理
 */
public final class MediaCallbackHelper {

    private MediaCallbackHelper() {
    }

    /** 出错时提示错误信息 */
    public static void onError(MediaService.MediaCallback callback, String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }
}
