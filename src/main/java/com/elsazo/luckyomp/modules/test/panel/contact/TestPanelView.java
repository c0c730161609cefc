package com.elsazo.luckyomp.modules.test.panel.contact;

import androidx.annotation.o0;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

public interface TestPanelView extends BaseView {

    /**
     * Receives the full list to show, replacing the current rows.
     */
    void showItems(@o0 List<IItem> items);
}
