/*
 * Shows the outcome of a check-in as a list: a result card built from the boolean "result" extra,
 * plus any items that CheckInPresenter adds to the same shared list. initData decides success and
 * adds the card. initPresenter then either starts loading the presenter's list (on success) or
 * just redraws, and initView wires the adapter, delegates and spacing. Tapping the result card
 * closes the screen, and tapping a plan item opens its jumpUrl through MxRouter.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.result

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.CheckInResultBinding
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate.PlanCountDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate.PlanItemDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.result.delegate.ResultCheckInDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.result.model.ResultItem
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.network.ServerTimeSync
import com.elsazo.service.ServiceManager
import com.elsazo.mxbase.utils.ShapeUtils

@Route(path = "/signIn/result")
class CheckInResultActivity : TitleActivity(), CheckInResultView, OnItemEventListener {

    private lateinit var binding: CheckInResultBinding
    val accountService: AccountService = ServiceManager.getService(AccountService::class.java)

    private var adapter: ItemAdapter<IItem>? = null
    private val items = mutableListOf<IItem>()
    /**
     * Defaults to true and is set from EXTRA_RESULT in initData, so initPresenter sees the real
     * outcome only when initData has run before it.
     */
    private var success = true

    private lateinit var presenter:CheckInView

    override fun getPageName() = "CheckInResultPage"

    override fun initPresenter() {
        super.initPresenter()
        // The presenter receives the activity's own items list, so rows it adds show up through
        // the adapter built on that same list.
        presenter = CheckInPresenter(items)
        presenter.attachView(this)

        if (success) {
            presenter.loadBusinessSignList()
        } else {
            setRecordCount(-1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setRecordCount(count: Int) {
        if (count < 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(count)
        }
    }

    override fun initData() {

        intent?.apply {
            // A missing extra counts as success.
            success = this.getBooleanExtra(EXTRA_RESULT, true)
        }

        if (success) {
            items.add(ResultItem().also {
                it.icon = R.drawable.icon_check_success_green
                // The success text carries the time from ServerTimeSync rather than the device
                // clock.
                it.content = "签到成功 ${DateUtils.formatDateTime(ServerTimeSync.getServerTime())}"
                it.tip = "开始奋斗青年的一天吧！"
                it.confirm = "我知道了"
            })
        } else {
            items.add(ResultItem().also {
                it.icon = R.drawable.icon_check_failed_red
                it.content = "签到失败"
                it.tip = "请检查网络或设备定位"
                it.confirm = "去重试"
            })
        }

    }

    override fun initView() {
        super.initView()
        setActionBarTitle("签到", true)
        setActionBarVisible(true)

        binding.backgroundView.background = ShapeUtils.createRoundedDrawable(dp(2), Color.parseColor("#269ea5bb"))

        // All three delegates are registered on one adapter, so the result card and the
        // presenter's plan rows share one list.
        adapter = ItemAdapter(
            baseContext,
            items
        ).apply {
            this.addDelegate(ResultCheckInDelegate())
            this.addDelegate(PlanCountDelegate())
            this.addDelegate(PlanItemDelegate())
            this.setItemListener(this@CheckInResultActivity)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CheckInResultActivity.adapter
            addItemDecoration(ItemSpacingDecoration())
        }

        binding.organizationView.text = accountService.getUserInfo().organizationName
    }


    override fun createContentView(): View {
        binding = CheckInResultBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * ResultItem taps close the screen whatever the code. PlanItem taps navigate only when the
     * item's data and jumpUrl are non-null, and all other items are ignored.
     */
    override fun onItemEvent(code: Int, item: IItem?, position: Int, extra: Map<String, Any>?) {
        if (item is ResultItem) {
            finish()
        } else if (item is PlanItem) {
            item.data?.jumpUrl?.let {
                MxRouter.navigate(it)
            }
        }
    }

    /**
     * Gives every row 12dp side margins, 12dp above and below the first row, and 40dp below the
     * last row. With a single row the first-row case wins, so that row gets 12dp at the bottom.
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)

            if (position == 0) {
                outRect.set(dp(12), dp(12), dp(12), dp(12))
            } else if (adapter != null && position == adapter.itemCount - 1) {
                outRect.set(dp(12), 0, dp(12), dp(40))
            } else {
                outRect.set(dp(12), 0, dp(12), 0)
            }

        }

    }


    companion object {
        /**
         * Key of the boolean extra that callers set to false to show the failure card instead of
         * loading the list.
         */
        const val EXTRA_RESULT = "result"
    }
}
