/*
 * Keeps one process-wide list of chosen photos and videos and checks each addition against
 * PhotosSelectorConfig. addPhotoWithResult accepts the first item without checks. After that it
 * uses the mixed validator when complexSelector is set, or the total-count validator otherwise,
 * and appends and flags the photo only on SUCCESS. The removal methods clear the isSelected flag
 * that adding sets. getAddResultDescription turns a rejection code into a message that names the
 * limit in force.
 */
package com.elsazo.photos.result

import android.net.Uri
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig

object Results {

    /**
     * List order is selection order, which the index lookups and getSelectorIndex numbering depend
     * on; being in an object, it is shared by every caller.
     */
    private val selectedList = mutableListOf<Photo>()

    /**
     * Sets isSelected together with list membership so the flag and the list agree; it always
     * reports SUCCESS because the checks belong to the caller.
     */
    private fun addPhotoToList(photo: Photo): AddResult {
        photo.isSelected = true
        selectedList.add(photo)
        return AddResult.SUCCESS
    }

    private fun getPhoto(index: Int): Photo? = selectedList.getOrNull(index)

    /**
     * Photos are everything that is not a video, e.g. 5 selected with 2 videos gives 3.
     */
    private fun getPhotoCount(): Int = count() - getVideoCount()

    private fun getVideoCount() = selectedList.count { it.isVideo }

    /**
     * Reached only with a non-empty list, so first() cannot throw, and the single-type rule
     * compares against the first item's type. Limits are checked before adding, so >= means
     * already full: with complexPhotoCount 3 and 3 photos, a fourth photo gets
     * PHOTO_LIMIT_EXCEEDED while a video still passes if under its own limit.
     */
    private fun validateMixedSelection(photo: Photo): AddResult {
        val config = PhotosSelectorConfig
        // 检查是否混合类型
        if (config.complexSingleType && selectedList.first().isVideo != photo.isVideo) {
            return AddResult.MIXED_TYPE_NOT_ALLOWED
        }
        // 检查视频数量限制
        if (photo.isVideo && getVideoCount() >= config.complexVideoCount) {
            return AddResult.VIDEO_LIMIT_EXCEEDED
        }
        // 检查照片数量限制
        if (!photo.isVideo && getPhotoCount() >= config.complexPhotoCount) {
            return AddResult.PHOTO_LIMIT_EXCEEDED
        }
        return AddResult.SUCCESS
    }

    /**
     * A count of zero or less disables the limit; otherwise the total is capped regardless of
     * type, and the returned code only reflects the rejected item's type, e.g. count 9 with 9
     * chosen and a video added gives VIDEO_LIMIT_EXCEEDED.
     */
    private fun validateSingleSelection(photo: Photo): AddResult {
        val config = PhotosSelectorConfig
        // 检查单类型总数限制
        if (config.count > 0 && count() >= config.count) {
            return if (photo.isVideo) {
                AddResult.VIDEO_LIMIT_EXCEEDED
            } else {
                AddResult.PHOTO_LIMIT_EXCEEDED
            }
        }
        return AddResult.SUCCESS
    }

    fun addPhotoWithResult(photo: Photo): AddResult {
        // An empty list skips validation, so the first item is added even when its type's limit is
        // zero.
        if (selectedList.isEmpty()) {
            return addPhotoToList(photo)
        }

        // 验证选择限制
        val validationResult = if (PhotosSelectorConfig.complexSelector) {
            validateMixedSelection(photo)
        } else {
            validateSingleSelection(photo)
        }
        if (validationResult != AddResult.SUCCESS) {
            return validationResult
        }

        return addPhotoToList(photo)
    }

    /**
     * 清空已选照片
     */
    fun clear() {
        removeAll()
    }

    /**
     * 已选照片总数
     * @return Int
     */
    fun count(): Int {
        return selectedList.size
    }

