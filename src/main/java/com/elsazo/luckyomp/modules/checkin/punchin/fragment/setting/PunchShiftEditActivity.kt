/*
 * Creates or edits one punch shift made of a name, a start time and an end time. initData parses
 * the "punch_shift" JSON extra into shiftData. Every later change writes to shiftData and then
 * calls refreshItems, which rebuilds the whole list from it. The name is edited in
 * PunchInputActivity (request 1002), and both times use one bottom time picker, with pickerType
 * deciding which field gets the picked time. Save checks the fields and sends a request through
 * the presenter with the button disabled. showPunchDeleteResult then either re-enables the button
 * on "fail" or closes with RESULT_OK.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.DebounceClickListener
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.base.utils.DateUtils
import com.elsazo.luckyomp.databinding.ActivityPunchShiftEditBinding
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchCardPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchDeleteView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchShiftPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchDeleteDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchDeleteItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchTitleItem
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftRequest
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.router.RouterPaths
import com.elsazo.mxbase.utils.ToastUtils
import java.util.Calendar
import java.util.Date

@Route(path = "/punch/shift/edit")
class PunchShiftEditActivity : TitleActivity(), OnItemEventListener, PunchDeleteView {

    /**
     * Tags typeIn and typeOut serve as the id of the start and end rows and as the value of
     * pickerType, which ties a tapped row to the field that gets updated.
     */
    private val typeIn = "type_in"

    private val typeOut = "type_out"

    private lateinit var binding: ActivityPunchShiftEditBinding

    private var adapter: ItemAdapter<IItem>? = null

    private val items = mutableListOf<IItem>()

    /**
     * Stays a default object when no valid extra arrives; a null punchCardConfigId then marks the
     * shift as new.
     */
    private var shiftData = PunchShiftData()

    private var presenter: PunchShiftPresenter? = null

    private var timePicker: TimePickerView? = null

    private var selectedTime: Date? = null

    /**
     * Set in onItemEvent before the picker opens; read by showPickerDialog for the title and by
     * applySelectedTime for the target field.
     */
    private var pickerType: String? = null

    override fun createContentView(): View {
        binding = ActivityPunchShiftEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "PunchShiftEditPage"
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = PunchCardPresenterImpl()
        presenter?.attachView(this)
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
    }

    override fun initData() {
        super.initData()
        intent?.let {
            val json = it.getStringExtra("punch_shift")
            json?.let { str ->
                val data = JSON.parseObject(str).toJavaObject(PunchShiftData::class.java)
                data?.let { dt ->
                    shiftData = dt
                }
            }
        }
        refreshItems()
        updateDurationText()
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        createTimePicker()
    }

    override fun initListener() {
        super.initListener()
        binding.saveView.setOnClickListener(object : DebounceClickListener() {
            override fun onDebouncedClick(v: View?) {
                saveShift()
            }
        })
    }

    fun initRecyclerView() {
        adapter = ItemAdapter(baseContext, items)
            .addDelegate(PunchShiftDelegate())
            .addDelegate(PunchTitleDelegate())
            .addDelegate(PunchDeleteDelegate())
        adapter?.setItemListener(this)
        val layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }


    override fun onItemEvent(
        eventType: Int,
        item: IItem?,
        position: Int,
        args: MutableMap<String, Any>?
    ) {
        // Event 2 is handled only for PunchShiftItem rows and is routed by the jump string that
        // refreshItems gave the row; event 3 starts deletion.
        when (eventType) {
            2 -> {
                if (item is PunchShiftItem) {
                    // Matches the jump value set on the name row; the current name is passed as
                    // the starting text.
                    if (item.jump == RouterPaths.toMxUrl("/punch/input")) {
                        ARouter.getInstance().build("/punch/input")
                            .withString("punch_input", item.extra)
                            .withString("punch_input_title", "班次名称")
                            .navigation(this, 1002)
                    } else if (item.jump == "punch_action_dialog_time_select") {
                        pickerType = item.id
                        showPickerDialog()
                    }
                }
            }
            3 -> {
                deleteShift()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1002 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra leaves the name unchanged; otherwise the list is rebuilt so
                    // the row shows the new name.
                    data.getStringExtra("punch_input")?.let {
                        shiftData.setName(it)
                        refreshItems()
                    }
                }
            }
        }
    }

    /**
     * "fail" re-enables the save button that saveShift disabled and keeps the screen open. Every
     * other value, including an unrecognised one, closes the screen with RESULT_OK.
     */
    override fun showPunchDeleteResult(type: String) {
        when (type) {
            "delete" -> {
                ToastUtils.show("删除成功")
            }
            "add" -> {
                ToastUtils.show("保存成功")
            }
            "update" -> {
                ToastUtils.show("保存成功")
            }
            "fail" -> {
                binding.saveView.isEnabled = true
                return
            }
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun createTimePicker() {
        val allDate = Calendar.getInstance()
        allDate.clear()
        // Field 10 is Calendar.HOUR. Because the start and end of the range are the same date and
        // only the hour and minute wheels are shown, only the time of day matters.
        allDate.set(10, 0)
        // Picking a time triggers applySelectedTime, which stores the result according to the
        // current pickerType.
        timePicker = TimePickerBuilder(this) { date, _ ->
            selectedTime = date
            applySelectedTime()
        }
            .setDate(allDate)
            .setRangDate(allDate, allDate)
            .setTitleColor(Color.parseColor("#161C27"))
            .setTitleSize(16)
            .setCancelText("取消")
            .setCancelColor(Color.parseColor("#AAAAAA"))
            .setSubmitText("确定")
            .setSubmitColor(Color.parseColor("#7C8AA1"))
            .setSubCalSize(14)
            .setContentTextSize(16)
            .setTextColorCenter(Color.parseColor("#161C27"))
            .setTextColorOut(Color.parseColor("#AAAAAA"))
            .setDividerColor(Color.parseColor("#E6E6E6"))
            .setLineSpacingMultiplier(3.0f)
            .setItemVisibleCount(5)
            .isCenterLabel(false)
            .isDialog(true)
            .setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(false, false, false, true, true, false))
            .build()
        // Moves the dialog to the bottom, stretches its content to full width and gives it a slide
        // animation.
        timePicker?.let {
            val dialog = it.dialog
            dialog?.let { dl ->
                val v = it.dialogContainerLayout
                v?.let { vl ->
                    vl.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                    )
                }
                val wl = dl.window
                wl?.let { window ->
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                }
            }
        }
    }

    private fun showPickerDialog() {
        timePicker?.let {
            // A tap while the picker is already open is ignored. The title is set only when
            // pickerType is one of the two known tags.
            if (!it.isShowing) {
                if (typeIn == pickerType) {
                    it.setTitleText("选择上班时间")
                } else if (typeOut == pickerType) {
                    it.setTitleText("选择下班时间")
                }
                it.show()
            }
        }
    }

    fun applySelectedTime() {
        selectedTime?.let {
            // The picked Date is formatted by DateUtils.formatHourMinute and stored as the start
            // or end time, whichever pickerType names.
            val str = DateUtils.formatHourMinute(it.time)
            if (typeIn == pickerType) {
                shiftData.setStartTime(str)
            } else if (typeOut == pickerType) {
                shiftData.setEndTime(str)
            }
        }
        // The list and duration are refreshed even when no time has been selected.
        refreshItems()
        updateDurationText()
    }

    fun updateDurationText() {
        // "-" is the default. It is replaced only when both times are set and the end is strictly
        // later than the start, so an equal or earlier end keeps "-".
        binding.durationView.text = "-"
        if (!shiftData.getStartTime().isNullOrEmpty() && !shiftData.getEndTime().isNullOrEmpty()) {
            val start = DateUtils.toMinutes(shiftData.getStartTime())
            val end = DateUtils.toMinutes(shiftData.getEndTime())
            if (end > start) {
                // The minute difference from DateUtils.toMinutes is passed to formatWorkingHours
                // for display.
                binding.durationView.text = DateUtils.formatWorkingHours(end - start)
            }
        }
    }

    /**
     * Rebuilds the list from scratch: a hint title, the fixed shift-type row, then the name, start
     * and end rows, plus an optional delete row. Values come only from shiftData, so anything not
     * saved there is lost on the next refresh.
     */
    fun refreshItems() {
        items.clear()
        items.add(PunchTitleItem().apply {
            setName("班次设置")
            setTitleBold(false)
            setView(PunchTitleItem.VIEW.HINT)
        })
        items.add(PunchShiftItem().apply {
            name = "班次类型"
            textBold = true
            content = "固定班次"
            lineShow = true
            viewType = PunchShiftItem.TYPE.TOP
        })
        items.add(PunchShiftItem().apply {
            name = "班次名称"
            textBold = true
            if (shiftData.getName().isNullOrEmpty()) {
                hint = "请输入"
            } else {
                content = shiftData.getName()
            }
            // jump, extra and id are what onItemEvent reads to decide which editor to open.
            jump = RouterPaths.toMxUrl("/punch/input")
            extra = shiftData.getName()
            lineShow = true
            arrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })
        items.add(PunchShiftItem().apply {
            name = "上班时间"
            textBold = true
            if (shiftData.getStartTime().isNullOrEmpty()) {
                hint = "未设置"
            } else {
                content = shiftData.getStartTime()
            }
            jump = "punch_action_dialog_time_select"
            extra = shiftData.getStartTime()
            id = typeIn
            lineShow = true
            arrowShow = true
            viewType = PunchShiftItem.TYPE.MIDDLE
        })
        items.add(PunchShiftItem().apply {
            name = "下班时间"
            textBold = true
            if (shiftData.getEndTime().isNullOrEmpty()) {
                hint = "未设置"
            } else {
                content = shiftData.getEndTime()
            }
            jump = "punch_action_dialog_time_select"
            extra = shiftData.getEndTime()
            id = typeOut
            lineShow = false
            arrowShow = true
            viewType = PunchShiftItem.TYPE.BOTTOM
        })
        // A shift with a punchCardConfigId is an existing one and gets the edit title. It shows
        // the delete row only when its status is "0"; a shift without an id gets the "add" title.
        if (shiftData.getPunchCardConfigId() != null) {
            setActionBarTitle("编辑打卡班次", true)
            if (shiftData.getStatus() == "0") {
                items.add(PunchDeleteItem())
            }
        } else {
            setActionBarTitle("新增班次", true)
        }
        // The adapter is null until initRecyclerView runs; in that case the items are only stored
        // and are shown once the adapter is attached.
        adapter?.notifyDataSetChanged()
    }

    fun saveShift() {
        // All three fields are required.
        if (shiftData.getName().isNullOrEmpty() ||
            shiftData.getStartTime().isNullOrEmpty() ||
            shiftData.getEndTime().isNullOrEmpty()
        ) {
            ToastUtils.show("请完善班次信息")
            return
        }
        // The end must be strictly later than the start, the same rule updateDurationText uses. So
        // saving passes this check only when a duration is shown.
        if (DateUtils.toMinutes(shiftData.getEndTime()) <= DateUtils.toMinutes(shiftData.getStartTime())) {
            ToastUtils.show("下班时间需晚于上班时间")
            return
        }
        // The punchCardConfigId is copied as is and stays null for a new shift.
        presenter?.savePunchShift(PunchShiftRequest().apply {
            setType("1")
            setOrganizationId(shiftData.getOrganizationId())
            setPunchCardConfigId(shiftData.getPunchCardConfigId())
            setName(shiftData.getName())
            setStartTime(shiftData.getStartTime())
            setEndTime(shiftData.getEndTime())
        })
        // Disabled to block repeat submits until showPunchDeleteResult reports back.
        binding.saveView.isEnabled = false
    }

    fun deleteShift() {
        // Does nothing for a shift with no punchCardConfigId; such shifts never get a delete row.
        shiftData.getPunchCardConfigId()?.let {
            presenter?.deletePunchShift(it)
        }
    }
}
