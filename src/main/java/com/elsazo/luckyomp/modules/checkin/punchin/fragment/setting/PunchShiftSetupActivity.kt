/*
 * Lets the user edit one store's shift schedule and publish it when they choose to. The only
 * shared state is a schedule object parsed from the launching intent. The type picker, the shift
 * picker and the name-input screen each change it and then call submitSchedule, which hands the
 * whole object to the presenter's save call. The presenter sends back list rows through
 * showPunchItems and picker choices through showShiftList, and it can close the screen through
 * showEmptyShifts. A tapped row decides which picker or screen opens, and for the shift picker it
 * also decides which day gets edited.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.configure.PickerOptions
import com.elsazo.luckyomp.base.adapter.ItemAdapter
import com.elsazo.luckyomp.base.adapter.OnItemEventListener
import com.elsazo.luckyomp.base.adapter.base.IItem
import com.elsazo.luckyomp.databinding.PunchShiftSetupBinding
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchSchedulingPresenter
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.PunchShiftView
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.contact.ShiftSettingPresenterImpl
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchShiftDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.delegate.PunchTitleDelegate
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model.PunchShiftItem
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchStoreSchedulingData
import com.elsazo.luckyomp.modules.common.TitleActivity
import com.elsazo.luckyomp.modules.dialog.SinglePickerView
import com.elsazo.luckyomp.modules.router.RouterPaths

@Route(path = "/punch/shift/setup")
class PunchShiftSetupActivity : TitleActivity(), OnItemEventListener, PunchShiftView {

    private lateinit var binding: PunchShiftSetupBinding
    private val items: MutableList<IItem> = mutableListOf()
    private var adapter: ItemAdapter<IItem>? = null

    /**
     * Schedule being edited. It is null when the intent has no "punch_shift" extra, and then the
     * loading, both pickers' changes, every save and the publish call do nothing.
     */
    private var schedulingData: PunchStoreSchedulingData? = null
    private var presenter: PunchSchedulingPresenter? = null

    /**
     * Key of the day the shift picker writes to, taken from the tapped row's extra. The default
     * "fixation", and any key that is not a weekday, falls through to the daily fixed shift.
     */
    private var selectedType: String = "fixation"
    /**
     * Shifts last sent by the presenter. The shift picker's positions index into this list, so its
     * labels must be built from it in the same order.
     */
    private var shiftList: List<PunchShiftData>? = null
    private var shiftPicker: SinglePickerView? = null
    private var typePicker: SinglePickerView? = null

    override fun getPageName(): String {
        return "PunchShiftSetupPage"
    }

    override fun initPresenter() {
        super.initPresenter()
        presenter = ShiftSettingPresenterImpl().apply {
            attachView(this@PunchShiftSetupActivity)
        }
        // The load runs only if schedulingData already holds an organizationId at this point, so
        // initData must have parsed the intent before this method runs.
        schedulingData?.organizationId?.let {
            presenter?.loadStoreScheduling(it)
        }
        // Saves the schedule as it was received, straight away.
        submitSchedule()
    }

    override fun releasePresenter() {
        super.releasePresenter()
        presenter?.detachView()
    }

    override fun createContentView(): View {
        binding = PunchShiftSetupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // The extra is a JSON object string, and fastjson maps its fields onto
        // PunchStoreSchedulingData.
        intent?.getStringExtra("punch_shift")?.let {
            schedulingData =
                JSON.parseObject(it).toJavaObject(PunchStoreSchedulingData::class.java)
        }
    }

    override fun initListener() {
        super.initListener()

        binding.saveButton.setOnClickListener {
            onSaveClicked(it)
        }

    }

    override fun initView() {
        super.initView()

        setActionBarTitle("排班设置", true)

        // The recycler view is set up first and the pickers after it. showShiftList fills the
        // shift picker only once the picker exists, so a list that arrives earlier is stored but
        // its labels never reach the picker.
        initRecyclerView()
        initTypePicker()
        initShiftPicker()
    }

    private fun initRecyclerView() {
        // The adapter is built on the items field itself, which showPunchItems later refills in
        // place.
        adapter = ItemAdapter<IItem>(baseContext, items)
            .addDelegate(PunchShiftDelegate())
            .addDelegate(PunchTitleDelegate())
        adapter?.setItemListener(this)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@PunchShiftSetupActivity.adapter
        }
    }

    private fun initTypePicker() {
        typePicker = SinglePickerView(this, PickerOptions(1))
        mutableListOf("每日固定", "自定义").let {
            typePicker!!.setItems(it)
        }
        typePicker?.setTitle("选择考勤时间")
        typePicker?.setPickListener(object : SinglePickerView.PickListener {
            override fun onPicked(position: Int) {
                // Picker positions map to one-based type codes: the first entry gives "1" and the
                // second gives "2".
                schedulingData?.type = (position + 1).toString()
                submitSchedule()
            }

            override fun onCancel() {}
        })
    }

    private fun initShiftPicker() {
        shiftPicker = SinglePickerView(this, PickerOptions(1))
        shiftPicker!!.setPickListener(object : SinglePickerView.PickListener {
            override fun onPicked(position: Int) {
                // Positions follow the labels built in showShiftList, so position 2 picks the
                // third entry of shiftList.
                val selectedShift = shiftList?.get(position)
                schedulingData?.also {
                    // selectedType is a weekday key, anything else edits the daily fixed shift
                    val shiftData = when (selectedType) {
                        "monday" -> it.monday
                        "tuesday" -> it.tuesday
                        "wednesday" -> it.wednesday
                        "thursday" -> it.thursday
                        "friday" -> it.friday
                        "saturday" -> it.saturday
                        "sunday" -> it.sunday
                        else -> {
                            // Only the fixed shift is created when it is missing. A weekday with
                            // no shift object stays null, and the pick leaves it unchanged.
                            if (it.fixation == null) {
                                it.fixation = PunchShiftData()
                            }
                            it.fixation
                        }
                    }
                    // Copies the chosen shift's id, name and times into the day's existing object,
                    // so the schedule keeps its own instance rather than pointing at the list
                    // entry.
                    shiftData?.also { data ->
                        data.punchCardConfigId = selectedShift?.punchCardConfigId
                        data.name = selectedShift?.name
                        data.startTime = selectedShift?.startTime
                        data.endTime = selectedShift?.endTime
                    }
                }
                // Saves even when nothing was written, for example when the chosen weekday had no
                // shift object.
                submitSchedule()
            }

            override fun onCancel() {}
        })
    }

    private fun submitSchedule() {
        schedulingData?.let {
            presenter?.saveStoreScheduling(it)
        }
    }

    private fun onSaveClicked(view: View) {
        // Publishing is a separate presenter call from the per-change saves that submitSchedule
        // makes.
        schedulingData?.let { presenter?.publishStoreScheduling(it) }
    }

    override fun onItemEvent(eventType: Int, data: IItem?, pos: Int, msg: Map<String, Any>?) {
        when (eventType) {
            // Type 2 is a row tap. Only PunchShiftItem rows act on it, and the row's jump string
            // picks the action.
            2 -> {
                if (data !is PunchShiftItem) {
                    return
                }
                when (data.jump) {
                    // The jump is compared with the RouterPaths.toMxUrl form of the route, while
                    // navigation uses the bare path. The row's extra goes in as the starting text,
                    // and the result comes back through onActivityResult under
                    // REQUEST_CODE_PUNCH_INPUT.
                    RouterPaths.toMxUrl("/punch/input") -> {
                        ARouter.getInstance().build("/punch/input").withString("punch_input", data.extra)
                            .withString("punch_input_title", "排班名称")
                            .navigation(this, REQUEST_CODE_PUNCH_INPUT)
                    }
                    "punch_action_dialog_shift_type_select" -> {
                        typePicker?.show()
                    }
                    "punch_action_dialog_shift_select" -> {
                        // The row's extra names the day to edit, for example "monday". It must be
                        // stored before the picker opens because onPicked reads it.
                        selectedType = data.extra.toString()
                        shiftPicker?.show()
                    }
                    else -> {
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the input screen counts. A cancel or a missing text leaves
        // the schedule name as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PUNCH_INPUT && data != null) {
            data.getStringExtra("punch_input")?.let {
                schedulingData?.name = it
                submitSchedule()
            }
        }
    }

    override fun showPunchItems(items: List<IItem>) {
        // Clears and refills the same list object that was handed to the adapter, instead of
        // assigning a new list to the field.
        this.items.clear()
        this.items.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    override fun showShiftList(dataList: List<PunchShiftData>) {
        shiftList = dataList
        shiftPicker?.also { picker ->
            picker.setItems(mutableListOf<String>().also {
                shiftList?.run {
                    for (item in this) {
                        // Each label is the name, a space, then the start and end times joined by
                        // a dash; a shift named Early from 08:00 to 16:00 reads "Early
                        // 08:00-16:00".
                        it.add("${item.name} ${item.startTime}-${item.endTime}")
                    }
                }
            })
        }
    }

    override fun showEmptyShifts() {
        // Closes the screen and reports RESULT_OK to any caller that started it for a result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Request code that matches the input screen's result in onActivityResult.
         */
        private const val REQUEST_CODE_PUNCH_INPUT = 1002
    }

}
