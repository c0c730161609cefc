/*
 * Receives one RxPermissions result, which carries a permission name and its grant state.
 */
package com.elsazo.luckyomp.base.permission;

import com.tbruyelle.rxpermissions2.Permission;

public interface PermissionCallback {
    void onPermissionResult(Permission result);
}
