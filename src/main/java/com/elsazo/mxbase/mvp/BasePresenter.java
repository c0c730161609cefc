/*
 * A presenter contract: attachView binds a view, detachView releases it, and onDestroy by default
 * defers to MvpLifecycle.
 */
package com.elsazo.mxbase.mvp;

/**
 * The presenter side of a screen's contract: bound to its view while the screen lives.
 */
public interface BasePresenter {
    void attachView(BaseView view);

    void detachView();

    /** Called when the screen is destroyed; overrides release what the presenter holds. */
    default void onDestroy() {
        MvpLifecycle.onDestroy(this);
    }
}
