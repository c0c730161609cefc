/*
 * Describes one file upload as a mutable data class holding the source (File, path or URI), the
 * compression choice, the target URLs and the server's result. Tasks come from the companion
 * factories, from fromPhotos, or from the Builder. Upload code then writes responseCode,
 * timestamps and response data back onto the same object, and the derived getters turn those
 * fields into a duration and success checks. Every property is a var in the primary constructor,
 * so equals and hashCode change whenever a task is mutated; a task must stay unchanged while it is
 * a key in a hash-based collection.
 */
package com.elsazo.luckyomp.modules.upload

import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.photos.album.entity.Photo
import java.io.File

/**
 * 上传任务
 */
data class UploadTask(
    // 任务ID
    var id: String = "",
    // 文件
    var file: File? = null,
    // 文件路径
    var filePath: String = "",
    // 文件Uri
    var uri: String = "",
    // 文件名
    var fileName: String = "",
    //是否需要压缩，默认压缩
    var compress: Boolean = true,
    //压缩之后的文件
    var compressedFile: File? = null,
    //文件类型
    var type: Type = Type.IMAGE,
    // 上传地址（完整地址）
    var uploadUrl: String? = null,
    // 服务器上传地址
    var serverUploadUrl: String = "",
    // 响应信息
    var responseMessage: String? = null,
    // 响应code
    // 1 成功
    // -1 失败
    var responseCode: Int = 0,
    // 标识
    var tag: String? = null,
    // 开始上传时间
    var startTime: Long = 0L,
    // 结束上传时间
    var endTime: Long = 0L,
    var uploadHeader: String? = null,
    var uploadResponse: UploadResponse? = null,
) {

    companion object {

        /**
         * 图片文件
         */
        fun createImage(path: String?): UploadTask = UploadTask(
            filePath = path.orDefault(),
            uri = path.orDefault(),
            compress = true,
            type = Type.IMAGE,
        )

        /**
         * 视频文件
         */
        fun createVideo(path: String?): UploadTask = UploadTask(
            filePath = path.orDefault(),
            uri = path.orDefault(),
            compress = true,
            type = Type.VIDEO,
        )

        /**
         * 上传成功
         */
        const val STATUS_SUCCESS = 1
        /**
         * 上传失败
         */
        const val STATUS_FAILED = -1
        /**
         * 初始状态（未上传）
         */
        const val STATUS_IDLE = 0

        /**
         * 从 Photo 列表转换为 UploadTask 列表
         *
         * @param photos Photo 对象列表
         * @return UploadTask 列表
         */
        fun fromPhotos(photos: List<Photo>?): List<UploadTask> {
            // A null list yields an empty list. Otherwise each Photo becomes exactly one IMAGE
            // task with compression on, and the input order is kept.
            if (photos == null) return emptyList()
            return photos.map { photo ->
                UploadTask(
                    // 直接使用 Photo.path 作为文件路径
                    filePath = photo.path,
                    uri = photo.uri.toString(),
                    compress = true,
                    type = Type.IMAGE,
                )
            }
        }
    }

    /**
     * 文件类型
     */
    enum class Type {
        IMAGE, VIDEO, FILE
    }
    /**
     * Builder 模式构建
     */
    class Builder {
        /**
         * build returns this same instance, so calling build twice yields one shared object, and
         * setters called afterwards still change the task that was already built.
         */
        private var task = UploadTask()

        fun file(file: File) = apply { task.file = file }
        fun fileName(name: String) = apply { task.fileName = name }
        fun filePath(path: String) = apply { task.filePath = path }
        fun uri(uri: String) = apply { task.uri = uri }
        fun compress(value: Boolean) = apply { task.compress = value }
        fun type(type: Type) = apply { task.type = type }
        fun serverUploadUrl(url: String) = apply { task.serverUploadUrl = url }
        fun tag(tag: String) = apply { task.tag = tag }
        fun build(): UploadTask = task
    }

    val taskIdValue get() = id
    val fileValue get() = file
    val filePathValue get() = filePath
    val uriValue get() = uri
    val fileNameValue get() = fileName
    val isCompressValue get() = compress
    val compressedFileValue get() = compressedFile
    val typeValue get() = type
    val uploadUrlValue get() = uploadUrl
    val serverUploadUrlValue get() = serverUploadUrl
    val responseMessageValue get() = responseMessage
    val uploadHeaderValue get() = uploadHeader

    val duration
        get() = if (startTime > 0 && endTime > 0) {
            endTime - startTime
        } else {
            0L
        }

    val isImage get() = type == Type.IMAGE
    val isVideo get() = type == Type.VIDEO
    val isSuccess get() = responseCode == STATUS_SUCCESS
    /**
     * True for any non-zero code, so both STATUS_SUCCESS and STATUS_FAILED count as having a
     * result; only the default 0 reads as not yet uploaded.
     */
    val hasResponseCode get() = responseCode != STATUS_IDLE
}
