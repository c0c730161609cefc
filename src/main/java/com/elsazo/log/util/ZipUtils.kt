/*
 * Packs a list of files into one flat zip archive and reports success as a Boolean.
 */
package com.elsazo.log.util

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {

    fun zipFiles(files: List<File>, targetZipFile: File): Boolean {
        try {
            // Each entry is named by the file's name only, so folder structure is lost. Two files
            // with the same name make putNextEntry throw, which is caught, and the method returns
            // false.
            ZipOutputStream(FileOutputStream(targetZipFile)).use { zos ->
                files.forEach { path ->
                    FileInputStream(path).use { inputStream ->
                        zos.putNextEntry(ZipEntry(path.name))
                        val buffer = ByteArray(1024)
                        var length: Int
                        while (inputStream.read(buffer).also { length = it } >= 0) {
                            zos.write(buffer, 0, length)
                        }
                        zos.closeEntry()
                    }
                }
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

}
