/*
 * Certificate status codes 0 to 3, each paired with a Chinese label: not uploaded, uploaded,
 * expired and near expiry.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.enums;

import org.jetbrains.annotations.NotNull;

public enum HealthCardStatus {

    CERTIFICATE_STATUS_NOT_UPLOAD(0, "未上传"),
    CERTIFICATE_STATUS_NORMAL(1, "已上传"),
    CERTIFICATE_STATUS_EXPIRED(2, "已过期"),
    CERTIFICATE_STATUS_WILL_EXPIRED(3, "临期");

    /**
     * Code returned by getValue; no lookup from a code back to its constant is defined here.
     */
    private final int value;

    @NotNull
    private final String des;

    HealthCardStatus(int value, String des) {
        this.value = value;
        this.des = des;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public final String getDes() {
        return des;
    }

}
