/*
 * Describes one shift: its config id, name, type, status, organization, start and end punch times,
 * and whether it is the default shift. Fields are nullable strings with plain accessors, and the
 * only name mapping is the fastjson annotation on defaultShift. PunchShiftRequest carries the same
 * core fields, and the weekday fields of PunchShiftSetupRequest are documented as shift ids.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchShiftData implements Serializable {

    public static final int $stable = 8;

    /**
     * fastjson binds this field to the JSON key isDefault, so a payload containing "isDefault"
     * fills defaultShift and serializing writes it back under isDefault. Renaming the Java field
     * does not change that key.
     */
    @JSONField(name = "isDefault")
    @Nullable
    private String defaultShift;//是否是默认班次
    /**
     * Start and end are strings, with no check that either is present or that start comes before
     * end.
     */
    @Nullable
    private String endTime;//打卡结束时间
    @Nullable
    private String name;//班次名称
    @Nullable
    private String organizationId;//组织机构id
    @Nullable
    private String punchCardConfigId;//班次id
    /**
     * Any text is stored as given; turning these times into clock values is left to the code that
     * reads them.
     */
    @Nullable
    private String startTime;//打卡开始时间
    @Nullable
    private String status;//状态
    @Nullable
    private String type;//班次类型

    @Nullable
    public final String getDefaultShift() {
        return this.defaultShift;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getOrganizationId() {
        return this.organizationId;
    }

    @Nullable
    public final String getPunchCardConfigId() {
        return this.punchCardConfigId;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final String getStatus() {
        return this.status;
    }

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setDefaultShift(@Nullable String defaultShift) {
        this.defaultShift = defaultShift;
    }

    public final void setEndTime(@Nullable String endTime) {
        this.endTime = endTime;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setOrganizationId(@Nullable String organizationId) {
        this.organizationId = organizationId;
    }

    public final void setPunchCardConfigId(@Nullable String punchCardConfigId) {
        this.punchCardConfigId = punchCardConfigId;
    }

    public final void setStartTime(@Nullable String startTime) {
        this.startTime = startTime;
    }

    public final void setStatus(@Nullable String status) {
        this.status = status;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }

}
