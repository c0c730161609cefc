/*
 * Adds one ACTIVITY route, mapping /travel/work/history in group travel to WorkHistoryActivity.
 * The class sits in a history package, so only the path prefix ties it to this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.history.WorkHistoryActivity;

import java.util.Map;

public class ARouter$$Group$$travel implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/travel/work/history", RouteMeta.build(RouteType.ACTIVITY, WorkHistoryActivity.class, "/travel/work/history", "travel", null, -1, -2147483648));
  }
}
