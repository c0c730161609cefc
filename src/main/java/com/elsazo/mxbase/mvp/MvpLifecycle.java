/*
 * Holds the shared default destroy step that BasePresenter.onDestroy calls. Its body is empty, so
 * presenters that keep the default release nothing.
 */
package com.elsazo.mxbase.mvp;

/**
 * The default lifecycle steps of a {@link BasePresenter}, for overrides that chain to them.
 */
public final class MvpLifecycle {
    private MvpLifecycle() {
    }

    /** The default destroy step: nothing to release beyond what the presenter itself holds. */
    public static void onDestroy(BasePresenter presenter) {
    }
}
