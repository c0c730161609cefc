/*
 * Loads the punch group's eight ACTIVITY routes into the caller's atlas. Four destinations come
 * from the setting package (input, shift edit, shift setup, store management) and four from the
 * statistics package (detail, organization, organization month, person month). Each put is
 * independent, so afterwards the map holds eight new or replaced keys under /punch/.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchInputActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchShiftEditActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchShiftSetupActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchStoreManagementActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchDetailActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchOrgMonthActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchOrganizationActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchPersonMonthActivity;

import java.util.Map;

public class ARouter$$Group$$punch implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries are listed in path order, which has no effect on lookups because every key here is
    // distinct. For each entry, the key, the path argument and the group string punch must agree.
    atlas.put("/punch/detail", RouteMeta.build(RouteType.ACTIVITY, PunchDetailActivity.class, "/punch/detail", "punch", null, -1, -2147483648));
    atlas.put("/punch/input", RouteMeta.build(RouteType.ACTIVITY, PunchInputActivity.class, "/punch/input", "punch", null, -1, -2147483648));
    atlas.put("/punch/org/month", RouteMeta.build(RouteType.ACTIVITY, PunchOrgMonthActivity.class, "/punch/org/month", "punch", null, -1, -2147483648));
    atlas.put("/punch/organization", RouteMeta.build(RouteType.ACTIVITY, PunchOrganizationActivity.class, "/punch/organization", "punch", null, -1, -2147483648));
    atlas.put("/punch/person/month", RouteMeta.build(RouteType.ACTIVITY, PunchPersonMonthActivity.class, "/punch/person/month", "punch", null, -1, -2147483648));
    // /punch/shift/edit and /punch/shift/setup share a prefix but remain separate keys pointing to
    // different setting activities.
    atlas.put("/punch/shift/edit", RouteMeta.build(RouteType.ACTIVITY, PunchShiftEditActivity.class, "/punch/shift/edit", "punch", null, -1, -2147483648));
    atlas.put("/punch/shift/setup", RouteMeta.build(RouteType.ACTIVITY, PunchShiftSetupActivity.class, "/punch/shift/setup", "punch", null, -1, -2147483648));
    atlas.put("/punch/store/management", RouteMeta.build(RouteType.ACTIVITY, PunchStoreManagementActivity.class, "/punch/store/management", "punch", null, -1, -2147483648));
  }
}
