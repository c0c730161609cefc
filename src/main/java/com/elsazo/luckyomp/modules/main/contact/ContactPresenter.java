package com.elsazo.luckyomp.modules.main.contact;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.modules.main.model.SortPopupList;
import com.elsazo.luckyomp.modules.widget.tab.TabModel;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

public interface ContactPresenter extends BaseView {
    /**
     * newTabs must not be null.
     */
    void showTabs(@NonNull List<TabModel> newTabs);
    void loadTabData(String functionalTypeId, String organizationId, String queryType);
    int getCurrentTabIndex();
    void showSortPopup(List<SortPopupList.PopupItem> dataList);
    /**
     * Takes the same three identifiers as loadTabData, in the same order.
     */
    void updateSortOrder(String functionalTypeId, String organizationId, String queryType);
}
