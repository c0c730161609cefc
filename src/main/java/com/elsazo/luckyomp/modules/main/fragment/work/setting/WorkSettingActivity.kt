/*
 * Runs the workbench settings screen: it creates a presenter, which fetches groups and common apps
 * and returns a flat list of ItemData rows that this screen shows in a RecyclerView. The same
 * itemList instance is given to the adapter and refilled in place by showGroupList. The "完成"
 * button sends that list back to the presenter for saving, and a successful save comes back
 * through onFinish, which closes the screen.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.setting

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.databinding.ActivityWorkSettingBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.main.fragment.work.adapter.ItemData
import com.elsazo.luckyomp.modules.main.fragment.work.adapter.WorkSettingAdapter
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.webview.handler.receiveh5.RefreshPageHandler

@Route(path = "/work/add/common/tool")
class WorkSettingActivity : TitleActivity(), WorkSettingCallback {

    private lateinit var recycler: RecyclerView
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var presenter: WorkSettingView? = null
    private lateinit var binding: ActivityWorkSettingBinding
    /**
     * This is the list passed to WorkSettingAdapter; showGroupList clears and refills it, so the
     * adapter keeps reading the same instance.
     */
    var itemList = mutableListOf<ItemData>()

    override fun createContentView(): View {
        binding = ActivityWorkSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String = "WorkSettingPage"

    override fun initPresenter() {
        super.initPresenter()
        presenter = WorkSettingPresenterImpl()
        // attachView comes first so the loads that onSaveSuccess starts have a view to deliver
        // their rows to; the call here triggers the initial fetch of both lists.
        presenter?.attachView(this)
        presenter?.onSaveSuccess()
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("工作台设置", true)
        rightTextView.setTextColor(Color.parseColor("#FC3F41"))
        setRightText(
            "完成") {
            // Sends all rows in their current order; the presenter submits only the keys of
            // itemType 3 rows.
            presenter?.showGroups(itemList)
        }


        recycler = binding.vRecycler
        adapter = WorkSettingAdapter(itemList)
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll-state change, including the start of a drag, collapses whichever item the
            // adapter has expanded.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (adapter as WorkSettingAdapter).hideExpandedItem()
            }
        })

        recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The offset comes from the item at this view's own adapter position; a position
                // of -1 finds no item and gives no top offset.
                val pos = parent.getChildAdapterPosition(view)
                val nextItem = itemList.getOrNull(pos)
                val isRoot = pos == itemList.size - 1
                // Pinned rows, which the presenter sets on group headers, get 8dp above them, and
                // only the last row gets 30dp below it.
                outRect.set(
                    0,
                    if (nextItem?.pinned == true) 8.dp else 0,
                    0,
                    if (isRoot) 30.dp else 0
                )
            }
        })
        val animator = recycler.itemAnimator
        if (animator is SimpleItemAnimator) {
            // Turns off the cross-fade on item changes, so refreshed rows redraw in place.
            animator.supportsChangeAnimations = false
        }
    }

    override fun onFinish() {
        RefreshPageHandler.registeredRefreshPage(RouterPaths.toMxUrl("/work/tab"))
        finish()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showGroupList(dataList: List<ItemData>) {
        itemList.clear()
        itemList.addAll(dataList)
        adapter.notifyDataSetChanged()
    }
}
