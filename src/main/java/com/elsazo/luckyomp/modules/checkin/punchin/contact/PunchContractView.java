package com.elsazo.luckyomp.modules.checkin.punchin.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * The punch screen's presenter: loadTabs builds its tabs. PunchTabPresenter implements it.
 */
public interface PunchContractView extends BasePresenter {
    void loadTabs();

}
