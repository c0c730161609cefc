/*
 * Registers the contrast group's only route, /contrast/organization, as an ACTIVITY entry for
 * OrganizationSelectActivity in the caller's atlas. The method adds to the map and leaves its
 * other entries alone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.contrast.OrganizationSelectActivity;

import java.util.Map;

public class ARouter$$Group$$contrast implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contrast/organization", RouteMeta.build(RouteType.ACTIVITY, OrganizationSelectActivity.class, "/contrast/organization", "contrast", null, -1, -2147483648));
  }
}
