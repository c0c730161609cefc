/*
 * A base fragment for main-screen tabs that shows the logged-in user's header, builds up to three
 * common-app icons and routes taps on tab items. Every tap goes through handleItemClick, which
 * applies a 500 ms throttle, lets a subclass intercept, tracks the event and then takes one of
 * three paths: ask for location permission and repeat the tap once it is granted, pass the item to
 * the presenter for authorization, or navigate with the router. onResume calls refreshLoginState,
 * which binds the header and loads icons only when the user is logged in. The automatic-request
 * flag lives in the companion object, so all instances of every subclass share it. A refusal time
 * saved in preferences holds back automatic prompts for one day.
 */
package com.elsazo.luckyomp.modules.main.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.SimpleFragment
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.kt.dp
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.orDefault
import com.elsazo.luckyomp.base.kt.toIntOrDefault
import com.elsazo.luckyomp.base.location.LocationPermissionDialog
import com.elsazo.luckyomp.base.location.PermissionCallback
import com.elsazo.luckyomp.base.model.ElapsedTimer
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.common.model.CardDataItem.EventInfo
import com.elsazo.luckyomp.modules.common.model.CardDataItem.TabDetailItem
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.main.common.MainBaseItem
import com.elsazo.luckyomp.modules.main.contact.ContactActionListener
import com.elsazo.luckyomp.modules.main.contact.TabDetailClickListener
import com.elsazo.luckyomp.modules.main.contact.TabDetailSelectListener
import com.elsazo.luckyomp.modules.main.dialog.MainDialogManager
import com.elsazo.luckyomp.modules.main.fragment.contact.ContactTabCallback
import com.elsazo.luckyomp.modules.main.fragment.home.model.HomeTopBarItem
import com.elsazo.luckyomp.modules.main.fragment.home.model.net.ApplicationModel
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.modules.track.TrackUtils
import com.elsazo.luckyomp.modules.track.builder.ClickEventBuilder
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.mvp.BasePresenter
import com.elsazo.mxbase.utils.PreferenceHelper
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager

abstract class BaseMainViewFragment : SimpleFragment(), TabDetailClickListener {
    private val logTag = "BaseMainViewFragment"
    /**
     * Both services are fetched from ServiceManager when the fragment is constructed and are
     * reused for its whole lifetime.
     */
    private val accountService = ServiceManager.getService(AccountService::class.java)
    private val locationService = ServiceManager.getService(LocationService::class.java)
    // 防抖相关
    private var clickTimer: ElapsedTimer? = null

    // 点击间隔时间（毫秒）
    private val clickIntervalMillis = 500L

    // 定位请求状态
    private var locationRequesting = false

    // 需要定位判断的跳转链接地址
    private val locationJumpPaths = setOf(
        RouterPaths.toMxUrl("/recommended/location/main"),
        RouterPaths.toMxUrl("/shop/map/search")
    )

    abstract override fun getPageName(): String?
    abstract fun getPresenter(): BasePresenter?

    fun openFragmentAtContactRoot() {
        (activity as? ContactTabCallback)?.onTabSelected()
    }

    /**
     * Each view lookup may return null, and a missing view is skipped; if userInfo is null,
     * nothing is bound and no click listeners are attached.
     */
    fun bindUserInfo() {
        val portraitView = findView<ImageView>(R.id.portraitView)
        val nameView = findView<TextView>(R.id.nameView)
        val jobView = findView<TextView>(R.id.jobView)
        val trainStoreTagView = findView<View>(R.id.trainStoreTagView)
        accountService.userInfo?.run {
            portraitView?.let {
                ImageLoader.load(
                    ImageRequest(it, avatarUrl).applyDefaults()
                        .placeholder(R.drawable.icon_default_portrait)
                        .error(R.drawable.icon_default_portrait).build()
                )
            }
            nameView?.text = employeeName
            // The train-store tag is shown only when isTrainStore is exactly 1; any other value,
            // including null, hides it.
            trainStoreTagView?.visibility = if (isTrainStore == 1) View.VISIBLE else View.GONE
            // For employeeType "4" only the job name is shown; otherwise it shows level and job
            // joined by a middle dot, e.g. level "L3" and job "Manager" give "L3·Manager".
            // orDefault covers null parts.
            if ("4" == employeeType) {
                jobView?.text = "${jobName.orDefault()}"
            } else {
                jobView?.text = "${organizationLevelName.orDefault()}·${jobName.orDefault()}"
            }

            // All three views lead to the contact tab through the activity's ContactTabCallback; a
            // tap does nothing if the activity does not implement it.
            portraitView?.setOnClickListener { openFragmentAtContactRoot() }
            nameView?.setOnClickListener { openFragmentAtContactRoot() }
            jobView?.setOnClickListener { openFragmentAtContactRoot() }
        }
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header and icons catch up with a login or profile change
        // made while the fragment was paused.
        refreshLoginState()
    }

