/*
 * Forwards media errors to MediaCallbackHelper.onError with this callback. The watermark-image
 * result handler has an empty body, so any returned strings are dropped.
 */
package com.elsazo.luckyomp.modules.media.take;

import com.elsazo.luckyomp.modules.media.MediaCallbackHelper;
import com.elsazo.luckyomp.modules.media.MediaService;

import org.jetbrains.annotations.Nullable;

public final class TakeCallback implements MediaService.MediaCallback {
    @Override // com.elsazo.luckyomp.modules.media.MediaService.MediaCallback
    public void onError(String str) {
        MediaCallbackHelper.onError(this, str);
    }

    @Override // com.elsazo.luckyomp.modules.media.MediaService.MediaCallback
    public void onTakeWaterImage(@Nullable String str, @Nullable String str2) {
    }
}
