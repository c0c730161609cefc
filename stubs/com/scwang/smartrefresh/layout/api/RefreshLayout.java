/*
 * Five of the library interface's many methods.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served by the registries
 * reached here): the refresh layout as its listeners see it, with the members the app calls.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
