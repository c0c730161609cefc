/*
 * Holds process-wide settings for the photos component: an image engine, a video player and a log
 * callback. All three fields share one read-write lock, so reads can run together while a write
 * excludes everything else. The configure methods take non-null values and return the manager so
 * calls can be chained; the set methods accept null to unset a value. Language, Context and
 * Resources settings are not stored here: those methods forward to PhotosLanguageManager. clear()
 * resets the three local fields and then clears the language providers.
 */
package com.elsazo.photos.config

import android.content.Context
import android.content.res.Resources
import com.elsazo.photos.callback.LogCallback
import com.elsazo.photos.language.PhotosLanguageManager
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Photos组件全局配置管理器
 * 统一管理所有配置项
 */
object PhotosConfigManager {
    
    // 读写锁，线程安全
    private val lock = ReentrantReadWriteLock()
    
    // 图片引擎
    private var _imageEngine: com.elsazo.photos.engine.ImageEngine? = null
    
    // 视频播放器
    private var _videoPlayer: com.elsazo.photos.engine.VideoPlayer? = null

    // 日志回调
    private var _logCallback: LogCallback? = null
    
    /**
     * 获取图片引擎
     * 如果没有设置，返回 null
     */
    val imageEngine: com.elsazo.photos.engine.ImageEngine?
        get() = lock.read { _imageEngine }
    
    /**
     * 配置图片引擎
     *
     * @param engine 自定义图片引擎实现
     */
    fun configureImageEngine(engine: com.elsazo.photos.engine.ImageEngine): PhotosConfigManager = lock.write {
        // Returning this allows chaining, e.g. configureImageEngine(e).configureLogCallback(c),
        // with each call taking the write lock separately.
        _imageEngine = engine
        this
    }

    /**
     * 配置视频播放器
     *
     * @param player 自定义视频播放器
     */
    fun configureVideoPlayer(player: com.elsazo.photos.engine.VideoPlayer): PhotosConfigManager = lock.write {
        _videoPlayer = player
        this
    }

    /**
     * 设置图片引擎
     */
    fun setImageEngine(engine: com.elsazo.photos.engine.ImageEngine?) = lock.write {
        // Passing null removes the engine, after which isConfigured() returns false and
        // imageEngine yields null; this expression body returns Unit rather than the manager.
        _imageEngine = engine
    }

    /**
     * 设置视频播放器
     */
    fun setVideoPlayer(player: com.elsazo.photos.engine.VideoPlayer?) = lock.write {
        _videoPlayer = player
    }

    /**
     * 获取视频播放器
     */
    fun getVideoPlayer(): com.elsazo.photos.engine.VideoPlayer? = lock.read { _videoPlayer }

    /**
     * 获取日志回调
     */
    fun getLogCallback(): LogCallback? = lock.read { _logCallback }
    
    /**
     * 配置日志回调
     * 用于将组件内部日志对接到业务方的日志系统
     * 
     * @param callback 日志回调
     */
    fun configureLogCallback(callback: LogCallback): PhotosConfigManager = lock.write {
        _logCallback = callback
        this
    }

    /**
     * 设置日志回调
     */
    fun setLogCallback(callback: LogCallback?) = lock.write {
        _logCallback = callback
    }

    /**
     * 检查是否已配置图片引擎
     * 
     * @return true表示已配置，false表示未配置
     */
    fun isConfigured(): Boolean = lock.read { 
        // Only the image engine is checked, so a manager holding just a video player or log
        // callback still reports false.
        _imageEngine != null 
    }
    
    /**
     * 获取当前配置摘要（用于调试）
     */
    fun getConfigSummary(): String = lock.read {
        // The whole summary is built under one read lock, so its three lines reflect a single
        // state rather than a mix taken across concurrent writes.
        buildString {
            appendLine("=== Photos全局配置摘要 ===")
            appendLine("ImageEngine: ${_imageEngine?.let { "已配置(${it.javaClass.simpleName})" } ?: "未配置"}")
            appendLine("VideoPlayer: ${_videoPlayer?.let { "已配置(${it.javaClass.simpleName})" } ?: "未配置"}")
            appendLine("LogCallback: ${_logCallback?.let { "已配置" } ?: "未配置"}")
            appendLine("========================")
        }
    }
    
    /**
     * 清空所有配置
     */
    fun clear(): PhotosConfigManager {
        lock.write {
            _imageEngine = null
            _videoPlayer = null
            _logCallback = null
        }
        
        // 清空语言配置
        PhotosLanguageManager.clearProviders()
        PhotosLanguageManager.clearLanguageProvider()

        return this
    }
    
    // ==================== 便捷方法 ====================
    
    /**
     * 配置语言提供者（便捷方法）
     */
    fun setLanguageProvider(provider: com.elsazo.photos.language.LanguageProvider?): PhotosConfigManager {
        // The provider is kept by PhotosLanguageManager, not under this lock, and getConfigSummary
        // does not report it.
        PhotosLanguageManager.setLanguageProvider(provider)
        return this
    }

    /**
     * 配置语言提供者（简化接口）
     */
    fun setLanguageProvider(provider: (String) -> String): PhotosConfigManager {
        PhotosLanguageManager.setLanguageProvider(provider)
        return this
    }

    /**
     * 配置Context提供者
     */
    fun setContextProvider(provider: () -> Context): PhotosConfigManager {
        PhotosLanguageManager.setContextProvider(provider)
        return this
    }

    /**
     * 配置Resources提供者
     */
    fun setResourceProvider(provider: () -> Resources): PhotosConfigManager {
        PhotosLanguageManager.setResourceProvider(provider)
        return this
    }
}
