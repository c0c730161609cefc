/*
 * Loads every media row from a MediaStore cursor on an IO coroutine, turns each accepted row into
 * a Photo, and keeps them in a master list. The album manager then builds albums from that list
 * and switches to the album chosen for a null name. During the scan, photos whose paths match the
 * configured initial selection are added to Results, and afterwards they may be reordered to
 * follow the configured order. A state manager holds the registered callbacks, the running flag
 * and the stop request, so stopLoadData can end the scan early, and completion is reported on the
 * main thread. masterPhotoList is shared state: each full load clears and refills it, and cleanup
 * empties it.
 */
package com.elsazo.photos.album

import android.content.Context
import android.database.Cursor
import android.provider.BaseColumns
import android.provider.MediaStore

import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.result.Results
import com.elsazo.photos.utils.PhotosPermissionUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AlbumDataManager {

    /**
     * Column positions are looked up once per cursor so each row is read by index; getColumnIndex
     * gives -1 for a column the cursor lacks.
     */
    data class ColumnIndices(
        val pathCol: Int,
        val typeCol: Int,
        val sizeCol: Int,
        val idCol: Int,
        val displayCol: Int,
        val dateCol: Int,
        val albumNameCol: Int,
        val durationCol: Int,
        val widthCol: Int,
        val heightCol: Int,
        val orientationCol: Int
    )

    interface AlbumDataCallback {
        fun onAlbumWorkedCallBack()
        fun onProgressUpdate(progress: Int)
    }

    // 核心组件
    private val albumManager = AlbumManager()
    private val mediaDataLoader = MediaDataLoader()
    private val mediaFilter = MediaFilter()
    private val stateManager = AlbumStateManager()

    /**
     * Holds the accepted photos of the last full load in cursor order; it must be complete before
     * buildAlbumStructure reads it.
     */
    private val masterPhotoList = mutableListOf<Photo>()

    private fun extractColumnIndices(cursor: Cursor): ColumnIndices {
        return ColumnIndices(
            pathCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATA),
            typeCol = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE),
            sizeCol = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE),
            idCol = cursor.getColumnIndex(BaseColumns._ID),
            displayCol = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME),
            dateCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED),
            albumNameCol = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME),
            durationCol = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION),
            widthCol = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH),
            heightCol = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT),
            orientationCol = cursor.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
        )
    }

    private fun loadAllMediaData(context: Context) {
        val startTime = System.currentTimeMillis()
        Photos.log("[loadAllMediaData] 开始全量加载媒体数据")

        // Clearing first makes a repeated load replace the list rather than append to it, and
        // resetting the filter stats keeps the logged counts to this run.
        masterPhotoList.clear()
        mediaFilter.resetFilterStats()

        // 获取媒体文件 cursor
        val cursorQueryStart = System.currentTimeMillis()
        val cursor = mediaDataLoader.getMediaFilesCursor(context)
        val cursorQueryEnd = System.currentTimeMillis()

        // With no cursor the list stays empty, yet initialize still builds albums from it and
        // reports completion.
        if (cursor == null) {
            Photos.log("[loadAllMediaData] 无法获取媒体数据游标")
            return
        }

        // use closes the cursor when the loop ends, stops early or throws.
        cursor.use {
            try {
                val cursorCost = cursorQueryEnd - cursorQueryStart
                Photos.log("[loadAllMediaData] 媒体数据游标获取完成，总数量: ${it.count}，cursor耗时: ${cursorCost}ms")

                // 提取 Cursor 列索引
                val columnIndices = extractColumnIndices(it)

                var processedCount = 0
                var validCount = 0
                val dataProcessStart = System.currentTimeMillis()
                // 遍历文件并构建 Photo 列表
                it.moveToFirst()
                // The loop also ends when canRun() turns false, for example after stopLoadData;
                // initialize then goes on with the rows read so far.
                while (!it.isAfterLast && stateManager.canRun()) {
                    processedCount++

                    // 更新进度
                    if (processedCount % 500 == 0) {
                        updateProgress(processedCount, it.count)
                    }

                    // A null result means the filter rejected the row, so it counts as processed
                    // but not as valid.
                    val photo = mediaFilter.extractPhotoFromCursor(
                        it,
                        columnIndices.pathCol,
                        columnIndices.typeCol,
                        columnIndices.sizeCol,
                        columnIndices.idCol,
                        columnIndices.displayCol,
                        columnIndices.dateCol,
                        columnIndices.durationCol,
                        columnIndices.widthCol,
                        columnIndices.heightCol,
                        columnIndices.orientationCol,
                        columnIndices.albumNameCol
                    )

                    if (photo != null) {
                        masterPhotoList.add(photo)
                        validCount++

                        if (photo.path in PhotosSelectorConfig.initSelectedPhotos.map { it.path}){
                            photo.selectedOriginal = PhotosSelectorConfig.selectedOriginal
                            Results.addPhotoWithResult(photo)
                        }
                    }

                    it.moveToNext()
                }

                val endTime = System.currentTimeMillis()
                val totalCost = endTime - startTime
                val dataProcessCost = endTime - dataProcessStart
                // The guard gives 0.0 for an empty cursor instead of dividing by zero.
                val avgProcessTime = if (processedCount > 0) dataProcessCost.toDouble() / processedCount else 0.0
                Photos.log("[loadAllMediaData] 全量媒体数据加载完成，处理: ${processedCount}条，有效: ${validCount}条。总耗时: ${totalCost}ms，处理耗时: ${dataProcessCost}ms，平均每条: ${String.format("%.3f", avgProcessTime)}ms")

                // 打印过滤统计
                mediaFilter.logFilterStats()

            } catch (e: Exception) {
                e.printStackTrace()
                Photos.log("[loadAllMediaData] 全量媒体数据加载异常，异常: ${e.message}，异常堆栈: ${e.stackTraceToString()}")
            }
        }
    }


    /**
     * Runs only when the initial selection is non-empty and sequential order is on. It rebuilds
     * Results in the order of initSelectedPhotos and drops paths the scan did not find, so
     * configured [A, B, C] with only C and A found becomes [A, C].
     */
    private fun sortInitSelected(){
        val config = PhotosSelectorConfig
        if (config.initSelectedPhotos.isNotEmpty() && config.isSequentialSelectedPhotos) {
            val selectedPhotos = mutableListOf<Photo>()
            config.initSelectedPhotos.forEach { selectPhoto ->
                val photo = Results.getPhotos().find { it.path == selectPhoto.path }
                if (photo != null){
                    selectedPhotos.add(photo)
                }
            }
            Results.setPhotos(selectedPhotos)
        }
    }

    /**
     * 更新进度
     */
    private fun updateProgress(processed: Int, total: Int) {
        // Integer division truncates, so 500 of 1200 gives 41; -1 stands for an unknown total.
        val progress = if (total > 0) (processed * 100 / total) else -1
        stateManager.notifyProgress(progress)
    }

    /**
     * 清理资源
     */
    fun cleanup() {
        // Removing the callbacks means listeners are no longer notified, but a load that is still
        // running is not stopped here.
        masterPhotoList.clear()
        albumManager.clear()
        stateManager.clearCallbacks()
        Photos.log("[AlbumDataManager] 资源清理完成")
    }

    /**
     * 获取所有相册
     */
    fun getAlbumItems(): List<PhotoAlbum> {
        return albumManager.getAllAlbumItems()
    }

    /**
     * 获取当前相册名称
     */
    fun getCurrentAlbumName(): String? {
        return albumManager.getCurrentAlbumName()
    }

    /**
     * 获取当前相册的照片列表
     */
    fun getCurrentAlbumPhotos(): List<Photo> {
        return albumManager.getCurrentAlbumPhotos()
    }

    /**
     * 初始化相册数据（全量加载）
     */
    fun initialize(context: Context, callback: AlbumDataCallback?) {
        // The total time logged later is measured from here, so it includes the permission check
        // and the time before the coroutine starts.
        val startTime = System.currentTimeMillis()
        Photos.log("[initialize] 相册数据全量初始化开始")

        // The application context is kept because the coroutine can outlive the caller.
        val appContext = context.applicationContext

        // Without permission the callback is called at once, without being registered, and nothing
        // loads.
        if (!PhotosPermissionUtil.hasPhotosPermission(appContext)) {
            callback?.onAlbumWorkedCallBack()
            return
        }

        // 添加回调
        stateManager.addCallback(callback)

        // 检查是否已在运行
        if (stateManager.isRunning()) {
            // The callback was registered before this check, so a caller that arrives during a
            // running load still gets that load's completion.
            return
        }

        stateManager.start()

        // The coroutine is not tied to any lifecycle, so stopLoadData is the only way shown here
        // to end it early.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                stateManager.setRunning(true)

                // 全量加载
                val loadStartTime = System.currentTimeMillis()
                loadAllMediaData(appContext)
                val loadEndTime = System.currentTimeMillis()
                val loadCost = loadEndTime - loadStartTime

                // 构建相册结构
                val buildStartTime = System.currentTimeMillis()
                albumManager.buildAlbumStructure(masterPhotoList)
                val buildEndTime = System.currentTimeMillis()
                val buildCost = buildEndTime - buildStartTime

                // 切换相册，albumName 传 null
                val switchStartTime = System.currentTimeMillis()
                albumManager.switchToAlbum(null)
                val switchEndTime = System.currentTimeMillis()
                val switchCost = switchEndTime - switchStartTime

                val totalCost = switchEndTime - startTime
                Photos.log("[initialize] 相册数据全量初始化完成，总数据量: ${masterPhotoList.size}，专辑数: ${albumManager.getAlbumCount()}。总耗时: ${totalCost}ms，数据加载: ${loadCost}ms，专辑构建: ${buildCost}ms，切换: ${switchCost}ms")

                // This runs after the scan has put the matches into Results, so the reordering
                // sees all of them.
                sortInitSelected()
                // Completion is delivered on Main so that callbacks can update UI.
                withContext(Dispatchers.Main) {
                    stateManager.notifyCompleted()
                }

            } catch (e: Exception) {
                val endTime = System.currentTimeMillis()
                val totalCost = endTime - startTime
                Photos.log("[initialize] 全量初始化异常，总耗时: ${totalCost}ms，异常: ${e.message}")
                e.printStackTrace()
                // A failure still notifies completion, so waiting callers are not left hanging.
                withContext(Dispatchers.Main) {
                    stateManager.notifyCompleted()
                }
            } finally {
                // The flag is cleared on both success and failure, so a later initialize can run.
                stateManager.setRunning(false)
            }
        }
    }

    /**
     * 停止加载数据
     */
    fun stopLoadData() {
        stateManager.stop()
    }

    /**
     * 切换相册
     * @param albumName 相册名称，可为 null
     * @param callback 完成回调
     */
    fun switchToAlbum(albumName: String?, callback: AlbumDataCallback? = null) {
        // A null callback is not registered, and completion still goes to the callbacks already
        // registered.
        if (callback != null) {
            stateManager.addCallback(callback)
        }

        // 切换相册
        albumManager.switchToAlbum(albumName)

        // 切换回主线程更新 UI
        CoroutineScope(Dispatchers.Main).launch {
            stateManager.notifyCompleted()
        }
    }
}
