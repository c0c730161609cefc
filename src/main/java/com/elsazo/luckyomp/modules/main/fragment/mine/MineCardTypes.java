/*
 * Integer type codes 1 to 5 for mine page cards.
 */
package com.elsazo.luckyomp.modules.main.fragment.mine;

public interface MineCardTypes {

    int typeUser = 1;
    int typeSetting = 2;
    int typeIdentity = 3;
    int typeStatus = 4;
    int typeLogout = 5;
}
