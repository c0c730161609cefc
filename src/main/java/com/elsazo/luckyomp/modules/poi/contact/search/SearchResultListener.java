/*
 * Callback that returns search results of type T together with the query that produced them. The
 * nested helper passes a null query when defaults are requested.
 */
package com.elsazo.luckyomp.modules.poi.contact.search;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 搜索结果回调
 *
 * @param <T> POI 数据类型
 */
public interface SearchResultListener<T> {

    /**
     * 返回搜索结果
     *
     * @param locationList 查询结果
     * @param query 查询条件
     */
    void onSearchResults(@NotNull List<? extends T> locationList, @Nullable String query);

    final class SearchResultDefaults {
        // mask 中置位的参数取默认值 null
        public static /* synthetic */ void onSearchResults(SearchResultListener listener, List list, String query, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSearchResults");
            }
            // Only bit 2, the query position, is checked, and the list has no default. So mask 1
            // changes nothing, and the given list is always passed through.
            if ((mask & 2) != 0) {
                query = null;
            }
            listener.onSearchResults(list, query);
        }
    }
}
