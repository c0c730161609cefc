/*
 * Builds and runs one MediaStore query over local media on the external volume, choosing the
 * table, columns, filter and order from the selector config. Video-only mode queries the video
 * table and images-only mode the images table. Otherwise the generic files table is used, filtered
 * to image and video media types. getMediaFilesCursor calls the helpers in sequence and returns
 * the resolver's Cursor, which may be null; the caller has to close it.
 */
package com.elsazo.photos.album

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.elsazo.photos.config.PhotosSelectorConfig
import kotlin.Pair

/**
 * 本地媒体数据加载器
 */
class MediaDataLoader {


    /**
     * 获取基础列
     */
    private fun getBaseColumns(): Array<String> {
        // Each branch requests the same nine fields through its own table's constants. The branch
        // order matches getContentUri, so the projection always belongs to the URI being queried.
        val cols = when {
            PhotosSelectorConfig.isOnlyVideo -> {
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DATE_MODIFIED,
                    MediaStore.Video.Media.DATE_ADDED,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME
                )
            }
            !PhotosSelectorConfig.showVideo -> {
                arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.Media.SIZE,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                )
            }
            else -> {
                arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.DATE_ADDED,
                    MediaStore.Files.FileColumns.DATE_TAKEN,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
                )
            }
        }
        return cols
    }

    /**
     * 获取媒体类型URI
     */
    private fun getContentUri(): Uri {
        return when {
            // isOnlyVideo is tested first, so it wins regardless of showVideo. This order must
            // stay in step with getBaseColumns and getSelectionArgs.
            PhotosSelectorConfig.isOnlyVideo -> MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            !PhotosSelectorConfig.showVideo -> MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            else -> MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
        }
    }

    // 获取动态列
    private fun getProjections(): Array<String> {
        val columns = mutableListOf<String>()
        columns.addAll(getBaseColumns())

        // && binds tighter than ||, so the test reads useWidth || (minWidth != 1 && minHeight !=
        // 1). For example, with useWidth false, minWidth 100 and minHeight 1, no width or height
        // columns are requested.
        if (  PhotosSelectorConfig.useWidth   // 如果使用了ImageView 的宽度过滤,则必须要查出宽高
            || PhotosSelectorConfig.minWidth != 1 && PhotosSelectorConfig.minHeight != 1   // 最小宽高不为1，就要查出宽高字段
        ) {
            columns.addAll(arrayOf(
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT)
            )
        }
        // Orientation is added in every mode except video-only.
        if (!PhotosSelectorConfig.isOnlyVideo) {
            columns.add(MediaStore.Files.FileColumns.ORIENTATION)
        }
        // Duration is added only when showVideo is set, so images-only queries leave it out.
        if (PhotosSelectorConfig.showVideo) {
            columns.add(MediaStore.Video.VideoColumns.DURATION)
        }

        return columns.toTypedArray()
    }

    // 获取查询参数
    private fun getSelectionArgs(): Pair<String?, Array<String>?> {
        return when {
            // Only the mixed case queries the files table, so only it needs the media-type filter.
            // Its two ? placeholders are bound in order by the array below.
            !PhotosSelectorConfig.isOnlyVideo && PhotosSelectorConfig.showVideo -> {
                val builder = StringBuilder()
                builder.append("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" + ")")
                // IS_PENDING exists from Android Q onward. Rows still pending are excluded, while
                // NULL values are still accepted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.append(" AND (${MediaStore.MediaColumns.IS_PENDING}=0 OR ${MediaStore.MediaColumns.IS_PENDING} IS NULL)")
                }
                // IS_TRASHED exists from Android R onward, and trashed items are dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    builder.append(" AND ${MediaStore.MediaColumns.IS_TRASHED}=0")
                }
                // 图片和视频的媒体类型
                Pair(builder.toString(), arrayOf(
                    "1",
                    "3"
                ))
            }
            else -> {
                val builder = StringBuilder()
                var needAnd = false
                // needAnd prevents a leading " AND ". Below Q the text stays empty, Q yields only
                // the pending clause, and R or later yields both clauses joined by AND.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    builder.append("(${MediaStore.MediaColumns.IS_PENDING}=0 OR ${MediaStore.MediaColumns.IS_PENDING} IS NULL)")
                    needAnd = true
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (needAnd == true) {
                        builder.append(" AND ")
                    }
                    builder.append("${MediaStore.MediaColumns.IS_TRASHED}=0")
                }
                // This holds the WHERE text built above, and this branch never has placeholders.
                // Below Android Q the text is empty, so both the selection and its args become
                // null and the table is not filtered.
                val sortOrder = builder.toString()
                when {
                    sortOrder.isNotEmpty() -> Pair(sortOrder, null)
                    else -> Pair(null, null)
                }
            }
        }
    }

    // 获取排序规则
    private fun getSortOrder(): String {
        // Sorts newest first. DATE_MODIFIED or DATE_ADDED, stored in seconds, is multiplied by
        // 1000 to match DATE_TAKEN in milliseconds; for example, a DATE_MODIFIED of 5 sorts as
        // 5000. DATE_TAKEN is used only when both of the other dates are NULL.
        return ("CASE WHEN " + MediaStore.MediaColumns.DATE_MODIFIED + " IS NOT NULL "
                + "THEN " + MediaStore.MediaColumns.DATE_MODIFIED + " * 1000 "
                + "WHEN " + MediaStore.MediaColumns.DATE_ADDED + " IS NOT NULL "
                + "THEN " + MediaStore.MediaColumns.DATE_ADDED + " * 1000 "
                + "ELSE " + MediaStore.MediaColumns.DATE_TAKEN + " "
                + "END DESC")
    }

    /**
     * 获取媒体文件Cursor
     */
    fun getMediaFilesCursor(context: Context): Cursor? {
        //1. 获取媒体类型URI
        val contentUri = getContentUri()
        //2. 准备查询参数
        val projections = getProjections()
        //3. 获取查询参数和参数
        val (selection, selectionArgs) = getSelectionArgs()
        //4. 排序规则
        val sortOrder = getSortOrder()

        // No row limit is applied, so the cursor covers every matching row of the chosen table.
        return context.contentResolver.query(
            contentUri,
            projections,
            selection,
            selectionArgs,
            sortOrder
        )
    }

}
