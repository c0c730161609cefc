/*
 * Single-method hook that takes a LogData entry and returns a boolean.
 */
package com.elsazo.log.interceptor;

import com.elsazo.log.LogData;

import org.jetbrains.annotations.NotNull;

public interface LogInterceptor {
    boolean intercept(@NotNull LogData data);
}
