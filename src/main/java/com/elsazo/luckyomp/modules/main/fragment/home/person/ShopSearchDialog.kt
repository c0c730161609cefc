/*
 * Requests go out through OnSearchListener and come back only when the owner calls
 * setSearchResult, which clears the loading flag; until then every further request is dropped.
 * page and total from the last result decide the next page number and whether scrolling asks for
 * more. The time text arrives only through newInstance's arguments.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.person

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.base.IItem

/**
 * Staff work overview of the home page: a paged list of employees with their work counts for the
 * card's time range. It asks its OnSearchListener for page 1 when shown and for the next page when
 * the list is scrolled to its end while rows are still missing.
 */
class ShopSearchDialog : DialogFragment() {

    interface OnSearchListener {
        /**
         * pageNum starts at 1 and grows by one; pageSize is always PAGE_SIZE.
         */
        fun onSearch(pageNum: Int, pageSize: Int)
    }

    private var listener: OnSearchListener? = null
    /**
     * The adapter reads this same list, so setSearchResult edits it in place and then only
     * notifies.
     */
    private val items = mutableListOf<IItem>()
    private var adapter: ItemAdapter<IItem>? = null
    private var emptyView: TextView? = null
    /**
     * Last page given to setSearchResult; scrolling to the end asks for page + 1.
     */
    private var page = 0
    /**
     * Total rows reported by the last result; more are asked for only while fewer rows are held.
     */
    private var total = 0
    /**
     * Set by search and cleared only by setSearchResult; while set, search returns at once, which
     * also stops repeated onScrolled calls from asking twice.
     */
    private var loading = false

    fun setOnSearchListener(listener: OnSearchListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_shop_search_home, container, false)
        view.findViewById<TextView>(R.id.dateView).text = arguments?.getString(ARG_TIME_CONTENT).orEmpty()
        view.findViewById<View>(R.id.closeView).setOnClickListener { dismissAllowingStateLoss() }
        emptyView = view.findViewById(R.id.emptyView)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        adapter = ItemAdapter<IItem>(context, items).addDelegate(PersonWorkDelegate()) as ItemAdapter<IItem>
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list can't move further down; e.g. 20
                // of 45 rows held asks for page 2, while all rows held or total 0 asks for
                // nothing.
                if (!recyclerView.canScrollVertically(1) && items.size < total) {
                    search(page + 1)
                }
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener has to be set before the dialog is shown, since page 1 is asked for as soon
        // as the view exists.
        search(1)
    }

    override fun onStart() {
        super.onStart()
        // The window takes the screen's width; a dialog's window would wrap its weighted title.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun search(pageNum: Int) {
        if (loading) return
        loading = true
        listener?.onSearch(pageNum, PAGE_SIZE)
    }

    /** Shows one page of results: page 1 replaces the list, later pages are appended. */
    fun setSearchResult(list: List<IItem>, total: Int, page: Int) {
        loading = false
        this.total = total
        this.page = page
        // A page of 0 or 1 clears first, e.g. a page 1 result of 20 rows replaces 40 held rows.
        if (page <= 1) items.clear()
        items.addAll(list)
        adapter?.notifyDataSetChanged()
        // The empty text shows only when no rows remain after the update.
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_TIME_CONTENT = "timeContent"
        private const val PAGE_SIZE = 20

        /**
         * A null time content ends up as an empty date text through orEmpty in onCreateView.
         */
        fun newInstance(timeContent: String?): ShopSearchDialog = ShopSearchDialog().apply {
            arguments = Bundle().apply { putString(ARG_TIME_CONTENT, timeContent) }
        }
    }
}
