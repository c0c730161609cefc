/*
 * Screen callbacks for the QR scan flow: a nullable status with a message and a page jump, plus a
 * static helper that supplies the omitted walleted argument.
 */
package com.elsazo.luckyomp.modules.qrcode.scan;

import com.elsazo.luckyomp.base.inter.LoadingView;

import org.jetbrains.annotations.Nullable;

public interface QrScanNavigator extends LoadingView {
    void showStatus(@Nullable Integer status, @Nullable String message);

    void openNewPage(@Nullable String code, boolean walleted);

    // Applies the default argument values of openNewPage
    final class DefaultImpls {
        public static void openNewPage$default(QrScanNavigator navigator, String code, boolean walleted, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: openNewPage");
            }
            // Mask bit 2 marks walleted as omitted, so mask 2 forwards false and mask 0 forwards
            // the given flag.
            navigator.openNewPage(code, (mask & 2) != 0 ? false : walleted);
        }
    }
}
