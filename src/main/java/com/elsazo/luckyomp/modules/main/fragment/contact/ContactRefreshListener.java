/*
 * Callback with a single no-argument onRefresh hook.
 */
package com.elsazo.luckyomp.modules.main.fragment.contact;

public interface ContactRefreshListener {
    void onRefresh();
}
