/*
 * Presenter for a punch-in settings screen that turns three backend lookups for an organization
 * into list rows for a PunchItemView. Each public handler calls one punchLoader endpoint, decodes
 * the JSON with fastjson into model objects, and builds PunchTitleItem and PunchShiftItem rows in
 * a private helper. Each result goes to a different view method: shift rows are appended, employee
 * rows replace the list, and the scheduling group goes to showRefreshedItems. The nullable view,
 * set by attachView and cleared by detachView, is the only state, so a response that arrives after
 * detach renders nothing; failures show the server message as a toast.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.luckyomp.modules.checkin.punchin.model.EmployeeResponse
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchStoreSchedulingData
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils

class EmployeeSettingPresenterImpl : PunchItemPresenter {
    private var view: PunchItemView? = null

    override fun attachView(view: BaseView?) {
        // A view of any other type is ignored, which leaves any previously attached view in place.
        if (view is PunchItemView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }

    override fun onItemJump(organizationId: String) {
        LoaderRegistry.getInstance().punchLoader.getPunchCardConfigs(organizationId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    // toJavaList binds each array element to a PunchShiftData; an empty array
                    // yields an empty list, so the section shows only its header.
                    val shifts: MutableList<PunchShiftData> = jsonArray.toJavaList(PunchShiftData::class.java)
                    showShifts(shifts)
                }
            })
    }

    /**
     * getShopEmployees's response is read as a list of employees.
     */
    override fun onItemLongClick(organizationId: String) {
        // The rows built from this response replace the view's list through showItemList, instead
        // of being appended like the shift rows.
        LoaderRegistry.getInstance().punchLoader.getShopEmployees(organizationId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val employees: MutableList<EmployeeResponse> = jsonArray.toJavaList(EmployeeResponse::class.java)
                    showEmployees(employees)
                }
            })
    }

    private fun showShifts(shifts: MutableList<PunchShiftData>) {
        val items = mutableListOf<IItem>()

        // The header carries the edit route with no extra, while each shift row below carries the
        // same route plus its serialized shift.
        val addShift = PunchTitleItem().apply {
            name = "门店打卡班次"
            content = "新增班次"
            jump = RouterPaths.toMxUrl("/punch/shift/edit")
        }
        items.add(addShift)

        shifts.forEachIndexed { index, item ->
            items.add(PunchShiftItem().apply {
                name = item.name
                textBold = true
                content = item.startTime + "-" + item.endTime
                // Divider under every row except the last; for example, three shifts give true,
                // true, false.
                lineShow = index != shifts.size - 1
                arrowShow = true
                jump = RouterPaths.toMxUrl("/punch/shift/edit")
                // The whole shift is serialized to a JSON string, so the row carries the full
                // shift alongside the edit route.
                extra = JSON.toJSONString(item)
                viewType = resolveItemType(shifts, index)
            })
        }

        view?.appendItemList(items)
    }

    /**
     * The list holds EmployeeResponse entries, and these rows set no jump or extra: only the
     * employee name, the job name in hintRect, the divider and the group position.
     */
    private fun showEmployees(shifts: MutableList<EmployeeResponse>) {
        val items = mutableListOf<IItem>()

        val title = PunchTitleItem().apply {
            name = "门店打卡人员"
        }
        items.add(title)

        shifts.forEachIndexed { index, item ->
            items.add(PunchShiftItem().apply {
                name = item.employeeName
                hintRect = item.jobName
                lineShow = index != shifts.size - 1
                viewType = resolveItemType(shifts, index)
            })
        }

        view?.showItemList(items)
    }

    /**
     * The getPunchCardConfigGroup response is read as PunchStoreSchedulingData and shown as the scheduling
     * section.
     */
    override fun onItemClick(organizationId: String) {
        LoaderRegistry.getInstance().punchLoader.getPunchCardConfigGroup(organizationId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onObjectData(jsonObject: JSONObject) {
                    super.onObjectData(jsonObject)
                    val data = jsonObject.toJavaObject(PunchStoreSchedulingData::class.java)
                    showStoreScheduling(data)
                }
            })
    }

    // Position of an item within its group: top, middle, bottom, or a lone item
    private fun resolveItemType(list: List<Any?>, position: Int): PunchShiftItem.TYPE {
        // Worked example: 3 items give TOP, MIDDLE, BOTTOM; 2 give TOP, BOTTOM; 1 gives ALL. It is
        // only called from forEachIndexed, so an empty list never reaches it.
        return if (list.size > 2) {
            when (position) {
                0 -> PunchShiftItem.TYPE.TOP
                list.size - 1 -> PunchShiftItem.TYPE.BOTTOM
                else -> PunchShiftItem.TYPE.MIDDLE
            }
        } else if (list.size > 1) {
            if (position == 0) PunchShiftItem.TYPE.TOP else PunchShiftItem.TYPE.BOTTOM
        } else {
            PunchShiftItem.TYPE.ALL
        }
    }

    private fun showStoreScheduling(data: PunchStoreSchedulingData) {
        val items = mutableListOf<IItem>()

        val title = PunchTitleItem().apply {
            name = "门店排班"
        }
        items.add(title)

        val item = PunchShiftItem().apply {
            name = data.name
            textBold = true
            // Type "1" shows the fixed daily shift's start-end time; any other type value shows
            // the custom label.
            content = if (data.type == "1") {
                "每日固定 " + data.fixation?.startTime + "-" + data.fixation?.endTime
            } else {
                "自定义"
            }
            arrowShow = true
            jump = RouterPaths.toMxUrl("/punch/shift/setup")
            // The whole scheduling group is serialized into extra, so it travels with the setup
            // route.
            extra = JSON.toJSONString(data)
            viewType = PunchShiftItem.TYPE.ALL
        }
        items.add(item)

        view?.showRefreshedItems(items)
    }
}
