/*
 * Collects the fields of one tracking event and flattens them into a key-value map for reporting.
 * Callers construct it with a track name, set fields through setters, then call toMap. The page,
 * zone, position, content, status and extra setters return this, so those calls can chain. The
 * track name is never written into the map, so callers read it through getTrackName. The
 * subclasses only preset the event type in their constructors.
 */
package com.elsazo.luckyomp.modules.track.builder;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TrackEventBuilder {
    public String trackName;
    public String dPrePage;
    public String prePage;
    public String eventType;
    public String page;
    public String zone;
    public String position;
    public String content;
    public String status;
    public String userId;
    public Map<String, Object> extra;

    public TrackEventBuilder(String trackName) {
        this.trackName = trackName;
    }

    public String getTrackName() {
        return trackName;
    }

    public void setDPrePage(String dPrePage) {
        this.dPrePage = dPrePage;
    }

    public void setPrePage(String prePage) {
        this.prePage = prePage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPage() {
        return page;
    }

    public String getUserId() {
        return userId;
    }

    public TrackEventBuilder setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public TrackEventBuilder setPage(String page) {
        this.page = page;
        return this;
    }

    public TrackEventBuilder setZone(String zone) {
        this.zone = zone;
        return this;
    }

    /**
     * Position is stored as text, so 3 becomes "3". Because an int always gives a non-empty
     * string, a position that has been set always reaches the map.
     */
    public TrackEventBuilder setPosition(int position) {
        this.position = String.valueOf(position);
        return this;
    }

    public TrackEventBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * True becomes success and false becomes failed. A status that is never set is left out of the
     * map.
     */
    public TrackEventBuilder setStatus (boolean isSuccess) {
        this.status = isSuccess ? "success" : "failed";
        return this;
    }

    public TrackEventBuilder putExtra(String key, Object value) {
        // The extra map is created on the first call even when the key is empty and nothing is
        // added, so toMap then writes an empty extra map.
        if (extra == null) {
            extra = new HashMap<>();
        }
        if (!TextUtils.isEmpty(key)) {
            extra.put(key, value);
        }
        return this;
    }

    /**
     * Builds a new map on each call and skips null or empty fields. Extra is nested whole under
     * its own key rather than merged into the top level.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(this.dPrePage)) {
            params.put(TrackKeys.dPrePage, this.dPrePage);
        }
        if (!TextUtils.isEmpty(this.prePage)) {
            params.put(TrackKeys.prePage, this.prePage);
        }
        if (!TextUtils.isEmpty(this.eventType)) {
            params.put(TrackKeys.eventType, this.eventType);
        }
        if (!TextUtils.isEmpty(this.page)) {
            params.put(TrackKeys.page, this.page);
        }
        if (!TextUtils.isEmpty(this.zone)) {
            params.put(TrackKeys.zone, this.zone);
        }
        if (!TextUtils.isEmpty(this.position)) {
            params.put(TrackKeys.position, this.position);
        }
        if (!TextUtils.isEmpty(this.content)) {
            params.put(TrackKeys.content, this.content);
        }
        if (!TextUtils.isEmpty(this.status)) {
            params.put(TrackKeys.status, this.status);
        }
        if (!TextUtils.isEmpty(this.userId)) {
            params.put(TrackKeys.userId, this.userId);
        }
        if (this.extra != null) {
            params.put(TrackKeys.extra, this.extra);
        }
        return params;
    }
}
