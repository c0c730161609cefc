/*
 * Adds one route to the atlas, mapping /push/link in group push to AppLinkActivity as an ACTIVITY
 * entry built with trailing arguments null, -1 and Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.push.AppLinkActivity;

import java.util.Map;

public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/push/link", RouteMeta.build(RouteType.ACTIVITY, AppLinkActivity.class, "/push/link", "push", null, -1, -2147483648));
  }
}
