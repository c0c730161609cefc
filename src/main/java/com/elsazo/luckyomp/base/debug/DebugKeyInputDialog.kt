/*
 * Builds a dialog for entering a debug unlock key, laid out entirely in code without XML. tryShow
 * is the entry point: debuggable builds get the success callback at once, and other builds see the
 * dialog only after repeated calls. The dialog passes the entered key to DebugUnlocker, reports
 * the outcome with a toast and runs the callback only on success. The views are created in
 * onCreate, which the first show() triggers, so show() must not touch them before super.show().
 */
package com.elsazo.luckyomp.base.debug

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.luckyomp.base.AppConfig
import com.elsazo.luckyomp.base.debug.lock.DebugUnlocker
import com.elsazo.luckyomp.base.utils.DensityUtils
import com.elsazo.mxbase.utils.ToastUtils

class DebugKeyInputDialog(
    context: Context,
    private val onSuccess: () -> Unit
) : Dialog(context, android.R.style.Theme_Material_Light_Dialog) {

    private lateinit var keyInput: EditText
    private lateinit var infoView: TextView

    private fun dp(value: Int): Int = DensityUtils.dp2px(value)

    companion object {
        // Kept in the companion, so the count is shared by every caller for the life of the
        // process and is never reset here.
        private var attempts = 0
        private const val ATTEMPT_THRESHOLD = 10

        @JvmStatic
        fun tryShow(context: Context, onSuccess: Runnable) {
            // Counted before the debuggable check, so calls on debuggable builds also add to the
            // total.
            attempts++

            if (AppConfig.getInstance().isDebuggable()) {
                onSuccess.run()
                return
            }

            // 超过阈值次数后才显示输入框
            if (attempts > ATTEMPT_THRESHOLD) {
                // With the threshold at 10, the 11th call is the first to show a dialog, and every
                // later call shows a new one.
                val dialog = DebugKeyInputDialog(context) { onSuccess.run() }
                dialog.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(24), dp(24), dp(24), dp(24))
            // The colour and radius are given as strings and dp values and are turned into a
            // rounded drawable by createBackground.
            background = createBackground("#FFFFFF", 8f)
            layoutParams = ViewGroup.LayoutParams(dp(300), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // 标题
        val titleView = TextView(context).apply {
            text = "调试解锁"
            textSize = 18f
            setTextColor(Color.parseColor("#161C27"))
            typeface = Typeface.DEFAULT_BOLD
            gravity = Gravity.CENTER
        }
        container.addView(titleView)

        // 能力描述
        infoView = TextView(context).apply {
            text = DebugUnlocker.describe()
            textSize = 12f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, dp(16), 0, dp(16))
        }
        container.addView(infoView)

        // 密钥输入框
        keyInput = EditText(context).apply {
            hint = "请输入密钥（6位数字或字母+7位）"
            textSize = 16f
            setTextColor(Color.parseColor("#161C27"))
            setHintTextColor(Color.parseColor("#9C9EA1"))
            // Text input with the capital-letters flag, so a soft keyboard that honours the flag
            // starts in upper case.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            gravity = Gravity.CENTER
            background = createBorderBackground("#E0E0E0", 1f, "#F5F5F5", 4f)
            setPadding(dp(16), dp(12), dp(16), dp(12))
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48)
            )
        }
        container.addView(keyInput)

        // 按钮区域
        val buttonArea = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = dp(24)
            }
        }

        // 取消按钮
        val cancelButton = TextView(context).apply {
            text = "取消"
            textSize = 16f
            setTextColor(Color.parseColor("#666666"))
            gravity = Gravity.CENTER
            background = createBackground("#F5F5F5", 4f)
            layoutParams = LinearLayout.LayoutParams(0, dp(44), 1f).apply {
                rightMargin = dp(8)
            }
            setOnClickListener { dismiss() }
        }
        buttonArea.addView(cancelButton)

        // 确认按钮
        val confirmButton = TextView(context).apply {
            text = "确认"
            textSize = 16f
            setTextColor(Color.parseColor("#FFFFFF"))
            gravity = Gravity.CENTER
            background = createBackground("#E60012", 4f)
            layoutParams = LinearLayout.LayoutParams(0, dp(44), 1f).apply {
                leftMargin = dp(8)
            }
            setOnClickListener { verifyKey() }
        }
        buttonArea.addView(confirmButton)

        container.addView(buttonArea)
        setContentView(container)
        // A transparent window background lets the container's rounded drawable show as the
        // visible card; WRAP_CONTENT sizes the window to the 300dp container.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Dialog.show runs onCreate on the first call, so keyInput is only initialised after
     * super.show(); reversing these lines would throw on the lateinit field.
     */
    override fun show() {
        super.show()
        keyInput.requestFocus()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun verifyKey() {
        // The input is trimmed first, so an entry of only spaces counts as empty and never reaches
        // the verifier.
        val key = keyInput.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtils.show("请输入密钥")
            return
        }

        val result = DebugUnlocker.verify(key)
        if (result.success) {
            // A null level still produces a message, using the fallback name.
            ToastUtils.show("验证成功！${result.level?.displayName ?: "未知"}权限")
            // Dismissed before the callback, so the callback runs with the dialog already closing.
            dismiss()
            onSuccess()
        } else {
            ToastUtils.show(result.message)
            // A failed key clears the field, leaving the dialog open for another try.
            keyInput.setText("")
        }
    }

    /**
     * The radius is cut to a whole number before dp conversion, so 8f and 8.9f give the same
     * corner.
     */
    private fun createBackground(colorStr: String, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor(colorStr))
            cornerRadius = dp(radius.toInt()).toFloat()
        }
    }

    private fun createBorderBackground(
        borderColor: String,
        borderWidth: Float,
        fillColor: String,
        radius: Float
    ): GradientDrawable {
        return GradientDrawable().apply {
            setColor(Color.parseColor(fillColor))
            // coerceAtLeast keeps the border at least one pixel wide even if the dp conversion
            // returns 0.
            setStroke(dp(borderWidth.toInt()).coerceAtLeast(1), Color.parseColor(borderColor))
            cornerRadius = dp(radius.toInt()).toFloat()
        }
    }
}
