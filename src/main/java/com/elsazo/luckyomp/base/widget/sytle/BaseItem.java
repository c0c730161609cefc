/*
 * Base for grid entries: each item holds a fresh default FlexTextStyle until style replaces it.
 */
package com.elsazo.luckyomp.base.widget.sytle;

/**
 * An entry of a {@link com.elsazo.luckyomp.base.widget.CheckFlexView} grid that carries its own
 * {@link FlexTextStyle}.
 */
public class BaseItem {
    private FlexTextStyle style = new FlexTextStyle();

    public FlexTextStyle getStyle() {
        return style;
    }

    public void style(FlexTextStyle style) {
        this.style = style;
    }
}
