/*
 * Keeps a priority-sorted queue of DialogHost dialogs and shows one at a time on MainActivity. The
 * dialogQueue and isShowing fields are shared by every call. Each showDialogWithPriority overload
 * ends at the five-argument version, which adds the dialog and tries to show it at once. A dialog
 * is only shown when MainActivity is on top, resumed and on the required tab; otherwise it waits
 * until showCachedDialogs is called. The dismiss callback clears isShowing and shows the next
 * dialog, so the queue drains one after another.
 */
package com.elsazo.luckyomp.modules.main.dialog

import androidx.lifecycle.Lifecycle
import com.elsazo.log.Log2
import com.elsazo.luckyomp.base.activity.ActivityStack
import com.elsazo.luckyomp.modules.main.MainActivity

object MainDialogManager {

    private const val TAG = "MainDialogManager"

    // 弹窗优先级常量
    private const val PRIORITY_LOW = 1
    private const val PRIORITY_NORMAL = 2
    private const val PRIORITY_HIGH = 3

    // 内部弹窗包装类
    private data class DialogWrapper(
        val dialog: DialogHost,
        val tag: String,
        val priority: Int,
        val requiredTab: Int? // null表示不限制Tab，非null表示必须在指定Tab页才能展示
    )

    // 弹窗队列
    private val dialogQueue = mutableListOf<DialogWrapper>()

    // 是否正在展示弹窗
    private var isShowing = false

    // 优先级比较器类
    private class PriorityComparator : Comparator<DialogWrapper> {
        override fun compare(d1: DialogWrapper, d2: DialogWrapper): Int {
            // Arguments are swapped so higher priority sorts first, e.g. HIGH (3) before NORMAL
            // (2); sortWith is stable, so equal priorities keep their insertion order.
            return d2.priority.compareTo(d1.priority)
        }
    }

    fun isIsShowing(): Boolean {
        return isShowing
    }

    fun hasPendingDialogs(): Boolean {
        return dialogQueue.isNotEmpty()
    }


    // 触发弹窗展示
    fun showCachedDialogs() {
        Log2.debug(TAG, "展示缓存弹窗")
        showNextDialog()
    }

    fun showDialog(dialog: DialogHost) {
        showDialogWithPriority(dialog, "", PRIORITY_NORMAL, null)
    }

    // 展示弹窗的便捷方法
    fun showDialogWithTag(dialog: DialogHost, tag: String) {
        showDialogWithPriority(dialog, tag, PRIORITY_NORMAL, null)
    }

    fun showDialogWithPriority(dialog: DialogHost, tag: String, priority: Int) {
        showDialogWithPriority(dialog, tag, priority, null)
    }

    fun showDialogWithPriority(dialog: DialogHost, tag: String, priority: Int, requiredTab: Int?) {
        showDialogWithPriority(dialog, tag, priority, requiredTab, false)
    }

    fun showDialogWithPriority(
        dialog: DialogHost,
        tag: String = "",
        priority: Int = PRIORITY_NORMAL,
        requiredTab: Int? = null,
        skipIfShowing: Boolean = false
    ) {
        Log2.debug(
            TAG,
            "展示弹窗: 名称: $tag 优先级: $priority 需要tab: $requiredTab 是否可以跳过: $skipIfShowing"
        )
        // With skipIfShowing, the dialog is dropped rather than queued. The tag check that follows
        // only looks at waiting dialogs, and showDialog passes an empty tag, so a second untagged
        // dialog is dropped while one untagged dialog waits.
        if (isShowing && skipIfShowing) return
        // 避免重复添加相同标签的弹窗
        if (dialogQueue.any { it.tag == tag }) return

        // 创建弹窗包装对象
        val dialogWrapper =
            DialogWrapper(dialog,tag, priority, requiredTab)

        // 添加到队列
        dialogQueue.add(dialogWrapper)

        // 按优先级排序
        dialogQueue.sortWith(PriorityComparator())

        for (i in dialogQueue.indices) {
            val item = dialogQueue[i]
            Log2.debug(TAG, "弹窗队列$i:名称:${item.tag} 优先级:${item.priority}")
        }
        // 触发弹窗展示
        this.showNextDialog()
    }

    /**
     * 展示下一个弹窗
     */
    private fun showNextDialog() {
        // 如果正在展示弹窗或队列为空，则不执行
        Log2.debug(TAG, "等待展示的弹窗数量:${dialogQueue.size} 是否正在展示:$isShowing")
        // One dialog at a time; the dismiss callback resumes the queue.
        if (isShowing) {
            return
        }
        if (dialogQueue.isEmpty()) {
            isShowing = false
            return
        }
        // 检查顶部Activity是否为MainActivity
        val topActivity = ActivityStack.INSTANCE.getCurrentActivity()
        // Queued dialogs stay queued, and showCachedDialogs must be called later to retry.
        if (topActivity !is MainActivity) {
            Log2.debug(TAG, "顶部Activity不是MainActivity，暂不展示弹窗")
            isShowing = false
            return
        }

        // 检查MainActivity是否处于Resume状态
        if (!topActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Log2.debug(TAG, "MainActivity不在Resume状态，暂不展示弹窗")
            isShowing = false
            return
        }

        var currentTab: Int = topActivity.getCurrentTabIndex()

        // 从队列中找到第一个符合条件的弹窗
        val current = dialogQueue.firstOrNull {
            // Dialogs for other tabs stay queued, so a lower-priority dialog can go first: with
            // [HIGH for tab 2, NORMAL for any tab] on tab 0, the NORMAL one is shown.
            it.requiredTab == null || it.requiredTab == currentTab
        }

        if (current == null) {
            Log2.debug(TAG, "没有符合当前Tab($currentTab)要求的弹窗，暂不展示")
            isShowing = false
            return
        }

        // 从队列中移除当前弹窗
        dialogQueue.remove(current)


        // 设置弹窗消失回调
        current.dialog.setDismissCallback {
            // Clears the flag first, because showNextDialog returns at once while isShowing is
            // true.
            isShowing = false
            showNextDialog()
        }

        current.dialog.showDialog(
            topActivity.supportFragmentManager,
            current.tag
        )
        isShowing = true

    }
}
