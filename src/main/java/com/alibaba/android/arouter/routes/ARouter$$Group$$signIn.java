/*
 * Loads five ACTIVITY routes for the check-in classes into the caller's atlas, under keys that
 * begin with /signIn/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.checkin.checkin.CheckInActivity;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.CheckInDetailActivity;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.CheckInRecordActivity;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.result.CheckInResultActivity;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.statistics.OrgCheckInStatsActivity;

import java.util.Map;

public class ARouter$$Group$$signIn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/signIn/detail", RouteMeta.build(RouteType.ACTIVITY, CheckInDetailActivity.class, "/signin/detail", "signin", null, -1, -2147483648));
    atlas.put("/signIn/organization", RouteMeta.build(RouteType.ACTIVITY, OrgCheckInStatsActivity.class, "/signin/organization", "signin", null, -1, -2147483648));
    atlas.put("/signIn/plans", RouteMeta.build(RouteType.ACTIVITY, CheckInActivity.class, "/signin/plans", "signin", null, -1, -2147483648));
    atlas.put("/signIn/record", RouteMeta.build(RouteType.ACTIVITY, CheckInRecordActivity.class, "/signin/record", "signin", null, -1, -2147483648));
    atlas.put("/signIn/result", RouteMeta.build(RouteType.ACTIVITY, CheckInResultActivity.class, "/signin/result", "signin", null, -1, -2147483648));
  }
}
