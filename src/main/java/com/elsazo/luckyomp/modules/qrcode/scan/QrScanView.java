/*
 * Presenter-side contract of the scan screen, reporting a nullable scan result or a non-null text
 * message.
 */
package com.elsazo.luckyomp.modules.qrcode.scan;

import com.elsazo.mxbase.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QrScanView extends BasePresenter {
    void showScanResult(@Nullable String result);
    void showScanMessage(@NotNull String message);
}
