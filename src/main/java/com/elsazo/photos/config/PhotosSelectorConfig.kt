/*
 * Holds picker settings as process-wide mutable state, written by the builder and read by the
 * picker screens. reset restores every session field but leaves photoPreviewHandler and
 * fileProviderAuthority alone, so those carry over from one session to the next.
 */
package com.elsazo.photos.config

import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.PhotoPreviewHandler

/**
 * The rules of the current picker session: what is shown (photos, videos, GIFs), the filters
 * applied while reading the MediaStore, and how many items of each kind may be chosen.
 * AlbumBuilder resets and fills it before the picker opens.
 */
object PhotosSelectorConfig {

    // photoPreviewHandler is set through Photos.setConfig and kept across sessions; AlbumBuilder
    // sets fileProviderAuthority to the app's <package>.fileprovider.
    var photoPreviewHandler: PhotoPreviewHandler? = null
    var fileProviderAuthority: String? = null

    var initSelectedPhotos: List<Photo> = emptyList()
    var selectedOriginal = false
    var isSequentialSelectedPhotos = false

    var isOnlyVideo = false
    var showVideo = false
    var showGif = true

    var useWidth = false
    var minWidth = 1
    var minHeight = 1
    var minSize = 1L
    var videoMinSecond = 0L
    /**
     * Long.MAX_VALUE here and in videoMaxSize means no upper limit.
     */
    var videoMaxSecond = Long.MAX_VALUE
    var videoMaxSize = Long.MAX_VALUE

    var complexSelector = false
    var complexSingleType = false
    var complexVideoCount = 0
    var complexPhotoCount = 0
    var count = 1

    /** Back to the defaults of a photo-only picker of one item. */
    fun reset() {
        // This must list the same fields as the declarations, with the same defaults, or a value
        // from the previous session leaks into the next.
        initSelectedPhotos = emptyList()
        selectedOriginal = false
        isSequentialSelectedPhotos = false
        isOnlyVideo = false
        showVideo = false
        showGif = true
        useWidth = false
        minWidth = 1
        minHeight = 1
        minSize = 1L
        videoMinSecond = 0L
        videoMaxSecond = Long.MAX_VALUE
        videoMaxSize = Long.MAX_VALUE
        complexSelector = false
        complexSingleType = false
        complexVideoCount = 0
        complexPhotoCount = 0
        count = 1
    }
}
