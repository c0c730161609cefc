/*
 * Presenter for the store scheduling editor: it loads the shifts available to an organization,
 * renders the scheduling form from a PunchStoreSchedulingData, and publishes that data back.
 * loadStoreScheduling fetches the shift configs and passes the raw PunchShiftData list to the
 * view. saveStoreScheduling makes no network call and only rebuilds the form rows for
 * showPunchItems. publishStoreScheduling converts the data into a PunchShiftSetupRequest and, on
 * an object response, tells the view to showEmptyShifts. The attached PunchShiftView is the only
 * shared state, and every result is delivered through view?., so nothing is shown once detachView
 * has cleared it.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact

import com.elsazo.luckyomp.base.adapter.base.IItem
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftSetupRequest
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchStoreSchedulingData
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.luckyomp.network.LoaderRegistry
import com.elsazo.luckyomp.network.base.ApiObserver
import com.elsazo.mxbase.mvp.BaseView
import com.elsazo.mxbase.mvp.MvpLifecycle
import com.elsazo.mxbase.utils.ToastUtils

class ShiftSettingPresenterImpl : PunchSchedulingPresenter {
    private var view: PunchShiftView? = null

    override fun loadStoreScheduling(organizationId: String) {
        // This is the same endpoint as EmployeeSettingPresenterImpl.onItemJump, but here the
        // decoded list goes to the view untouched instead of being turned into rows.
        LoaderRegistry.getInstance().punchLoader.getPunchCardConfigs(organizationId)
            .subscribe(object : ApiObserver() {
                override fun showError(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                }

                override fun onArrayData(jsonArray: JSONArray) {
                    super.onArrayData(jsonArray)
                    val shifts: MutableList<PunchShiftData> = jsonArray.toJavaList(PunchShiftData::class.java)
                    view?.showShiftList(shifts)
                }
            })
    }

    /**
     * The presenter keeps no row state, so each call rebuilds every row from data alone.
     */
    override fun saveStoreScheduling(data: PunchStoreSchedulingData) {
        val items = mutableListOf<IItem>()

        val nameItem = PunchShiftItem().apply {
            name = "排班名称"
            textBold = true
            content = data.name
            hint = "请输入"
            // Unlike the other rows, this one jumps to a RouterPaths route, and its extra carries
            // the current name as plain text.
            jump = RouterPaths.toMxUrl("/punch/input")
            extra = data.name
            arrowShow = true
            lineShow = true
            // The name row and the attendance-type row form one two-item group: TOP here, BOTTOM
            // on typeItem.
            viewType = PunchShiftItem.TYPE.TOP
        }
        items.add(nameItem)

        val typeItem = PunchShiftItem().apply {
            name = "考勤时间"
            textBold = true
            content = if (data.type == "1") "每日固定" else "自定义"
            // jump holds a plain action key rather than a RouterPaths URL, as do the shift rows
            // below.
            jump = "punch_action_dialog_shift_type_select"
            arrowShow = true
            viewType = PunchShiftItem.TYPE.BOTTOM
        }
        items.add(typeItem)

        val titleItem = PunchTitleItem().apply {
            name = "每日班次设置"
            titleBold = false
            // Inside apply the title item is the innermost receiver, so this assigns the item's
            // own view property, not the presenter's view field.
            view = PunchTitleItem.VIEW.HINT
        }
        items.add(titleItem)

        if (data.type == "1") {
            val fixationItem = PunchShiftItem().apply {
                name = "周一至周日"
                textBold = true
                // A null fixation shows a prompt to set one; otherwise the name and times are
                // joined, e.g. name "A", 09:00 and 18:00 give "A09:00-18:00".
                content = if (data.fixation == null) "请设置" else data.fixation?.name + data.fixation?.startTime + "-" + data.fixation?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                // extra names the slot that a shift selection fills: "fixation" here, and the
                // lowercase day name on each row below.
                extra = "fixation"
                viewType = PunchShiftItem.TYPE.ALL
            }
            items.add(fixationItem)
        } else {
            // Any type other than "1" renders seven day rows grouped as TOP, five MIDDLE and
            // BOTTOM, with dividers on all rows but Sunday.
            val mondayItem = PunchShiftItem().apply {
                name = "周一"
                textBold = true
                content = data.monday?.name + data.monday?.startTime + "-" + data.monday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "monday"
                viewType = PunchShiftItem.TYPE.TOP
            }
            items.add(mondayItem)

            val tuesdayItem = PunchShiftItem().apply {
                name = "周二"
                textBold = true
                content = data.tuesday?.name + data.tuesday?.startTime + "-" + data.tuesday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "tuesday"
                viewType = PunchShiftItem.TYPE.MIDDLE
            }
            items.add(tuesdayItem)

            val wednesdayItem = PunchShiftItem().apply {
                name = "周三"
                textBold = true
                content = data.wednesday?.name + data.wednesday?.startTime + "-" + data.wednesday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "wednesday"
                viewType = PunchShiftItem.TYPE.MIDDLE
            }
            items.add(wednesdayItem)

            val thursdayItem = PunchShiftItem().apply {
                name = "周四"
                textBold = true
                content = data.thursday?.name + data.thursday?.startTime + "-" + data.thursday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "thursday"
                viewType = PunchShiftItem.TYPE.MIDDLE
            }
            items.add(thursdayItem)

            val fridayItem = PunchShiftItem().apply {
                name = "周五"
                textBold = true
                content = data.friday?.name + data.friday?.startTime + "-" + data.friday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "friday"
                viewType = PunchShiftItem.TYPE.MIDDLE
            }
            items.add(fridayItem)

            val saturdayItem = PunchShiftItem().apply {
                name = "周六"
                textBold = true
                content = data.saturday?.name + data.saturday?.startTime + "-" + data.saturday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                lineShow = true
                extra = "saturday"
                viewType = PunchShiftItem.TYPE.MIDDLE
            }
            items.add(saturdayItem)

            val sundayItem = PunchShiftItem().apply {
                name = "周日"
                textBold = true
                content = data.sunday?.name + data.sunday?.startTime + "-" + data.sunday?.endTime
                jump = "punch_action_dialog_shift_select"
                arrowShow = true
                extra = "sunday"
                viewType = PunchShiftItem.TYPE.BOTTOM
            }
            items.add(sundayItem)
        }

        view?.showPunchItems(items)
    }

    /**
     * The request's id, name and type fields are copied straight from data; only the seven day
     * slots depend on type.
     */
    override fun publishStoreScheduling(data: PunchStoreSchedulingData) {
        val api = LoaderRegistry.getInstance().punchLoader
        val request = PunchShiftSetupRequest().apply {
            organizationId = data.organizationId
            punchCardConfigGroupId = data.punchCardConfigGroupId
            name = data.name
            type = data.type
            // Type "2" uses each day's own shift; otherwise the fixed shift applies to every day
            if (data.type == "2") {
                monday = data.monday?.punchCardConfigId
                tuesday = data.tuesday?.punchCardConfigId
                wednesday = data.wednesday?.punchCardConfigId
                thursday = data.thursday?.punchCardConfigId
                friday = data.friday?.punchCardConfigId
                saturday = data.saturday?.punchCardConfigId
                sunday = data.sunday?.punchCardConfigId
            } else {
                // Any type other than "2", including "1", sends fixation's punchCardConfigId for
                // all seven days; for example, an id X is sent seven times, and a null fixation
                // sends null for every day.
                monday = data.fixation?.punchCardConfigId
                tuesday = data.fixation?.punchCardConfigId
                wednesday = data.fixation?.punchCardConfigId
                thursday = data.fixation?.punchCardConfigId
                friday = data.fixation?.punchCardConfigId
                saturday = data.fixation?.punchCardConfigId
                sunday = data.fixation?.punchCardConfigId
            }
        }
        // Only the success branch is overridden here, so this observer adds no toast of its own on
        // error, unlike the load call.
        api.operatePunchCardConfigGroup(request).subscribe(object : ApiObserver() {
            override fun onObjectData(jsonObject: JSONObject) {
                super.onObjectData(jsonObject)
                view?.showEmptyShifts()
            }
        })
    }

    override fun attachView(view: BaseView?) {
        // A view of any other type is ignored, and the previously attached view stays in place.
        if (view is PunchShiftView) {
            this.view = view
        }
    }

    override fun detachView() {
        this.view = null
    }

    override fun onDestroy() {
        MvpLifecycle.onDestroy(this)
    }
}
