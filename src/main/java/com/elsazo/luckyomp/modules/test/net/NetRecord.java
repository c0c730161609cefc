/*
 * Serializable list item describing one captured network call: method, url, response code, raw
 * detail text, timing and display state. Two records count as equal when url and response code
 * match. NetRecordGroup and TestNetRecordActivity rely on that hash to gather repeats of the same
 * call into one group. It reports group and item type 0 to the list adapter, and the list toggles
 * the expand flag.
 */
package com.elsazo.luckyomp.modules.test.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elsazo.luckyomp.base.INoProguard;
import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.adapter.base.ItemRefreshHelper;

import java.io.Serializable;

public class NetRecord implements Serializable, INoProguard, IItem {

    private int code;

    /**
     * Starts at 1 so that a record counts itself.
     */
    private int count = 1;

    private String method;

    private String url;

    private String detail;

    private String time;

    private long tookMs;

    private String path;

    /**
     * Optional label; when it is non-empty, the list shows it instead of the last url segment.
     */
    private String aliasName;

    /**
     * Whether the detail text is shown in full. It is stored on the record so that it survives
     * rebinding and cycling with next.
     */
    private boolean expand;

    @Override
    public int getDataGroupType() {
        return 0;
    }

    @Override
    public int getDataItemType() {
        return 0;
    }

    @Override
    public boolean isRefreshed() {
        return ItemRefreshHelper.isRefreshed(this);
    }

    /**
     * Detects a 401 inside the body text rather than in the HTTP code. For example, a detail of
     * {"code":401,...} with code 200 still counts as a 401 error.
     */
    public boolean is401Error() {
        return !TextUtils.isEmpty(detail) && detail.contains("\"code\":401");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof NetRecord)) {
            return false;
        }
        NetRecord record = (NetRecord) obj;
        return TextUtils.equals(record.url, this.url) && record.code == this.code;
    }

    @Override
    public int hashCode() {
        // Records with a 401 in the detail use the identity hash, so each one normally gets its
        // own group in findGroup. Other records hash as url hash plus code, so two calls to the
        // same url with code 200 share one hash.
        if (is401Error()) {
            return super.hashCode();
        }
        return url.hashCode() + code;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getDetail() {
        return detail;
    }

    public String getTime() {
        return time;
    }

    public long getTookMs() {
        return tookMs;
    }

    public String getPath() {
        return path;
    }

    public String getAliasName() {
        return aliasName;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTookMs(long tookMs) {
        this.tookMs = tookMs;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
