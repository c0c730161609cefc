/*
 * Draws the calling dialog's body as a white rounded card holding a phone icon, a green status
 * label, a thin divider and a full-width close row. A tap on the close row reaches onClose only
 * after passing a debounce, whose last-accepted timestamp is kept in state remembered by the row's
 * modifier. The preview renders the card with a no-op callback.
 */
@file:JvmName("PhoneCallingDialogKt")

package com.elsazo.luckyomp.modules.store.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsazo.luckyomp.R
import com.elsazo.luckyomp.base.compose.extend.parseHexColor

@Composable
fun PhoneCallingContent(onClose: () -> Unit) {
    // Padding comes before background, so the white rounded card is inset 40dp on each side rather
    // than filling the width.
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.icon_phone_call_green),
            modifier = Modifier
                .padding(top = 20.dp)
                .size(32.dp),
            tint = Color.Unspecified,
            contentDescription = null
        )

        Text(
            text = "呼叫中",
            modifier = Modifier.padding(top = 12.dp, bottom = 20.dp),
            color = "#FF0AD388".parseHexColor(),
            fontSize = 14.sp
        )

        HorizontalDivider(
            modifier = Modifier,
            thickness = 0.5.dp,
            color = "#FFF3F4FA".parseHexColor()
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // It starts at 0, so the first tap always passes, since the current time minus
                    // 0 is far above 500.
                    var lastClickTime by remember { mutableStateOf(0L) }
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            // Ignore clicks that come within 500 ms of the last accepted one
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime > 500L) {
                                // Only accepted taps move the timestamp; for example, taps at 1000
                                // and 1300 ms accept the first and drop the second, because 300 is
                                // not above 500, while a tap at 1501 is accepted.
                                lastClickTime = currentTime
                                onClose()
                            }
                        }
                    )
                }
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "关闭",
                color = "#FF5A6073".parseHexColor(),
                fontSize = 14.sp,
                fontWeight = FontWeight.W500
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PhoneCallingContentPreview() {
    // The empty callback means tapping close in the preview does nothing.
    PhoneCallingContent(onClose = {})
}
