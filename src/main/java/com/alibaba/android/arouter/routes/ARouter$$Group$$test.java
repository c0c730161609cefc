/*
 * Adds the test group's two ACTIVITY routes to the atlas. /test/main resolves to MainTestActivity
 * from the bus package, and /test/utils resolves to TestPanelActivity from the panel package, each
 * with group test.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.test.bus.MainTestActivity;
import com.elsazo.luckyomp.modules.test.panel.TestPanelActivity;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/main", RouteMeta.build(RouteType.ACTIVITY, MainTestActivity.class, "/test/main", "test", null, -1, -2147483648));
    atlas.put("/test/utils", RouteMeta.build(RouteType.ACTIVITY, TestPanelActivity.class, "/test/utils", "test", null, -1, -2147483648));
  }
}
