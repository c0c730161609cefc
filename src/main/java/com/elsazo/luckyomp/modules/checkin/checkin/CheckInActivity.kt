/*
 * Shows the check-in screen as a list holding a location card followed by items that the presenter
 * adds. Each resume requests a location, copies it into the shared checkInRequest, then asks the
 * presenter to submit a check-in and load work plans. While the screen is resumed, a main-thread
 * task rebinds the location card every second, so it shows the latest request fields. List events
 * lead to watermarked photo capture, the record page, a fresh location request, or a plan's detail
 * link. The presenter reports back through setRecordCount, showWaterMaker and setLocationEnabled,
 * which opens the result page.
 */
package com.elsazo.luckyomp.modules.checkin.checkin

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.CheckInBinding
import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInPresenter
import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInView
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRequest
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.contact.CheckInHomeView
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate.LocationDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate.PlanCountDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.delegate.PlanItemDelegate
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.LocationItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanItem
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.media.MediaService
import com.elsazo.luckyomp.modules.media.model.WaterMakerData
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.NetworkUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools

@Route(path = "/signIn/plans")
class CheckInActivity : TitleActivity(), CheckInHomeView, OnItemEventListener {

    /**
     * 是否恢复
     */
    private var resumed = false

    /**
     * 列表适配器
     */
    private var adapter: ItemAdapter<IItem>? = null

    /**
     * 签到Presenter
     */
    private lateinit var presenter: CheckInView

    /**
     * 拍照完成标记
     */
    private var photoTaken = false

    /**
     * 布局视图
     */
    private lateinit var binding: CheckInBinding

    /**
     * 数据列表
     */
    private val items = mutableListOf<IItem>()

    /**
     * 签到请求
     */
    private val checkInRequest = CheckInRequest()

    /**
     * 位置服务
     */
    private val locationService = ServiceManager.getService(LocationService::class.java)

    /**
     * 水印实体
     */
    private val waterMarkData = WaterMakerData()

    /**
     * 刷新任务
     */
    private val refreshTask = object : Runnable {
        // Runs on the main thread and reposts itself every 1000 ms even while not resumed. Only
        // removeFromMain in stopPeriodicRefresh ends the chain.
        override fun run() {
            if (resumed) {
                bindLocationItem()
            }
            ThreadPools.getInstance().postToMainDelayed(this, 1000)
        }
    }

    /**
     * 获取内容视图
     */
    override fun createContentView(): View {
        binding = CheckInBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "CheckInActivity"
    }

    /**
     * 初始化Presenter
     */
    override fun initPresenter() {
        super.initPresenter()
        // The presenter receives the same list the adapter displays, so its edits become visible
        // only after it calls setRecordCount.
        presenter = CheckInPresenter(items)
        presenter.attachView(this)
    }

    override fun initData() {
        // 填充部分数据
        items.add(LocationItem())
        // Index 0 is reserved for the LocationItem that bindLocationItem looks up. Passing -1
        // takes the full-refresh branch.
        setRecordCount(-1)
    }

    /**
     * 刷新列表，位置小于0时刷新全部
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun setRecordCount(position: Int) {
        // Any negative position redraws the whole list. For example, 3 redraws only row 3, while
        // -1 redraws every row.
        if (position < 0) {
            adapter?.notifyDataSetChanged()
        } else {
            adapter?.notifyItemChanged(position)
        }
    }

    override fun initView() {
        super.initView()
        setActionBarTitle("签到", true)
        // 数据列表调整
        val itemAdapter = ItemAdapter(baseContext, items)
        itemAdapter.addDelegate(LocationDelegate())
        itemAdapter.addDelegate(PlanCountDelegate())
        itemAdapter.addDelegate(PlanItemDelegate())
        itemAdapter.setItemListener(this)
        adapter = itemAdapter
        // 数据列表
        binding.recyclerView.run {
            // 显示列表
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
            // 计算间距
            val padding = DensityUtils.dp2px(12)
            // Spacing of 12 dp is converted to pixels once and used by ItemSpacingDecoration on
            // every side it pads.
            addItemDecoration(ItemSpacingDecoration(padding))
        }
    }

    /**
     * 水印数据回调
     */
    override fun showWaterMaker(data: WaterMakerData) {
        // Fields are copied into the existing object because waterMarkData is a val, and this same
        // instance is handed to the camera as the watermark.
        waterMarkData.employeeName = data.employeeName
        waterMarkData.action = data.action
        waterMarkData.date = data.date
        waterMarkData.time = data.time
        waterMarkData.week = data.week
        waterMarkData.weather = data.weather
        waterMarkData.temperature = data.temperature
        waterMarkData.city = data.city
        waterMarkData.address = data.address
        waterMarkData.describe = data.describe
    }

    override fun initListener() {
        super.initListener()
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the refresh so the first refreshTask run already rebinds the
        // card.
        resumed = true
        refreshPageData()
        setPolling(true)
    }

    override fun onPause() {
        super.onPause()
        setPolling(false)
    }

    /**
     * 设置是否处于交互状态，用于位置刷新
     */
    private fun setPolling(resumed: Boolean) {
        // This writes the same flag that refreshTask checks, so pausing stops rebinding even if a
        // post is still pending.
        this.resumed = resumed
        if (resumed) {
            startPeriodicRefresh()
        } else {
            stopPeriodicRefresh()
        }
    }

    /**
     * 开始刷新数据
     */
    private fun startPeriodicRefresh() {
        // Posts once without delay; afterwards the task keeps itself going at 1000 ms intervals.
        ThreadPools.getInstance().postToMain(refreshTask)
    }

