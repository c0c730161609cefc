/*
 * Turns the list given to setData into grid cells, with one optional permission cell in front.
 * While that cell shows, every adapter position is one more than its photo index. Selection is not
 * stored here: each bind asks Results whether the photo is chosen and what its number is, so a
 * change appears once the caller notifies the adapter. Clicks report photo indexes, never adapter
 * positions, to OnPhotoClickListener.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosConfigManager
import com.elsazo.photos.constant.Code
import com.elsazo.photos.databinding.ItemPermissionBinding
import com.elsazo.photos.databinding.ItemPhotoBinding
import com.elsazo.photos.result.Results
import com.elsazo.photos.utils.CommonUtils

/**
 * The grid of the picker: the photos and videos of the current album, each with its selection
 * mark and number, and, when only some photos may be read, a first cell to grant access to more.
 */
class PhotosAdapter(
    private val context: Context,
    private val listener: OnPhotoClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnPhotoClickListener {
        fun onPhotoClick(position: Int)
        fun onSelectorClick(position: Int)
        fun onPermissionClick()
    }

    private class PhotoViewHolder(val binding: ItemPhotoBinding) : RecyclerView.ViewHolder(binding.root)
    private class PermissionViewHolder(val binding: ItemPermissionBinding) : RecyclerView.ViewHolder(binding.root)

    private val inflater = LayoutInflater.from(context)
    private var photos: List<Photo> = emptyList()
    private var showPermissionItem = false

    fun setData(photos: List<Photo>, showPermissionItem: Boolean) {
        this.photos = photos
        this.showPermissionItem = showPermissionItem
        // Either value can shift every position by one, so the whole grid is redrawn.
        notifyDataSetChanged()
    }

    /** The index in the photo list of an adapter position (the permission cell, if any, comes first). */
    fun photoIndex(position: Int): Int = if (showPermissionItem) position - 1 else position

    /**
     * 10 photos with the cell make 11 items, positions 1..10 mapping to photos 0..9.
     */
    override fun getItemCount(): Int = photos.size + if (showPermissionItem) 1 else 0

    /**
     * Only position 0 can be the permission cell, and only while it is shown.
     */
    override fun getItemViewType(position: Int): Int =
        if (showPermissionItem && position == 0) TYPE_PERMISSION else TYPE_PHOTO

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PERMISSION) {
            PermissionViewHolder(ItemPermissionBinding.inflate(inflater, parent, false))
        } else {
            PhotoViewHolder(ItemPhotoBinding.inflate(inflater, parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PermissionViewHolder) {
            holder.binding.permissionView.text = Photos.getString(Code.TAG_PARTIAL_PERMISSION)
            holder.binding.permissionLayout.setOnClickListener { listener.onPermissionClick() }
            return
        }
        // onCreateViewHolder makes only these two kinds, so every other holder is a
        // PhotoViewHolder.
        val binding = (holder as PhotoViewHolder).binding
        val photo = photos[photoIndex(position)]
        // A path ending in gif in any case, or a type ending in lowercase gif, counts as a GIF.
        val isGif = photo.path.endsWith("gif", true) || photo.type.endsWith("gif")
        if (isGif) {
            // GIFs go to the configured image engine as a still bitmap; with no engine set (null)
            // nothing is loaded into the cell.
            PhotosConfigManager.imageEngine?.loadGifAsBitmap(context, photo.uri, binding.photoView)
        } else {
            Photos.loadPhoto(context, photo.uri, binding.photoView)
        }
        when {
            photo.isVideo -> {
                binding.typeView.visibility = View.VISIBLE
                binding.typeView.text = CommonUtils.INSTANCE.format(photo.duration)
                binding.videoMaskView.visibility = View.VISIBLE
            }
            isGif -> {
                binding.typeView.visibility = View.VISIBLE
                binding.typeView.text = Photos.getString(Code.TAG_GIF)
                binding.videoMaskView.visibility = View.GONE
            }
            else -> {
                binding.typeView.visibility = View.GONE
                binding.videoMaskView.visibility = View.GONE
            }
        }
        val selected = Results.isSelected(photo)
        binding.selectorView.setImageResource(if (selected) R.drawable.bg_select_true else R.drawable.bg_select_false)
        binding.indicatorView.visibility = if (selected) View.VISIBLE else View.GONE
        // The number comes from Results as text; the indicator is visible only while the photo is
        // chosen.
        binding.indicatorView.text = Results.getSelectorIndex(photo)
        binding.maskView.setMaskSelected(selected, false)
        binding.photoView.setOnClickListener {
            // The position is read at click time and turned into a photo index; a cell being
            // removed (NO_POSITION) reports nothing.
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener.onPhotoClick(photoIndex(it)) }
        }
        binding.selectorView.setOnClickListener {
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { listener.onSelectorClick(photoIndex(it)) }
        }
    }

    private companion object {
        /**
         * Distinct view types keep the two holders apart when cells are recycled.
         */
        const val TYPE_PERMISSION = 0
        const val TYPE_PHOTO = 1
    }
}
