/*
 * Drives the home tab: it fills a delegate-based card list, keeps the chosen organization and date
 * range, and passes both to a presenter that loads data and answers through the view callbacks.
 * Organization fields come either from the cached account info in loadUserInfo or from the
 * organization-switch callback, and that callback also copies them into GetBusInfoHandler's static
 * setters. Pulling to refresh, picking a date range or switching organization all run refresh2,
 * which reloads user info, redraws the title and date header, requests home data and starts the
 * check-in service. Per-card date pickers and the staff-work search dialog send per-card queries
 * through the presenter, and their results return in updateCardItem and onSearchResult. The
 * presenter exists only after onAfterInit, and every call goes through the nullable reference, so
 * calls made earlier do nothing.
 */
package com.elsazo.luckyomp.modules.main.fragment.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.formatTimestamp
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.base.widget.date.dialog.DatePickerDialog
import com.elsazo.luckyomp.databinding.FragmentHomeBinding
import com.elsazo.luckyomp.modules.account.AccountCache
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.checkin.service.CheckInService
import com.elsazo.luckyomp.modules.checkin.service.JobTypeBinder
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.common.model.UserInfo
import com.elsazo.luckyomp.modules.dialog.ConfirmDialog
import com.elsazo.luckyomp.modules.dialog.FranchiseeLevelDialog
import com.elsazo.luckyomp.modules.main.MainActivity
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.common.MainDateBaseItem
import com.elsazo.luckyomp.modules.main.common.MainEmptyAdapter
import com.elsazo.luckyomp.modules.main.common.Refreshable
import com.elsazo.luckyomp.modules.main.dialog.MainDialogManager
import com.elsazo.luckyomp.modules.main.fragment.BaseMainViewFragment
import com.elsazo.luckyomp.modules.main.fragment.home.contact.HomePresenter
import com.elsazo.luckyomp.modules.main.fragment.home.contact.HomePresenterApi
import com.elsazo.luckyomp.modules.main.fragment.home.contact.HomeView
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeAnnouncementDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.AreaDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.FlexNewDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeBICoreDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeRefreshDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeWebViewDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomePointDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.InfoDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.LimitHomeDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.LineChartDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.StoreSetupDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.TwoItemDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeListDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeGridDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeTaskDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeEntryDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeTitleDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeNoticeDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeDataCardDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeProgressDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeRankDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeTableDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeCardDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeDateCardDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.delegate.HomeBannerDelegate
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeAnnouncementItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeFlexNewItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeStoreSetupItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.EmployeeInviteMessage
import com.elsazo.luckyomp.modules.main.fragment.home.person.ShopSearchDialog
import com.elsazo.luckyomp.modules.main.fragment.work.delegate.WorkBannerDelegate
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkBannerItem
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.webview.handler.GetBusInfoHandler
import com.elsazo.luckyomp.webview.handler.receiveh5.ChangeOrganizationHandler
import com.elsazo.luckyomp.webview.handler.receiveh5.RefreshPageHandler
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.PreferenceHelper
import com.elsazo.mxbase.utils.ShapeUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

/**
 * 首页
 */
