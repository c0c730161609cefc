/*
 * Single-method view callback that receives the number of check-in records.
 */
package com.elsazo.luckyomp.modules.checkin.checkin.contact;

import com.elsazo.mxbase.mvp.BaseView;

public interface CheckInRecordView extends BaseView {
    /**
     * 设置记录数量
     */
    void setRecordCount(int recordCount);
}
