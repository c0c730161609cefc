/*
 * Adds the widget group's only route, so /widget/calendar resolves to an ACTIVITY RouteMeta whose
 * destination is CalendarActivity and whose group is widget.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.calendar.CalendarActivity;

import java.util.Map;

public class ARouter$$Group$$widget implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/widget/calendar", RouteMeta.build(RouteType.ACTIVITY, CalendarActivity.class, "/widget/calendar", "widget", null, -1, -2147483648));
  }
}
