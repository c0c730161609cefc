/*
 * Draws a horizontal row of fixed-size photo cells followed by an add cell, rebuilding every child
 * from photos on each render. setData replaces the list and renders. The listener can be set
 * before or after, since a click reads it only when it happens. Each click passes the photo's
 * index at render time, so an index matches the data only until the next setData.
 */
package com.elsazo.luckyomp.base.widget.photo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

/**
 * A row of photo cells: each photo (its url once uploaded, else its local path) with a delete
 * mark and, while uploading, an "上传中" label; then an add cell. Taps go to the
 * [OnPhotoItemClickListener].
 */
class PhotoLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** One photo: status 0 uploading, 1 uploaded, 2 failed. */
    class PhotoItem {
        var uploadId: String? = null
        var localPath: String? = null
        var url: String? = null
        /**
         * Only 0 adds the uploading label; 1 and 2 are drawn the same.
         */
        var status = 0
    }

    private var listener: OnPhotoItemClickListener? = null
    /**
     * Holds the given items themselves; later changes to the caller's list show only after setData
     * is called again.
     */
    private val photos = mutableListOf<PhotoItem>()

    init {
        orientation = HORIZONTAL
        // Renders once at construction, so the add cell shows before any data.
        render()
    }

    fun setOnItemClickListener(listener: OnPhotoItemClickListener?) {
        this.listener = listener
    }

    fun setData(list: List<PhotoItem>?) {
        photos.clear()
        // A null list leaves only the add cell.
        list?.let { photos.addAll(it) }
        render()
    }

    private fun render() {
        removeAllViews()
        photos.forEachIndexed { index, photo ->
            val cell = FrameLayout(context)
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            (photo.url ?: photo.localPath)?.let { ImageLoader.load(ImageRequest(image, it)) }
            // Here this is the PhotoLayoutView, since this lambda is not inside apply; the delete
            // mark below is, so it needs this@PhotoLayoutView.
            image.setOnClickListener { listener?.onItemClick(this, it, "preview", index) }
            cell.addView(image, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // While uploading, the label covers the whole cell in half-transparent black.
            if (photo.status == 0) {
                cell.addView(TextView(context).apply {
                    text = "上传中"
                    textSize = 11f
                    setTextColor(Color.WHITE)
                    setBackgroundColor(Color.parseColor("#80000000"))
                    gravity = Gravity.CENTER
                }, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }
            cell.addView(ImageView(context).apply {
                setImageResource(R.drawable.icon_circle_delete)
                setOnClickListener { listener?.onItemClick(this@PhotoLayoutView, it, "delete", index) }
            }, FrameLayout.LayoutParams(dp(18), dp(18), Gravity.END or Gravity.TOP))
            addView(cell, cellParams())
        }
        addView(ImageView(context).apply {
            id = R.id.addView
            setImageResource(R.drawable.icon_circle_add)
            scaleType = ImageView.ScaleType.CENTER
            setBackgroundColor(Color.parseColor("#F3F4FA"))
            // The add cell reports photos.size, one past the last photo's index.
            setOnClickListener { listener?.onItemClick(this@PhotoLayoutView, it, "add", photos.size) }
        }, cellParams())
    }

    /**
     * A new params object for each call, so no two cells share one.
     */
    private fun cellParams() = LayoutParams(dp(72), dp(72)).apply { marginEnd = dp(8) }
}
