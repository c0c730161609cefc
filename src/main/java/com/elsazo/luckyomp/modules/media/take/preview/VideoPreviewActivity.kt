/*
 * Reads the path once in initView and hands that same string back on confirm. Playback follows the
 * activity, starting in onResume and pausing in onPause.
 */
package com.elsazo.luckyomp.modules.media.take.preview

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.databinding.MediaVideoPreviewBinding

/**
 * 视频预览页：循环播放录好的视频（extra video_path），确认后把同一路径交回
 */
class VideoPreviewActivity : BaseViewActivity() {

    private lateinit var binding: MediaVideoPreviewBinding

    private var videoPath: String? = null

    override fun createContentView(): View {
        binding = MediaVideoPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "VideoPreviewPage"
    }

    override fun isDebugPanelEnabled(): Boolean = false

    override fun initView() {
        super.initView()
        videoPath = intent?.getStringExtra("video_path")
        // Looping is set on the MediaPlayer that is handed over once the video is prepared.
        binding.videoView.setOnPreparedListener { it.isLooping = true }
        // With no path, the view gets no video and confirm returns a null video_path.
        videoPath?.let { binding.videoView.setVideoPath(it) }
    }

    override fun initListener() {
        super.initListener()
        // Back leaves without setting a result, so the caller does not get RESULT_OK.
        binding.backView.setOnClickListener { onBackPressed() }
        binding.confirmBtn.setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("video_path", videoPath))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }
}