    fun refreshLoginState() {
        if (accountService.isLogin) {
            bindUserInfo()
            loadAppList()
        }
    }

    /**
     * Returning true makes handleItemClick stop right after logging, before tracking, permission
     * checks, navigation and banner reporting.
     */
    open fun shouldInterceptItemClick(item: TabDetailItem): Boolean {
        return false
    }

    override fun onTabDetailClicked(tabDetailItem: TabDetailItem) {
        // A null or blank jump makes the whole method do nothing, including the behavior report.
        tabDetailItem.jump?.takeIf { it.isNotBlank() }?.let {
            // The report is sent only when isReportBehavior is 1 and the presenter implements
            // ContactActionListener, and it is sent before navigation.
            if (1 == tabDetailItem.isReportBehavior) {
                (getPresenter() as? ContactActionListener)?.onContactAction(
                    "click",
                    getPageName().orDefault(),
                    tabDetailItem.eventInfo?.eventId.orDefault()
                )
            }
            MxRouter.navigate(it)
        }
    }

    fun loadAppList() {
        // Returns early when the layout has no icon strip, so no request is made for screens
        // without one.
        findView<LinearLayout>(R.id.iconLayout) ?: return
        // The loader call may return null, in which case nothing is subscribed and the icons keep
        // their current state.
        LoaderRegistry.getInstance().workLoader.getEmployeeCommonApps()?.subscribe(object : ApiObserver() {
            override fun onArrayData(jsonArray: JSONArray) {
                super.onArrayData(jsonArray)
                // The response array is converted to ApplicationModel objects, and the strip is
                // rebuilt from them.
                with(jsonArray.toJavaList(ApplicationModel::class.java)) {
                    bindAppIcons(this)
                }
            }
        })
    }

    /**
     * 是否仍处于点击防抖间隔内（防抖动）
     */
    fun isRequestThrottled(): Boolean {
        // The elapsed time is measured from the last accepted click, because throttled clicks do
        // not restart the timer. For clicks at 0, 300 and 600 ms: 0 creates the timer and passes,
        // 300 is throttled (not > 500), and 600 passes and restarts the timer. A gap of exactly
        // 500 ms is still throttled.
        clickTimer?.run {
            if (getElapsedTime() > clickIntervalMillis) {
                restart()
                return false
            }
            return true
        }
        clickTimer = ElapsedTimer()
        return false
    }

    /**
     * Exposes the service and the requesting flag so subclasses can take part in the same location
     * flow.
     */
    fun getLocationService(): LocationService {
        return locationService
    }

    fun isLocationRequesting(): Boolean {
        return locationRequesting
    }

    fun setLocationRequesting(
        requesting: Boolean
    ) {
        locationRequesting = requesting
    }

    fun needsLocationPermission(tabDetailItem: TabDetailItem): Boolean {
        // True when the item's flag is 1 or its jump is one of the location paths.
        return 1 == tabDetailItem.isNeedLocation ||
                locationJumpPaths.contains(tabDetailItem.jump)
    }

