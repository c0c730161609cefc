/*
 * Adds the shop group's two ACTIVITY routes to the atlas. /shop/list goes to
 * ShopSwitchListActivity, and /shop/map/search goes to StoreSearchActivity, a class from the store
 * package that is still registered under group shop by its path prefix.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.shop.ShopSwitchListActivity;
import com.elsazo.luckyomp.modules.store.StoreSearchActivity;

import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/list", RouteMeta.build(RouteType.ACTIVITY, ShopSwitchListActivity.class, "/shop/list", "shop", null, -1, -2147483648));
    atlas.put("/shop/map/search", RouteMeta.build(RouteType.ACTIVITY, StoreSearchActivity.class, "/shop/map/search", "shop", null, -1, -2147483648));
  }
}
