/*
 * Registers the store group's two ACTIVITY routes: /store/contract/person/search leads to
 * ContractPersonSearchActivity and /store/search/search to PoiAndStoreSearchActivity. The repeated
 * search segment is part of the literal key, so callers must spell the path exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.store.contract.ContractPersonSearchActivity;
import com.elsazo.luckyomp.modules.store.search.PoiAndStoreSearchActivity;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/store/contract/person/search", RouteMeta.build(RouteType.ACTIVITY, ContractPersonSearchActivity.class, "/store/contract/person/search", "store", null, -1, -2147483648));
    atlas.put("/store/search/search", RouteMeta.build(RouteType.ACTIVITY, PoiAndStoreSearchActivity.class, "/store/search/search", "store", null, -1, -2147483648));
  }
}
