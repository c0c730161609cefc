/*
 * Serializable record for one to-do message, holding ten nullable text fields such as title,
 * content, icon, jump target and style colour. Every value stays a String, including time and
 * important. Any parsing, validation or defaulting belongs to the code that reads the record,
 * because the getters and setters only store and return what they are given.
 */
package com.elsazo.luckyomp.modules.message.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0 )
public final class TodoMessageData implements Serializable {

    public static final int $stable = 8;

    @Nullable
    private String action;
    @Nullable
    private String content;
    @Nullable
    private String hanle;
    @Nullable
    private String icon;
    /**
     * Kept as text rather than a boolean; any reading of it as a flag is done by callers.
     */
    @Nullable
    private String important;
    @Nullable
    private String jump;
    /**
     * Stored exactly as received; nothing here checks that it is a valid colour.
     */
    @Nullable
    private String styleColor;
    /**
     * An unparsed string; no date or time format is enforced here.
     */
    @Nullable
    private String time;
    @Nullable
    private String title;
    @Nullable
    private String type;

    @Nullable
    public final String getAction() {
        return action;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final String getHanle() {
        return hanle;
    }

    @Nullable
    public final String getIcon() {
        return icon;
    }

    @Nullable
    public final String getImportant() {
        return important;
    }

    @Nullable
    public final String getJump() {
        return jump;
    }

    @Nullable
    public final String getStyleColor() {
        return styleColor;
    }

    @Nullable
    public final String getTime() {
        return time;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final String getType() {
        return type;
    }

    public final void setAction(@Nullable String str) {
        this.action = str;
    }

    public final void setContent(@Nullable String str) {
        this.content = str;
    }

    public final void setHanle(@Nullable String str) {
        this.hanle = str;
    }

    public final void setIcon(@Nullable String str) {
        this.icon = str;
    }

    public final void setImportant(@Nullable String str) {
        this.important = str;
    }

    public final void setJump(@Nullable String str) {
        this.jump = str;
    }

    public final void setStyleColor(@Nullable String str) {
        this.styleColor = str;
    }

    public final void setTime(@Nullable String str) {
        this.time = str;
    }

    public final void setTitle(@Nullable String str) {
        this.title = str;
    }

    public final void setType(@Nullable String str) {
        this.type = str;
    }
}
