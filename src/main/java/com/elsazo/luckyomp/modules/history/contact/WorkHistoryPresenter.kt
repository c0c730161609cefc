/*
 * Fetches a work report for a time range, turns it into a flat list of adapter rows and can save
 * the rendered list as an image in the gallery. exportTravelPlans asks historyLoader for the
 * report, maps the JSON to WorkHistoryData and hands it to buildItems, which fills the row list
 * and sends it to the attached view. saveListImage passes the RecyclerView to captureAndSave,
 * which reads the presenter's checkedPositions and view. Only attachView sets view and detachView
 * clears it; every callback reaches the view through a null check, so results that arrive after
 * detach are dropped. checkedPositions starts empty and is filled only by buildItems, so a capture
 * before any successful export gets an empty map.
 */
package com.elsazo.luckyomp.modules.history.contact

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.AppContext
import com.elsazo.luckyomp.base.service.common.MediaStoreService
import com.elsazo.luckyomp.base.utils.ViewBitmapUtils
import com.elsazo.luckyomp.base.utils.kt.ConvertUtils
import com.elsazo.luckyomp.modules.common.adapter.model.CommonRectItem
import com.elsazo.luckyomp.modules.history.model.WorkHistoryBottomItem
import com.elsazo.luckyomp.modules.history.model.WorkHistoryCategoryItem
import com.elsazo.luckyomp.modules.history.model.WorkHistoryContentItem
import com.elsazo.luckyomp.modules.history.model.WorkHistoryData
import com.elsazo.luckyomp.modules.history.model.WorkHistoryEmptyItem
import com.elsazo.luckyomp.modules.history.model.WorkHistorySumItem
import com.elsazo.luckyomp.modules.history.model.WorkHistoryTitleItem
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.service.ServiceManager
import com.elsazo.threadpool.ThreadPools
import java.io.File

/**
 * Presenter for the work history screen, implementing the WorkHistoryView contract.
 */
internal class WorkHistoryPresenter : WorkHistoryView {

    /**
     * Set by attachView and cleared by detachView; every use goes through ?., so a detached
     * presenter silently skips UI updates.
     */
    private var view: WorkHistoryListView? = null
    /**
     * Keys are indexes into the row list built by buildItems, each mapped to true; the map is
     * passed to ViewBitmapUtils as highlightedPositions when the list is captured.
     */
    private val checkedPositions: MutableMap<Int, Boolean> = mutableMapOf()

    override fun exportTravelPlans(startTime: String, endTime: String) {
        // The progress text goes through showLoadingText before the request starts. hideLoading in
        // onComplete clears it.
        view?.showLoadingText("生成报告中")
        LoaderRegistry.getInstance().historyLoader.exportTravelPlans(startTime, endTime)
                .subscribe(object : ApiObserver() {
                    // An error is reported with a toast and the empty state, and no rows are
                    // built.
                    override fun showError(code: Int, message: String?) {
                        super.showError(code, message)
                        ToastUtils.show(message)
                        view?.showEmpty()
                    }

                    override fun onObjectData(jsonObject: JSONObject) {
                        super.onObjectData(jsonObject)
                        // fastjson maps the JSON fields onto WorkHistoryData; buildItems ignores a
                        // null result.
                        val data = jsonObject.toJavaObject(WorkHistoryData::class.java)
                        buildItems(data = data)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        view?.hideLoading()
                    }
                })
    }

