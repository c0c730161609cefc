/*
 * Serializable page of message results: the MessageData items of one page plus its paging
 * counters. Every field is nullable and starts as null. The class does no checks and holds only
 * what setters or a deserializer put in, so readers must handle a missing page number, total or
 * list.
 */
package com.elsazo.luckyomp.modules.message.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0 )
public final class MessageResponse implements Serializable {

    public static final int $stable = 8;

    @Nullable
    private Integer currPage;

    /**
     * Items on the current page; this is null rather than empty until a list is set.
     */
    @Nullable
    private List<MessageData> list;
    @Nullable
    private Integer pageSize;
    @Nullable
    private Integer totalCount;
    @Nullable
    private Integer totalPage;

    @Nullable
    public final Integer getCurrPage() {
        return currPage;
    }

    @Nullable
    public final List<MessageData> getList() {
        return list;
    }

    @Nullable
    public final Integer getPageSize() {
        return pageSize;
    }

    @Nullable
    public final Integer getTotalCount() {
        return totalCount;
    }

    @Nullable
    public final Integer getTotalPage() {
        return totalPage;
    }

    public final void setCurrPage(@Nullable Integer num) {
        this.currPage = num;
    }

    public final void setList(@Nullable List<MessageData> list) {
        this.list = list;
    }

    public final void setPageSize(@Nullable Integer num) {
        this.pageSize = num;
    }

    public final void setTotalCount(@Nullable Integer num) {
        this.totalCount = num;
    }

    public final void setTotalPage(@Nullable Integer num) {
        this.totalPage = num;
    }
}
