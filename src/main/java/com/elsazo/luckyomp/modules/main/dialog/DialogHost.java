package com.elsazo.luckyomp.modules.main.dialog;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for a dialog shown by tag that reports its dismissal through a callback; all arguments
 * must be non-null.
 */
public interface DialogHost {
    /**
     * 显示弹框
     * @param fragmentManager fragmentManager
     * @param tag 标志tag
     */
    void showDialog(@NotNull FragmentManager fragmentManager, @NotNull String tag);

    /**
     * 设置弹框移除的时候监听
     * @param callback 回调
     */
    void setDismissCallback(@NotNull Function0<Unit> callback);
}
