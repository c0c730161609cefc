/*
 * Shows a single-column wheel picker built on the pickerview BasePickerView, with a title, confirm
 * and cancel buttons, and a watermark over the content. Construction stores the options and builds
 * the view through initViews. Callers then provide items with setItems, a title with setTitle, and
 * a PickListener. Confirm reports the wheel's current index and cancel reports a cancel, and both
 * then dismiss the picker.
 */
package com.elsazo.luckyomp.modules.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.bigkoo.pickerview.configure.PickerOptions
import com.contrarywind.view.WheelView
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.modules.account.AccountService
import com.elsazo.luckyomp.modules.widget.watermark.WaterMarkView
import com.elsazo.service.ServiceManager
import com.bigkoo.pickerview.view.BasePickerView

/**
 * 单行选择器
 */
class SinglePickerView(context: Context, pickerOptions: PickerOptions) :
    BasePickerView(context) {
    /**
     * It is declared above the init block so it is already set when initViews and addWaterMark use
     * it.
     */
    val hostContext: Context = context
    private var confirmView: View? = null
    private var cancelView: View? = null
    private var titleView: TextView? = null
    private var wheelView: WheelView? = null
    private var pickListener: PickListener? = null

    private fun bindListeners() {
        confirmView?.setOnClickListener(::handleConfirmClick)
        cancelView?.setOnClickListener(::handleCancelClick)
    }

    private fun handleConfirmClick(v: View) {
        // If the wheel was not found, position 0 is reported. The listener always runs before
        // dismiss.
        pickListener?.onPicked(wheelView?.currentItem ?: 0)
        dismiss()
    }

    private fun handleCancelClick(v: View) {
        pickListener?.onCancel()
        dismiss()
    }

    private fun addWaterMark() {
        val view = WaterMarkView(hostContext)
        // The watermark text comes from the AccountService obtained through ServiceManager.
        view.setWaterMarkText(ServiceManager.getService(AccountService::class.java)
            .waterMarker)
        contentContainer.addView(view, contentContainer.width, contentContainer.height) // 添加水印，尺寸与容器一致
    }

    override fun initViews() {
        setDialogOutSideCancelable()
        super.initViews()
        initAnim()
        // The layout is inflated straight into the base content container, where the lookups below
        // find its views.
        LayoutInflater.from(hostContext).inflate(R.layout.single_pick_view, contentContainer)
        confirmView = findViewById(R.id.confirmBtn)
        cancelView = findViewById(R.id.cancelBtn)
        titleView = findViewById(R.id.titleView) as TextView
        wheelView = findViewById(R.id.wheelView) as WheelView
        styleWheel()
        bindListeners()
        // The watermark is posted so it is added after layout, once the container's width and
        // height are no longer 0.
        contentContainer.post { addWaterMark() }
    }

    fun styleWheel() {
        wheelView?.run {
            setCyclic(false)
            setTextSize(16f)
            setTypeface(Typeface.DEFAULT)
            setLineSpacingMultiplier(3f)
            setTextColorCenter(Color.parseColor("#161C27"))
            setTextColorOut(Color.parseColor("#AAAAAA"))
        }
    }


    fun setItems(data: List<String>) {
        // Each call replaces the adapter. Positions passed to onPicked index into this list.
        wheelView?.adapter = ArrayWheelAdapter(data)
    }

    fun setPickListener(v: PickListener?) {
        pickListener = v
    }

    fun setTitle(title: String) {
        titleView?.text = title
    }

    interface PickListener {
        fun onPicked(position: Int)
        fun onCancel()
    }

    init {
        // Options are stored before initViews runs, because that method calls into the base class
        // setup.
        mPickerOptions = pickerOptions
        initViews()
    }
}