    /**
     * 根据结果码获取描述信息
     */
    fun getAddResultDescription(result: AddResult): String {
        // The quoted limit comes from the same config fields the validators read; a null string
        // becomes empty, as does any unmatched result such as SUCCESS.
        return when (result) {
            AddResult.PHOTO_LIMIT_EXCEEDED -> Photos.getString(
                "tag_max_select_image",
                if (PhotosSelectorConfig.complexSelector) PhotosSelectorConfig.complexPhotoCount
                else PhotosSelectorConfig.count
            )

            AddResult.VIDEO_LIMIT_EXCEEDED -> Photos.getString(
                "tag_max_select_video",
                if (PhotosSelectorConfig.complexSelector) PhotosSelectorConfig.complexVideoCount
                else PhotosSelectorConfig.count
            )

            AddResult.MIXED_TYPE_NOT_ALLOWED -> Photos.getString("tag_max_select_same")
            AddResult.OUT_OF_MAX -> Photos.getString("tag_out_max_select", PhotosSelectorConfig.count)
            else -> ""
        } ?: ""
    }

    /**
     * 根据下标获取已选照片的完整路径
     * @param index 下标
     */
    fun getPhotoPath(index: Int): String? {
        return getPhoto(index)?.path
    }

    /**
     * 获取文件类型
     * @param index Int
     * @return String?
     */
    fun getPhotoType(index: Int): String? {
        return getPhoto(index)?.type
    }

    /**
     * 根据下标获取已选照片Uri
     * @param index 下标
     */
    fun getPhotoUri(index: Int): Uri? {
        return getPhoto(index)?.uri
    }

    /**
     * 已选照片列表
     * @return MutableList<Photo>
     */
    fun getPhotos(): MutableList<Photo> {
        // Returns a copy, so editing it leaves the selection unchanged, though the Photo objects
        // themselves are shared.
        return selectedList.toMutableList()
    }

    /**
     * 设置列表
     * @param list List<Photo>
     */
    fun setPhotos(list: List<Photo>) {
        // Replaces the contents as given; unlike the add and remove paths it leaves every photo's
        // isSelected flag as it is.
        selectedList.clear()
        selectedList.addAll(list)
    }

    fun getSelectorIndex(photo: Photo?): String {
        // Gives the 1-based position as text, e.g. the third selected photo gives "3"; a null or
        // unselected photo gives "0".
        val selectedIndex = selectedList.indexOf(photo)
        if (selectedIndex == -1) {
            return "0"
        }
        return "${selectedIndex + 1}"
    }

    fun getVideoDuration(index: Int): Long? {
        return getPhoto(index)?.duration
    }

    /**
     * 如果已选照片列表为空则返回 true
     * @return Boolean
     */
    fun isEmpty(): Boolean {
        return selectedList.isEmpty()
    }

    fun isSelected(photo: Photo?): Boolean {
        return selectedList.contains(photo)
    }

    /**
     * 移除所有的已选照片
     */
    fun removeAll() {
        // Flags are cleared before the list is emptied so each previously chosen photo reads as
        // unselected afterwards.
        selectedList.forEach {
            it.isSelected = false
        }
        selectedList.clear()
    }

    /**
     * 移除index位置的已选项
     * @param index Int
     */
    fun removePhoto(index: Int) {
        // An out-of-range index does nothing; otherwise it delegates so the flag is also cleared.
        selectedList.getOrNull(index)?.let {
            removePhoto(it)
        }
    }

    fun removePhoto(photo: Photo?) {
        if (photo != null) {
            photo.isSelected = false
            selectedList.remove(photo)
        }
    }

    /**
     * Rejections carry negative codes, success carries 0.
     */
    enum class AddResult(val code: Int) {
        SUCCESS(0),                    // 操作成功
        PHOTO_LIMIT_EXCEEDED(-1),      // 照片数量超过限制
        VIDEO_LIMIT_EXCEEDED(-2),      // 视频数量超过限制
        MIXED_TYPE_NOT_ALLOWED(-3),    // 不允许混合类型选择
        OUT_OF_MAX(-4),                // 超过最大选择数量
    }
}
