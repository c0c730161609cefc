/*
 * The fragment and WorkPresenter share one mutable items list. The presenter fills and edits that
 * list, then calls refreshList so the ItemAdapter built over the same list redraws. Every load
 * goes through refresh(), which only asks the presenter to load; the first show after init, a pull
 * on the refresh layout and a flagged resume all reach it. Taps and card refresh requests come
 * back from the delegates through onItemEvent. Once releasePresenter has run, refresh and item
 * events do nothing.
 */
package com.elsazo.luckyomp.modules.main.fragment.work

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.WorkspaceBinding
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter
import com.elsazo.luckyomp.modules.main.common.Refreshable
import com.elsazo.luckyomp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.luckyomp.modules.main.fragment.work.contact.WorkContract
import com.elsazo.luckyomp.modules.main.fragment.work.contact.WorkPresenter
import com.elsazo.luckyomp.modules.main.fragment.work.contact.WorkView
import com.elsazo.luckyomp.modules.main.fragment.work.delegate.WorkBannerDelegate
import com.elsazo.luckyomp.modules.main.fragment.work.delegate.WorkGridCardDelegate
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.webview.handler.receiveh5.RefreshPageHandler
import com.elsazo.mxbase.mvp.BasePresenter

/**
 * 工作台: the work tab. Shows WorkPresenter's cards (banners and app grids) with pull-to-refresh;
 * a tap opens the entry, an unrefreshed card asks the presenter for its data. Reloads on resume
 * when the work settings screen flagged "/work/tab".
 */
class WorkFragment : BaseMainViewFragment(), WorkView, OnItemEventListener, Refreshable {

    private lateinit var binding: WorkspaceBinding
    /**
     * Shared with the presenter by reference and never replaced, so the adapter keeps seeing the
     * presenter's changes.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var presenter: WorkContract? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = WorkspaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(MainEmptyAdapter())
            .addDelegate(WorkBannerDelegate())
            .addDelegate(WorkGridCardDelegate())
        binding.includeRefresh.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.includeRefresh.recyclerView.adapter = adapter
        // Load-more is off, so the layout only ever fires the refresh listener set in
        // initListener.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(false)
    }

    override fun initPresenter() {
        presenter = WorkPresenter(items).also { it.attachView(this) }
    }

    override fun initListener() {
        adapter?.setItemListener(this)
        binding.includeRefresh.refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onAfterInit() {
        // Reports a view of this page once per init, before the first load.
        presenter?.reportEvent("view", getPageName(), "")
        refresh()
    }

    override fun onResume() {
        super.onResume()
        if (RefreshPageHandler.checkNeedRefresh(RouterPaths.toMxUrl("/work/tab"))) {
            refresh()
        }
    }

    override fun refresh() {
        presenter?.loadData()
    }

    override fun releasePresenter() {
        presenter?.detachView()
        presenter?.onDestroy()
        // Cleared so later refresh calls and item events become no-ops instead of reaching a
        // destroyed presenter.
        presenter = null
    }

    /**
     * Event 1 opens the tapped entry of a card, event 2 loads an unrefreshed card.
     */
    override fun onItemEvent(code: Int, item: IItem, position: Int, extras: Map<String, Any>?) {
        // Any code other than 1 and 2 is ignored; for event 1 from a banner, position is the
        // image's index in that banner, not the adapter row.
        when (code) {
            1 -> handleItemClick(item, position)
            2 -> presenter?.onItemRefresh(position, item)
        }
    }

    /**
     * A negative index (the default) or animate redraws every row and also ends the
     * pull-to-refresh animation, while a single-row update leaves the refresh indicator as it is.
     * For example, refreshList(3) redraws row 3 only, but refreshList() or refreshList(3, true)
     * redraws all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshList(index: Int, animate: Boolean) {
        if (index < 0 || animate) {
            adapter?.notifyDataSetChanged()
            binding.includeRefresh.refreshLayout.finishRefresh(true)
        } else {
            adapter?.notifyItemChanged(index)
        }
    }

    /**
     * Only turns loading on; hiding it again needs setLoading(false).
     */
    override fun showLoading() {
        setLoading(true)
    }

    override fun setLoading(loading: Boolean) {
        if (loading) binding.loading.show() else binding.loading.hide()
    }

    override fun getPageName(): String = "work_bench"

    override fun getPresenter(): BasePresenter? = presenter
}
