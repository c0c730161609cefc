/*
 * Callback for one location request: a success method that carries a non-null Location, plus
 * failure, error and stop notices.
 */
package com.elsazo.luckyomp.modules.location.location;

import org.jetbrains.annotations.NotNull;

public interface LocationCallback {
    void onLocationReceived(@NotNull Location location);

    void onLocationFailed();

    void onLocationError();

    void onLocationStopped();
}
