/*
 * Shows a vertical list of identities and lets the user pick one. The same items list goes to both
 * the presenter and the adapter. The presenter reports changes through showPage, showLoading and
 * showEmpty, and the page only refreshes the adapter, never copies data. Tapping an identity asks
 * the presenter to switch to it. Once onIdentitySwitched is called, the page leaves through back
 * navigation.
 */
package com.elsazo.luckyomp.modules.identity

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.utils.ViewUtils
import com.elsazo.luckyomp.databinding.ActivityIdentityBinding
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.common.widget.EmptyView
import com.elsazo.luckyomp.modules.identity.contact.IdentityContactPresenter
import com.elsazo.luckyomp.modules.identity.contact.IdentityLoadingView
import com.elsazo.luckyomp.modules.identity.contact.IdentityView
import com.elsazo.luckyomp.modules.identity.delegate.IdentityItemDelegate
import com.elsazo.luckyomp.modules.identity.model.IdentityItem
import com.elsazo.luckyomp.base.utils.DensityUtils

/**
 * 身份切换
 */
@Route(path = "/identity/switch")
class IdentityActivity : TitleActivity(), IdentityLoadingView, OnItemEventListener {

    /**
     * This one instance is shared by the presenter and the adapter. Changes to it appear on screen
     * only after showPage notifies the adapter.
     */
    private val items: MutableList<IItem> = mutableListOf()

    private lateinit var presenter: IdentityView
    private lateinit var binding: ActivityIdentityBinding

    /**
     * Stays null until initView assigns it, so the safe calls in showPage do nothing before then.
     */
    private var adapter: ItemAdapter<IItem>? = null

    /**
     * Every event type on an IdentityItem starts a switch, and events on any other item are
     * ignored.
     */
    override fun onItemEvent(eventType: Int, item: IItem?, position: Int, params: Map<String, Any>?) {
        when (item) {
            is IdentityItem -> presenter.switchIdentity(item.id.orDefault())
            else -> {}
        }
    }

    override fun createContentView(): View {
        binding = ActivityIdentityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "IdentityPage"
    }

    override fun initData() {
        super.initData()
        // The view is attached before loading starts, so the presenter's callbacks have a target.
        // releasePresenter detaches it.
        presenter = IdentityContactPresenter(items).apply { attachView(this@IdentityActivity) }
        presenter.loadIdentities()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter.detachView()
    }

    /**
     * Both null and false hide the loading view, so only an explicit true shows it.
     */
    override fun showLoading(show: Boolean?) {
        if (show == true) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showPage(position: Int) {
        if (position < 0)
            adapter?.notifyDataSetChanged()
        else
            adapter?.notifyItemChanged(position)
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("身份切换")
        ViewUtils.setTopPadding(binding.includeTitle.root, 0)

        val adapter = ItemAdapter(this, items)
            .addDelegate(IdentityItemDelegate())
        this.adapter = adapter
        adapter.setItemListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Each row gets 12dp on its left, top and right sides.
        val spacing = DensityUtils.dp2px(12)
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
    }

    override fun onIdentitySwitched() {
        // After a switch the page closes through back navigation.
        onBackPressed()
    }

    override fun showEmpty(show: Boolean?) {
        if (show == true) {
            binding.emptyView.show("暂无可切换身份")
        } else {
            binding.emptyView.hide()
        }
    }

    /**
     * Only the last row gets a 40dp bottom gap, so with 5 items position 4 gets 40dp and positions
     * 0 to 3 get 0. A view whose adapter position is -1 gets the plain offsets unless the list is
     * empty.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            if (adapter != null && position == adapter.itemCount - 1) {
                outRect.set(spacing, spacing, spacing, DensityUtils.dp2px(40))
            } else {
                outRect.set(spacing, spacing, spacing, 0)
            }
        }
    }
}
