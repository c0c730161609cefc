/*
 * Callback for taps in PhotoLayoutView; group is that view, and the add cell reports index
 * photos.size.
 */
package com.elsazo.luckyomp.base.widget.photo

import android.view.View
import android.view.ViewGroup

/**
 * Hears taps in a [PhotoLayoutView]: action "add" (the add cell), "preview" (a photo) or
 * "delete" (a photo's delete mark), with the photo's index.
 */
interface OnPhotoItemClickListener {
    fun onItemClick(group: ViewGroup?, clickView: View, action: String, index: Int)
}
