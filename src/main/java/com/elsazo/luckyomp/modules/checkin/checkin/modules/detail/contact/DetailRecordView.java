/*
 * Declares a view contract, extending LoadingView, whose one extra callback hands over a record
 * for display.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.contact;

import com.elsazo.luckyomp.base.inter.LoadingView;
import com.elsazo.luckyomp.modules.checkin.checkin.model.CheckInRecordData;

import org.jetbrains.annotations.Nullable;

public interface DetailRecordView extends LoadingView {

    /**
     * Implementations must accept null data.
     */
    void showRecord(@Nullable CheckInRecordData data);

}
