/*
 * Adds the identity group's one route to the atlas, so a lookup of /identity/switch yields an
 * ACTIVITY RouteMeta for IdentityActivity with group identity and trailing arguments null, -1 and
 * Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.identity.IdentityActivity;

import java.util.Map;

public class ARouter$$Group$$identity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/identity/switch", RouteMeta.build(RouteType.ACTIVITY, IdentityActivity.class, "/identity/switch", "identity", null, -1, -2147483648));
  }
}
