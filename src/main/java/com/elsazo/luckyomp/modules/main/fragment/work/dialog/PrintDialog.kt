/*
 * Shows a bottom sheet for acting on one MaterialPrintData through a ViewPager with a print tab,
 * an abandon tab and, optionally, a used tab. The data travels as a JSON string in the fragment
 * arguments and is parsed back in initViewPager, which also builds the pager adapter. Calling show
 * while the dialog is already attached replaces the arguments and listener and rebuilds the
 * adapter in place. Tab taps and page swipes both end in updateTabs, and the current page decides
 * which listener method the print button calls, passing data that the pages have filled with
 * counts.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.common.FeatureFlags
import com.elsazo.luckyomp.modules.common.widget.LoadingFrame
import com.elsazo.luckyomp.modules.dialog.BottomDialog
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData

class PrintDialog : BottomDialog() {
    companion object {
        const val TAG = "PrintDialog"

        private const val ARG_DATA = "data"
        /**
         * These values match positions in tabViews and pager pages, which is how
         * notifyClickListener maps currentTab to an action.
         */
        private const val TAB_PRINT = 0
        private const val TAB_ABANDON = 1
        private const val TAB_USED = 2

        fun dismiss(fragmentManager: FragmentManager) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as PrintDialog?
            dialog?.dismiss()
        }

        /**
         * Lets callers outside the dialog toggle its loading state by tag; it does nothing when no
         * dialog is attached.
         */
        fun showLoading2(fragmentManager: FragmentManager, show : Boolean = true) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as PrintDialog?
            dialog?.showLoading(show)
        }

        fun show(fragmentManager: FragmentManager, data: MaterialPrintData, onClickListener: PrintActionListener) {
            val dialog = fragmentManager.findFragmentByTag(TAG) as PrintDialog?
            val args = Bundle().apply {
                // The JSON round trip gives the dialog its own copy, so counts written inside the
                // dialog do not change the caller's object.
                putString(ARG_DATA, JSON.toJSONString(data))
            }

            if (dialog == null) {
                PrintDialog().apply {
                    listener = onClickListener
                    arguments = args
                }.show(fragmentManager, TAG)
            } else {
                dialog.listener = onClickListener
                dialog.arguments = args
                dialog.initViewPager()
            }
        }
    }

    interface PrintActionListener {
        fun onAbandon(data: MaterialPrintData)

        fun onUsed(data: MaterialPrintData)

        fun onPrint(data: MaterialPrintData)
    }


    /**
     * List order defines the tab index: print at 0, abandon at 1 and, only when the feature flag
     * is on, used at 2.
     */
    private val tabViews = mutableListOf<TextView?>()

    private var printTabView: TextView? = null
    private var abandonTabView: TextView? = null
    private var usedTabView: TextView? = null
    private var lineView: View? = null
    private var viewPager: ViewPager? = null
    private var printView: TextView? = null
    private var loadingFrame: LoadingFrame? = null

    var listener: PrintActionListener? = null

    private var printData: MaterialPrintData? = null
    /**
     * Set only in onPageSelected, so it follows the visible page whether the user swiped or tapped
     * a tab.
     */
    private var currentTab = 0

    override fun getLayoutId(): Int {
        return R.layout.dialog_print
    }

    override fun allowsCancel(): Boolean {
        return false
    }

    override fun findViews(view: View) {
        printTabView = view.findViewById(R.id.printTabView)
        abandonTabView = view.findViewById(R.id.abandonTabView)
        usedTabView = view.findViewById(R.id.usedTabView)
        lineView = view.findViewById(R.id.lineView)
        viewPager = view.findViewById(R.id.viewPager)
        printView = view.findViewById(R.id.printView)
        loadingFrame = view.findViewById(R.id.loading)

        tabViews.apply {
            add(printTabView)
            add(abandonTabView)
        }
        if (FeatureFlags.isUsedTabEnabled()) {
            tabViews.add(usedTabView)
            usedTabView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the tab's space in the layout, while leaving it out
            // of tabViews means it gets no click handler or highlight.
            usedTabView?.visibility = View.INVISIBLE
        }

        initViewPager()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initViewPager() {
        try {
            // If parsing throws, the exception is only printed and printData keeps its previous
            // value.
            printData = JSON.parseObject(arguments?.getString(ARG_DATA), MaterialPrintData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        viewPager?.apply {
            adapter = PrintPagerAdapter(
                childFragmentManager,
                0,
                printData,
                object : PrintCountListener {
                    // These callbacks write into printData, so later onPrint or onAbandon calls
                    // pass the counts entered in the pages.
                    override fun onPrintCount(count: Int) {
                        printData?.let {
                            it.printCount = count
                        }
                    }

                    override fun onAbandonCount(count: String?) {
                        printData?.let {
                            it.abandonCount = count
                        }
                    }

                    override fun onRefresh() {
                    }
                }
            )
        }
    }

    override fun bindListeners(view: View) {
        view.findViewById<View>(R.id.closeView).setOnClickListener {
            dismiss()
        }

        // Only views already in tabViews get handlers, so this relies on findViews having filled
        // the list.
        tabViews.forEachIndexed { index, view ->
            view?.apply {
                setOnClickListener {
                    updateTabs(index)
                    viewPager?.apply {
                        // The click restyles the tabs at once; currentTab itself changes only when
                        // the pager reports the new page.
                        setCurrentItem(index)
                    }
                }
            }
        }

        printView?.setOnClickListener {
            notifyClickListener()
        }

        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabs(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // Marks the first tab as selected at the start, matching the pager's initial page.
        updateTabs(0)
    }

    /**
     * With no parsed data nothing is sent, and a tab index outside the three constants is ignored.
     */
    private fun notifyClickListener() {
        printData?.let {
            when(currentTab) {
                TAB_PRINT -> listener?.onPrint(it)
                TAB_ABANDON -> listener?.onAbandon(it)
                TAB_USED -> listener?.onUsed(it)
            }
        }
    }

    private fun updateTabs(index: Int) {
        var selectedView: TextView? = null
        tabViews.forEachIndexed { i, view ->
            if (i == index) {
                view?.apply {
                    setTextColor(Color.parseColor("#161C27"))
                    paint.isFakeBoldText = true
                }
                selectedView = view
            } else {
                view?.apply {
                    setTextColor(Color.parseColor("#626D80"))
                    paint.isFakeBoldText = false
                }
            }
        }

        // anchor the indicator line to the selected tab
        lineView?.let {
            it.layoutParams = (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // With no matching tab the ids fall back to 0, which ConstraintLayout uses as the
                // parent id.
                topToBottom = selectedView?.id ?: 0
                startToStart = selectedView?.id ?: 0
                endToEnd = selectedView?.id ?: 0
            }
        }
    }

    /**
     * Disabling the print button while loading blocks repeat taps until a caller stops the
     * loading.
     */
    fun showLoading(show: Boolean = true) {
        if (show) {
            loadingFrame?.show()
            printView?.isEnabled = false
        } else {
            loadingFrame?.stopLoading()
            printView?.isEnabled = true
        }
    }
}
