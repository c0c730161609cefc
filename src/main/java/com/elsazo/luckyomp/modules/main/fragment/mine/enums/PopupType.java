/*
 * Popup kinds; the single constant carries its own name as des, which getDes returns.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine.enums;

import org.jetbrains.annotations.NotNull;

public enum PopupType {

    STAR_BARISTA("STAR_BARISTA");

    @NotNull
    private final String des;

    PopupType(String des) {
        this.des = des;
    }

    @NotNull
    public final String getDes() {
        return des;
    }
}
