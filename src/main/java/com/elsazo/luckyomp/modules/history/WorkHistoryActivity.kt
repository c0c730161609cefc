/*
 * Shows the work-history list for a time range passed in the intent, loading it through
 * WorkHistoryPresenter and animating the page in and out. initData reads the startTime and endTime
 * extras, initView builds the multi-delegate adapter over historyItems, and onAfterInit attaches
 * the presenter and starts the export. The presenter answers through showItems, showEmpty and the
 * loading callbacks. initData must run before onAfterInit, or both times are still null and the
 * page closes at once.
 */
package com.elsazo.luckyomp.modules.history

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.base.BaseViewActivity
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.luckyomp.databinding.ActivityWorkHistoryBinding
import com.elsazo.luckyomp.modules.common.adapter.delegate.CommonPlaceholderDelegate
import com.elsazo.luckyomp.modules.history.contact.WorkHistoryListView
import com.elsazo.luckyomp.modules.history.contact.WorkHistoryPresenter
import com.elsazo.luckyomp.modules.history.delegate.WorkHistoryBottomDelegate
import com.elsazo.luckyomp.modules.history.delegate.WorkHistoryCategoryDelegate
import com.elsazo.luckyomp.modules.history.delegate.WorkHistoryContentDelegate
import com.elsazo.luckyomp.modules.history.delegate.WorkHistoryEmptyDelegate
import com.elsazo.luckyomp.modules.history.delegate.WorkHistorySummaryDelegate
import com.elsazo.luckyomp.modules.history.delegate.WorkHistoryTitleDelegate

@Route(path = "/travel/work/history")
class WorkHistoryActivity : BaseViewActivity(), WorkHistoryListView {
    private var startTime: String? = null
    private var endTime: String? = null

    private lateinit var mPresenter: WorkHistoryPresenter
    private lateinit var multiTypeAdapter: ItemAdapter<IItem>
    private var slideAnimator: ValueAnimator? = null
    private var fadeAnimator: ValueAnimator? = null
    private lateinit var binding: ActivityWorkHistoryBinding
    /**
     * The panel reveal and the entry animations run only on the first showItems call; later calls
     * only swap the data.
     */
    private var firstLoad = true

    /**
     * The adapter is built over this same list object, so its contents are replaced in place and
     * the list is never reassigned.
     */
    private val historyItems = mutableListOf<IItem>()

    override fun createContentView(): View {
        binding = ActivityWorkHistoryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "WorkHistoryPage"

    override fun onAfterInit() {
        super.onAfterInit()
        // The presenter is attached before any request is made and is detached again in onDestroy.
        mPresenter = WorkHistoryPresenter().also { it.attachView(this) }
        // A missing or empty time extra closes the page through showEmpty, so exportTravelPlans only ever
        // gets non-null values.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            showEmpty()
        } else {
            mPresenter.exportTravelPlans(startTime!!, endTime!!)
        }
    }

    override fun showItems(historyList: List<IItem>) {
        hideLoading()
        if (firstLoad) {
            binding.panelView.visibility = View.VISIBLE
            fadePage()
            slidePanel()
            firstLoad = false
        }
        // Clearing and refilling keeps the list the adapter already holds, and
        // notifyDataSetChanged then rebinds every row.
        historyItems.clear()
        historyItems.addAll(historyList)
        multiTypeAdapter.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()
        intent?.let {
            startTime = it.getStringExtra("startTime")
            endTime = it.getStringExtra("endTime")
        }
    }

    override fun initListener() {
        super.initListener()
        binding.actionView.setOnClickListener {
            mPresenter.saveListImage(binding.recyclerView)
        }
        binding.backButton.setOnClickListener {
            fadePage(true)
            slidePanel(true)
            // With a 200 ms delay, the 100 ms fade-out has finished and the 300 ms slide has run
            // about two thirds of the way before the masks are hidden and the page closes.
            postToMainDelayed({
                binding.maskView.visibility = View.INVISIBLE
                waterMarkView.visibility = View.INVISIBLE
                onBackPressed()
            }, 200)
        }
    }

    override fun initView() {
        // Each delegate added here renders one kind of history row, and the adapter reads from
        // historyItems.
        multiTypeAdapter = ItemAdapter(baseContext, historyItems).let {
            it.addDelegate(CommonPlaceholderDelegate())
            it.addDelegate(WorkHistoryTitleDelegate())
            it.addDelegate(WorkHistoryCategoryDelegate())
            it.addDelegate(WorkHistoryContentDelegate())
            it.addDelegate(WorkHistoryEmptyDelegate())
            it.addDelegate(WorkHistorySummaryDelegate())
            it.addDelegate(WorkHistoryBottomDelegate())
            it
        }
        binding.recyclerView.adapter = multiTypeAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(baseContext)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showEmpty() {
        // Any empty result closes the page, the same way as missing time extras.
        onBackPressed()
    }

    override fun showLoadingText(tip: String) {
        // Loading-view changes go through postToMain rather than touching loadingView directly.
        postToMain {
            binding.loadingView.setLoadingText(tip)
            binding.loadingView.show()
        }
    }

    override fun hideLoading() {
        postToMain {
            binding.loadingView.hide()
        }
    }

    // Slides the panel up into place, or back down when slideOff is set.
    private fun slidePanel(slideOff: Boolean = false) {
        // The full screen height is the off-screen offset, and the panel is placed there before
        // each run.
        val y = DensityUtils.getScreenHeight().toFloat()
        binding.panelView.translationY = y
        // The animator is created once with values from y to 0 over 300 ms, and later calls reuse
        // it.
        slideAnimator = slideAnimator ?: ValueAnimator.ofFloat(y, 0f).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.duration = 300
            it.addUpdateListener { animator ->
                binding.panelView.translationY = animator.animatedValue as Float
            }
        }
        // A run that is still in progress is cancelled first, so the entry and exit animations
        // never drive translationY at the same time.
        if (slideAnimator?.isRunning == true) {
            slideAnimator?.cancel()
        }
        if (slideOff) {
            // For the exit, the values are rewritten to 0 to y, so the panel moves down off the
            // screen.
            slideAnimator?.setFloatValues(0f, y)
        }
        slideAnimator?.start()
    }

    private fun fadePage(fadeOff: Boolean = false) {
        // The fade animator is also built once and reused, and it drives only the list's alpha.
        fadeAnimator = fadeAnimator ?: ValueAnimator.ofFloat(0f, 1f).also {
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { animator ->
                binding.recyclerView.alpha = animator.animatedValue as Float
            }
        }
        if (fadeAnimator?.isRunning == true) {
            fadeAnimator?.cancel()
        }
        // Fading out goes from 1 to 0 in 100 ms, while fading in uses 500 ms.
        if (fadeOff) {
            fadeAnimator?.duration = 100
            fadeAnimator?.setFloatValues(1f, 0f)
        } else {
            fadeAnimator?.duration = 500
        }
        fadeAnimator?.start()
    }
}
