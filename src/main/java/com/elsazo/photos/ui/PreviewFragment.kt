/*
 * Keeps the chosen items and the one on screen in two fields, which the adapter reads on every
 * bind; PreviewActivity replaces both through update. The adapter lives as long as the fragment,
 * while binding follows the view. So update can run before the view exists or after it is gone,
 * and the data is still there when the list next binds. Taps go back to the host activity through
 * OnPreviewItemClickListener.
 */
package com.elsazo.photos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.constant.Code
import com.elsazo.photos.databinding.FragmentPreviewBinding
import com.elsazo.photos.databinding.ItemPreviewSelectedPhotoBinding
import com.elsazo.photos.utils.CommonUtils

/**
 * The strip of chosen items under the preview. The item on screen is framed; a tap on another one
 * tells the activity (OnPreviewItemClickListener) to page to it.
 */
class PreviewFragment : Fragment() {

    interface OnPreviewItemClickListener {
        fun onPreviewItemClick(photo: Photo)
    }

    private class ItemViewHolder(val binding: ItemPreviewSelectedPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Set only between onCreateView and onDestroyView; every use goes through ?.
     */
    private var binding: FragmentPreviewBinding? = null
    private var selected: List<Photo> = emptyList()
    private var current: Photo? = null

    private val adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount() = selected.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(ItemPreviewSelectedPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val photo = selected[position]
            val item = holder.binding
            Photos.loadPhoto(item.root.context, photo.uri, item.photoView)
            // Compared by identity, so only the very instance passed to update is framed.
            item.selectedBorder.visibility = if (photo === current) View.VISIBLE else View.GONE
            // A path ending in gif in any case (IMG.GIF), or a type ending in lowercase gif
            // (image/gif), counts as a GIF.
            val isGif = photo.path.endsWith("gif", true) || photo.type.endsWith("gif")
            item.typeView.visibility = if (photo.isVideo || isGif) View.VISIBLE else View.GONE
            // Shown only for videos and GIFs: a video's formatted duration, otherwise the GIF tag.
            item.typeView.text = if (photo.isVideo) CommonUtils.INSTANCE.format(photo.duration) else Photos.getString(Code.TAG_GIF)
            // A host activity that isn't an OnPreviewItemClickListener gets nothing from the tap.
            item.photoView.setOnClickListener { (activity as? OnPreviewItemClickListener)?.onPreviewItemClick(photo) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FragmentPreviewBinding.inflate(inflater, container, false)
        view.photosRecyclerView.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        view.photosRecyclerView.adapter = adapter
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets go of the view with it; the adapter and its data stay for the next view.
        binding = null
    }

    /** Shows the chosen items, framing the one on screen and scrolling it into view. */
    fun update(selected: List<Photo>, current: Photo?) {
        this.selected = selected
        this.current = current
        // Everything is redrawn, since the items and the framed one can change together.
        adapter.notifyDataSetChanged()
        binding?.photosRecyclerView?.visibility = if (selected.isEmpty()) View.GONE else View.VISIBLE
        val index = selected.indexOf(current)
        // indexOf matches by equality; an item on screen that is not chosen leaves the strip where
        // it is.
        if (index >= 0) binding?.photosRecyclerView?.scrollToPosition(index)
    }
}
