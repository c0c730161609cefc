/*
 * A LinearLayout whose first child is only shown or hidden as the header; nothing follows the
 * finger, and a 48 dp pull down starts a refresh at once, where the library drags and animates the
 * views and refreshes on release.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.x (not served by the registries
 * reached here). A vertical layout whose first child, when there are two or more, is the refresh
 * header: it shows only while refreshing. Pulling down from the top of the content starts a
 * refresh, pulling up at its end asks for more; autoRefresh starts one from code.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showHeader(false);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || !enableRefresh) {
            return false;
        }
        refreshing = true;
        showHeader(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // success is ignored; the library's header shows a finished or failed state from it.
        refreshing = false;
        showHeader(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = getContent();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            float slop = 48 * getResources().getDisplayMetrics().density;
            if (dy > slop && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (-dy > slop && !content.canScrollVertically(1) && enableLoadMore
                    && !loading && !refreshing && loadMoreListener != null) {
                loading = true;
                loadMoreListener.onLoadMore(this);
            }
        }
        return false;
    }

    private View getContent() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void showHeader(boolean show) {
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(show ? VISIBLE : GONE);
        }
    }
}
