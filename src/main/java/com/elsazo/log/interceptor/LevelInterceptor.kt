/*
 * Intercepts records whose level is below minLevel; with the default 3, levels 1 and 2 return
 * true.
 */
package com.elsazo.log.interceptor

import com.elsazo.log.LogData

class LevelInterceptor : LogInterceptor {
    var minLevel = 3
    override fun intercept(logData: LogData): Boolean {
        // 级别低于 minLevel 时返回 true
        return logData.level < minLevel
    }
}
