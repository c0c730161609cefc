/*
 * Extends BasePresenter with a single no-argument refresh method for implementations to supply.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.capture.info.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface FaceInfoContract extends BasePresenter {

    void refresh();
}