    override fun saveListImage(recyclerView: RecyclerView) {
        view?.showLoadingText("保存报告中")
        ThreadPools.getInstance().execute2 {
            // The presenter itself is passed so captureAndSave can read checkedPositions and hide
            // loading on the current view.
            captureAndSave(recyclerView, this)
        }
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun attachView(baseView: BaseView?) {
        // A view of any other type is ignored, so a previously attached view stays in place.
        kotlin.run { if (baseView is WorkHistoryListView) view = baseView }
    }

    override fun detachView() {
        view = null
    }

    /**
     * Row order is fixed: top spacer, title, category, days or empty row, divider, summary,
     * divider, bottom, bottom spacer. Example with two days holding 3 and 1 details: 0 spacer, 1
     * title, 2 category, 3 divider, 4–6 content, 7 divider, 8 content, 9 divider, 10 summary, 11
     * divider, 12 bottom, 13 spacer, so checkedPositions gets keys 0 and 13.
     */
    private fun buildItems(data: WorkHistoryData?) {
        if (data == null) return
        val items = mutableListOf<IItem>()

        // Key 0 is the top spacer added next.
        checkedPositions[0] = true
        items.add(CommonRectItem().also {
            it.height = DensityUtils.dp2px(100)
        })

        // 标题
        items.add(WorkHistoryTitleItem().also {
            // Start and end are joined with a hyphen, such as startTime "A" and endTime "B" giving
            // "A-B".
            it.date = ConvertUtils.nullToEmpty(data.startTime) + "-" + ConvertUtils.nullToEmpty(data.endTime)
            it.name = ConvertUtils.nullToEmpty(data.createName) + " · " + ConvertUtils.nullToEmpty(data.organizationName)
        })
        items.add(WorkHistoryCategoryItem())
        // A null or empty day list gets one divider followed by the empty-state row.
        if (data.travelPlanExportDayVos.isNullOrEmpty()) {
            items.add(CommonRectItem().also {
                it.height = DensityUtils.dp2px(0.5f)
                it.backgroundColor = Color.parseColor("#E6E6E6")
            })
            items.add(WorkHistoryEmptyItem())
        } else {
            // Each day starts with its own divider; a day whose detail is null contributes only
            // that divider.
            data.travelPlanExportDayVos?.forEach { vos ->
                items.add(CommonRectItem().also {
                    it.height = DensityUtils.dp2px(0.5f)
                    it.backgroundColor = Color.parseColor("#E6E6E6")
                })
                vos.detail?.forEachIndexed { index, detail ->
                    items.add(WorkHistoryContentItem().also {
                        // Only a day's first row carries its startTime, so the date appears once
                        // per day group.
                        if (index == 0) it.date = ConvertUtils.nullToEmpty(vos.startTime)
                        it.type = ConvertUtils.nullToEmpty(detail.typeName)
                        it.content = ConvertUtils.nullToEmpty(detail.workContent)
                    })
                }
            }
        }
        items.add(CommonRectItem().also {
            it.height = DensityUtils.dp2px(0.5f)
            it.backgroundColor = Color.parseColor("#E6E6E6")
        })
        items.add(WorkHistorySumItem().also {
            it.inspectCount = ConvertUtils.nullToEmpty(data.shopInspectionCount)
            it.activityCount = ConvertUtils.nullToEmpty(data.activityCount)
            it.reviewCount = ConvertUtils.nullToEmpty(data.auditCount)
            it.restCount = ConvertUtils.nullToEmpty(data.restCount)
        })
        items.add(CommonRectItem().also {
            it.height = DensityUtils.dp2px(0.5f)
            it.backgroundColor = Color.parseColor("#E6E6E6")
        })
        items.add(WorkHistoryBottomItem().also {
            it.culture = ConvertUtils.nullToEmpty(data.culture)
        })
        // items.size read before the add is the index the trailing spacer will take.
        checkedPositions[items.size] = true
        items.add(CommonRectItem().also {
            it.height = DensityUtils.dp2px(20)
        })

        view?.showItems(items)
    }

    companion object {
        /**
         * The bitmap is captured at screen width with checkedPositions as highlighted positions,
         * then saved with GallerySaveCallback reporting the result.
         */
        private fun captureAndSave(recyclerView: RecyclerView, presenter: WorkHistoryPresenter) {
            val options = ViewBitmapUtils.Options()
            options.width = DensityUtils.getScreenWidth()
            options.highlightedPositions = presenter.checkedPositions
            val bitmap = ViewBitmapUtils.captureBitmap(recyclerView, options)
            ServiceManager.getService(MediaStoreService::class.java)
                    .saveBitmapToGalleryWithPermission(bitmap, null, GallerySaveCallback())
            // Loading is hidden once saveBitmapToGalleryWithPermission returns, regardless of what
            // the callback later reports.
            presenter.view?.hideLoading()
        }
    }

    /**
     * Turns the save result into a toast: a file means success, a null file means failure, and
     * onFailed shows the missing-permission text.
     */
    class GallerySaveCallback : MediaStoreService.SaveCallback {
        override fun onSaved(file: File?) {
            if (file != null) {
                ToastUtils.show("已保存到相册")
            } else {
                ToastUtils.show("保存失败")
            }
        }

        override fun onFailed() {
            ToastUtils.show(AppContext.application.getString(R.string.permission_miss_read_external))
        }
    }
}
