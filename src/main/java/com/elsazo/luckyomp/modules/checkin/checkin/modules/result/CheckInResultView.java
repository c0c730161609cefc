package com.elsazo.luckyomp.modules.checkin.checkin.modules.result;

import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInRecordView;

/**
 * Adds nothing to CheckInRecordView; it gives the result screen its own view type.
 */
public interface CheckInResultView extends CheckInRecordView {
}
