/*
 * Serializable holder for one page of RecommendDetailData records with its paging numbers. Every
 * field is a nullable wrapper set through plain setters, so an unset value reads as null rather
 * than zero.
 */
package com.elsazo.luckyomp.modules.recommend.list.model.net;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.modules.recommend.model.RecommendDetailData;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 我的门店推荐 - 响应体
 */
@StabilityInferred(parameters = 0)
public final class RecommendListResponse implements Serializable {
    public static final int $stable = 8;

    /**
     * Integer rather than int: unboxing a null counter, as in int p = getCurrPage(), throws
     * NullPointerException.
     */
    @Nullable
    private Integer currPage;

    /**
     * May be null as well as empty, and the getter returns this same list object rather than a
     * copy.
     */
    @Nullable
    private List<RecommendDetailData> list;

    @Nullable
    private Integer pageSize;

    @Nullable
    private Integer totalCount;

    /**
     * Nothing here ties totalPage to totalCount and pageSize; each is stored exactly as set.
     */
    @Nullable
    private Integer totalPage;

    @Nullable
    public final Integer getCurrPage() {
        return this.currPage;
    }

    @Nullable
    public final List<RecommendDetailData> getList() {
        return this.list;
    }

    @Nullable
    public final Integer getPageSize() {
        return this.pageSize;
    }

    @Nullable
    public final Integer getTotalCount() {
        return this.totalCount;
    }

    @Nullable
    public final Integer getTotalPage() {
        return this.totalPage;
    }

    public final void setCurrPage(@Nullable Integer currPage) {
        this.currPage = currPage;
    }

    public final void setList(@Nullable List<RecommendDetailData> list) {
        this.list = list;
    }

    public final void setPageSize(@Nullable Integer pageSize) {
        this.pageSize = pageSize;
    }

    public final void setTotalCount(@Nullable Integer totalCount) {
        this.totalCount = totalCount;
    }

    public final void setTotalPage(@Nullable Integer totalPage) {
        this.totalPage = totalPage;
    }
}
