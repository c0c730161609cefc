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
    void showTrainStorePopup(String shopCode, String shopName, String effectiveTime);
    int getCurrentTabIndex();
    void showSortPopup(List<SortPopupList.PopupItem> dataList);
    /**
     * Takes the scene popup's board id, image URL and link URL, in that order.
     */
    void showScenePopup(String advocacyBoardId, String imageUrl, String linkUrl);
}
