/*
 * Adds the mine group's three ACTIVITY routes to the caller's atlas, with AboutActivity,
 * UpdateVersionActivity and EditInfoActivity as destinations, each keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.account.editinfo.EditInfoActivity;
import com.elsazo.luckyomp.modules.main.fragment.mine.activity.AboutActivity;
import com.elsazo.luckyomp.modules.main.fragment.mine.activity.UpdateVersionActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/about", "mine", null, -1, -2147483648));
    // /mine/about/version is its own key, separate from /mine/about. The map matches whole
    // strings, so a lookup of /mine/about never reaches UpdateVersionActivity.
    atlas.put("/mine/about/version", RouteMeta.build(RouteType.ACTIVITY, UpdateVersionActivity.class, "/mine/about/version", "mine", null, -1, -2147483648));
    atlas.put("/mine/editinfo", RouteMeta.build(RouteType.ACTIVITY, EditInfoActivity.class, "/mine/editinfo", "mine", null, -1, -2147483648));
  }
}
