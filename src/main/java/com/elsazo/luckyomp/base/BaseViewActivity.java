package com.elsazo.luckyomp.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.widget.watermark.WaterMarkView;
import com.elsazo.service.ServiceManager;
import com.elsazo.threadpool.ThreadPools;

/**
 * Screen template. onCreate sets the content from createContentView() or, when that is null,
 * from getLayoutId(), then runs initView, initData, initListener and onAfterInit in that order.
 * onBeforeDestroy runs before the activity is destroyed. When shouldShowWaterMark() is true the
 * user's watermark text lies over the content (waterMarkView).
 */
public abstract class BaseViewActivity extends BaseActivity {

    public View waterMarkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        View contentView = createContentView();
        if (contentView != null) {
            setContentView(contentView);
        } else if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        if (shouldShowWaterMark()) {
            addWaterMark();
        }
        initView();
        initData();
        initListener();
        onAfterInit();
    }

    private void addWaterMark() {
        WaterMarkView view = new WaterMarkView(this);
        AccountService accountService = ServiceManager.getService(AccountService.class);
        if (accountService.isLogin()) {
            view.setWaterMarkText(accountService.getWaterMarker());
        }
        ((ViewGroup) findViewById(android.R.id.content)).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        waterMarkView = view;
    }

    @Override
    protected void onDestroy() {
        onBeforeDestroy();
        super.onDestroy();
    }

    /**
     * The content view; null means the layout of getLayoutId() is used.
     */
    public View createContentView() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void onAfterInit() {
    }

    public void onBeforeDestroy() {
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public boolean shouldShowWaterMark() {
        return true;
    }

    public boolean isDebugPanelEnabled() {
        return true;
    }

    /**
     * True lets the content draw under a transparent status bar.
     */
    public boolean isTransparentStatusBar() {
        return false;
    }

    /**
     * Runs the task on the main thread after the current pass; callers touch views from it.
     */
    public void postToMain(Runnable runnable) {
        ThreadPools.getInstance().postToMain(runnable);
    }

    public void postToMainDelayed(Runnable runnable, long delayMillis) {
        ThreadPools.getInstance().postToMainDelayed(runnable, delayMillis);
    }
}
