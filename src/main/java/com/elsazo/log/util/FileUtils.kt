/*
 * Wraps java.io file operations so callers get a Boolean, null or an empty list instead of an
 * IOException. Copies stream through a 1 KB buffer and close their streams even on failure. The
 * other methods create, delete, list and age out files, turning lookup errors into null or false.
 */
package com.elsazo.log.util

import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {

    fun copyFile(srcFile: File, desFile: File): Boolean {
        try {
            FileInputStream(srcFile).use { fis ->
                FileOutputStream(desFile).use { fos ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val len = fis.read(buffer)
                        // read returns -1 at end of stream, which ends the loop, and use closes
                        // both streams even when an exception leaves the block.
                        if (len <= 0) break
                        fos.write(buffer, 0, len)
                    }
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    fun copyFileByPath(src: String, des: String) : Boolean {
        var fileInputStream: FileInputStream? = null
        var fileOutputStream: FileOutputStream? = null
        try {
            fileInputStream = FileInputStream(File(src))
            fileOutputStream = FileOutputStream(File(des))
            val buffer = ByteArray(1024)
            var length: Int
            // The loop stops at -1, and flushing after every chunk writes each 1 KB block out
            // before the next read.
            while (fileInputStream.read(buffer).also { length = it } >= 0) {
                fileOutputStream.write(buffer, 0, length)
                fileOutputStream.flush()
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // 关闭失败不影响结果
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                fileOutputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun createNewFile(filePath: String): Boolean {
        val file = File(filePath)
        // An existing file is deleted first, so a successful call leaves a new empty file. If that
        // delete fails, false is returned and the old file is kept.
        if (file.exists()) {
            if (file.delete()) {
                try {
                    return file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                return false
            }
        } else {
            try {
                return file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun deleteFile(file: File): Boolean {
        return file.delete()
    }

    /**
     * Only direct children whose whole name is a number no greater than timestamp are deleted. For
     * example, "1000" with timestamp 2000 is removed, while "1000.log" is kept because names
     * containing a dot are skipped. A null path or one that is not a directory does nothing.
     */
    fun deleteFilesOlderThan(timestamp: Long, path: String?) {
        val file = path?.let { File(it) }
        if (file != null && file.isDirectory) {
            val files = file.listFiles()
            files?.forEach {
                try {
                    val logName = it.name
                    val logTimestamp = logName.substringBefore('.').toLongOrNull()
                    if (logTimestamp != null && logTimestamp <= timestamp && '.' !in logName) {
                        it.delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun isExistingFile(file: File?): Boolean {
        return try {
            // A null file, or an exception thrown by the check, yields false.
            file?.isFile ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun getExistingFile(path: String?) : File? {
        return try {
            // A null or blank path, or one that is not an existing regular file, gives null.
            if(path == null || path.isBlank()) null
            else {
                File(path).takeIf { isExistingFile(it) }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun listFilesIn(dirPath: String, includeDirectory: Boolean): List<File> {
        val file = File(dirPath)
        // Returns an empty list when the path is missing, is not a directory, or listFiles gives
        // null. With includeDirectory false, only regular files pass FileOnlyFilter.
        return if (file.exists() && file.isDirectory) {
            val acceptedFiles = if (includeDirectory) {
                file.listFiles()
            } else {
                file.listFiles(FileOnlyFilter)
            }
            acceptedFiles?.toList() ?: emptyList()
        } else {
            emptyList()
        }
    }

    private object FileOnlyFilter : FileFilter {
        override fun accept(file: File?): Boolean {
            return file?.isFile == true
        }
    }
}
