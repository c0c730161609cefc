package com.elsazo.luckyomp.modules.checkin.checkin.modules.result;

import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInView;

/**
 * Adds nothing to CheckInView; it gives the result screen its own view type.
 */
public interface CheckInResultView extends CheckInView {
}
