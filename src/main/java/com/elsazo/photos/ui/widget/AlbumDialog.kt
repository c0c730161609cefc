/*
 * Drives a drop-down album picker built from an overlay view and the RecyclerView inside it. show,
 * hide and toggle all go through one private method, which debounces toggles, drops requests while
 * an animation runs, and compares the request with the overlay's current visibility. Showing makes
 * the overlay visible, waits for one global layout pass, then builds both animator sets from the
 * list's measured height and starts the show set. Hiding builds the sets only if none exist. The
 * isAlbumDialogAnimating flag is set before each animation and cleared in the sets' listeners,
 * which also report start and end to the registered listener; initAlbumItems fills the list, and a
 * selection notifies the listener and hides the picker.
 */
package com.elsazo.photos.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.ui.adapter.AlbumItemsAdapter

class AlbumDialog(
    private val context: Context,
    private val albumLayout: View,
    private val albumRecyclerView: RecyclerView,
    private val anchorView: View? = null
) {

    // 监听器接口
    interface OnAlbumItemClickListener {
        /**
         * Receives the adapter's previous index, the new index and the name looked up from
         * AlbumDataManager, or an empty name when the index is out of range.
         */
        fun onAlbumItemClick(previousIndex: Int, selectedIndex: Int, albumName: String)
        /**
         * Fired from the animator sets' onAnimationStart: true when the show set begins and false
         * when the hide set begins.
         */
        fun onAlbumDialogChangedStart(show: Boolean)
        /**
         * The empty default body lets implementers skip it; it fires with true when the show set
         * ends, and with false when the hide set ends or is cancelled.
         */
        fun onAlbumDialogVisibilityChanged(show: Boolean) {}
    }

    // 成员变量
    private var onAlbumItemClickListener: OnAlbumItemClickListener? = null
    /**
     * Both sets are rebuilt on every show because the slide distance depends on the list's
     * measured height at that moment; cleanup sets them to null.
     */
    private var albumShowSet: AnimatorSet? = null
    private var albumHideSet: AnimatorSet? = null
    /**
     * Set to true before either set starts and cleared in the end or cancel callbacks; while it is
     * true, every show, hide or toggle request is dropped.
     */
    private var isAlbumDialogAnimating = false
    /**
     * Updated by every request that passes the debounce check, including explicit show and hide.
     */
    private var lastAlbumDialogClickTime = 0L

    private var currAlbumItemIndex: Int = 0
    private val albumItemList = mutableListOf<Any>()
    private var albumItemsAdapter: AlbumItemsAdapter? = null

    // 初始化
    init {
        initAlbumLayout() // 设置点击事件
    }

    /** 初始化动画（显示/隐藏） **/
    private fun initAlbumAnim() {
        initAlbumShowAnim() // 先初始化显示动画
        initAlbumHideAnim() // 再初始化隐藏动画
    }

    /** 初始化隐藏动画（从下往上移出） **/
    private fun initAlbumHideAnim() {
        // 1. 测量 RecyclerView 高度
        albumRecyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The list is measured with UNSPECIFIED specs, so this is its full content height; for a
        // 600 px list, the list ends at -600, entirely above its own top edge.
        val endTranslationY = -albumRecyclerView.measuredHeight.toFloat() // 移出屏幕的最终位置

        // 2. 创建动画（与显示动画对称）
        val alphaAnimator = ObjectAnimator.ofFloat(albumLayout, "alpha", 1f, 0f).apply {
            // The background fade takes 150 ms and the slide 250 ms, so the scrim is already gone
            // while the list is still moving.
            duration = 150L
            interpolator = AccelerateInterpolator()
        }
        val translationAnimator =
            ObjectAnimator.ofFloat(albumRecyclerView, "translationY", 0f, endTranslationY).apply {
                duration = 250L
                interpolator = AccelerateInterpolator()
            }

        val hideSet = AnimatorSet().apply {
            playTogether(alphaAnimator, translationAnimator)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    onAlbumItemClickListener?.onAlbumDialogChangedStart(false)
                }

                // Visibility becomes GONE before alpha is restored to 1, so the reset never shows
                // the overlay again; the reset also leaves the views neutral for the next show
                // set.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    albumLayout.visibility = View.GONE // 动画结束后隐藏布局
                    resetTransformProperties() // 重置属性
                    isAlbumDialogAnimating = false
                    onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(false)
                }

                // A cancelled hide restores alpha and offset but leaves visibility unchanged, and
                // it still reports false to the listener.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    isAlbumDialogAnimating = false
                    resetTransformProperties()
                    onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(false)
                }
            })
        }
        albumHideSet = hideSet
    }

    /** 初始化 Album 布局 **/
    private fun initAlbumLayout() {
        albumLayout.setOnClickListener { hide() } // 点击背景关闭
        // The no-op listener makes the list clickable, so taps on the list area are consumed and
        // do not reach the overlay's hide handler.
        albumRecyclerView.setOnClickListener {
            // 点击内容区域不关闭
        }
    }

    /** 初始化显示动画（从上往下弹出）**/
    private fun initAlbumShowAnim() {
        // 1. 测量 RecyclerView 高度，确定“偏移到顶部外”的距离（确保动画从屏幕外滑入）
        albumRecyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val recyclerViewHeight = albumRecyclerView.measuredHeight
        val startTranslationY = -recyclerViewHeight.toFloat() // 初始偏移：顶部外（y 为负值）

        // 2. 创建动画列表
        // ① 背景 alpha 动画（从 0 到 1，0.15 秒）
        val alphaAnimator = ObjectAnimator.ofFloat(albumLayout, "alpha", 0f, 1f).apply {
            duration = 150L
            interpolator = AccelerateDecelerateInterpolator()
        }

        // ② RecyclerView 滑动动画（从顶部外到本身位置，0.25 秒）
        val translationAnimator =
            ObjectAnimator.ofFloat(albumRecyclerView, "translationY", startTranslationY, 0f).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
            }

        // 3. 合并动画（同时播放 alpha + 滑动）
        val showSet = AnimatorSet().apply {
            playTogether(alphaAnimator, translationAnimator) // 背景和 RecyclerView 同时动画
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // 先显示 albumLayout，再设置初始动画状态
                    albumLayout.visibility = View.VISIBLE
                    // Start values are applied explicitly here, so the first frame matches the
                    // animators even though resetTransformProperties left alpha at 1 and the
                    // offset at 0.
                    albumLayout.alpha = 0f
                    // 确保 RecyclerView 初始偏移正确（再次明确设置，防止被重置）
                    albumRecyclerView.translationY = startTranslationY
                    onAlbumItemClickListener?.onAlbumDialogChangedStart(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isAlbumDialogAnimating = false
                    onAlbumItemClickListener?.onAlbumDialogVisibilityChanged(true)
                }

                // Cancel only clears the flag; the views keep whatever alpha and offset they had
                // reached.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    isAlbumDialogAnimating = false
                }
            })
        }
        this.albumShowSet = showSet
    }

    /** 重置变换属性 **/
    private fun resetTransformProperties() {
        // 重置透明度和位移（避免下次显示时状态错乱）
        albumLayout.alpha = 1f
        albumRecyclerView.translationY = 0f
    }

    /** 核心显示/隐藏逻辑 **/
    private fun showAlbumDialog(show: Boolean? = true) {
        // 1. 防抖处理（避免快速点击）
        val currentTime = System.currentTimeMillis()
        // Only toggles (null) are debounced. With a previous request at 1000 ms, a toggle at 1250
        // ms is dropped, and one at 1300 ms passes because 300 is not less than 300.
        if (show == null && currentTime - lastAlbumDialogClickTime < 300L) return
        lastAlbumDialogClickTime = currentTime

        // 2. 动画中禁止操作
        if (isAlbumDialogAnimating) return

        // 3. 判断当前状态和目标状态（支持 null/true/false，null 为切换）
        val isCurrentlyShowing = albumLayout.isVisible
        val shouldShow = when (show) {
            true -> true
            false -> false
            null -> !isCurrentlyShowing
        }

        // 4. 避免重复操作
        if (shouldShow && isCurrentlyShowing) return
        // Requests that match the current visibility return before the flag is set, so they
        // neither animate nor notify the listener.
        if (!shouldShow && !isCurrentlyShowing) return

        // 5. 执行显示/隐藏动画
        if (shouldShow) {
            // 显示逻辑：先标记动画状态，再等布局完成后启动动画
            isAlbumDialogAnimating = true
            // The overlay must be visible before the listener is added, so that it takes part in
            // the layout pass that triggers the callback.
            albumLayout.visibility = View.VISIBLE
            // 使用 ViewTreeObserver 确保布局测量完成
            albumLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself first, so later layout passes do not rebuild and
                // restart the show set.
                override fun onGlobalLayout() {
                    // 确保只执行一次
                    albumLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // 布局和测量完成后，再初始化并启动动画
                    initAlbumAnim()
                    albumShowSet?.start()
                }
            })
        } else {
            // 隐藏逻辑：确保动画已初始化（防止首次调用时为null）
            isAlbumDialogAnimating = true
            // A hide with no existing sets, for example after cleanup, builds them here; otherwise
            // it reuses the sets from the last show.
            if (albumHideSet == null) {
                initAlbumAnim() // 确保动画对象存在
            }
            albumHideSet?.start()
        }
    }


    /** 清理资源 **/
    fun cleanup() {
        // 取消动画
        albumShowSet?.cancel()
        // If the hide set is running, cancelling it fires its cancel callback, which notifies the
        // listener before the listener is cleared below.
        albumHideSet?.cancel()
        albumShowSet = null
        albumHideSet = null

        // 重置状态
        isAlbumDialogAnimating = false
        // Transforms are reset, but the overlay's visibility is left as it was.
        albumLayout.alpha = 1f
        albumRecyclerView.translationY = 0f

        // 清除监听器
        onAlbumItemClickListener = null
    }

    /**
     * 隐藏 Album
     */
    fun hide() {
        // An explicit hide bypasses the 300 ms debounce.
        showAlbumDialog(false)
    }

    /**
     * 初始化相册项
     */
    fun initAlbumItems(currIndex: Int = 0) {

        currAlbumItemIndex = currIndex

        // Each call takes a fresh snapshot from AlbumDataManager and replaces the adapter and
        // layout manager, which discards the previous ones.
        albumItemList.clear()
        albumItemList.addAll(AlbumDataManager.getAlbumItems())

        // 创建adapter并设置点击监听
        albumItemsAdapter = AlbumItemsAdapter(
            context,
            albumItemList,
            currAlbumItemIndex,
            object : AlbumItemsAdapter.OnItemClickListener {
                override fun onAlbumItemClick(previousIndex: Int, selectedIndex: Int) {

                    currAlbumItemIndex = selectedIndex
                    albumItemsAdapter?.updateSelectedIndex(selectedIndex)

                    // The name comes from a new getAlbumItems call rather than albumItemList;
                    // getOrNull yields an empty name for an out-of-range index.
                    val albumName = AlbumDataManager.getAlbumItems().getOrNull(selectedIndex)?.name ?: ""
                    onAlbumItemClickListener?.onAlbumItemClick(previousIndex, selectedIndex, albumName)

                    // Hiding after notifying means the listener sees the selection before the hide
                    // set's start callback.
                    hide()
                }
            }
        )

        albumRecyclerView.layoutManager = LinearLayoutManager(albumRecyclerView.context)

        // 给 RecyclerView 设置 adapter
        albumRecyclerView.adapter = albumItemsAdapter
    }

    /**
     * 检查相册是否正在显示
     */
    fun isShowing(): Boolean {
        // Reflects visibility only, so it is true for the whole show animation and stays true
        // during a hide until the hide set ends.
        return albumLayout.isVisible
    }

    fun setOnAlbumItemClickListener(listener: OnAlbumItemClickListener) {
        onAlbumItemClickListener = listener
    }

    /**
     * 显示 Album
     */
    fun show() {
        showAlbumDialog(true)
    }

    /**
     * 切换 Album 显示状态
     */
    fun toggle() {
        // This is the only entry point subject to the 300 ms debounce.
        showAlbumDialog(null)
    }

    /**
     * 更新当前选中的索引
     */
    fun updateCurrentAlbumIndex(index: Int) {
        // Does not notify the listener; before initAlbumItems there is no adapter, so only the
        // stored index changes.
        currAlbumItemIndex = index
        albumItemsAdapter?.updateSelectedIndex(index)
    }

}
