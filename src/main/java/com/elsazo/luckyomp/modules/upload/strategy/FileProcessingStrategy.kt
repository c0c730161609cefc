/*
 * Overrides compressFile to return null for every task, doing no work and leaving the rest to
 * BaseFileProcessingStrategy.
 */
package com.elsazo.luckyomp.modules.upload.strategy

import com.elsazo.luckyomp.modules.upload.UploadTask
import java.io.File

/**
 * 普通文件处理策略：文件按原样上传，不压缩
 */
open class FileProcessingStrategy : BaseFileProcessingStrategy() {

    override suspend fun compressFile(task: UploadTask): File? = null
}
