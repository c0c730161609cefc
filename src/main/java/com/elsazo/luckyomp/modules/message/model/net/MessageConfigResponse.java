/*
 * Serializable holder for a message configuration reply: three nullable strings that are stored
 * and returned as given, with no checks of their own.
 */
package com.elsazo.luckyomp.modules.message.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class MessageConfigResponse implements Serializable {

    public static final int $stable = 8;

    /**
     * fastjson maps the JSON key isNotReminded to this field, whose Java name drops the is prefix.
     */
    @JSONField(name = "isNotReminded")
    @Nullable
    private String notReminded;

    @Nullable
    private String notRemindedNum;
    /**
     * Bound to the JSON key isPermission in the same way; notRemindedNum carries no annotation, so
     * its own name is used.
     */
    @JSONField(name = "isPermission")
    @Nullable
    private String permission;

    @Nullable
    public final String getNotReminded() {
        return notReminded;
    }

    @Nullable
    public final String getNotRemindedNum() {
        return notRemindedNum;
    }

    @Nullable
    public final String getPermission() {
        return permission;
    }

    public final void setNotReminded(@Nullable String str) {
        this.notReminded = str;
    }

    public final void setNotRemindedNum(@Nullable String str) {
        this.notRemindedNum = str;
    }

    public final void setPermission(@Nullable String str) {
        this.permission = str;
    }
}
