/*
 * Presenter that builds the fixed list of test panel rows in one go and hands it to the attached
 * view. It keeps no state beyond the view reference.
 */
package com.elsazo.luckyomp.modules.test.panel.contact;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.base.utils.DensityUtils;
import com.elsazo.luckyomp.modules.test.panel.model.DividerItem;
import com.elsazo.luckyomp.modules.test.panel.model.EntranceItem;
import com.elsazo.luckyomp.modules.test.panel.model.SwitchItem;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the test panel's rows: the switches (states read from preferences) and the entrances.
 */
public class TestPanelPresenter implements TestPanelContract {

    private TestPanelView view;

    @Override
    public void attachView(BaseView view) {
        // Views of another type are ignored, which leaves view null so loadItems does nothing.
        if (view instanceof TestPanelView) {
            this.view = (TestPanelView) view;
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void loadItems() {
        if (view == null) {
            return;
        }
        // Converted to pixels once, so both dividers share the same height; DividerItem holds
        // pixels.
        int divider = DensityUtils.dp2px(10);
        List<IItem> items = new ArrayList<>();
        // The order of the adds is the order on screen: three environment switches, a divider,
        // three debug switches, a divider, then four entrances.
        items.add(new SwitchItem("开发环境", SwitchKey.envDev));
        items.add(new SwitchItem("测试环境", SwitchKey.envQa));
        items.add(new SwitchItem("正式环境", SwitchKey.envOnline));
        items.add(new DividerItem(divider));
        items.add(new SwitchItem("调试面板", SwitchKey.debugPanel));
        items.add(new SwitchItem("网络日志", SwitchKey.networkLog));
        items.add(new SwitchItem("网络日志分组", SwitchKey.networkGroupLog));
        items.add(new DividerItem(divider));
        items.add(new EntranceItem("网络日志", EntranceType.netRecord));
        items.add(new EntranceItem("H5 示例", EntranceType.h5Demo));
        items.add(new EntranceItem("扫一扫", EntranceType.scanQrcode));
        items.add(new EntranceItem("测试主页", EntranceType.mainTest));
        // Each call builds a fresh list, so repeated calls hand the view a new list every time.
        view.showItems(items);
    }
}
