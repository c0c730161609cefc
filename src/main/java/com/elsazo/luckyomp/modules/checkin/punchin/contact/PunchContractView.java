package com.elsazo.luckyomp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Declares no methods of its own beyond BasePresenter; PunchTabPresenter implements it.
 */
public interface PunchContractView extends BasePresenter {

}