    /**
     * 处理item点击事件（带防抖动功能）
     */
    fun handleItemClick(item: IItem?, position: Int) {
        // Repeat calls from the permission-grant callback also pass through this throttle check.
        if (isRequestThrottled()) return
        (item as? MainBaseItem)?.run {
            // Non-MainBaseItem items, missing detail lists and out-of-range positions all return
            // silently.
            val data = cardItem?.tabDataStructureDetails?.getOrNull(position) ?: return
            val logItem =
                "处理 item 点击，item:${cardItem?.cardTitle}, position:$position, tabDetailItem:$data"
            Log2.debug(logTag, logItem)
            // 检查子类是否要拦截此点击
            if (shouldInterceptItemClick(data)) return
            // Tracking runs before the permission branch, so a tap that waits for permission is
            // tracked, and the repeat call after a grant tracks it again.
            trackEvent(data.eventInfo, "work_bench")
            // 判断是否需要定位权限
            if (needsLocationPermission(data) && !locationService.hasPermission()) {
                // The first choice is an automatic request, which the one-day window may suppress.
                // Once the automatic attempt is used, one user-initiated request is made and
                // locationRequesting is set. While that flag stays true, only a toast is shown.
                if (!autoRequestDone) {
                    requestLocationPermission(callback = { handleItemClick(item, position) })
                } else if (!locationRequesting) {
                    locationRequesting = true
                    requestLocationPermission(true, {
                        handleItemClick(item, position)
                    })
                } else {
                    ToastUtils.show("使用该功能，需获取位置信息")
                }
            } else if (1 == data.isAuth) {
                (getPresenter() as? TabDetailSelectListener)?.onTabDetailSelected(data)
            } else {
                onTabDetailClicked(data)
            }
            // This check runs after whichever branch above was taken, including a tap still
            // waiting for permission. A report is sent only when extra parses as JSON with a
            // non-blank advocacyBoardId. A parse failure is logged and skipped.
            if (cardItem?.cardType == "Home_Card_Banners" || cardItem?.cardType == "Card_Banners") {
                val extra = data.extra
                if (extra.isNotBlank()) {
                    var advocacyBoardId = ""
                    try {
                        val jsonObject = JSON.parseObject(data.extra)
                        advocacyBoardId = jsonObject["advocacyBoardId"]?.toString() ?: ""
                    } catch (e: Exception) {
                        Log2.error(
                            logTag,
                            "首页或工作台banner点击上报,parseObject Exception=${e.message}"
                        )
                    }

                    if (advocacyBoardId.isNotBlank()) {
                        reportBannerClick(advocacyBoardId)
                    }
                }
            }
        }
    }

    /**
     * 请求定位权限
     */
    fun requestLocationPermission(
        isUserClick: Boolean = false,
        callback: (() -> Unit)? = null
    ) {
        // Any exception is logged and swallowed. The not-logged-in and already-granted exits below
        // return without calling the callback.
        try {
            val isLogin = accountService.isLogin
            val hasPermission = locationService.hasPermission()
            // 检查用户是否已登录
            if (!isLogin) {
                Log2.logDefault(logTag, "用户未登录，暂不申请定位权限")
                return
            }

            // 检查是否已经有权限
            if (hasPermission) {
                Log2.logDefault(logTag, "已有定位权限，无需申请")
                return
            }

            Log2.logDefault(
                logTag,
                "开始申请定位权限 - 用户点击:${if (isUserClick) "是" else "否"}, 已自动请求过:${if (autoRequestDone) "是" else "否"}"
            )

            // 如果是自动触发且已经触发过定位权限申请，则不再次触发
            if (!isUserClick) {
                // The flag is set before the time-window check, so an automatic attempt blocked by
                // the window still uses up the one automatic attempt.
                if (autoRequestDone) {
                    Log2.debug(logTag, "已自动请求过定位权限，本次跳过")
                    return
                }

                // 标记已自动请求过
                autoRequestDone = true

                // 检查上次拒绝时间是否超过24小时
                val lastRefuseTime = PreferenceHelper.getInstance()
                    .getLong(lastRefuseLocationTimeKey, 0L)
                val currentTime = System.currentTimeMillis()
                // If the user has never refused, the default of 0 makes this the current epoch
                // time, far more than a day. If the refusal was 20 h ago, 72,000,000 < 86,400,000
                // and the remaining time is 14,400,000 / 3,600,000 = 4 h, with integer division
                // truncating.
                val timeSinceLastRefuse = currentTime - lastRefuseTime

                if (timeSinceLastRefuse < oneDayMillis) {
                    val remainingHours =
                        (oneDayMillis - timeSinceLastRefuse) / (60 * 60 * 1000)
                    Log2.debug(logTag, "距离上次拒绝定位权限不足24小时（剩余${remainingHours}小时），暂不申请")
                    return
                }

                Log2.debug(logTag, "标记已自动请求定位权限")
            }

            // User-initiated requests skip the flag and the time window and go straight to the
            // dialog.
            showLocationPermissionDialog(callback)
        } catch (e: Exception) {
            Log2.errorWithThrowable(logTag, "申请定位权限异常: ${e.message}", e)
        }
    }

    /**
     * The callback runs only on grant. Deny and cancel both record a refusal time, which starts
     * the one-day window. Exceptions while building or showing the dialog are logged.
     */
    fun showLocationPermissionDialog(callback: (() -> Unit)?) {
        try {
            // 创建定位权限对话框
            val dialog = LocationPermissionDialog.newInstance(
                openSettingsOnQuickDeny = true,
                callback = object : PermissionCallback(){
                    override fun onDenied() {
                        super.onDenied()
                        Log2.debug(logTag, "用户拒绝定位权限")
                        saveLastRefuseTime()
                    }

                    override fun onGranted() {
                        super.onGranted()
                        Log2.logDefault(logTag, "用户授予定位权限")
                        callback?.invoke()
                    }

                    override fun onCancel() {
                        super.onCancel()
                        Log2.debug(logTag, "用户取消定位权限申请")
                        saveLastRefuseTime()
                    }
                }
            )
            // 使用 MainDialogManager 打开对话框
            MainDialogManager.showDialogWithPriority(dialog, "locationDialog", skipIfShowing = false)
        } catch (e: Exception) {
            Log2.errorWithThrowable(logTag, "显示定位权限对话框异常: ${e.message}", e)
        }
    }

