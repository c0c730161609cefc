/*
 * The view side of the tab screen: it receives the full tab list to display and a request to
 * select one tab by its index.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.contact;

import com.elsazo.luckyomp.modules.widget.tab.TabModel;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PunchTabView extends BaseView {
    void showTabs(@NotNull List<? extends TabModel> tabList);

    void selectTab(int position);

}
