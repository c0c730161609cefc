package com.elsazo.luckyomp.modules.main.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

/**
 * Tab building and popup requests of the main screen; release is redeclared from BasePresenter.
 */
public interface ContactView extends BasePresenter {

    //场景弹窗
    void loadScenePopup(int sceneType);
    void showLoading();
    void refreshTabsIfNeeded();

    void postActionUrl(String url);
    void loadTrainStorePopup();
    void loadShopPopups();
    void buildTabs();

    @Override
    void onDestroy();
}