class HomeFragment : BaseMainViewFragment(), HomeView, Refreshable, OnItemEventListener,
    ChangeOrganizationHandler.OrganizationCallback, JobTypeBinder {

    /**
     * Assigned in createContentView; reading it before that throws because the property is
     * lateinit.
     */
    private lateinit var binding: FragmentHomeBinding
    /**
     * Stays null until onAfterInit creates and attaches the presenter.
     */
    private var presenter: HomePresenterApi? = null
    /**
     * Built in initView over the shared items list, which it reads directly, so every change to
     * items must be followed by a notify call on this adapter.
     */
    private var adapter: ItemAdapter<IItem>? = null
    private var organizationLevelName: String? = null
    /**
     * The organization fields and the range below are the query parameters passed to presenter
     * calls; loadUserInfo refills the organization ones from AccountCache whenever the name or id
     * is blank or organizationLoaded is false.
     */
    private var organizationChain: List<UserInfo.OrganizationChain>? = null
    private var organizationId: String? = null
    /**
     * Range bounds in milliseconds; endTime is null or 0 when the range is a single day, and
     * updateDateText then shows only the start date.
     */
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var functionalTypeId: String? = null
    private var queryType: String? = null
    private var isVirtual: Int? = null
    var pointExplainDialog: FranchiseeLevelDialog? = null
    private var employeeInviteMessage: EmployeeInviteMessage? = null
    var shopSearchDialog: ShopSearchDialog? = null
    /**
     * Set true by onOrganizationChanged and cleared by resetState; while it is false, loadUserInfo
     * overwrites the organization fields from the cache.
     */
    private var organizationLoaded = false
    /**
     * Set by showCalendar; when false, updateDateText hides the date header and clears the range.
     */
    private var userVisible = false

    private val TAG = "HomeFragment"

    /**
     * Backing list shared with the adapter and with the item decoration's position lookups.
     */
    private val items = mutableListOf<IItem>()
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms, used to decide whether a picked range spans at least
     * one day.
     */
    private val oneDayMillis = 1000 * 60 * 60 * 24
    private val maxRangeDays = 364L  //默认最大可选时间跨度
    private val maxMonthRangeDays = 30L //员工类型为"4"时的最大可选时间跨度

    private val accountService = ServiceManager.getService(AccountService::class.java)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Event codes not listed here are ignored; code 2 reloads a single card with the current
     * organization and range, and the result comes back through updateCardItem with the same
     * position.
     */
    override fun onItemEvent(type: Int, item: IItem, position: Int, data: Map<String, Any>?) {
        when (type) {
            1 -> handleItemClick(item, position)
            2 -> presenter?.refreshCard(
                position,
                item,
                startTime,
                endTime,
                organizationId,
                functionalTypeId,
                queryType
            )
            6 -> handleDateItemClick(item, position)
            7 -> handleFlexNewItemClick(item, position)
            8 -> showPointExplainDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // When the home tab is flagged for refresh, this starts the refresh layout's refresh,
        // which the listener set in initListener handles with refresh2.
        if (RefreshPageHandler.checkNeedRefresh(RouterPaths.toMxUrl("/home/tab"))) {
            binding.refreshBinding.refreshLayout.autoRefresh()
        }
        // The invite banner is reloaded on every resume; the answer arrives in
        // onEmployeeInviteLoaded.
        presenter?.loadInviteMessage()
        refreshContent()
    }

    /**
     * Same refresh check as onResume, but without reloading the invite message or redrawing the
     * header.
     */
    fun refreshIfNeeded() {
        if (RefreshPageHandler.checkNeedRefresh(RouterPaths.toMxUrl("/home/tab"))) {
            binding.refreshBinding.refreshLayout.autoRefresh()
        }
    }

    override fun getPageName() = "HomePage"

    fun getLayoutId() = "home"

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed only when showing, and the reference is cleared so showPointExplainDialog
        // builds a new instance next time.
        pointExplainDialog?.takeIf { it.isVisible }?.dismiss()
        pointExplainDialog = null
    }

    override fun onOrganizationChanged(
        organizationId: String?,
        organizationLevelName: String?,
        functionalTypeId: String?,
        queryType: String?,
        isVirtual: Int?,
        organizationChain: List<UserInfo.OrganizationChain>?
    ) {
        // The static handler values are updated on every callback, even when the organization is
        // unchanged, so they always hold the latest values.
        GetBusInfoHandler.setOrganizationId(organizationId)
        GetBusInfoHandler.setOrganizationLevelName(organizationLevelName)
        GetBusInfoHandler.setFunctionalTypeId(functionalTypeId)
        GetBusInfoHandler.setQueryType(queryType)
        GetBusInfoHandler.setIsVirtual(isVirtual)
        GetBusInfoHandler.setOrganizationChain(organizationChain)
        organizationLoaded = true // 标记组织信息已加载
        // Only the level name and id are compared: if just functionalTypeId, queryType, isVirtual
        // or the chain differ, the local fields keep their old values and no refresh runs.
        if (this.organizationLevelName == organizationLevelName && this.organizationId == organizationId) {
            return
        }
        this.organizationLevelName = organizationLevelName
        this.organizationChain = organizationChain
        this.organizationId = organizationId
        this.functionalTypeId = functionalTypeId
        this.queryType = queryType
        this.isVirtual = isVirtual
        // With organizationLoaded now true and the name and id non-blank, the loadUserInfo call
        // inside refresh2 keeps these values instead of reading the cache.
        refresh2()
    }

    override fun showTodayWorkPlanDialog() {
        // Non-cancelable prompt routed through MainDialogManager under the "work_plan" key instead
        // of being shown directly.
        val dialog = ConfirmDialog.newInstance(
            "今日暂无工作计划，请及时添加",
            "关闭",
            "去添加",
            "温馨提示",
            "今日不再提示"
        )

        dialog.setOnCancelListener {
            dialog.dismiss()
        }

        // Confirm switches to tab index 4, but only when the dialog is hosted by MainActivity.
        dialog.setOnConfirmListener {
            (dialog.activity as? MainActivity)?.selectTab(4)
        }

        // The "don't show today" checkbox state is stored under a key built by the presenter.
        dialog.checkedChangeListener = { isChecked ->
            PreferenceHelper.getInstance().putBoolean(presenter?.buildWorkPlanName(), isChecked)
        }
        dialog.isCancelable = false
        MainDialogManager.showDialogWithPriority(dialog, "work_plan", 2, 0)
    }

    override fun initData() {

        // resetState blanks the organization fields and clears organizationLoaded, so the
        // following loadUserInfo always refills them from AccountCache.
        resetState()

        loadUserInfo()

    }

    override fun refreshAll() {
        loadUserInfo()
        refreshContent()
        refreshLoginState()
    }

    override fun initListener() {
        binding.orgView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View) {
                Log2.log(TAG, "切换组织，组织跳转链接:${accountService.getUserInfo()?.jump}")
                val jump = accountService.getUserInfo()?.jump
                if (!jump.isNullOrBlank()) {
                    // The one-shot listener is registered before navigating, so the organization
                    // picked on the opened page comes back to onOrganizationChanged; a blank jump
                    // link does nothing.
                    ChangeOrganizationHandler.registeredOnceListener(this@HomeFragment)
                    MxRouter.navigate(jump)
                }

            }
        })

        binding.calendarView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View) {
                openCalendar()
            }
        })

        binding.refreshBinding.refreshLayout.setOnRefreshListener {
            refresh2()
        }

        // adapter is created in initView, so initView must run before this or item events never
        // reach this fragment.
        adapter?.setItemListener(this)

        binding.messageLayout.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View) {
                // Navigates only when the loaded invite message has a non-blank link.
                if (!employeeInviteMessage?.h5JumpUrl.isNullOrBlank()) {
                    MxRouter.navigate(employeeInviteMessage?.h5JumpUrl)
                }
            }
        })
    }

    override fun onAfterInit() {
        // The presenter is created and attached here, so the presenter calls in the earlier init
        // steps were skipped.
        presenter = HomePresenter().also { it.attachView(this) }
        presenter?.onContactAction("view", "home", "")
        presenter?.loadHomeData(true)
        loadUserInfo()
        refreshContent()
        presenter?.uploadWorkPlan()
    }

    /**
     * Replaces the whole list, redraws every row and ends the pull-to-refresh state as successful.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setData(items: List<MainBaseItem>) {
        this.items.clear()
        this.items.addAll(items)
        adapter?.notifyDataSetChanged()
        binding.refreshBinding.refreshLayout.finishRefresh(true)
    }

    override fun initView() {
        // Each delegate is registered on the adapter, which uses them to render the items in the
        // shared list.
        adapter = ItemAdapter<IItem>(context, items)
            .addDelegate(MainEmptyAdapter())
            .addDelegate(HomeCardDelegate())
            .addDelegate(HomeDataCardDelegate())
            .addDelegate(TwoItemDelegate())
            .addDelegate(InfoDelegate())
            .addDelegate(LimitHomeDelegate())
            .addDelegate(HomeDateCardDelegate())
            .addDelegate(HomeTitleDelegate())
            .addDelegate(LineChartDelegate())
            .addDelegate(HomeGridDelegate())
            .addDelegate(HomeListDelegate())
            .addDelegate(HomeRefreshDelegate())
            .addDelegate(AreaDelegate())
            .addDelegate(FlexNewDelegate())
            .addDelegate(HomeTableDelegate())
            .addDelegate(HomeRankDelegate())
            .addDelegate(HomeProgressDelegate())
            .addDelegate(HomeBannerDelegate())
            .addDelegate(HomeWebViewDelegate())
            .addDelegate(HomeBICoreDelegate())
            .addDelegate(HomePointDelegate())
            .addDelegate(StoreSetupDelegate())
            .addDelegate(WorkBannerDelegate())
            .addDelegate(HomeNoticeDelegate())
            .addDelegate(HomeEntryDelegate())
            .addDelegate(HomeTaskDelegate())
            .addDelegate(HomeAnnouncementDelegate())


        binding.refreshBinding.recyclerView.setAdapter(adapter)
        // Vertical list, laid out with the recycler's own context.
        binding.refreshBinding.recyclerView.layoutManager = LinearLayoutManager(binding.refreshBinding.recyclerView.context)
        binding.refreshBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // A view being removed can report RecyclerView.NO_POSITION (-1); getOrNull then
                // yields null and the view gets the default offsets.
                val position = parent.getChildAdapterPosition(view)
                val item = items.getOrNull(position)
                val isLastItem = parent.adapter != null && position == parent.adapter!!.itemCount - 1

                // Branch order matters: announcements keep a zero top gap even when last, any
                // other last item gets a 40dp bottom gap, and store-setup and work-banner items
                // get no vertical gap. Example with three plain items: positions 0 and 1 get
                // (12,12,12,0) dp and position 2 gets (12,12,12,40) dp.
                when {
                    item is HomeAnnouncementItem -> outRect.set(dp(12), 0, dp(12), if (isLastItem) dp(40) else 0)
                    parent.adapter != null && position == parent.adapter!!.itemCount - 1 -> outRect.set(dp(12), dp(12), dp(12), dp(40))
                    item is HomeStoreSetupItem -> outRect.set(dp(12), 0, dp(12), 0)
                    item is WorkBannerItem -> outRect.set(dp(12), 0, dp(12), 0)
                    else -> outRect.set(dp(12), dp(12), dp(12), 0)
                }
            }
        })
        val refreshLayout = binding.refreshBinding.refreshLayout
        // Pull-to-refresh on, load-more off: the list always arrives whole through setData.
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setBackgroundColor(Color.parseColor("#F0F1F5"))
    }


    /**
     * loadUserInfo runs before refreshContent so the header shows the current organization before
     * the data request goes out.
     */
    override fun refresh2() {
        loadUserInfo()
        refreshContent()
        presenter?.loadHomeData(false)

        // The check-in service is started on every home refresh, with a label for this page as its
        // source.
        CheckInService.startService("首页")
    }

    override fun releaseResources() {
        super.releaseResources()
        presenter?.detachView()
    }


    /**
     * Returns true and shows a toast when the range is too long: employee type "4" allows up to 30
     * days and other types up to 364, counted with DateUtils.getDaysBetween. Example: 31 days is
     * rejected for type "4" but accepted for any other type.
     */
    fun isDateRangeInvalid(start: Long, end: Long): Boolean {
        // 计算选中的时间范围（天数）
        val startAndEnd = AccountCache.getUserInfo()
        val rangeDays = DateUtils.getDaysBetween(start, end)

        // Checked first, so a type "4" user with a 400-day range gets the one-month message, not
        // the one-year one.
        return when {
            "4" == startAndEnd.employeeType && rangeDays > maxMonthRangeDays -> {
                ToastUtils.show("时间跨度不能大于1月")
                true
            }

            rangeDays > maxRangeDays -> {
                ToastUtils.show("时间跨度不能大于1年")
                true
            }
            else -> false
        }
    }

    fun openCalendar() {
        Log2.log(TAG, "当前时间范围，开始时间:" + startTime + ", 结束时间:" + endTime)
        showTimePicker(startTime, endTime) { start, end ->
            startTime = start
            // A range shorter than a day is kept as single-day: end - start = 0 gives null, while
            // end - start = 86,400,000 keeps the end.
            endTime = if (end - start < oneDayMillis) {
                null
            } else {
                end
            }
            Log2.log(TAG, "更换后的时间范围，开始时间:" + startTime + ", 结束时间:" + endTime)
            refresh2()
        }
    }

    /**
     * Does nothing when detached from an activity; a missing or non-positive start defaults to
     * now, and a missing end defaults to the start, so the picker opens on a single day.
     */
    fun showTimePicker(
        start: Long?,
        end: Long?,
        maxTime: Long = System.currentTimeMillis(),
        listener: ((Long, Long) -> Unit)? = null
    ) {
        if (activity == null) {
            return
        }
        val startTime = start?.takeIf { it > 0L } ?: System.currentTimeMillis()
        val endTime = end?.takeIf { it > 0L } ?: startTime
        val subTitle = if ("4" == AccountCache.getUserInfo().employeeType) {
            "最长可选时间跨度为一月"
        } else {
            "最长可选时间跨度为一年"
        }
        // Declared lateinit so the button lambdas can refer to the dialog built by this same
        // expression.
        lateinit var datePickerDialog: DatePickerDialog
        datePickerDialog = DatePickerDialog.Builder()
            .setNormalTextColor(Color.parseColor("#7C8AA1"))
            .setSelectedTextColor(Color.parseColor("#161C27"))
            .setStartTime(startTime)
            .setEndTime(endTime)
            .setCurrentTime(startTime)
            .setMinTime(1640966400000L)
            .setMaxTime(maxTime)
            .setDateFormat("yyyy.MM.dd")
            .setDisplayTypes(0, 1, 2)
            .setTitle("时间选择")
            .setSubTitle(subTitle)
            .setSingleMode(false)
            .setPositiveButton("确定") { selectedStart, selectedEnd ->
                if (selectedEnd < selectedStart) {
                    // Returning here without dismissing keeps the picker open so the user can fix
                    // the selection.
                    ToastUtils.show("结束时间应不小于开始时间")
                    return@setPositiveButton
                }
                // isDateRangeInvalid has already shown its toast; the dialog stays open.
                if (isDateRangeInvalid(selectedStart, selectedEnd)) {
                    return@setPositiveButton
                }
                listener?.invoke(selectedStart, selectedEnd)
                // The listener runs before the dismiss, so callers see the range while the picker
                // is still attached.
                datePickerDialog.dismissAllowingStateLoss()
            }
            .setNegativeButton("") {
                datePickerDialog.dismissAllowingStateLoss()
            }
            .build()
        // Shown on childFragmentManager, so the picker belongs to this fragment.
        datePickerDialog.show(childFragmentManager, "DatePickerDialog")
    }


    override fun updateCardItem(item: CardDataItem?, position: Int) {
        // position is the one passed along with the card request; the item is read at that index
        // without checking that it is still the same item.
        val model = items[position]
        if (model is MainBaseItem) {
            model.setCardItem(item)
            model.setRefreshed(true)
            if (model is MainDateBaseItem) {
                (model as MainDateBaseItem).showLoading = false
            }
        }
        adapter?.notifyItemChanged(position)
    }

    /**
     * Only a HomeFlexNewItem whose action is "Card_Staff_Work" opens the search dialog, using that
     * card's own id, label and range; other items are ignored.
     */
    fun handleFlexNewItemClick(item: IItem, position: Int) {
        val flexNewItem = item as? HomeFlexNewItem
        if (flexNewItem?.action == "Card_Staff_Work") {
            showShopSearchDialog(
                cardId = (item as HomeFlexNewItem).cardItem.cardId,
                timeContent = item.timeContent,
                start = item.startTime,
                end = flexNewItem.endTime
            )
        }
    }

    /**
     * 卡片日期选择
     */
    fun handleDateItemClick(item: IItem, position: Int) {
        // The picker is seeded with the card's own range and max time; on confirm the item stores
        // the new range, is flagged as loading and only its row is redrawn.
        val dateBaseItem = item as? MainDateBaseItem
        dateBaseItem?.let { model ->
            showTimePicker(
                model.getStartTime(),
                model.getEndTime(),
                model.getMaxTime() ?: System.currentTimeMillis(),
            ) { startTime, endTime ->
                model.setStartTime(startTime)
                // Same one-day rule as openCalendar: a range shorter than a day keeps only the
                // start.
                model.setEndTime(if (endTime - startTime < oneDayMillis) null else endTime)
                model.showLoading = true
                adapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * resetState clears organizationLoaded, so refresh2 reloads the organization from
     * AccountCache, dropping any organization picked through the switch callback.
     */
    override fun refresh() {
        resetState()
        refresh2()
        presenter?.onContactAction("view", "home", "")
        presenter?.uploadWorkPlan()
    }

    /**
     * Restores the defaults: blank organization, today's date and no end date.
     */
    fun resetState() {
        organizationLevelName = ""
        organizationId = ""
        functionalTypeId = ""
        queryType = ""
        startTime = System.currentTimeMillis()
        // 0 counts as no end date, both in updateDateText and in showTimePicker.
        endTime = 0L
        organizationLoaded = false // 重置组织加载标志
        isVirtual=null
    }


    override fun getPresenter(): BasePresenter? {
        return presenter
    }

    fun showShopSearchDialog(
        cardId: String?,
        timeContent: String?,
        start: Long?,
        end: Long?
    ) {
        // A new dialog is created only when none exists or the previous one is no longer added, so
        // repeated clicks don't stack dialogs.
        if (shopSearchDialog == null || !shopSearchDialog!!.isAdded) {
            shopSearchDialog = ShopSearchDialog.newInstance(timeContent)
            shopSearchDialog?.show(childFragmentManager, "shopSearchDialog")
            shopSearchDialog?.setOnSearchListener(object : ShopSearchDialog.OnSearchListener {
                override fun onSearch(pageNum: Int, pageSize: Int) {
                    // start, end and cardId are those of the click that opened the dialog, while
                    // the organization fields are read from this fragment when each search runs.
                    presenter?.searchStaffWork(
                        start,
                        end,
                        cardId,
                        organizationId,
                        functionalTypeId,
                        queryType,
                        pageNum,
                        pageSize
                    )
                }
            })
        }
    }


    /**
     * Results go to the dialog if one exists; otherwise they are dropped.
     */
    override fun onSearchResult(list: List<IItem>, total: Int, page: Int) {
        shopSearchDialog?.setSearchResult(list, total, page)
    }

    override fun onEmployeeInviteLoaded(data: EmployeeInviteMessage?) {
        employeeInviteMessage = data

        // 先重置所有状态，确保刷新后状态正确
        binding.messageLayout.visibility = View.GONE
        // Both views are hidden first so a reload with no invite clears a banner from an earlier
        // response.
        binding.redDotView.visibility = View.GONE

        // 根据新数据更新状态
        if (data?.existsInvite=="1") {

            binding.messageContentView.background = ShapeUtils.createRoundedDrawable(
                dp(27),
                Color.parseColor("#0C091E76")
            )
            binding.messageLayout.visibility = View.VISIBLE

            val invitedNum = data.invitedNum

                // The badge shows only for a positive count: "3" shows a badge reading "3", "0"
                // keeps it hidden.
                if (ConvertUtils.parseInt(invitedNum) > 0) {
                    binding.redDotView.visibility = View.VISIBLE
                    binding.redDotView.text = invitedNum
                    binding.redDotView.setBackground(
                        ShapeUtils.createRoundedDrawable(
                            dp(20),
                            Color.parseColor("#FC3F41")
                        )
                    )
                }
        }
    }




    /**
     * A visible dialog is left alone; otherwise a fresh instance is queued through
     * MainDialogManager under the "point_explain" key.
     */
    fun showPointExplainDialog() {
        if (pointExplainDialog != null && pointExplainDialog!!.isVisible) {
            return
        }
        pointExplainDialog = FranchiseeLevelDialog()
        MainDialogManager.showDialogWithPriority(pointExplainDialog!!, "point_explain", 2, 0)
    }

    fun updateDateText() {
        // Hiding the header also clears the range, so showing it again starts from today.
        if (!userVisible) {
            binding.calendarContainer.visibility = View.GONE
            startTime = null
            endTime = null
            return
        }
        binding.calendarContainer.visibility = View.VISIBLE

        // A missing or non-positive start becomes now and is written back to the field.
        var startTime = startTime
        if (startTime == null || startTime <= 0L) {
            startTime = System.currentTimeMillis()
            this.startTime = startTime
        }

        var dateText = startTime.toString().formatTimestamp("yyyy.MM.dd")
        val endTime = endTime
        // The end date is added only when it is at least a day after the start; with endTime 0
        // after resetState the label is a single date.
        if (endTime != null && endTime > 0L && endTime - startTime >= oneDayMillis) {
            dateText += "-" + endTime.toString().formatTimestamp("yyyy.MM.dd")
        }
        binding.calendarView.text = dateText
    }

    /**
     * Visibility is stored first because updateDateText reads it.
     */
    override fun showCalendar(visible: Boolean) {
        userVisible = visible
        updateDateText()
    }
    fun loadUserInfo() {
        // Cache values apply whenever the name or id is blank or no organization callback has
        // arrived since the last reset; otherwise a switched organization is kept.
        if (organizationLevelName.isNullOrBlank() || organizationId.isNullOrBlank() || !organizationLoaded) {
            val userInfo = AccountCache.getUserInfo()
            organizationLevelName = userInfo.organizationLevelName
            organizationId = userInfo.organizationId
            functionalTypeId = userInfo.functionalTypeId
            queryType = userInfo.queryType
            isVirtual=userInfo.isVirtual
        }
    }

    /**
     * The loading overlay is shown and hidden only here, as the presenter asks.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            binding.loadingFrame.show()
        } else {
            binding.loadingFrame.hide()
        }
    }

    /**
     * Redraws the title and the date header from the current fields; no data is requested.
     */
    fun refreshContent() {
        updateTitleLayout()
        updateDateText()
    }

    private fun updateTitleLayout() {
        postToMain {
            // Room for the organization name is the screen width minus 12, 14, 4 and 12 dp; for a
            // virtual organization another 4dp plus the badge's measured width is taken off.
            val realMeasureWidth = (DensityUtils.getScreenWidth() - dp(12) - dp(14) - dp(4) - dp(12))
            val virtualWidth = if (isVirtual == 1) dp(4) + binding.virtualView.measuredWidth else 0
            binding.orgView.maxWidth = realMeasureWidth - virtualWidth
            // Only the last "-" separated part of the level name is shown: "A-B-C" shows "C", and
            // a null name shows an empty label.
            var currentLevelName = organizationLevelName
            val split = currentLevelName?.split("-")
            currentLevelName = split?.lastOrNull() ?: ""
            binding.orgView.text = currentLevelName

            if (isVirtual == 1) {
                binding.virtualView.visibility = View.VISIBLE
                binding.virtualView.background = ShapeUtils.createRoundedDrawable(dp(2), Color.parseColor("#FFFAE8"))
            } else {
                binding.virtualView.visibility = View.GONE
            }
        }
    }
}
