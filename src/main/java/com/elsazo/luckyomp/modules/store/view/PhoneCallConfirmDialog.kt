/*
 * Centered confirmation dialog that asks before a two-way call to a store is placed, drawn with
 * Jetpack Compose inside a plain FrameLayout. The caller sets an action with setConfirmCallback
 * and shows the dialog. createContentView builds a ComposeView whose confirm button dismisses the
 * dialog and then runs that action, while cancel only dismisses. Both buttons drop repeated taps
 * within 500 ms, so a quick double tap cannot trigger two calls.
 */
package com.elsazo.luckyomp.modules.store.view

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elsazo.luckyomp.modules.dialog.CenterDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.luckyomp.base.compose.extend.parseHexColor

class PhoneCallConfirmDialog : CenterDialog() {

    companion object {
        const val LOG_TAG = "PhoneCallConfirmDialog"
    }

    /**
     * Held until the confirm button runs it; while null, confirming only closes the dialog.
     */
    private var confirmCallback: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained while building the dialog.
     */
    fun setConfirmCallback(callback: () -> Unit): PhoneCallConfirmDialog {
        confirmCallback = callback
        return this
    }

    /**
     * The content is built in code by createContentView rather than inflated from a layout
     * resource.
     */
    override fun getLayoutId(): Int = 0

    override fun getTouchTargetView(): View? = view

    override fun createContentView(): View {
        val composeView = ComposeView(requireContext()).apply {
            // Disposes the composition when the owning view tree's lifecycle is destroyed, not
            // merely when the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Confirm dismisses before invoking the callback, so the action runs after the
                // dialog starts closing; a missing callback is skipped.
                PhoneCallConfirmContent(
                        onConfirm = {
                            dismiss()
                            confirmCallback?.invoke()
                        },
                        onCancel = {
                            dismiss()
                        }
                )
            }
        }
        // The ComposeView is wrapped in a FrameLayout so it can fill the width, wrap its height
        // and sit at CenterDialog's getGravity().
        return FrameLayout(requireContext()).apply {
            composeView.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    getGravity()
            )
            addView(composeView)
        }
    }
}

/**
 * 确认拨打电话确认框
 */
@Composable
private fun PhoneCallConfirmContent(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Horizontal padding comes before the background, so the white card is inset 40 dp from each
    // side rather than padded inside.
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .background(color = Color.White, shape = RoundedCornerShape(2.dp)),
    ) {
        Text(
            text = "温馨提示",
            fontSize = 16.sp,
            lineHeight = 24.sp,
            fontWeight = FontWeight.W500,
            color = "#FF191C27".parseHexColor(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        )

        Text(
            text = "系统将以双向呼叫的方式支持业务人员联系门店，" +
                    "点击【确认呼叫】按钮，系统将向您发起外呼，您接通后，" +
                    "系统自动呼叫门店电话，门店接通后即可进行通话",
            fontSize = 13.sp,
            lineHeight = 24.sp,
            color = "#333333".parseHexColor(),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 20.dp)
        )

        Divider(thickness = 0.5.dp, color = "#FFF4F5F9".parseHexColor())
        // IntrinsicSize.Min height lets the vertical divider's fillMaxHeight match the taller
        // button instead of stretching to all available height.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)) {
            Box(modifier = Modifier
                .weight(1f)
                .composed {
                    // Clicks within 500 ms of the previous accepted click are ignored
                    var lastClickTime by remember { mutableStateOf(0L) }
                    // indication = null removes the ripple, and the interaction source is
                    // remembered so it survives recomposition.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // lastClickTime starts at 0, so the first tap always passes; with taps at
                        // 1000 ms and 1300 ms only the first runs, and a tap at 1600 ms runs
                        // again.
                        if (currentTimeMillis - lastClickTime > 500L) {
                            lastClickTime = currentTimeMillis
                            onCancel.invoke()
                        }
                    }
                }
                .padding(vertical = 12.dp)) {
                Text(
                    text = "取消",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    color = "#FF5A6073".parseHexColor(),
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(0.5.dp) ,
                color = "#FFF4F5F9".parseHexColor()
            )

            Box(modifier = Modifier
                .weight(1f)
                .composed {
                    // Clicks within 500 ms of the previous accepted click are ignored
                    var lastClickTime by remember { mutableStateOf(0L) }
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The same gate here keeps a quick double tap from dismissing twice and
                        // running confirmCallback twice.
                        if (currentTimeMillis - lastClickTime > 500L) {
                            lastClickTime = currentTimeMillis
                            onConfirm.invoke()
                        }
                    }
                }
                .padding(vertical = 12.dp)) {
                Text(
                    text = "确认呼叫",
                    color = "#FFFC3F41".parseHexColor(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PhoneCallConfirmContentPreview(){
    // Renders the content with no-op actions for the IDE preview.
    PhoneCallConfirmContent(onConfirm = {}, onCancel = {})
}
