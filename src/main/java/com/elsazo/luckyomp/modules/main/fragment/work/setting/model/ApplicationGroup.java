/*
 * Describes one group of applications as a mutable Serializable bean: group id and name, the
 * ApplicationModel entries in it, a default flag, a sort value and a workbench id. Each field is
 * nullable and stays null until its setter runs; the application list is stored by reference, as
 * given.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.setting.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.main.fragment.home.model.net.ApplicationModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class ApplicationGroup implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private String applicationGroupId;

    @Nullable
    private String applicationGroupName;

    @Nullable
    private List<ApplicationModel> applicationVos;

    /**
     * The default flag is a String, not a boolean; its getter is named isDefault() and its setter
     * setDefault, so callers compare the returned text rather than test a boolean.
     */
    @Nullable
    private String isDefault;

    /**
     * Held as text, so ordering by it with String.compareTo puts "10" before "9"; parse it first
     * for numeric order.
     */
    @Nullable
    private String sort;

    @Nullable
    private String workBenchId;

    @Nullable
    public final String getApplicationGroupId() {
        return this.applicationGroupId;
    }

    @Nullable
    public final String getApplicationGroupName() {
        return this.applicationGroupName;
    }

    @Nullable
    public final List<ApplicationModel> getApplicationVos() {
        return this.applicationVos;
    }

    @Nullable
    public final String getSort() {
        return this.sort;
    }

    @Nullable
    public final String getWorkBenchId() {
        return this.workBenchId;
    }

    @Nullable
    public final String isDefault() {
        return this.isDefault;
    }

    public final void setApplicationGroupId(@Nullable String str) {
        this.applicationGroupId = str;
    }

    public final void setApplicationGroupName(@Nullable String str) {
        this.applicationGroupName = str;
    }

    public final void setApplicationVos(@Nullable List<ApplicationModel> list) {
        this.applicationVos = list;
    }

    public final void setDefault(@Nullable String str) {
        this.isDefault = str;
    }

    public final void setSort(@Nullable String str) {
        this.sort = str;
    }

    public final void setWorkBenchId(@Nullable String str) {
        this.workBenchId = str;
    }
}
