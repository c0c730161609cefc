/*
 * Turns one MediaStore cursor row into a Photo, or returns null when the row fails a filter, and
 * keeps per-reason counters of what it rejected. extractPhotoFromCursor is the only public entry.
 * It checks the cursor position, reads path, MIME type, size, id and name, and applies the size
 * and format checks. It then branches into video checks (maximum size, duration range) or image
 * checks (dimensions with orientation and a header-decode fallback) before building the content
 * URI. Thresholds and switches come from PhotosSelectorConfig, and rejections are logged through
 * Photos.log. Counters keep growing across calls until resetFilterStats, and getStats or
 * logFilterStats report them.
 */
package com.elsazo.photos.album

import android.content.ContentUris
import android.database.Cursor
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

/**
 * 媒体文件专用过滤器
 * 用于在读取媒体文件时判断是否需要过滤
 */
class MediaFilter {
    
    /**
     * 基本媒体文件信息
     */
    data class BasicMediaInfo(
        val path: String,
        val type: String,
        val size: Long,
        val id: Long,
        val name: String
    )
    
    // 过滤计数器
    private var totalMediaFiles = 0
    /**
     * With totalMediaFiles above, which counts every call, each of these counts the rows rejected
     * for one reason, and successfullyAdded counts rows that reached Photo construction.
     */
    private var filteredByFileCheck = 0
    private var filteredBySize = 0
    private var filteredByGif = 0
    private var filteredByVideoDuration = 0
    private var filteredByVideoSize = 0
    private var filteredByDimensions = 0
    private var successfullyAdded = 0
    
    /**
     * 处理方向信息
     */
    private fun applyOrientation(width: Int, height: Int, orientation: Int): Pair<Int, Int> {
        return when (orientation) {
            // 90 and 270 are quarter turns, so a stored 4000x3000 image with orientation 90 is
            // reported as 3000x4000; 0, 180 and any other value keep the order.
            90, 270 -> Pair(height, width)  // 交换宽高
            else -> Pair(width, height)
        }
    }
    
