/*
 * A PagerAdapter that creates one ImageView per page on demand, loads its image through
 * ImageLoader, reports taps with the page's url and removes the view when the pager destroys the
 * page.
 */
package com.elsazo.luckyomp.modules.recommend.info.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

/**
 * Looping pager over image urls: it reports many pages and shows the image at position modulo
 * the url count, so the pager can start in the middle and be swiped either way. A tap hands the
 * image's url to the click listener.
 */
class ImageBannerAdapter(private val context: Context, private val urls: MutableList<String>) : PagerAdapter() {

    private var onImageClick: ((String) -> Unit)? = null

    fun setOnImageClickListener(listener: (String) -> Unit) {
        onImageClick = listener
    }

    /**
     * An empty list reports no pages, which also keeps instantiateItem from taking a modulo by
     * zero.
     */
    override fun getCount(): Int = if (urls.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * The page objects are the ImageViews themselves, since instantiateItem returns them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The position wraps around the urls; for example, with 3 urls, position 7 shows urls[1].
        val url = urls[position % urls.size]
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            setOnClickListener { onImageClick?.invoke(url) }
        }
        ImageLoader.load(ImageRequest(image, url))
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
