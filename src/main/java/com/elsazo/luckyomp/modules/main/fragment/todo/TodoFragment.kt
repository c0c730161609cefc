package com.elsazo.luckyomp.modules.main.fragment.todo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.FragmentTodoLayoutBinding
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter
import com.elsazo.luckyomp.modules.main.common.Refreshable
import com.elsazo.luckyomp.modules.main.contact.TabSelectListener
import com.elsazo.luckyomp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.luckyomp.modules.main.fragment.todo.contact.TodoPresenter
import com.elsazo.luckyomp.modules.main.fragment.todo.contact.TodoPresenterContract
import com.elsazo.luckyomp.modules.main.fragment.todo.contact.TodoView
import com.elsazo.luckyomp.modules.main.fragment.todo.delegate.ImportantItemDelegate
import com.elsazo.luckyomp.modules.main.fragment.todo.delegate.InfoItemDelegate
import com.elsazo.luckyomp.modules.main.fragment.todo.delegate.WorkPrintRecordDelegate
import com.elsazo.luckyomp.modules.main.fragment.todo.model.WorkPrintRecordItem
import com.elsazo.luckyomp.modules.main.fragment.todo.model.WorkValidItem
import com.elsazo.luckyomp.modules.main.fragment.work.dialog.PrintDialog
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.ToastUtils

/**
 * 待办: the to-do tab. Shows TodoPresenter's cards (important to-dos, to-dos, messages and the
 * shop's material records, three to a row) with pull-to-refresh, puts the to-do count on the tab
 * badge, and prints or discards a material record through PrintDialog.
 */
