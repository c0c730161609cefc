/*
 * Adds one ACTIVITY route to the given atlas, mapping /clock/statistics/manager in group clock to
 * PunchManagementActivity; Map.put replaces any entry already stored under that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.checkin.punchin.PunchManagementActivity;

import java.util.Map;

public class ARouter$$Group$$clock implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/clock/statistics/manager", RouteMeta.build(RouteType.ACTIVITY, PunchManagementActivity.class, "/clock/statistics/manager", "clock", null, -1, -2147483648));
  }
}
