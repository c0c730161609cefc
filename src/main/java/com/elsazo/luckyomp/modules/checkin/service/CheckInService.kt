/*
 * Runs an automatic sign-in loop while the main screen is in front. startPolling launches a
 * coroutine that, each tick, asks LocationService for a fix stored in currentLocation and calls
 * fetchTravelPlans. That call either reuses a task list under 15 seconds old or fetches a new one
 * and filters it in handleCardData. checkNearbyTasks picks a task within STATIC_LIMIT. postCheckIn
 * stops the loop and submits the sign-in, and handleCheckInResult shows a dialog whose dismissal
 * restarts polling. onCreate must set scope and locationService before polling.
 */
package com.elsazo.luckyomp.modules.checkin.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.activity.ActivityStack
import com.elsazo.luckyomp.base.utils.AlertUtils
import com.elsazo.luckyomp.modules.common.model.CardDataItem
import com.elsazo.luckyomp.modules.dialog.CheckInDialog
import com.elsazo.luckyomp.modules.location.location.Location
import com.elsazo.luckyomp.modules.location.location.LocationService
import com.elsazo.luckyomp.modules.main.MainActivity
import com.elsazo.luckyomp.modules.main.fragment.work.model.WorkScheduleItem
import com.elsazo.luckyomp.modules.router.MxRouter
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.luckyomp.webview.handler.receiveh5.CheckInHandler
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CheckInService : Service() {
    companion object {
        private const val TRAVEL_PLAN_PATH = "/omp/app/appConfig/v1/getTravelPlan"
        private const val TRAVEL_PLAN_TYPE = "8"
        private const val TAG = "CheckInService"

        // 可自动签到的最大距离
        private const val STATIC_LIMIT = 100

        const val ACTION_START_CHECK_IN = "action_start_check_in"
        /**
         * Starts only when the top activity is MainActivity and at least RESUMED. From any other
         * screen the call is only logged.
         */
        fun startService(from: String) {
            Log2.logDefault(TAG, "$from 启动轮询签到Service")
            val context = ActivityStack.INSTANCE.getTopActivity()
            if (context is MainActivity && context.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                val intent = Intent(context, CheckInService::class.java)
                intent.action = ACTION_START_CHECK_IN
                context.startService(intent)
            }
        }

        fun stopService() {
            Log2.logDefault(TAG, "[stopCheckService]")
            ActivityStack.INSTANCE.getTopActivity()?.let {
                val intent = Intent(it, CheckInService::class.java)
                it.stopService(intent)
            }
        }
    }

    /**
     * Uses a SupervisorJob, so one failing child does not cancel the scope. After onDestroy clears
     * it, scope?.launch starts nothing.
     */
    private var scope: CoroutineScope? = null
    private var locationJob: Job? = null
    private lateinit var locationService: LocationService
    private var checkTipDialog: CheckInDialog? = null

    private var currentLocation: Location? = null

    /**
     * Counts consecutive sign-in failures. It resets to 0 on success and is capped by maxRetry.
     */
    private var checkInRetryCount = 0

    /**
     * Both are cleared on every ACTION_START_CHECK_IN, so a fresh start always refetches.
     */
    private var cachedTasks: List<WorkScheduleItem>? = null
    private var lastFetchTime: Long = 0

    /**
     * Written from network callbacks and read on the polling coroutine. While it is true, ticks
     * skip fetching so a slow request is not repeated.
     */
    @Volatile
    private var isFetching = false
    private val cacheTimeoutMillis = 15_000L //15秒

    private var retryIntervalMillis = 3_000L //3秒轮训一次
    private val maxRetry: Int = 3

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        initResources()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log2.logDefault(TAG, "[onDestroy]")
        scope?.cancel()
        scope = null
    }

    /**
     * Only ACTION_START_CHECK_IN acts: it drops the cache and restarts polling. Any other action,
     * or a null intent from a sticky restart, leaves the service idle.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START_CHECK_IN -> {
                cachedTasks = null
                lastFetchTime = 0
                startPolling()
            }

            else -> {
            }
        }
        return START_STICKY
    }

    /**
     * Scans in list order and signs in at the first task whose distance is above 0 and at most
     * STATIC_LIMIT. For distances 250, 80 and 40, the task at 80 is chosen and 40 is never
     * checked.
     */
    private fun checkNearbyTasks(list: List<WorkScheduleItem>) {
        Log2.logDefault(TAG, "签到位置检查 当前定位:${currentLocation}")

        val location = currentLocation
        // Without a valid fix nothing is checked, and a later tick tries again.
        if (location == null || !location.isValid()) {
            // 当前定位无效
            return
        }

        val travelLocation = Location()
        list.forEach {
            // An exception while converting coordinates or measuring distance is logged, and only
            // that task is skipped.
            try {
                travelLocation.longitude = it.longitude.toDouble()
                travelLocation.latitude = it.latitude.toDouble()
                val distance = locationService.getDistance(currentLocation, travelLocation)
                Log2.logDefault(TAG, "任务:${it.travelPlanId} distance:$distance")
                if (distance > 0.0 && distance <= STATIC_LIMIT.toDouble()) {
                    //可以签到
                    postCheckIn(location, it)
                    // This returns from checkNearbyTasks itself, not just the lambda, so each scan
                    // posts at most one sign-in.
                    return
                }
            } catch (e: Exception) {
                Log2.errorWithThrowable(TAG, "自动签到，计算距离异常", e, 1)
                e.printStackTrace()
            }
        }
    }

    private fun fetchTravelPlans(

    ) {
        val currentTime = System.currentTimeMillis()
        // A cache stored at 1,000 ms and checked at 14,000 ms gives 13,000 < 15,000, so it is
        // reused. Checked at 17,000 ms it is refetched. An empty cache never counts.
        val cacheValid =
            cachedTasks?.isNotEmpty() == true && currentTime - lastFetchTime < cacheTimeoutMillis

        if (cacheValid) {
            Log2.logDefault(TAG, "使用缓存的签到列表")
            cachedTasks?.let { checkNearbyTasks(it) }
            return
        }
        if (isFetching) {
            return
        }
        Log2.logDefault(TAG, "获取新的签到列表")
        isFetching = true
        LoaderRegistry.getInstance().getShopLoader()
            .postCardParams(
                TRAVEL_PLAN_PATH, 0L, 0L, "",
                TRAVEL_PLAN_TYPE, "", "", ""
            )
            .subscribe(object : ApiObserver() {
                // On failure, any non-empty older cache is still scanned even if stale. With no
                // cached tasks, polling stops.
                override fun showError(code: Int, msg: String) {
                    isFetching = false
                    super.showError(code, msg)
                    Log2.error(TAG, "获取签到任务失败: $msg")
                    if (!cachedTasks.isNullOrEmpty()) {
                        Log2.logDefault(TAG, "使用缓存的签到列表")
                        checkNearbyTasks(cachedTasks ?: return)
                    } else {
                        cancelPolling("签到任务获取失败")
                    }
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    // isFetching is cleared inside the posted task, so a fetch counts as in flight
                    // until its response is handled.
                    ThreadPools.getInstance().postToMain(Runnable {
                        isFetching = false
                        val cardDataItem =
                            jsonObject.toJavaObject(CardDataItem::class.java)
                        handleCardData(cardDataItem)
                    })
                }
            })
    }

    /**
     * Each detail's content is parsed as a WorkScheduleItem. Blank or unparseable entries are
     * dropped, and a null detail list becomes empty.
     */
    private fun handleCardData(cardDataItem: CardDataItem) {
        Log2.logDefault(TAG, "处理签到列表数据")
        val details: List<CardDataItem.TabDetailItem>? =
            cardDataItem.tabDataStructureDetails
        val list: List<WorkScheduleItem> = details
            ?.mapNotNull {
                val content = it.content
                if (!content.isNullOrEmpty()) {
                    try {
                        val res = JSON
                            .parseObject(it.content)
                            .toJavaObject(WorkScheduleItem::class.java)
                        res
                    } catch (e: Exception) {
                        Log2.errorWithThrowable(TAG, "解析行程数据异常", e)
                        null
                    }
                } else {
                    null
                }
            }
            ?.filter {
                Log2.logDefault(TAG, "行程项: $it")
                // Keeps only type "1" or "2" with status "0". Type "3", or type "1" with status
                // "1", is dropped.
                return@filter (it.type == "1" || it.type == "2") && it.status == "0"
            }
            ?.toList()
            ?: emptyList()

        cachedTasks = list
        lastFetchTime = System.currentTimeMillis()
        // An empty result stops polling, and since an empty cache is never valid, a restart
        // refetches.
        if (list.isEmpty()) {
            cancelPolling("没有签到任务")
        } else {
            checkNearbyTasks(list)
        }
    }

    /**
     * If the previous dialog is still visible, or MainActivity is no longer on top, the result is
     * only logged.
     */
    private fun handleCheckInResult(checkInEntity: CheckInEntity) {
        Log2.logDefault(TAG, "[handleCheckInResult] 自动签到完成 $checkInEntity")

        val context = ActivityStack.INSTANCE.getTopActivity()
        if (context is MainActivity) {
            //弹窗是否展示中
            if (checkTipDialog?.isVisible == true) {
                return
            }
            ThreadPools.getInstance().postToMain {
                val dialog = CheckInDialog(checkInEntity)
                // Dismissing reports true and restarts polling. Confirming reports false and
                // navigates to businessJump without restarting it.
                dialog.setOnCancelListener {
                    CheckInHandler.notifyCheckIn(true)
                    Log2.logDefault(TAG, "[postCheckIn] 关闭弹窗，开启轮询")
                    startPolling()
                }
                dialog.setOnConfirmListener {
                    CheckInHandler.notifyCheckIn(false)
                    Log2.logDefault(TAG, "[postCheckIn] 进行跳转:${checkInEntity.businessJump}")
                    MxRouter.navigate(checkInEntity.businessJump)
                }
                checkTipDialog = dialog
                dialog.showSafely(context.supportFragmentManager, "checkTipDialog")
                AlertUtils.alert(AppContext.application, 1_000)
            }
        }
    }

    private fun initResources() {
        Log2.logDefault(TAG, "初始化资源")
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
        // locationService is lateinit, so it must be assigned here before any polling uses it.
        locationService = ServiceManager.getService(LocationService::class.java) as LocationService
    }

    /**
     * Stops the loop before sending, so no second sign-in is posted while this one is pending.
     */
    private fun postCheckIn(location: Location, item: WorkScheduleItem) {
        Log2.logDefault(TAG, "[postCheckIn] 任务:${item.travelPlanId}开始签到")
        cancelPolling("进行自动签到")
        LoaderRegistry.getInstance().getWorkLoader()
            .addSignIn(
                item.travelPlanId, location.address, 1,
                location.longitude, location.latitude
            )
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    super.showError(code, msg)
                    Log2.logDefault(TAG, "[postCheckIn] 签到失败，尝试重试")
                    // The first three consecutive failures raise the count to 1, 2 and 3, and each
                    // restarts polling. A fourth failure leaves polling stopped.
                    if (checkInRetryCount < maxRetry) {
                        checkInRetryCount++
                        startPolling()
                    }
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val checkInEntity =
                        jsonObject.toJavaObject(CheckInEntity::class.java)
                    handleCheckInResult(checkInEntity)
                    checkInRetryCount = 0
                }
            })
    }

    /**
     * Polling is allowed only while MainActivity is on top and no result dialog is visible.
     */
    private fun canStartCheckIn(): Boolean {
        if (ActivityStack.INSTANCE.getTopActivity() !is MainActivity) {
            return false
        }
        Log2.logDefault(TAG, "首页检测正常")
        if (checkTipDialog?.isVisible == true) {
            return false
        }
        Log2.logDefault(TAG, "弹窗检测正常")
        return true
    }

    /**
     * Synchronized with cancelPolling, so start and cancel calls from callbacks do not interleave
     * on locationJob.
     */
    @Synchronized
    private fun startPolling() {
        Log2.logDefault(TAG, "启动轮询")
        // Cancelling first keeps a single loop running. It also runs when the checks below fail,
        // so a refused start leaves polling stopped.
        locationJob?.cancel()
        if (!canStartCheckIn()) {
            return
        }
        locationJob = scope?.launch {
            while (isActive) {
                try {
                    Log2.logDefault(TAG, "开始轮询定位")
                    // The callback overwrites currentLocation whenever it runs, and
                    // fetchTravelPlans reads whatever value is stored at that moment. A result
                    // code of 11 cancels the loop.
                    locationService.startLocationWithoutReGeo {
                        Log2.logDefault(TAG, "获取到定位信息:$it")
                        currentLocation = it
                        if (currentLocation?.code == 11) {
                            cancelPolling("没有定位权限")
                        }
                    }
                    fetchTravelPlans()
                } catch (e: Exception) {
                    Log2.errorWithThrowable(TAG, "轮询过程中发生异常", e)
                }
                // The delay sits outside the try, so a failed iteration still waits before the
                // next one. Cancelling locationJob interrupts the wait.
                delay(retryIntervalMillis)
            }
        }
    }

    /**
     * Only the job is cancelled: cached tasks, location and retry count stay for the next
     * startPolling.
     */
    @Synchronized
    private fun cancelPolling(reason: String = "") {
        Log2.logDefault(TAG, "取消轮询:$reason")
        locationJob?.cancel()
    }
}
