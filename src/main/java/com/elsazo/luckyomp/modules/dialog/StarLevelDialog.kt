/*
 * Dialog that shows a star-level popup item with an avatar, a level title, a rotating halo and a
 * flower GIF, and passes the item's action URL to a listener on confirm. setItem and setListener
 * must be called before showing, because onStart and the confirm click read their values. Views,
 * the animator and the click handler are set up in findViews. Content is filled in onStart,
 * animations start in onResume, and onStop clears the animator's target.
 */
package com.elsazo.luckyomp.modules.dialog

import android.animation.Animator
import android.animation.AnimatorInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.modules.main.model.SortPopupList
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest

class StarLevelDialog: CenterDialog() {

    private var item: SortPopupList.PopupItem? = null

    private var listener: ((String) -> Unit)? = null

    private var avatarView: ImageView? = null

    private var levelTextView: TextView? = null

    private var throwFlowerView: ImageView? = null

    private var haloView: ImageView? = null

    private var rotateAnimator: Animator? = null

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setItem(data: SortPopupList.PopupItem) {
        this.item = data
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_coffee_master_star_level
    }

    override fun getAnimationStyleRes(): Int {
        return -1
    }

    override fun findViews(view: View) {
        super.findViews(view)
        avatarView = view.findViewById(R.id.iv_head)
        levelTextView = view.findViewById(R.id.tv_level)
        throwFlowerView = view.findViewById(R.id.iv_throw_flower)
        haloView = view.findViewById(R.id.iv_halo)
        val confirmView = view.findViewById<TextView>(R.id.tv_confirm)
        // Inflated from the rotate_forever resource and bound to the halo view; the same animator
        // is started again on each onResume.
        rotateAnimator = AnimatorInflater.loadAnimator(context, R.animator.rotate_forever)
            ?.apply {
                setTarget(haloView)
            }
        confirmView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(view: View?) {
                item?.apply {
                    // With no item or no action URL the tap does nothing and the dialog stays
                    // open; otherwise the listener gets the URL before the dialog is dismissed.
                    val actionUrl = this.actionUrl ?: return
                    listener?.invoke(actionUrl)
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onStart, so the avatar and title are set before the animations begin;
        // coming back from the background starts them again.
        rotateAnimator?.start()
        throwFlowerView?.let {
            Glide.with(it)
                .asGif()
                .load(R.drawable.throw_flowers)
                .into(it)
        }
    }

    override fun onStart() {
        super.onStart()
        val item = this.item
        ImageLoader.load(ImageRequest(avatarView, item?.showImageUrl)
            .centerCrop()
            .placeholder(R.drawable.icon_upload_image_error)
            .build())
        // A null title leaves the layout's text in place.
        item?.popupData?.businessTitle?.let {
            levelTextView?.text = it
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the target drops the animator's reference to the halo view.
        rotateAnimator?.setTarget(null)
    }
}
