/*
 * Wraps one page of results of type T with nullable paging counters, exposing only the element
 * list.
 */
package com.elsazo.luckyomp.modules.main.fragment.work.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public class PageResponse<T> implements Serializable {
    public static final int $stable = 8;

    @Nullable
    private Integer currPage;

    @Nullable
    private List<? extends T> list;

    @Nullable
    private Integer pageSize;

    @Nullable
    private Integer totalCount;

    @Nullable
    private Integer totalPage;

    /**
     * Returns the stored list itself through an unchecked cast from List<? extends T>, or null
     * when setList was never called or was given null.
     */
    @Nullable
    public final List<T> getList() {
        return (List<T>)this.list;
    }

    public final void setList(@Nullable List<? extends T> list) {
        this.list = list;
    }
}