    /**
     * 取消刷新数据
     */
    private fun stopPeriodicRefresh() {
        ThreadPools.getInstance().removeFromMain(refreshTask)
    }

    /**
     * 更新定位数据
     */
    private fun bindLocationItem() {
        (items.getOrNull(0) as? LocationItem)?.let {
            // The card points at the shared request, so it shows whatever onLocationResult last
            // wrote. Payload false asks for a partial rebind of row 0.
            it.data = checkInRequest
            adapter?.notifyItemChanged(0, false)
        }
    }

    /**
     * 关闭加载并跳转结果页面
     */
    override fun setLocationEnabled(enabled: Boolean) {
        // Loading is hidden first, then the result page opens with the flag passed through as
        // "result".
        showLoading(false)
        navigateToResult(enabled)
    }

    override fun showLoading(show: Boolean?) {
        if (show == true) {
            binding.loadingView.show()
        } else {
            binding.loadingView.hide()
        }
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter.detachView()
    }

    /**
     * 导航到结果页面
     */
    private fun navigateToResult(enabled: Boolean) {
        ARouter.getInstance()
            .build("/signIn/result")
            .withBoolean("result", enabled)
            .navigation()
    }

    /**
     * 请求位置信息
     */
    private fun requestLocation(callback: ((Location) -> Unit)?) {
        // Each result the service delivers goes through onLocationResult, which updates the
        // request before the caller's callback runs.
        locationService.startLocation {
            onLocationResult(callback, it)
        }
    }

    /**
     * 定位结果回调
     */
    private fun onLocationResult(callback: ((Location) -> Unit)?, location: Location) {
        // A code of 11 only triggers a warning toast. The location fields are still copied and the
        // callback still runs.
        if (11 == location.code) {
            ToastUtils.show("位置获取失败，自动签到等部分功能无法使用，建议您在系统设置中开启APP位置权限后重试。")
        }
        checkInRequest.apply {
            adCode = location.adCode
            address = location.address
            longitude = location.longitude
            latitude = location.latitude
        }
        // A null callback, as used for event 3, just refreshes the stored request.
        callback?.invoke(location)
    }

    /**
     * 刷新当前页面
     */
    fun refreshPageData() {
        // Check-in submission and the plan query wait for the location, because both read the
        // coordinates. The plan query uses type "1".
        requestLocation {
            // 位置定位完成后再请求其他数据
            presenter.submitCheckIn(checkInRequest)
            val workPlanRequest = CheckInWorkPlanRequest().apply {
                address = it.address
                longitude = it.longitude.toString()
                latitude = it.latitude.toString()
                type = "1"
            }
            presenter.queryWorkPlan(workPlanRequest)
        }
    }

    /**
     * 列表事件
     */
    override fun onItemEvent(eventType: Int, item: IItem?, pos: Int, payload: Map<String, Any>?) {
        // Event codes: 1 is photo check-in, 2 is the record page, 3 is relocation, and any other
        // code opens a plan's link.
        when (eventType) {
            // 签到-拍照
            1 -> takeCheckInPhoto()
            // 签到-记录
            2 -> openRecordPage()
            // 刷新-定位
            3 -> requestLocation(null)
            // 跳转详情
            else -> {
                // Items that are not a PlanItem, or that have no jumpUrl, are ignored.
                if (item is PlanItem) {
                    item.data?.jumpUrl?.let { MxRouter.navigate(it) }
                }
            }
        }
    }

    private fun takeCheckInPhoto() {
        // Without a network the method returns before building the request or opening the camera.
        if (!NetworkUtils.getInstance().isNetworkAvailable()) {
            ToastUtils.show("设备无网络连接，请打开网络！")
            return
        }
        // The request captures the current location and image now, with type "2". Its pic is
        // replaced by the watermarked path once the photo is taken.
        val request = CheckInWorkPlanRequest().apply {
            address = checkInRequest.address
            latitude = checkInRequest.latitude.toString()
            longitude = checkInRequest.longitude.toString()
            pic = checkInRequest.image
            type = "2"
        }
        // 上班签到拍摄照片
        ServiceManager.getService(MediaService::class.java)
            .takeMedia(
                hashMapOf<String, Any>(
                    "media_call_type" to MediaService.MediaType.PHOTO,
                    "media_water_marker" to waterMarkData,
                    "camera_selector" to 2
                ),
                object : MediaService.MediaCallback {
                    // Submission happens only from this callback, so nothing is sent unless a
                    // watermarked image comes back.
                    override fun onTakeWaterImage(path: String?, uri: String?) {
                        photoTaken = true
                        request.pic = path
                        presenter.submitWorkPlan(request)
                    }
                }
            )
    }

    /**
     * 打开记录页面
     */
    private fun openRecordPage() {
        ARouter.getInstance().build("/signIn/record").navigation()
    }

    /**
     * Pads rows so the list has an even 12 dp gutter and extra room below the last row.
     */
    private class ItemSpacingDecoration constructor(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val provider = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            when {
                // The first row gets spacing on all four sides. This branch wins even in a one-row
                // list, so a single row gets no 40 dp bottom.
                position == 0 ->
                    outRect.set(spacing, spacing, spacing, spacing)
                // The last row gets a 40 dp bottom margin and no top margin. A position of -1 from
                // a detached view falls through to the plain side padding.
                provider != null && position == provider.itemCount - 1 ->
                    outRect.set(spacing, 0, spacing, DensityUtils.dp2px(40))
                else ->
                    outRect.set(spacing, 0, spacing, 0)
            }
        }
    }

}
