/*
 * String keys naming the mine page's user, setting, identity and setting-status-description cards.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine;

public interface MineCardKeys {

    String cardUser = "Card_User";
    String cardSetting = "Card_Setting";
    String cardIdentity = "Card_Identity";
    String cardSettingStatusDes = "Card_Setting_Status_Des";

}
