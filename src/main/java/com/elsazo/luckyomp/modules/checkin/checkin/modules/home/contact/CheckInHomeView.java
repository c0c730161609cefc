/*
 * Declares home-screen callbacks for a loading state, a WaterMakerData display and enabling
 * location, plus a static helper that supplies a default loading argument.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.home.contact;

import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInRecordView;
import com.elsazo.luckyomp.modules.media.model.WaterMakerData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CheckInHomeView extends CheckInRecordView {

    /**
     * isLoading is nullable; Defaults.showLoading substitutes TRUE when its mask asks for it.
     */
    void showLoading(@Nullable Boolean isLoading);

    void showWaterMaker(@NotNull WaterMakerData data);

    void setLocationEnabled(boolean enable);

    final class Defaults {

        // Applies the default argument (TRUE) when bit 0 of the mask is set
        public static void showLoading(CheckInHomeView view, Boolean isLoading, int mask, Object superMarker) {
            // A non-null superMarker always throws, so callers pass null here.
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
            }
            // Example: mask 1 forces Boolean.TRUE whatever isLoading is; mask 0 passes isLoading
            // through unchanged, null included.
            view.showLoading((mask & 1) != 0 ? Boolean.TRUE : isLoading);
        }
    }
}
