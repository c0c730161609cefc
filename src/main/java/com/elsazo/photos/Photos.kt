/*
 * Acts as the single entry point of the photo picker: it forwards preloading, configuration, text
 * lookups, image and video display, and logging to the shared config and language managers, and
 * starts a picker by returning an AlbumBuilder. setConfig should run before loadPhoto, loadGif or
 * playVideo, because those calls do nothing when no engine or player is registered. Every
 * selection preset is built on create, so each one returns a preconfigured builder that the caller
 * can keep adjusting.
 */
package com.elsazo.photos

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.builder.AlbumBuilder
import com.elsazo.photos.callback.LogCallback
import com.elsazo.photos.callback.PhotoPreviewHandler
import com.elsazo.photos.config.PhotosConfigManager
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.engine.ImageEngine
import com.elsazo.photos.engine.VideoPlayer
import com.elsazo.photos.language.LanguageProvider
import com.elsazo.photos.language.PhotosLanguageManager

object Photos {

    const val RESULT_PHOTOS = "keyOfResult"
    const val RESULT_SELECTED_ORIGINAL = "keyOfSelected"

    // 数据加载相关方法
    /**
     * 预加载数据
     */
    @JvmStatic
    fun preLoad(context: Context?, callback: AlbumDataManager.AlbumDataCallback? = null) {
        // With a null context, initialize is never called, so the callback is not handed to the
        // data manager.
        context?.let { AlbumDataManager.initialize(it, callback) }
    }

    // 配置相关方法
    /**
     * 配置必需组件
     */
    fun setConfig(
        imageEngine: ImageEngine,
        logCallback: LogCallback? = null,
        videoPlayer: VideoPlayer? = null,
        photoPreviewHandler: PhotoPreviewHandler? = null
    ) {
        PhotosConfigManager.apply {
            // clear() runs before anything is registered. The image engine is then always set,
            // while the log callback and video player are set only when non-null.
            clear()
            setImageEngine(imageEngine)
            logCallback?.let { setLogCallback(it) }
            videoPlayer?.let { setVideoPlayer(it) }
        }
        // Passing null leaves PhotosSelectorConfig.photoPreviewHandler untouched by this method.
        photoPreviewHandler?.let { PhotosSelectorConfig.photoPreviewHandler = it }
    }

    // 语言相关方法
    /**
     * 配置语言相关
     */
    fun setLanguageConfig(
        languageProvider: LanguageProvider? = null,
        getContext: (() -> Context)? = null,
        getResources: (() -> Resources)? = null
    ) {
        // The language provider is set even when it is null. The context and resource lambdas, by
        // contrast, are only replaced when they are given.
        PhotosConfigManager.setLanguageProvider(languageProvider)
        getContext?.let { PhotosConfigManager.setContextProvider(it) }
        getResources?.let { PhotosConfigManager.setResourceProvider(it) }
    }

    @JvmStatic
    fun getString(key: String): String = PhotosLanguageManager.getString(key)

    // 格式化参数数组作为单个参数传递
    @JvmStatic
    fun getString(key: String, vararg formatArgs: Any): String = PhotosLanguageManager.getString(key, formatArgs)

    // 功能相关方法
    /**
     * 加载图片
     */
    @JvmStatic
    fun loadPhoto(context: Context, uri: Uri?, photoView: ImageView?) {
        // If no image engine is registered, this call does nothing and the view is left unchanged.
        PhotosConfigManager.imageEngine?.loadPhoto(context, uri, photoView)
    }

    /**
     * 加载GIF
     */
    @JvmStatic
    fun loadGif(context: Context, uri: Uri, photoView: ImageView) {
        PhotosConfigManager.imageEngine?.loadGif(context, uri, photoView)
    }

    /**
     * 播放视频
     * @param uri 视频URI
     * @param path 视频路径
     * @return Boolean, 是否成功启动播放
     */
    @JvmStatic
    fun playVideo(uri: Uri, path: String): Boolean {
        // true means a player was registered and handed the video, whether or not playback itself
        // works. false means no player was set.
        return PhotosConfigManager.getVideoPlayer()?.let {
            it.playVideo(uri, path)
            true
        } ?: false
    }

    @JvmStatic
    fun log(message: String, level: Int = 9999) {
        // The message is dropped when no log callback is registered. The callback takes the level
        // first and the message second.
        PhotosConfigManager.getLogCallback()?.log(level, message)
    }

    // 选择器入口方法
    /**
     * 仅照片选择
     */
    @JvmStatic
    fun selectPhoto(activity: Activity, maxCount: Int): AlbumBuilder {
        // The builder comes from create(activity) with the count and the photos-only filter
        // already applied.
        return create(activity)
            .setCount(maxCount)
            .onlyPhotos()
    }

    /**
     * 仅视频选择
     */
    @JvmStatic
    fun selectVideo(activity: Activity, maxCount: Int): AlbumBuilder {
        return create(activity)
            .setCount(maxCount)
            .onlyVideo()
    }

    /**
     * 混合选择
     */
    @JvmStatic
    fun selectMixed(activity: Activity, videoCount: Int, photoCount: Int, needChoosePhoto: Boolean = true): AlbumBuilder {
        // Both limits and needChoosePhoto are passed straight to complexSelector.
        return create(activity)
            .complexSelector(videoCount, photoCount, needChoosePhoto)
    }

    /**
     * 单张照片选择
     */
    @JvmStatic
    fun singlePhoto(activity: Activity): AlbumBuilder {
        return create(activity).singleSelect().onlyPhotos()
    }

    /**
     * 自动判断选择类型
     * @param videoCount 期望视频选择数量
     * @param photoCount 期望照片选择数量
     */
    @JvmStatic
    fun autoSelect(activity: Activity, videoCount: Int?, photoCount: Int?): AlbumBuilder {
        val finalVideoCount = videoCount ?: 0
        val finalPhotoCount = photoCount ?: 0
        // A null count is treated as 0. For example, (2, null) becomes (2, 0) and gives
        // selectVideo(activity, 2), while (0, 5) gives selectPhoto(activity, 5). When neither
        // count is positive, negatives included, the result is photos only with a cap of 99.
        return when {
            finalVideoCount > 0 && finalPhotoCount > 0 -> selectMixed(activity, finalVideoCount, finalPhotoCount)
            finalPhotoCount > 0 -> selectPhoto(activity, finalPhotoCount)
            finalVideoCount > 0 -> selectVideo(activity, finalVideoCount)
            else -> selectPhoto(activity, 99)
        }
    }

    /**
     * 创建相册选择器
     * @param activity Activity
     * @return AlbumBuilder 建造者对象
     */
    @JvmStatic
    fun create(activity: Activity): AlbumBuilder {
        // Both create overloads delegate to AlbumBuilder.create with the Activity or Fragment
        // host.
        return AlbumBuilder.create(activity)
    }

    /**
     * 创建相册选择器
     * @param fragment Fragment
     * @return AlbumBuilder 建造者对象
     */
    @JvmStatic
    fun create(fragment: Fragment): AlbumBuilder {
        return AlbumBuilder.create(fragment)
    }
}
