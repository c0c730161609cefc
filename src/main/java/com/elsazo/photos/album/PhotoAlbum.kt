/*
 * Groups Photo items under an optional album name and cover. The photo list is mutable and filled
 * through the add methods, and photoCount is always read from the list's current size.
 */
package com.elsazo.photos.album

import android.net.Uri
import com.elsazo.photos.album.entity.Photo

class PhotoAlbum(
    val name: String? = null,
    private val folderPath: String? = null,
    // 封面图片的路径
    private val coverImagePath: String? = null,
    val coverImageUri: Uri? = null,
) {
    // 目录下的图片或视频资源列表
    val photosList = mutableListOf<Photo>()

    // 目录下的图片或视频资源数量
    val photoCount get() = photosList.size

    fun addAllPhotos(photos: MutableList<Photo>) {
        photosList.addAll(photos)
    }

    fun addPhoto(photo: Photo) {
        photosList.add(photo)
    }

    fun addPhoto(index: Int, photo: Photo) {
        photosList.add(index, photo)
    }
}
