/*
 * Serializable response for the punch settings screen, holding three optional sections: face info,
 * manage info and time card. Each section is a mutable holder of nullable strings with plain
 * getters and setters. Any section, or any field inside one, may be null, so readers must check
 * before use. PunchSettingView.showPunchSetting receives this object whole.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchSettingResponse implements Serializable {

    /**
     * All three sections start null and stay null until their setter runs, so a freshly built
     * response has no sections at all.
     */
    @Nullable
    private FaceInfo faceInfo;

    @Nullable
    private ManageInfo manageInfo;

    @Nullable
    private TimeCard timeCard;

    @Nullable
    public final FaceInfo getFaceInfo() {
        return this.faceInfo;
    }

    @Nullable
    public final ManageInfo getManageInfo() {
        return this.manageInfo;
    }

    @Nullable
    public final TimeCard getTimeCard() {
        return this.timeCard;
    }

    public final void setFaceInfo(@Nullable FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public final void setManageInfo(@Nullable ManageInfo manageInfo) {
        this.manageInfo = manageInfo;
    }

    public final void setTimeCard(@Nullable TimeCard timeCard) {
        this.timeCard = timeCard;
    }

    /**
     * Face section: besides a title and a value it carries a status plus a separate status
     * description, all nullable and stored without validation.
     */
    @StabilityInferred(parameters = 0)
    public static final class FaceInfo implements Serializable {

        @Nullable
        private String status;

        @Nullable
        private String statusDesc;

        @Nullable
        private String title;

        @Nullable
        private String value;

        @Nullable
        public final String getStatus() {
            return this.status;
        }

        @Nullable
        public final String getStatusDesc() {
            return this.statusDesc;
        }

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getValue() {
            return this.value;
        }

        /**
         * Setters store the reference exactly as given; null is accepted, and no trimming or
         * checking happens here or in the sibling sections.
         */
        public final void setStatus(@Nullable String str) {
            this.status = str;
        }

        public final void setStatusDesc(@Nullable String str) {
            this.statusDesc = str;
        }

        public final void setTitle(@Nullable String str) {
            this.title = str;
        }

        public final void setValue(@Nullable String str) {
            this.value = str;
        }
    }

    /**
     * Manage section, which holds only a title and a value, both nullable.
     */
    @StabilityInferred(parameters = 0)
    public static final class ManageInfo implements Serializable {

        @Nullable
        private String title;

        @Nullable
        private String value;

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getValue() {
            return this.value;
        }

        public final void setTitle(@Nullable String str) {
            this.title = str;
        }

        public final void setValue(@Nullable String str) {
            this.value = str;
        }
    }

    /**
     * Time card section, which holds a title, a value and a type string; type is plain text and is
     * never checked against a fixed set here.
     */
    @StabilityInferred(parameters = 0)
    public static final class TimeCard implements Serializable {

        @Nullable
        private String title;

        @Nullable
        private String type;

        @Nullable
        private String value;

        @Nullable
        public final String getTitle() {
            return this.title;
        }

        @Nullable
        public final String getType() {
            return this.type;
        }

        @Nullable
        public final String getValue() {
            return this.value;
        }

        public final void setTitle(@Nullable String str) {
            this.title = str;
        }

        public final void setType(@Nullable String str) {
            this.type = str;
        }

        public final void setValue(@Nullable String str) {
            this.value = str;
        }
    }
}