class TodoFragment : BaseMainViewFragment(), TodoView, OnItemEventListener, Refreshable,
    PrintDialog.PrintActionListener {

    private lateinit var binding: FragmentTodoLayoutBinding
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var presenter: TodoPresenterContract? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentTodoLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(MainEmptyAdapter())
            .addDelegate(ImportantItemDelegate())
            .addDelegate(InfoItemDelegate())
            .addDelegate(WorkPrintRecordDelegate())
        val recyclerView = binding.includeRefresh.recyclerView
        // Three spans: a material record takes one, so records sit three to a row, and every other
        // card spans the full width.
        recyclerView.layoutManager = GridLayoutManager(context, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (items.getOrNull(position) is WorkPrintRecordItem) 1 else 3
            }
        }
        recyclerView.adapter = adapter
        // Only pull-to-refresh is used; the list has no load-more.
        binding.includeRefresh.refreshLayout.setEnableLoadMore(false)
    }

    override fun initPresenter() {
        // attachView follows creation at once, so the presenter's callbacks reach this view.
        presenter = TodoPresenter(items).also { it.attachView(this) }
    }

    override fun initListener() {
        adapter?.setItemListener(this)
        binding.includeRefresh.refreshLayout.setOnRefreshListener { refresh() }
    }

    override fun onAfterInit() {
        // The view is reported once, under "backlog" from getPageName, before the first load.
        presenter?.reportEvent("view", getPageName(), "")
        presenter?.loadData(true)
    }

    override fun refresh() {
        // Pull-to-refresh and outside refreshes both load with reset false; only the first load
        // passes true.
        presenter?.loadData(false)
    }

    override fun releasePresenter() {
        // Detach comes before onDestroy; clearing the reference makes later presenter?. calls do
        // nothing.
        presenter?.detachView()
        presenter?.onDestroy()
        presenter = null
    }

    /**
     * Event 1 opens the tapped entry, 2 loads an unrefreshed card, 5 opens the print dialog of a
     * material record.
     */
    override fun onItemEvent(code: Int, item: IItem, position: Int, extras: Map<String, Any>?) {
        when (code) {
            1 -> handleItemClick(item, position)
            2 -> presenter?.refreshItem(position, item)
            // Only a WorkPrintRecordItem with data opens the dialog; this fragment is its
            // listener, so print and discard come back through onPrint, onAbandon and onUsed.
            5 -> (item as? WorkPrintRecordItem)?.data?.let { PrintDialog.show(childFragmentManager, it, this) }
        }
    }

    /**
     * A reload of the whole list also reloads the material records of the shop.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun notifyItems(index: Int, animate: Boolean) {
        // A negative index or animate redraws everything and ends the refresh; notifyItems(3)
        // redraws only row 3 and leaves the refresh indicator alone.
        if (index < 0 || animate) {
            adapter?.notifyDataSetChanged()
            binding.includeRefresh.refreshLayout.finishRefresh(true)
            // Only a reload with animate true also asks for the print records; notifyItems() with
            // its defaults does not.
            if (animate) loadPrintRecords()
        } else {
            adapter?.notifyItemChanged(index)
        }
    }

    private fun loadPrintRecords() {
        // Only the first material card is refreshed; with none, nothing is requested.
        val index = items.indexOfFirst { it is WorkValidItem }
        if (index >= 0) presenter?.refreshItem(index, items[index])
    }

    override fun setTodoCount(count: Int?) {
        (activity as? TabSelectListener)?.setTabSelected(count ?: 0)
    }

    override fun onShopInfoLoaded() {
        // Every material card gets the presenter's shop data before its records are requested.
        items.filterIsInstance<WorkValidItem>().forEach { it.data.shopData = presenter?.getShopData() }
        loadPrintRecords()
    }

    /**
     * The records take the place of the previous ones, right after the material card.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showPrintRecords(records: List<MaterialPrintData>?) {
        // Without a material card the records are dropped and the list is left as it was.
        val card = items.filterIsInstance<WorkValidItem>().firstOrNull() ?: return
        // A null list counts as empty, which removes every record row.
        card.data.printList = records.orEmpty().toMutableList()
        // Old record rows go first, so 4 new records after 6 leave exactly 4, starting right after
        // the card.
        items.removeAll { it is WorkPrintRecordItem }
        items.addAll(items.indexOf(card) + 1, card.data.printList.map { WorkPrintRecordItem(it) })
        adapter?.notifyDataSetChanged()
    }

    override fun showLoading() {
        setLoading(true)
    }

    override fun setLoading(loading: Boolean) {
        // While the print dialog is open the mark goes to it instead of the page's own loading
        // view.
        if (childFragmentManager.findFragmentByTag(PrintDialog.TAG) != null) {
            PrintDialog.showLoading2(childFragmentManager, loading)
        } else if (loading) binding.loading.show() else binding.loading.hide()
    }

    override fun onPrintSuccess() {
        ToastUtils.show("打印成功")
        PrintDialog.dismiss(childFragmentManager)
        loadPrintRecords()
    }

    override fun showCodeError(code: Int, message: String?) {
        setLoading(false)
        ToastUtils.show(message)
    }

    /**
     * The end of a discard: status 1 is done, any other code a failure.
     */
    override fun showError(code: Int) {
        setLoading(false)
        if (code == 1) {
            ToastUtils.show("废弃成功")
            PrintDialog.dismiss(childFragmentManager)
            loadPrintRecords()
        } else {
            // 4 and -4 get the timeout text; -1, -2, 3 and every status other than 1 get the retry
            // text.
            ToastUtils.show(if (code == 4 || code == -4) "废弃结果查询超时，请稍后查看" else "废弃失败，请重试")
        }
    }

    override fun onPrint(data: MaterialPrintData) {
        presenter?.printMaterial(data)
    }

    override fun onAbandon(data: MaterialPrintData) {
        // Abandon and used both go to discardMaterial, so the presenter isn't told which one was
        // chosen.
        presenter?.discardMaterial(data)
    }

    override fun onUsed(data: MaterialPrintData) {
        presenter?.discardMaterial(data)
    }

    override fun getPageName(): String = "backlog"

    /**
     * Null after releasePresenter.
     */
    override fun getPresenter(): BasePresenter? = presenter
}
