/*
 * Contract for a POI search source with item type T. A caller registers a SearchResultListener,
 * then calls searchByQuery with an optional keyword and city code. The nested helper supplies
 * default arguments by turning each flagged parameter into null before forwarding the call to the
 * contract.
 */
package com.elsazo.luckyomp.modules.poi.contact;

import com.elsazo.luckyomp.modules.poi.contact.search.SearchResultListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * POI 搜索相关协议
 *
 * @param <T> POI 类型
 */
public interface PoiSearchContract<T> {

    /**
     * 注册搜索监听器
     *
     * @param listener 结果监听器
     */
    void registerSearchListener(@NotNull SearchResultListener<T> listener);

    /**
     * 根据关键字搜索 POI
     *
     * @param query 关键字
     * @param cityCode 城市代码
     */
    void searchByQuery(@Nullable String query, @Nullable String cityCode);

    final class PoiSearchDefaults {
        // mask 中置位的参数取默认值 null
        public static /* synthetic */ void searchByQuery(PoiSearchContract contract, String query, String cityCode, int mask, Object superCall) {
            // Any non-null superCall is rejected, so this helper serves only direct calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchByQuery");
            }
            // Bit 1 stands for query and bit 2 for cityCode. For example, mask 3 sends
            // searchByQuery(null, null), while mask 2 keeps the query and nulls only the city
            // code.
            if ((mask & 1) != 0) {
                query = null;
            }
            if ((mask & 2) != 0) {
                cityCode = null;
            }
            contract.searchByQuery(query, cityCode);
        }
    }
}
