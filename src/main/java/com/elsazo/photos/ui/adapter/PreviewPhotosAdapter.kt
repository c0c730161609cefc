/*
 * Shows each Photo in a fixed list as one preview item, using one of three views: a zoomable
 * PhotoView, a tiled SubsamplingScaleImageView for very tall images, or a PhotoView under a play
 * button for videos. onCreateViewHolder inflates one layout that holds all three views.
 * onBindViewHolder hides them all, then shows the one that fits the item's type and aspect ratio,
 * and Photos does the loading. Taps and zoom changes on either image view go to the optional
 * OnClickListener. Tapping play tries Photos.playVideo first, then an ACTION_VIEW intent, and on a
 * SecurityException retries with a FileProvider content URI built from the file path.
 */
package com.elsazo.photos.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig
import java.io.File

class PreviewPhotosAdapter(private val context: Context, private val photoList: List<Photo>, private val listener: OnClickListener? = null):
    RecyclerView.Adapter<PreviewPhotosAdapter.PreviewPhotosViewHolder>() {

    /**
     * Callbacks for the host; both can come from either image view, so the host cannot tell which
     * view fired.
     */
    interface OnClickListener {
        fun onPhotoClick()
        fun onPhotoScaleChanged()
    }

    private val inflater = context.let { LayoutInflater.from(it) }

    /**
     * Every holder carries all three views, and each bind makes only one image view visible.
     */
    class PreviewPhotosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val playView: ImageView = itemView.findViewById(R.id.playView)
        val longPhotoView: SubsamplingScaleImageView = itemView.findViewById(R.id.longPhotoView)
        val photoView: PhotoView = itemView.findViewById(R.id.photoView)
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    /**
     * Stops when the Photos hook returns true; otherwise it asks the system to open the item's own
     * uri with its stored MIME type and grants read access.
     */
    private fun toPlayVideo(view: View, uri: Uri, path: String, type: String) {
        if (Photos.playVideo(uri, path)) return
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(uri, type)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        try {
            view.context.startActivity(intent)
        } catch (e: SecurityException) {
            // Fall back to sharing the file through the configured FileProvider
            val authority = PhotosSelectorConfig.fileProviderAuthority
            // FileProvider cannot build a URI without an authority, so the user sees a message and
            // nothing is launched.
            if (authority.isNullOrEmpty()) {
                val errorMessage = "FileProvider authority is not set, video preview may not work!"
                Toast.makeText(view.context, errorMessage, Toast.LENGTH_SHORT)
                    .show()
                return
            }

            val file = File(path)
            if (!file.exists()) {
                val errorMessage = "Video file not found."
                Toast.makeText(view.context, errorMessage, Toast.LENGTH_SHORT)
                    .show()
                return
            }
            // The extension is everything after the last dot, e.g. "/movies/clip.mp4" gives "mp4",
            // which MimeTypeMap maps to a type such as "video/mp4"; a path with no dot yields the
            // whole path, and an unknown extension gives a null type.
            val type = path.substring(path.lastIndexOf(".") + 1)
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(type)
            val fileIntent = Intent()
            fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileIntent.action = Intent.ACTION_VIEW
            val contentUri = FileProvider.getUriForFile(
                view.context,
                PhotosSelectorConfig.fileProviderAuthority ?: "",
                file
            )
            fileIntent.setDataAndType(contentUri, mimeType)
            try {
                view.context.startActivity(fileIntent)
            } catch (ex: Exception) {
                // A second failure only shows the exception's message; nothing is rethrown.
                Toast.makeText(view.context, ex.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBindViewHolder(holder: PreviewPhotosViewHolder, position: Int) {
        photoList.getOrNull(position)?.let { item ->
            val scale = item.height.toFloat() / item.width.toFloat()
            // Holders are recycled, so every view is hidden first; otherwise a view shown for an
            // earlier item would stay visible.
            holder.playView.visibility = View.GONE
            holder.longPhotoView.visibility = View.GONE
            holder.photoView.visibility = View.GONE
            when {
                // Matches MIME types such as "video/mp4"; a video shows a still loaded by
                // Photos.loadPhoto under the play button.
                item.type.contains("video") -> {
                    holder.photoView.visibility = View.VISIBLE
                    holder.playView.visibility = View.VISIBLE
                    Photos.loadPhoto(context, item.uri, holder.photoView)
                    holder.playView.setOnClickListener {
                        toPlayVideo(it, item.uri, item.path, item.type)
                    }
                }
                // This check runs only for non-videos, and a GIF is recognised by either its file
                // name or its MIME suffix.
                item.path.endsWith("gif") || item.type.endsWith("gif") -> {
                    holder.photoView.visibility = View.VISIBLE
                    Photos.loadGif(context, item.uri, holder.photoView)
                }
                else -> {
                    // Images more than 2.3 times as tall as wide go to SubsamplingScaleImageView,
                    // which decodes in tiles and lets the user zoom into long pages.
                    if (scale > 2.3) {
                        holder.longPhotoView.visibility = View.VISIBLE
                        holder.longPhotoView.setImage(ImageSource.uri(item.uri))
                        holder.longPhotoView.setOnClickListener {
                            listener?.onPhotoClick()
                        }
                        holder.longPhotoView.setOnStateChangedListener(object : SubsamplingScaleImageView.OnStateChangedListener{
                            override fun onCenterChanged(newCenter: PointF?, origin: Int) {

                            }

                            override fun onScaleChanged(newScale: Float, origin: Int) {
                                listener?.onPhotoScaleChanged()
                            }
                        })
                    } else {
                        holder.photoView.visibility = View.VISIBLE
                        Photos.loadPhoto(context, item.uri, holder.photoView)

                    }
                }
            }
            // Runs on every bind, even when PhotoView is hidden, so a recycled PhotoView starts
            // again at scale 1 and always forwards taps and zoom changes.
            holder.photoView.let {
                it.scale = 1f
                it.setOnClickListener {
                    listener?.onPhotoClick()
                }
                it.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                    listener?.onPhotoScaleChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPhotosViewHolder {
        val view = inflater.inflate(R.layout.item_preview_photo, parent, false)
        return PreviewPhotosViewHolder(view)
    }
}
