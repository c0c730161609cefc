package com.elsazo.luckyomp.base.adapter.base;

/**
 * Refresh state of items that carry no refresh state of their own.
 */
public final class ItemRefreshHelper {
    private ItemRefreshHelper() {
    }

    /**
     * An item without its own refresh request has nothing pending, so it counts as refreshed.
     */
    public static boolean isRefreshed(IItem item) {
        return true;
    }
}
