/*
 * Drives the full-screen pager over one list of photos: the chosen items from Results, or a copy
 * of one album's photos from AlbumDataManager. The index of the page on screen, current, is the
 * state everything shares. The scroll listener sets it when a swipe comes to rest, a tap in
 * PreviewFragment's strip sets it and jumps the pager, and toggleSelection reads it. After every
 * change, updateSelection redraws the counter, the selector, the confirm label and the strip from
 * Results, which stays the one record of what is chosen.
 */
package com.elsazo.photos.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.constant.Code
import com.elsazo.photos.constant.Key
import com.elsazo.photos.databinding.ActivityPreviewBinding
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.adapter.PreviewPhotosAdapter

/**
 * Full-screen preview, page by page, of an album or of the chosen items (album index -1). The item
 * on screen can be chosen or dropped; confirming returns RESULT_OK so the grid hands the choice
 * back, going back returns RESULT_CANCELED and the grid redraws.
 */
class PreviewActivity : BaseStatusActivity(), PreviewFragment.OnPreviewItemClickListener {

    private lateinit var binding: ActivityPreviewBinding
    private lateinit var photos: List<Photo>
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var fragment: PreviewFragment
    private var current = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val albumIndex = intent.getIntExtra(Key.PREVIEW_ALBUM_ITEM_INDEX, PhotosActivity.PREVIEW_SELECTED)
        // An index that names no album (say 7 with five albums) gives an empty list through
        // getOrNull. toList takes a copy, so the pages don't follow later changes to the album.
        photos = if (albumIndex < 0) Results.getPhotos()
        else AlbumDataManager.getAlbumItems().getOrNull(albumIndex)?.photosList?.toList() ?: emptyList()
        // Clamped to a real page: with 5 photos a requested 9 becomes 4 and -2 becomes 0. With
        // none the range is 0..0, so every lookup by current goes through getOrNull.
        current = intent.getIntExtra(Key.PREVIEW_PHOTO_INDEX, 0).coerceIn(0, maxOf(photos.size - 1, 0))

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.photosRecyclerView.layoutManager = layoutManager
        binding.photosRecyclerView.adapter = PreviewPhotosAdapter(this, photos, object : PreviewPhotosAdapter.OnClickListener {
            override fun onPhotoClick() {
                binding.barLayout.visibility = if (binding.barLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            override fun onPhotoScaleChanged() {
                // Zooming only ever hides the bars; the next tap brings them back.
                binding.barLayout.visibility = View.GONE
            }
        })
        // The snap helper settles each swipe on one whole page, which is why the idle listener can
        // take the page from the first completely visible item.
        PagerSnapHelper().attachToRecyclerView(binding.photosRecyclerView)
        // A jump with no scroll state change, so the listener doesn't fire for it; the
        // updateSelection call at the end of onCreate draws the first page.
        layoutManager.scrollToPosition(current)
        binding.photosRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a scroll that has come to rest counts, so pages passed mid-swipe redraw
                // nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // NO_POSITION comes back while no page is fully in view; such a rest, or a rest on
                // the same page, changes nothing.
                val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION && position != current) {
                    current = position
                    updateSelection()
                }
            }
        })

        fragment = PreviewFragment()
        // commitNow adds the fragment at once instead of queueing it, so it is attached before
        // updateSelection calls update on it.
        supportFragmentManager.beginTransaction().replace(binding.fragmentLayout.id, fragment).commitNow()

        binding.confirmView.text = Photos.getString(Code.TAG_COMPLETED)
        binding.backView.setOnClickListener { onBackPressed() }
        binding.selectorView.setOnClickListener { toggleSelection() }
        binding.confirmView.setOnClickListener {
            // Confirming with nothing chosen takes the item on screen.
            if (Results.isEmpty()) toggleSelection()
            // Checked again because the toggle can be refused; a toast then explains and the
            // screen stays open.
            if (!Results.isEmpty()) {
                setResult(RESULT_OK)
                finish()
            }
        }
        updateSelection()
    }

    private fun toggleSelection() {
        // Nothing to toggle when the list is empty.
        val photo = photos.getOrNull(current) ?: return
        if (Results.isSelected(photo)) {
            Results.removePhoto(photo)
        } else {
            // A refused add shows the description Results gives for that result.
            val result = Results.addPhotoWithResult(photo)
            if (result != Results.AddResult.SUCCESS) {
                Toast.makeText(this, Results.getAddResultDescription(result), Toast.LENGTH_SHORT).show()
            }
        }
        // Redrawn after either branch, refused adds included.
        updateSelection()
    }

    private fun updateSelection() {
        val photo = photos.getOrNull(current)
        // One-based: the third of 12 pages shows 3/12, and an empty list shows 0/0 rather than
        // 1/0.
        binding.indexView.text = "${if (photos.isEmpty()) 0 else current + 1}/${photos.size}"
        binding.selectorView.setImageResource(if (Results.isSelected(photo)) R.drawable.bg_select_true else R.drawable.bg_select_false)
        val count = Results.count()
        val completed = Photos.getString(Code.TAG_COMPLETED)
        // With 3 chosen the label is the completed text followed by (3); with none, the plain
        // text.
        binding.confirmView.text = if (count == 0) completed else "$completed($count)"
        // The strip always gets the whole chosen list, whatever list the pager shows, and the item
        // on screen (null if none) to frame.
        fragment.update(Results.getPhotos(), photo)
    }

    override fun onPreviewItemClick(photo: Photo) {
        // indexOf matches by equality; a chosen item from another album is not among these pages,
        // so its tap is ignored.
        val index = photos.indexOf(photo)
        if (index < 0) return
        current = index
        // Set here directly, since scrollToPosition jumps without the idle state that drives the
        // scroll listener.
        layoutManager.scrollToPosition(index)
        updateSelection()
    }

    override fun onBackPressed() {
        // The back view also comes through here, so every way back ends with RESULT_CANCELED.
        setResult(RESULT_CANCELED)
        finish()
    }
}
