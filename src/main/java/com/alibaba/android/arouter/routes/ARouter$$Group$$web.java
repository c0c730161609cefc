/*
 * Puts one route into the atlas, mapping /web/login to an ACTIVITY RouteMeta for LoginActivity.
 * The group string web must stay equal to the path's first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.account.login.LoginActivity;

import java.util.Map;

public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/web/login", "web", null, -1, -2147483648));
  }
}
