/*
 * Binds album rows from items and draws the check at selectedIndex. A click only reports the old
 * and clicked positions to the listener; the check moves when updateSelectedIndex is called, which
 * redraws just the old and new rows.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.album.PhotoAlbum
import com.elsazo.photos.databinding.ItemDialogAlbumBinding

/**
 * The album list of the drop-down: cover, name and count of each album, with a check on the one
 * being shown.
 */
class AlbumItemsAdapter(
    private val context: Context,
    private val items: MutableList<Any>,
    private var selectedIndex: Int,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<AlbumItemsAdapter.AlbumViewHolder>() {

    interface OnItemClickListener {
        fun onAlbumItemClick(previousIndex: Int, selectedIndex: Int)
    }

    class AlbumViewHolder(val binding: ItemDialogAlbumBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateSelectedIndex(index: Int) {
        val previous = selectedIndex
        selectedIndex = index
        /**
         * Only the two rows are redrawn; with the same index that row is simply redrawn twice.
         */
        notifyItemChanged(previous)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder =
        AlbumViewHolder(ItemDialogAlbumBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        // Items that aren't a PhotoAlbum get nothing bound.
        val album = items[position] as? PhotoAlbum ?: return
        holder.binding.nameView.text = album.name
        holder.binding.countView.text = album.photoCount.toString()
        // INVISIBLE keeps the check's space, so rows line up whether checked or not.
        holder.binding.selectedView.visibility = if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
        Photos.loadPhoto(context, album.coverImageUri, holder.binding.coverView)
        holder.binding.root.setOnClickListener {
            // Read when the click happens, so a row that moved since binding reports its present
            // place; NO_POSITION, a row on its way out, is ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) listener.onAlbumItemClick(selectedIndex, current)
        }
    }
}
