/*
 * The view side of the panel: the presenter pushes a complete item list here to be shown.
 */
package com.elsazo.luckyomp.modules.test.panel.contact;

import androidx.annotation.NonNull;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

public interface TestPanelView extends BaseView {

    void showItems(@NonNull List<IItem> items);
}
