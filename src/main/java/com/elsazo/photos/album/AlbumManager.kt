/*
 * Groups a flat media list into named albums kept in memory, plus one combined album that holds
 * every item, and tracks which album is selected. buildAlbumStructure must run before lookups
 * return any data, and it wipes the earlier albums and the selection first. The combined album's
 * name is looked up from the selector config each time it is needed (video-only, images-only or
 * mixed), so reading the current photos relies on that config matching the one used at build time.
 */
package com.elsazo.photos.album

import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

class AlbumManager {

    //相册分类数据类
    private val photoAlbumItemsMap = mutableMapOf<String, PhotoAlbum>()

    //当前切换的相册
    private var currentAlbumNameValue: String? = null

    //创建相册
    private fun createAndAddAlbum(name: String, firstPhoto: Photo, photos: List<Photo>) {
        // folderPath stays empty and the cover comes from the group's first photo. An album that
        // already has this name is replaced at the map assignment below.
        val albumItem = PhotoAlbum(
            name = name,
            folderPath = "",
            coverImagePath = firstPhoto.path,
            coverImageUri = firstPhoto.uri,
        ).apply {
            addAllPhotos(photos.toMutableList())
        }
        photoAlbumItemsMap[name] = albumItem
        Photos.log("[createAndAddAlbum] 创建专辑: $name，照片数量: ${photos.size}")
    }

    private fun getAlbumName(name: String?): String {
        // Photos with a null album name are grouped under a localized unknown-album label.
        return name ?: Photos.getString("tag_album_name_unknown")
    }

    private fun getAllAlbumName(): String {
        return when {
            PhotosSelectorConfig.isOnlyVideo -> { Photos.getString("tag_all_video") }
            !PhotosSelectorConfig.showVideo -> { Photos.getString("tag_all_image") }
            else -> { Photos.getString("tag_all_image_video") }
        } ?: ""
    }

    /**
    * 按相册名称分组照片
    * @param photoList 照片列表
    * @return Map<String, List<Photo>> 按相册名称分组后的照片映射
    */
    private fun groupPhotosByAlbum(
        photoList: List<Photo>
    ): Map<String, List<Photo>> {
        val groupedMap = mutableMapOf<String, MutableList<Photo>>()
        
        photoList.forEach { photo ->
            val albumName = getAlbumName(photo.albumName)
            // mutableMapOf keeps insertion order, so groups appear in the order their names are
            // first seen, and each group keeps the input order.
            groupedMap.getOrPut(albumName) { mutableListOf() }.add(photo)
        }
        
        return groupedMap
    }

    /**
     * 构建相册结构
     * @param photoList 媒体文件列表
     */
    fun buildAlbumStructure(photoList: List<Photo>) {
        Photos.log("[buildAlbumStructure] 开始构建专辑结构，总数据量: ${photoList.size}")
        
        clear()

        if (photoList.isEmpty()) {
            Photos.log("[buildAlbumStructure] 无数据，跳过构建")
            return
        }

        // The combined album is inserted first, so getAllAlbumItems lists it first. If a bucket
        // has the same name as the combined label, that bucket replaces it in the loop below, and
        // the final album count is then one lower.
        createAndAddAlbum(getAllAlbumName(), photoList.first(), photoList)

        // 按相册分组并创建普通相册
        val albumGroups = groupPhotosByAlbum(photoList)
        albumGroups.forEach { (albumName, photos) ->
            createAndAddAlbum(albumName, photos.first(), photos)
        }
        
        Photos.log("[buildAlbumStructure] 专辑结构构建完成，共${photoAlbumItemsMap.size}个专辑，其中普通专辑${albumGroups.size}个，总照片数: ${photoList.size}")
    }

    //清楚所有数据
    fun clear() {
        photoAlbumItemsMap.clear()
        currentAlbumNameValue = null
    }


    /**
     * 获取相册数量
     * @return Int 相册总数
     */
    fun getAlbumCount(): Int = photoAlbumItemsMap.size

    /**
     * 获取指定相册
     * @param name 相册名称
     * @return PhotoAlbum? 相册对象，如果不存在则返回null
     */
    fun getAlbumItem(name: String): PhotoAlbum? {
        return photoAlbumItemsMap[name]
    }

    fun getAlbumPhotos(name: String?): List<Photo> {
        // An unknown or null name gives an empty list, never null.
        return photoAlbumItemsMap[name]?.photosList ?: emptyList()
    }


    /**
     * 获取所有相册
     * @return List<PhotoAlbum> 相册列表
     */
    fun getAllAlbumItems(): List<PhotoAlbum> {
        // The result is a new list in insertion order.
        return photoAlbumItemsMap.values.toMutableList()
    }


    /**
     * 获取当前相册名称
     * @return String? 当前相册名称，如果未设置则返回null
     */
    fun getCurrentAlbumName(): String? = currentAlbumNameValue


    /**
     * 获取当前相册的照片列表
     * 如果当前相册不存在，返回空列表
     * @return List<Photo> 当前相册的照片列表
     */
    fun getCurrentAlbumPhotos(): List<Photo> {
        // With no album switched to yet, for example right after a build, this falls back to the
        // combined album.
        return getAlbumPhotos(getCurrentAlbumName() ?: getAllAlbumName())
    }

    /**
     * 检查指定相册是否存在
     * @param name 相册名称
     * @return Boolean 是否存在
     */
    fun hasAlbum(name: String): Boolean = name in photoAlbumItemsMap


    /**
     * 切换到指定相册
     * @param albumName 目标相册名称
     */
    fun switchToAlbum(albumName: String?) {
        val targetName = albumName ?: getAllAlbumName()
        // The name is stored even when no such album exists, and getCurrentAlbumPhotos then
        // returns an empty list.
        currentAlbumNameValue = targetName
        Photos.log("[Album.switchToAlbum] 专辑切换完成: $targetName，专辑照片数: ${getCurrentAlbumPhotos().size}")
    }

}
