/*
 * Runs the picker's main screen. onCreate wires the grid, album dialog and buttons, clears the
 * shared Results selection and checks the media permission. Only a full or partial grant leads to
 * AlbumDataManager loading albums, and its callback fills the grid. Tapping an item's selector
 * toggles it in Results, checked against the configured limits; tapping the item opens a preview,
 * either the host's handler or PreviewActivity. The result intent carries the photos in Results
 * plus the original flag. Leaving while finishing stops loading and frees the album data.
 */
package com.elsazo.photos.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.constant.Code
import com.elsazo.photos.constant.Key
import com.elsazo.photos.databinding.ActivityPhotosBinding
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.adapter.PhotosAdapter
import com.elsazo.photos.ui.widget.AlbumDialog
import com.elsazo.photos.utils.PhotosPermissionUtil
import com.elsazo.photos.utils.PhotosPermissionUtil.PermissionStatus

/**
 * The picker's grid screen: asks for the media permission, loads the albums, lets the user choose
 * photos and videos within the limits of PhotosSelectorConfig (or preview them), and returns the
 * chosen items as keyOfResult / keyOfSelected.
 */
class PhotosActivity : BaseStatusActivity() {

    companion object {
        /** Album index that makes the preview show the chosen items instead of an album. */
        const val PREVIEW_SELECTED = -1

        fun start(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), PhotosActivity::class.java), requestCode)
        }
    }

    private lateinit var binding: ActivityPhotosBinding
    private lateinit var adapter: PhotosAdapter
    private lateinit var albumDialog: AlbumDialog
    /**
     * Index of the album shown, kept so the album list and PreviewActivity open at the same album;
     * starts at 0.
     */
    private var albumIndex = 0
    /**
     * True after a partial grant; passed to the adapter with each data load.
     */
    private var partialAccess = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The platform's status_bar_height dimension is looked up by name; an id of 0 means it was
        // not found, and the spacer keeps its layout height.
        val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (statusBarId > 0) binding.statusBarView.layoutParams.height = resources.getDimensionPixelSize(statusBarId)
        binding.titleView.text = Photos.getString(Code.TAG_SELECT_PHOTO)
        binding.previewView.text = Photos.getString(Code.TAG_PREVIEW)
        binding.loadingTextView.text = Photos.getString(Code.TAG_LOADING)
        binding.goToSettingsButton.text = Photos.getString(Code.TAG_GO_TO_SETTINGS)
        binding.permissionHintTextView.text = Photos.getString(Code.TAG_PARTIAL_PERMISSION_MESSAGE)

        adapter = PhotosAdapter(this, object : PhotosAdapter.OnPhotoClickListener {
            override fun onPhotoClick(position: Int) = previewPhoto(position)
            override fun onSelectorClick(position: Int) = toggleSelection(position)
            override fun onPermissionClick() = PhotosPermissionUtil.requestAndroid14PlusPermission(this@PhotosActivity)
        })
        binding.photosRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.photosRecyclerView.adapter = adapter

        albumDialog = AlbumDialog(this, binding.albumLayout, binding.albumRecyclerView, binding.titleLayout)
        albumDialog.setOnAlbumItemClickListener(object : AlbumDialog.OnAlbumItemClickListener {
            override fun onAlbumItemClick(previousIndex: Int, selectedIndex: Int, albumName: String) {
                // Stored before switching so that showCurrentAlbum and a later preview use the new
                // index.
                albumIndex = selectedIndex
                AlbumDataManager.switchToAlbum(albumName, object : AlbumDataManager.AlbumDataCallback {
                    override fun onAlbumWorkedCallBack() = showCurrentAlbum()
                    override fun onProgressUpdate(progress: Int) {}
                })
            }

            override fun onAlbumDialogChangedStart(show: Boolean) = binding.downArrowView.setExpanded(show)
        })

        binding.titleLayout.setOnClickListener { albumDialog.toggle() }
        binding.backView.setOnClickListener { onBackPressed() }
        // Both buttons do nothing while nothing is chosen, matching the dimmed look
        // updateBottomBar gives them.
        binding.previewView.setOnClickListener { if (!Results.isEmpty()) startPreview(PREVIEW_SELECTED, 0) }
        binding.confirmView.setOnClickListener { if (!Results.isEmpty()) finishWithResult() }
        binding.goToSettingsButton.setOnClickListener { openAppSettings() }
        binding.bottomPermissionHintLayout.setOnClickListener { openAppSettings() }

        // Results is shared rather than owned by this activity, so it is emptied before the first
        // bottom-bar update and the permission check.
        Results.clear()
        updateBottomBar()
        // Passing true lets the first check show the system dialog.
        checkPermission(true)
    }

    /** Loads the albums when reading is allowed; a refusal shows the hint to the settings. */
    private fun checkPermission(autoRequest: Boolean) {
        when (PhotosPermissionUtil.checkAndRequestPhotosPermission(this, autoRequest)) {
            PermissionStatus.FULL_ACCESS -> loadAlbums(false)
            PermissionStatus.PARTIAL_ACCESS -> loadAlbums(true)
            // With autoRequest the system dialog is up; its answer comes to onRequestPermissionsResult.
            else -> if (!autoRequest) showPermissionDenied()
        }
    }

    private fun showPermissionDenied() {
        // Photos.getString turns the returned title and message keys into text.
        val (title, message) = PhotosPermissionUtil.getMissingPermissionInfo(this)
        binding.permissionMessageView.text = "${Photos.getString(title)}\n${Photos.getString(message)}"
        binding.permissionDeniedLayout.visibility = View.VISIBLE
        binding.loadingLayout.visibility = View.GONE
    }

    private fun loadAlbums(partial: Boolean) {
        // Recorded before loading so that showCurrentAlbum can pass it to the adapter.
        partialAccess = partial
        binding.permissionDeniedLayout.visibility = View.GONE
        binding.bottomPermissionHintLayout.visibility = if (partial) View.VISIBLE else View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
        // Progress updates are wrapped in runOnUiThread but completion is not, so completion must
        // arrive on the main thread.
        AlbumDataManager.initialize(this, object : AlbumDataManager.AlbumDataCallback {
            override fun onAlbumWorkedCallBack() {
                binding.loadingLayout.visibility = View.GONE
                // Marks albumIndex in the album list; it is 0 on the first load.
                albumDialog.initAlbumItems(albumIndex)
                showCurrentAlbum()
            }

            override fun onProgressUpdate(progress: Int) {
                // e.g. progress 40 shows the loading text followed by " 40%".
                runOnUiThread { binding.loadingTextView.text = "${Photos.getString(Code.TAG_LOADING)} $progress%" }
            }
        })
    }

    private fun showCurrentAlbum() {
        // Falls back to the select-photo title when no album name is current.
        binding.titleView.text = AlbumDataManager.getCurrentAlbumName() ?: Photos.getString(Code.TAG_SELECT_PHOTO)
        adapter.setData(AlbumDataManager.getCurrentAlbumPhotos(), partialAccess)
        updateBottomBar()
    }

    private fun toggleSelection(index: Int) {
        // Indexes the current album's list; a stale position is ignored.
        val photo = AlbumDataManager.getCurrentAlbumPhotos().getOrNull(index) ?: return
        if (Results.isSelected(photo)) {
            Results.removePhoto(photo)
        } else {
            // Any result other than SUCCESS shows its description and returns before the grid and
            // bar are redrawn.
            val result = Results.addPhotoWithResult(photo)
            if (result != Results.AddResult.SUCCESS) {
                Toast.makeText(this, Results.getAddResultDescription(result), Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The numbers on every chosen item may change, so the whole grid is redrawn.
        adapter.notifyDataSetChanged()
        updateBottomBar()
    }

    private fun previewPhoto(index: Int) {
        val photo = AlbumDataManager.getCurrentAlbumPhotos().getOrNull(index) ?: return
        val handler = PhotosSelectorConfig.photoPreviewHandler
        if (handler != null) {
            // The host's handler previews instead of PreviewActivity, and the grid is refreshed
            // when it calls back.
            handler.startPreview(photo) { showCurrentAlbum() }
        } else {
            startPreview(albumIndex, index)
        }
    }

    private fun startPreview(album: Int, position: Int) {
        val intent = Intent(this, PreviewActivity::class.java)
            .putExtra(Key.PREVIEW_ALBUM_ITEM_INDEX, album)
            .putExtra(Key.PREVIEW_PHOTO_INDEX, position)
        startActivityForResult(intent, Code.REQUEST_PREVIEW_ACTIVITY)
    }

    private fun updateBottomBar() {
        val count = Results.count()
        val completed = Photos.getString(Code.TAG_COMPLETED)
        // e.g. with 3 chosen the label reads the completed text followed by (3); with none it is
        // the bare text.
        binding.confirmView.text = if (count == 0) completed else "$completed($count)"
        binding.confirmView.setBackgroundResource(if (count == 0) R.drawable.bg_confirm_unable else R.drawable.bg_confirm)
        binding.previewView.alpha = if (count == 0) 0.5f else 1f
    }

    private fun finishWithResult() {
        val intent = Intent()
            .putParcelableArrayListExtra(Photos.RESULT_PHOTOS, ArrayList(Results.getPhotos()))
            .putExtra(Photos.RESULT_SELECTED_ORIGINAL, PhotosSelectorConfig.selectedOriginal)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun openAppSettings() {
        // Opens this app's page in system settings; its return triggers a fresh permission check.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        startActivityForResult(intent, Code.REQUEST_SETTING_APP_DETAILS)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checking again without autoRequest loads albums on a grant and shows the settings hint
        // on refusal, never reopening the dialog.
        if (requestCode == Code.REQUEST_PERMISSION) checkPermission(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            Code.REQUEST_SETTING_APP_DETAILS -> checkPermission(false)
            // RESULT_OK from the preview ends the picker with the selection; otherwise the grid is
            // refreshed, since the preview may have changed what is chosen.
            Code.REQUEST_PREVIEW_ACTIVITY -> if (resultCode == RESULT_OK) finishWithResult() else showCurrentAlbum()
        }
    }

    override fun onBackPressed() {
        // Back first closes an open album list, and only then cancels the picker.
        if (albumDialog.isShowing()) {
            albumDialog.hide()
            return
        }
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        albumDialog.cleanup()
        // Album data lives beyond this instance, so it is stopped and released only when the
        // activity is really finishing, not on a configuration change.
        if (isFinishing) {
            AlbumDataManager.stopLoadData()
            AlbumDataManager.cleanup()
        }
    }
}
