/*
 * Configures one picker session through the shared PhotosSelectorConfig object and launches it.
 * Constructing a builder resets that object, so each create starts from defaults, and the setters
 * then apply in call order. A later setter overrides an earlier one, e.g. onlyVideo after
 * onlyPhotos leaves only videos. start hands the callback to a HolderFragment tied to the activity
 * or fragment.
 */
package com.elsazo.photos.builder

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.ui.result.HolderFragment

/**
 * Sets up one picker session in PhotosSelectorConfig and opens the picker from an activity or a
 * fragment; the result comes back to the SelectCallback through HolderFragment.
 */
class AlbumBuilder private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    context: Context,
) {

    init {
        PhotosSelectorConfig.reset()
        PhotosSelectorConfig.fileProviderAuthority = "${context.packageName}.fileprovider"
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity): AlbumBuilder = AlbumBuilder(activity as FragmentActivity, null, activity)

        @JvmStatic
        fun create(fragment: Fragment): AlbumBuilder = AlbumBuilder(null, fragment, fragment.requireContext())
    }

    fun setCount(count: Int): AlbumBuilder = apply {
        PhotosSelectorConfig.count = count
    }

    fun onlyPhotos(): AlbumBuilder = apply {
        PhotosSelectorConfig.isOnlyVideo = false
        PhotosSelectorConfig.showVideo = false
    }

    fun onlyVideo(): AlbumBuilder = apply {
        PhotosSelectorConfig.isOnlyVideo = true
        PhotosSelectorConfig.showVideo = true
    }

    /**
     * Photos and videos together, each kind with its own limit. Without needChoosePhoto no photo
     * may be chosen beside the videos.
     */
    fun complexSelector(videoCount: Int, photoCount: Int, needChoosePhoto: Boolean): AlbumBuilder = apply {
        PhotosSelectorConfig.isOnlyVideo = false
        PhotosSelectorConfig.showVideo = true
        PhotosSelectorConfig.complexSelector = true
        PhotosSelectorConfig.complexVideoCount = videoCount
        // e.g. complexSelector(3, 9, false) stores a limit of 3 videos and 0 photos.
        PhotosSelectorConfig.complexPhotoCount = if (needChoosePhoto) photoCount else 0
    }

    fun singleSelect(): AlbumBuilder = apply {
        PhotosSelectorConfig.complexSelector = false
        // Leaves video settings as set earlier; it only drops the complex mode and sets the count
        // to 1.
        PhotosSelectorConfig.count = 1
    }

    fun start(callback: SelectCallback) {
        // Exactly one of activity and fragment is non-null, as set by the create overloads, so
        // fragment!! is reached only when fragment is set.
        val holder = if (activity != null) HolderFragment.get(activity) else HolderFragment.get(fragment!!)
        holder.startPhotos(callback)
    }
}