    /**
     * 解码图片边界
     */
    private fun decodeImageBounds(path: String): Pair<Int, Int>? {
        return try {
            val options = BitmapFactory.Options().apply {
                // Only the file header is read and no pixel memory is allocated, so decodeFile
                // returns no bitmap and the size comes back through options.
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            val width = options.outWidth
            val height = options.outHeight
            // outWidth and outHeight stay non-positive when the header cannot be parsed, which
            // maps to null here.
            if (width > 0 && height > 0) Pair(width, height) else null
        } catch (e: Exception) {
            logFilterReason("图片解码失败", "path=$path, error=${e.message}")
            null
        }
    }
    
    /**
     * 提取专辑名称
     */
    private fun extractAlbumName(cursor: Cursor, albumIndex: Int, path: String): String {
        // Prefers the cursor's album column, then falls back to the parent folder name from the
        // path when the column is absent, null or throws.
        return if (albumIndex != -1) {
            try {
                cursor.getString(albumIndex) ?: extractAlbumNameFromPath(path)
            } catch (e: Exception) {
                extractAlbumNameFromPath(path)
            }
        } else {
            extractAlbumNameFromPath(path)
        }
    }
    
    /**
     * 从路径提取专辑名称
     */
    private fun extractAlbumNameFromPath(path: String): String {
        return try {
            val pathParts = path.split("/")
            if (pathParts.size >= 2) {
                // The second-to-last segment is the parent folder: "/storage/DCIM/Camera/a.jpg"
                // gives "Camera"; "/a.jpg" splits into "" and "a.jpg", so it yields an empty
                // string.
                pathParts[pathParts.size - 2]
            } else {
                "UNKNOWN_ALBUM"
            }
        } catch (e: Exception) {
            "UNKNOWN_ALBUM"
        }
    }
    
    /**
     * 提取基本媒体文件信息
     */
    private fun extractBasicInfo(
        cursor: Cursor,
        pathIndex: Int,
        typeIndex: Int,
        sizeIndex: Int,
        idIndex: Int,
        nameIndex: Int
    ): BasicMediaInfo? {
        // A null or blank path or MIME type makes the whole row unusable, so the caller counts it
        // under filteredByFileCheck.
        val path = cursor.getString(pathIndex)?.takeIf { it.isNotBlank() } ?: return null
        val type = cursor.getString(typeIndex)?.takeIf { it.isNotBlank() } ?: return null
        val size = cursor.getLong(sizeIndex)
        val id = cursor.getLong(idIndex)
        // The display name is optional and defaults to an empty string instead of rejecting the
        // row.
        val name = cursor.getString(nameIndex) ?: ""
        
        return BasicMediaInfo(path, type, size, id, name)
    }
    
    /**
     * 提取日期信息
     */
    private fun extractDateInfo(cursor: Cursor, dateIndex: Int): Long {
        return if (dateIndex != -1) {
            cursor.getLong(dateIndex)
        } else {
            // Without a date column the current time in seconds since the epoch is used, so such
            // rows sort as newest.
            System.currentTimeMillis() / 1000
        }
    }
    
    /**
     * 提取图片尺寸信息
     */
    private fun extractImageDimensions(
        cursor: Cursor,
        path: String,
        widthIndex: Int,
        heightIndex: Int,
        orientationIndex: Int
    ): Triple<Int, Int, Int>? {
        if (!PhotosSelectorConfig.useWidth) {
            // With dimension reading switched off, zeros are returned and the minimum width and
            // height filter is skipped entirely.
            return Triple(0, 0, 0)
        }
        
        var width = if (widthIndex != -1) cursor.getInt(widthIndex) else 0
        var height = if (heightIndex != -1) cursor.getInt(heightIndex) else 0
        val orientation = if (orientationIndex != -1) cursor.getInt(orientationIndex) else 0
        
        // 如果游标中没有尺寸信息，则从原图获取
        if ((width <= 0 || height <= 0) && PhotosSelectorConfig.useWidth) {
            // A missing or non-positive cursor size triggers a header decode; if that also fails,
            // the non-positive values are kept and go through the minimum check.
            decodeImageBounds(path)?.let { (w, h) ->
                width = w
                height = h
            }
        }
        
        // Orientation is applied after any fallback decode, so the minimums are checked against
        // the displayed width and height.
        val (actualWidth, actualHeight) = applyOrientation(width, height, orientation)
        
        return if (isValidDimensions(actualWidth, actualHeight, path)) {
            // The raw orientation is returned unchanged next to the already swapped width and
            // height.
            Triple(actualWidth, actualHeight, orientation)
        } else null
    }
    
    /**
     * 提取视频信息
     */
    private fun extractVideoInfo(
        cursor: Cursor,
        durationIndex: Int,
        size: Long,
        path: String
    ): Long? {
        // The size limit is checked before duration, so an oversized video is counted only under
        // filteredByVideoSize.
        if (!isValidVideoSize(size, path)) return null
        
        val duration = if (durationIndex > 0) cursor.getLong(durationIndex) else 0L
        // Both bounds are exclusive: with limits 3 and 60, durations of 3 and 60 are rejected and
        // 4 passes.
        if (!isValidVideoDuration(duration, path)) return null
        
        return duration
    }
    
    /**
     * 判断是否为GIF文件
     */
    private fun isGifFile(type: String, path: String): Boolean {
        // A file counts as GIF if the MIME type contains "gif" or the path ends in ".gif" in any
        // case.
        return type.contains("gif", ignoreCase = true) ||
                path.endsWith(".gif", ignoreCase = true) ||
                path.endsWith(".GIF")
    }
    
    /**
     * 检查游标是否有效
     */
    private fun isValidCursor(cursor: Cursor, pathIndex: Int, typeIndex: Int): Boolean {
        // The cursor must sit on a real row, and both the path and type columns must exist, before
        // any value is read.
        return !cursor.isAfterLast && !cursor.isBeforeFirst && 
               pathIndex != -1 && typeIndex != -1
    }
    
    /**
     * 检查图片尺寸是否有效
     */
    private fun isValidDimensions(width: Int, height: Int, path: String): Boolean {
        // The minimums are inclusive: with minWidth 100, a width of 100 passes and 99 is rejected.
        return if (width >= PhotosSelectorConfig.minWidth && height >= PhotosSelectorConfig.minHeight) {
            true
        } else {
            filteredByDimensions++
            logFilterReason("尺寸过滤", 
                "width=$width, height=$height, minWidth=${PhotosSelectorConfig.minWidth}, " +
                "minHeight=${PhotosSelectorConfig.minHeight}, path=$path")
            false
        }
    }
    
    /**
     * 检查图片格式是否支持
     */
    private fun isValidImageFormat(type: String, path: String): Boolean {
        // GIFs are rejected here before the format lists are consulted, so they are counted under
        // filteredByGif and not as unsupported formats.
        if (isGifFile(type, path) && !PhotosSelectorConfig.showGif) {
            filteredByGif++
            logFilterReason("GIF过滤", "showGif=${PhotosSelectorConfig.showGif}, path=$path, type=$type")
            return false
        }
        
        val supportedImageTypes = setOf(
            "image/jpeg", "image/jpg", "image/png", "image/gif", "image/webp",
            "image/bmp", "image/heic", "image/heif"
        )
        
        val supportedImageExtensions = setOf(
            ".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".heif"
        )
        
        // The MIME type is matched by substring and the path by extension, so either one is
        // enough. A failure here increments no counter.
        return supportedImageTypes.any { type.contains(it, ignoreCase = true) } ||
               supportedImageExtensions.any { path.endsWith(it, ignoreCase = true) }
    }
    
    /**
     * 检查媒体类型是否有效
     */
    private fun isValidMediaType(path: String, type: String, isVideo: Boolean): Boolean {
        return if (isVideo) {
            isValidVideoFormat(type, path)
        } else {
            isValidImageFormat(type, path)
        }
    }
    
    /**
     * 检查文件大小是否有效
     */
    private fun isValidSize(size: Long, path: String): Boolean {
        return if (size >= PhotosSelectorConfig.minSize) {
            true
        } else {
            logFilterReason("文件大小过滤", 
                "size=$size, minSize=${PhotosSelectorConfig.minSize}, path=$path")
            false
        }
    }
    
    /**
     * 检查视频时长是否有效
     */
    private fun isValidVideoDuration(duration: Long, path: String): Boolean {
        // Duration is compared directly against the configured seconds values, with no unit
        // conversion in this method.
        return if (duration > PhotosSelectorConfig.videoMinSecond && 
                   duration < PhotosSelectorConfig.videoMaxSecond) {
            true
        } else {
            filteredByVideoDuration++
            logFilterReason("视频时长过滤", 
                "duration=$duration, minSecond=${PhotosSelectorConfig.videoMinSecond}, " +
                "maxSecond=${PhotosSelectorConfig.videoMaxSecond}, path=$path")
            false
        }
    }
    
    /**
     * 检查视频格式是否支持
     */
    private fun isValidVideoFormat(type: String, path: String): Boolean {
        val supportedVideoTypes = setOf(
            "video/mp4", "video/3gpp", "video/3gp", "video/avi", "video/mov",
            "video/quicktime", "video/mkv", "video/webm"
        )
        
        val supportedVideoExtensions = setOf(
            ".mp4", ".3gp", ".3gpp", ".avi", ".mov", ".mkv", ".webm"
        )
        
        // Same rule as for images: a MIME substring or a file extension match is enough.
        return supportedVideoTypes.any { type.contains(it, ignoreCase = true) } ||
               supportedVideoExtensions.any { path.endsWith(it, ignoreCase = true) }
    }
    
    /**
     * 检查视频大小是否有效
     */
    private fun isValidVideoSize(size: Long, path: String): Boolean {
        // The maximum is inclusive, so a file exactly at videoMaxSize passes.
        return if (size <= PhotosSelectorConfig.videoMaxSize) {
            true
        } else {
            filteredByVideoSize++
            logFilterReason("视频大小过滤", 
                "size=$size, videoMaxSize=${PhotosSelectorConfig.videoMaxSize}, path=$path")
            false
        }
    }
    
    /**
     * 判断是否为视频类型
     */
    private fun isVideoType(type: String): Boolean {
        // Any type containing "video" counts, which also covers every "video/" prefix.
        return type.startsWith("video/") || type.contains("video")
    }
    
    /**
     * 记录过滤原因
     */
    private fun logFilterReason(tag: String, message: String) {
        Photos.log("[$tag] $message")
    }
    
    /**
     * 从游标中提取Photo对象
     * 包含完整的过滤逻辑
     */
    fun extractPhotoFromCursor(
        cursor: Cursor,
        pathColumn: Int,
        typeColumn: Int,
        sizeColumn: Int,
        idColumn: Int,
        nameColumn: Int,
        dateAddedColumn: Int,
        durationColumn: Int,
        widthColumn: Int,
        heightColumn: Int,
        orientationColumn: Int,
        bucketDisplayNameColumn: Int
    ): Photo? {
        // The start time is used only to report elapsed time when an exception aborts extraction.
        val startTime = System.nanoTime()
        // Counted before any check, so every call, whether rejected, failed or accepted, adds to
        // the total.
        totalMediaFiles++
        
        return try {
            // 检查游标是否有效
            if (!isValidCursor(cursor, pathColumn, typeColumn)) {
                // A cursor not positioned on a row, or a missing path or type column, is counted
                // as a file-check rejection.
                filteredByFileCheck++
                return null
            }
            
            // 提取基本信息
            val basicInfo = extractBasicInfo(cursor, pathColumn, typeColumn, sizeColumn, idColumn, nameColumn)
                ?: run {
                    filteredByFileCheck++
                    return null
                }
            
            // Destructuring follows the BasicMediaInfo constructor order: path, type, size, id,
            // name.
            val (path, type, size, id, name) = basicInfo
            val isVideo = isVideoType(type)
            
            // 过滤文件大小
            if (!isValidSize(size, path)) {
                // isValidSize only logs, so the size counter is incremented here by the caller.
                filteredBySize++
                return null
            }
            
            // 过滤媒体类型和格式
            if (!isValidMediaType(path, type, isVideo)) {
                // Unsupported formats return null without a counter; GIF and video checks count
                // themselves.
                return null
            }
            
            // 提取日期信息和专辑信息
            val dateAdd = extractDateInfo(cursor, dateAddedColumn)
            // The album name is resolved for both images and videos, before the type-specific
            // checks.
            val bucketDisplayName = extractAlbumName(cursor, bucketDisplayNameColumn, path)
            
            // 提取媒体特定信息
            val duration: Long
            val width: Int
            val height: Int
            val orientation: Int
            
            if (isVideo) {
                // A null result means the video failed the size or duration check, and that check
                // has already counted it.
                duration = extractVideoInfo(cursor, durationColumn, size, path) ?: return null
                // Videos carry no dimensions or orientation, so the image minimum-size filter
                // never applies to them.
                width = 0
                height = 0
                orientation = 0
            } else {
                // 图片特定逻辑
                when (val dimensions = extractImageDimensions(cursor, path, widthColumn, heightColumn, orientationColumn)) {
                    // The dimension check has already counted and logged the rejection.
                    null -> return null  // 尺寸无效
                    else -> {
                        width = dimensions.first
                        height = dimensions.second
                        orientation = dimensions.third
                    }
                }
                // Images always get a zero duration.
                duration = 0
            }
            
            
            // 构建MediaStore URI
            val photoUri = ContentUris.withAppendedId(
                when {
                    // The row id is appended to the external images or videos collection, chosen
                    // by MIME type, to form the content URI.
                    isVideo -> MediaStore.Video.Media.getContentUri("external")
                    else -> MediaStore.Images.Media.getContentUri("external")
                },
                id
            )
            
            // Incremented before the Photo is built.
            successfullyAdded++
            
            // 创建Photo对象
            Photo(title = name, uri = photoUri, path = path, type = type, width = width, height = height, orientation = orientation, size = size, duration = duration, dateAdded = dateAdd, albumName = bucketDisplayName)
            
        } catch (e: Exception) {
            // Nanoseconds divided by 1,000,000 give milliseconds, for example 2,500,000 ns logs as
            // "2.500ms".
            val duration = (System.nanoTime() - startTime) / 1_000_000.0
            logFilterReason("提取媒体文件信息时发生异常（耗时: ${"%.3f".format(duration)}ms）", 
                e.message ?: "")
            null
        }
    }
    
    /**
     * 获取过滤统计信息
     */
    fun getStats(): Pair<Int, Int> {
        // Returns the total number of rows examined first and the number accepted second.
        return Pair(totalMediaFiles, successfullyAdded)
    }
    
    /**
     * 记录过滤统计信息
     */
    fun logFilterStats() {
        // Unsupported-format rejections and exceptions add to no counter, so totalFiltered plus
        // successfullyAdded can be smaller than totalMediaFiles.
        val totalFiltered = filteredByFileCheck + filteredBySize + filteredByGif + 
                           filteredByVideoDuration + filteredByVideoSize + filteredByDimensions
        // Guards against dividing by zero when nothing has been processed since the last reset.
        val successRate = if (totalMediaFiles > 0) (successfullyAdded * 100.0 / totalMediaFiles) else 0.0
        val filterRate = if (totalMediaFiles > 0) (totalFiltered * 100.0 / totalMediaFiles) else 0.0
        
        Photos.log(
            "[logFilterStats] 总媒体文件: $totalMediaFiles, 成功添加: $successfullyAdded " +
                    "(${"%.1f".format(successRate)}%), 总过滤: $totalFiltered " +
                    "(${"%.1f".format(filterRate)}%)。过滤细节 - " +
                    "文件检查: $filteredByFileCheck, 文件大小: $filteredBySize, GIF: $filteredByGif, " +
                    "视频时长: $filteredByVideoDuration, 视频大小: $filteredByVideoSize, 尺寸: $filteredByDimensions"
        )
    }
    
    /**
     * 重置统计信息
     */
    fun resetFilterStats() {
        // Clears every counter so the next scan's statistics do not include earlier scans.
        totalMediaFiles = 0
        filteredByFileCheck = 0
        filteredBySize = 0
        filteredByGif = 0
        filteredByVideoDuration = 0
        filteredByVideoSize = 0
        filteredByDimensions = 0
        successfullyAdded = 0
    }
}
