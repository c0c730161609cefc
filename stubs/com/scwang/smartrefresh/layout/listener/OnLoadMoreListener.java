package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x: called when a pull up at the end
 * of the content asks for the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
