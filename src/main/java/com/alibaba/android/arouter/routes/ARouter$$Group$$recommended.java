/*
 * Registers the recommended group's six ACTIVITY routes, all under /recommended/location/, in the
 * caller's atlas. The destinations come from several packages, including PoiSearchActivity from
 * the poi module. The group is therefore set by the path prefix rather than by where the class
 * lives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.poi.PoiSearchActivity;
import com.elsazo.luckyomp.modules.recommend.RecommendActivity;
import com.elsazo.luckyomp.modules.recommend.city.CityPickerActivity;
import com.elsazo.luckyomp.modules.recommend.info.ShopInfoActivity;
import com.elsazo.luckyomp.modules.recommend.list.ShopListActivity;
import com.elsazo.luckyomp.modules.recommend.upload.ShopUploadActivity;

import java.util.Map;

public class ARouter$$Group$$recommended implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys follow alphabetical order of their last segment. Any added route needs the group string
    // recommended, since that is the first path segment.
    atlas.put("/recommended/location/city", RouteMeta.build(RouteType.ACTIVITY, CityPickerActivity.class, "/recommended/location/city", "recommended", null, -1, -2147483648));
    atlas.put("/recommended/location/info", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/recommended/location/info", "recommended", null, -1, -2147483648));
    atlas.put("/recommended/location/list", RouteMeta.build(RouteType.ACTIVITY, ShopListActivity.class, "/recommended/location/list", "recommended", null, -1, -2147483648));
    atlas.put("/recommended/location/main", RouteMeta.build(RouteType.ACTIVITY, RecommendActivity.class, "/recommended/location/main", "recommended", null, -1, -2147483648));
    // /recommended/location/search leads to PoiSearchActivity, which lies outside the recommend
    // package, while /recommended/location/main leads to RecommendActivity.
    atlas.put("/recommended/location/search", RouteMeta.build(RouteType.ACTIVITY, PoiSearchActivity.class, "/recommended/location/search", "recommended", null, -1, -2147483648));
    atlas.put("/recommended/location/upload", RouteMeta.build(RouteType.ACTIVITY, ShopUploadActivity.class, "/recommended/location/upload", "recommended", null, -1, -2147483648));
  }
}
