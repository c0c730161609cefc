/*
 * Holds a PunchTabView while attached and, on loadTabs, builds three fixed tab models and pushes
 * them to that view. attachView must run before loadTabs for the tabs to appear. After detachView,
 * or when attach was given a different view type, loadTabs still builds the list but discards it.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.contact;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.widget.tab.TabModel;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class PunchTabPresenter implements PunchContractView {
    public static final int STABLE_VERSION = 8;
    @Nullable
    public PunchTabView view;

    @Override
    public void attachView(@Nullable BaseView baseView) {
        // A null argument or a view of another type is ignored and leaves any previously attached
        // view in place rather than clearing it.
        if (baseView instanceof PunchTabView) {
            view = (PunchTabView) baseView;
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadTabs() {
        // Each tab gets a tag string, a position from 0 to 2, a label and an icon; the positions
        // match insertion order, so tab 0 is first in the list.
        List list = new ArrayList<>();
        list.add(new TabModel("tab_punch_punch_tag", 0, "打卡", R.drawable.icon_tab_punch));
        list.add(new TabModel("tab_punch_statistics_tag", 1, "统计", R.drawable.icon_tab_statistics));
        list.add(new TabModel("tab_punch_manage_tag", 2, "管理", R.drawable.icon_tab_manage));
        // Reading the field once into a local means the null check and the call use the same
        // reference even if detachView clears the field in between.
        PunchTabView tabView = this.view;
        if (tabView != null) {
            tabView.showTabs(list);
        }
    }
}
