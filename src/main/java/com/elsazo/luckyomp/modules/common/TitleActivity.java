/*
 * Extends the base title screen with four overridable hooks: two flags applied whenever a content
 * view is set, and a presenter created and released around the base lifecycle. Every hook has a
 * default, so subclasses override only what they use.
 */
package com.elsazo.luckyomp.modules.common;

import android.view.View;

import com.elsazo.luckyomp.base.BaseTitleActivity;

/**
 * Title-bar screen with a presenter: initPresenter runs after initView, initData and initListener
 * (before onAfterInit), releasePresenter before the screen is destroyed.
 */
public abstract class TitleActivity extends BaseTitleActivity {

    @Override
    public void setContentView(View view) {
        // Both hooks are read again on every call, so a subclass whose answer changes takes effect
        // at its next setContentView(View).
        super.setContentView(view);
        setActionBarVisible(isTitleBarVisible());
        setBackVisible(hasBackButton());
    }

    @Override
    public void onAfterInit() {
        // The presenter exists before the base onAfterInit runs, so anything that base step
        // triggers can already use it.
        initPresenter();
        super.onAfterInit();
    }

    @Override
    public void onBeforeDestroy() {
        // The presenter is released first, so it is gone before the base class's destroy steps
        // run.
        releasePresenter();
        super.onBeforeDestroy();
    }

    public void initPresenter() {
    }

    public void releasePresenter() {
    }

    public boolean isTitleBarVisible() {
        return true;
    }

    public boolean hasBackButton() {
        return true;
    }

    /**
     * Runs the action on every tap on the title.
     */
    public void setTitleAction(Runnable action) {
        // Each call replaces the title's click listener. A null action fails only when the title
        // is tapped, not here.
        titleView.setOnClickListener(v -> action.run());
    }
}
