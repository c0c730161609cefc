/*
 * Shared string keys and integer request codes for the punch feature, held as constants plus a
 * singleton INSTANCE. The class has no behaviour, so callers read the fields directly. The strings
 * and ints are compile-time constants that Java copies into each class using them, so a changed
 * value only takes effect in callers once they are recompiled.
 */
package com.elsazo.luckyomp.modules.checkin.punchin;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class PunchConstants {
    @NotNull
    public static final PunchConstants INSTANCE = new PunchConstants();
    @NotNull
    public static final String KEY_DATA = "punch_data";
    @NotNull
    public static final String KEY_ORGANIZATION = "punch_organization";
    @NotNull
    public static final String KEY_SHOP_CODE = "punch_shop_code";
    @NotNull
    public static final String KEY_EMPLOYEE_ID = "punch_employee_id";
    @NotNull
    public static final String KEY_EMPLOYEE_NAME = "punch_employee_name";
    @NotNull
    public static final String KEY_JOB_TYPE = "punch_job_type";
    @NotNull
    public static final String KEY_MONTH = "punch_month";
    @NotNull
    public static final String KEY_ORG_MEMBER = "punch_org_member";
    @NotNull
    public static final String KEY_SHIFT = "punch_shift";


    @NotNull
    public static final String KEY_INPUT = "punch_input";

    @NotNull
    public static final String KEY_INPUT_TITLE = "punch_input_title";

    /**
     * Dialog keys use the longer punch_action_dialog_ prefix, which keeps them apart from the data
     * and input keys above.
     */
    @NotNull
    public static final String KEY_DIALOG_TIME_SELECT = "punch_action_dialog_time_select";
    @NotNull
    public static final String KEY_DIALOG_SHIFT_SELECT = "punch_action_dialog_shift_select";
    @NotNull
    public static final String KEY_DIALOG_SHIFT_TYPE_SELECT = "punch_action_dialog_shift_type_select";

    /**
     * 1002 and 1003 differ from each other and from REQUEST_NONE's 0, so code comparing a returned
     * request code can tell all three apart.
     */
    public static final int REQUEST_PUNCH = 1002;
    public static final int REQUEST_FACE_CAPTURE = 1003;

    public static final int REQUEST_NONE = 0;
}
