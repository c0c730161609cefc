package com.elsazo.mxbase.mvp;

/**
 * Marker for the view side of a screen's presenter contract.
 */
public interface BaseView {
}
