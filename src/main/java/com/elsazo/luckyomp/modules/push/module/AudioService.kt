/*
 * Plays a voice clip described by a JSON MediaData extra, keeping a local copy of each clip.
 * onStartCommand parses the extra and either stops the shared MediaPlayer or calls playOrDownload,
 * which plays the cached file if present and otherwise downloads it first. The cache file name
 * from getFileName decides whether a clip counts as cached. One MediaPlayer serves every command
 * until onDestroy releases it.
 */
package com.elsazo.luckyomp.modules.push.module

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.google.gson.Gson
import com.elsazo.luckyomp.base.utils.FileUtils
import com.elsazo.mxbase.utils.LogUtils
import com.elsazo.threadpool.ThreadPools
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request

class AudioService : Service() {

    companion object {
        const val MEDIA_DATA_KEY = "media_data"
        const val ACTION_START = "action_start"
        const val ACTION_STOP = "action_stop"
        const val VOICE_DIR = "voice"
        const val DEFAULT_EXTENSION = "mp3"
        /**
         * Suffixes kept as the cache file extension; any other suffix becomes DEFAULT_EXTENSION.
         */
        val ALLOWED_EXTENSIONS = listOf("map", "wap")
    }

    class MediaData(
            val voiceUrl: String? = null,
            val voiceMd5: String? = null,
            val voiceContent: String? = null,
            val action: String? = null,
    )

    private val mediaPlayer = MediaPlayer()
    private val httpClient = OkHttpClient()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            val mediaDataJson = intent.getStringExtra(MEDIA_DATA_KEY)
            // A malformed extra makes parsing throw, and a missing one makes the action lookup
            // throw; the catch below only logs either case, and an action other than the two
            // constants does nothing.
            val mediaData = Gson().fromJson(mediaDataJson, MediaData::class.java)
            when (mediaData.action) {
                ACTION_START -> {
                    LogUtils.info("AudioService", "playAudio")
                    playOrDownload(mediaData)
                }
                ACTION_STOP -> {
                    LogUtils.info("AudioService", "stopAudioFile")
                    stopPlayback()
                }
            }
        } catch (e: Exception) {
            LogUtils.error("AudioService", "e:${e.message}")
        }

        return START_NOT_STICKY // 设置为不再创建服务
    }

    private fun playOrDownload(data: MediaData) {
        val url = data.voiceUrl
        // Without a URL nothing happens at all, so even an already cached file is not played.
        if (url.isNullOrEmpty()) {
            return
        }

        val file = getCacheFile(data)
        if (FileUtils.isFileExists(file)) {
            playAudioFile(file)
        } else {
            downloadAndPlay(data, file)
        }
    }

    private fun getFileName(data: MediaData): String {
        // The name ignores the URL path, so two URLs with the same voiceMd5 and suffix share one
        // cache file.
        val name = FileUtils.toMD5(data.voiceMd5)
        return "$name.${getFileExtension(data)}"
    }

    private fun getCacheFile(data: MediaData): File {
        val filePath = FileUtils.getFilePath(VOICE_DIR, getFileName(data))
        return File(filePath)
    }

    private fun getFileExtension(data: MediaData): String {
        val url = data.voiceUrl
        val suffix = url?.substring(url.lastIndexOf(".") + 1)
        return (if (ALLOWED_EXTENSIONS.contains(suffix)) suffix else DEFAULT_EXTENSION)
                ?: DEFAULT_EXTENSION
    }

    private fun downloadAndPlay(data: MediaData, file: File) {
        // The blocking OkHttp call and the later playback both run inside the Runnable given to
        // execute2.
        ThreadPools.getInstance().execute2(Runnable {
            val url = data.voiceUrl
            if (!url.isNullOrEmpty()) {
                try {
                    val request = Request.Builder()
                            .url(url)
                            .build()
                    httpClient.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            val output = FileOutputStream(file)
                            try {
                                output.use { it.write(response.body!!.bytes()) }
                            } catch (e: Exception) {
                                // Removes a partial file so playOrDownload does not later treat a
                                // truncated download as cached.
                                file.delete()
                                throw e
                            }
                            playAudioFile(file)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.error("AudioService", "downloadAndPlayAudio e:${e.message}    file:${file.absolutePath}")
                }
            }
        })
    }

    private fun playAudioFile(file: File) {
        try {
            // reset returns the player to its idle state, which setDataSource requires whether it
            // was playing, stopped or never used.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            LogUtils.error("AudioService", "playAudioFile e:${e.message} file:${file.absolutePath}")
        }
    }

    private fun stopPlayback() {
        mediaPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }
}
