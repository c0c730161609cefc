/*
 * Paging request bean starting at page 1 with 20 items per page; the getters and setters are
 * final, though the class itself is not.
 */
package com.elsazo.luckyomp.modules.common.model;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public class PageRequest implements Serializable {
    public static final int $stable = 8;
    private int limit = 20;
    private int page = 1;

    public final int getLimit() {
        return limit;
    }

    public final int getPage() {
        return page;
    }

    public final void setLimit(int i) {
        limit = i;
    }

    public final void setPage(int i) {
        page = i;
    }
}
