/*
 * Defines the panel presenter's single call, loadItems. It also holds two constant sets: the
 * entrance type numbers that TestPanelActivity switches on, and the preference keys used to store
 * and identify switch rows.
 */
package com.elsazo.luckyomp.modules.test.panel.contact;

import com.elsazo.mxbase.mvp.BasePresenter;

public interface TestPanelContract extends BasePresenter {

    void loadItems();

    interface EntranceType {
        int netRecord = 1;
        int h5Demo = 2;
        int scanQrcode = 3;
        int mainTest = 4;
    }

    interface SwitchKey {
        String debugPanel = "switch_debug_panel";
        String envDev = "switch_env_dev";
        String envQa = "switch_env_qa";
        String envOnline = "switch_env_online";

        String networkLog = "switch_network_log";
        String networkGroupLog = "switch_network_group_log";
    }
}