    /**
     * The stored value is what requestLocationPermission reads for its one-day window.
     */
    private fun saveLastRefuseTime() {
        val currentTime = System.currentTimeMillis()
        PreferenceHelper.getInstance()
            .putLong(lastRefuseLocationTimeKey, currentTime)
        Log2.debug(logTag, "保存上次拒绝定位权限的时间: $currentTime")
    }

    fun trackEvent(eventInfo: EventInfo?, pageName: String) {
        // Nothing is sent when eventId is null or blank, or when the fragment is not attached to
        // an activity.
        if (eventInfo?.eventId.isNullOrBlank()) return
        activity?.let {
            TrackUtils.sendEvent(
                it,
                ClickEventBuilder(pageName).setContent(
                    eventInfo?.eventId
                )
            )
        }
    }

    fun bindAppIcons(array: List<ApplicationModel>) {
        val iconLayout = findView<LinearLayout>(R.id.iconLayout)
        iconLayout?.run {
            // The strip is cleared and rebuilt on every load. Only indices 0 to 2 get a view, so
            // at most three 32 dp icons appear, each with a 12 dp left margin.
            removeAllViews()
            array.forEachIndexed { index, applicationModel ->
                if (index <= 2) {
                    addView(ImageView(this@BaseMainViewFragment.context).apply {
                        layoutParams = ViewGroup.MarginLayoutParams(
                            32.dp,
                            32.dp
                        ).apply {
                            leftMargin = 12.dp
                        }
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        ImageLoader.load(
                            ImageRequest(this, applicationModel.applicationIcon)
                                .applyDefaults()
                                .placeholder(R.drawable.icon_home_app_default)
                                .error(R.drawable.icon_home_app_default)
                                .build()
                        )
                        // Each icon wraps a single TabDetailItem in a HomeTopBarItem and calls
                        // handleItemClick at position 0. This reuses the throttle, permission and
                        // auth flow; handleItemClick acts only if that item is a MainBaseItem.
                        setOnClickListener(object : DebounceClickListener() {
                            override fun onDebouncedClick(v: View) {
                                handleItemClick(
                                    HomeTopBarItem(CardDataItem().apply {
                                        tabDataStructureDetails = ArrayList<TabDetailItem>().apply {
                                            add(
                                                TabDetailItem().apply {
                                                    // String flags that fail to parse become 0.
                                                    // applicationUrl is used both as the navigation jump
                                                    // and as thirdAuthUrl.
                                                    isAuth = applicationModel.auth.toIntOrDefault(0)
                                                    thirdAuthUrl = applicationModel.applicationUrl
                                                    isNeedLocation =
                                                        applicationModel.needLocation.toIntOrDefault(0)
                                                    isReportBehavior =
                                                        applicationModel.reportBehavior.toIntOrDefault(0)
                                                    jump = applicationModel.applicationUrl
                                                }
                                            )
                                    }
                                    }), 0)
                            }
                        })
                    })
                }
            }
        }
    }

    /**
     * 上报banner点击操作
     */
    fun reportBannerClick(advocacyBoardId: String) {
        // Success and failure are only logged; nothing is retried or shown to the user.
        LoaderRegistry.getInstance().shopLoader.recordPopupClick(advocacyBoardId)
            .subscribe(object : ApiObserver() {

                override fun showError(code: Int, messages: String?) {
                    Log2.logDefault(logTag, "reportBannerClick: advocacyBoardId = $advocacyBoardId,onFailed：$messages")
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    Log2.logDefault(logTag, "reportBannerClick: advocacyBoardId = $advocacyBoardId,onSuccess")
                }
            })
    }

    /**
     * autoRequestDone is not persisted, so it resets when the process restarts. oneDayMillis is
     * the Int 86,400,000 and is widened to Long when used with the timestamps.
     */
    companion object {
        // 自动请求标记，避免重复自动触发
        var autoRequestDone = false

        // 上次拒绝定位权限时间的存储键
        const val lastRefuseLocationTimeKey = "last_refuse_location_time"

        // 一天的毫秒数
        const val oneDayMillis = 24 * 60 * 60 * 1000
    }
}
