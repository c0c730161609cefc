package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.contrast.ContrastiveActivity;
import com.elsazo.luckyomp.modules.contrast.ContrastiveLandActivity;
import com.elsazo.luckyomp.modules.main.fragment.work.setting.WorkSettingActivity;

import java.util.Map;

/**
 * Group "work": the common-tools screen and the comparison analysis (portrait and landscape), as
 * their @Route annotations give them.
 */
public class ARouter$$Group$$work implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/work/add/common/tool", RouteMeta.build(RouteType.ACTIVITY, WorkSettingActivity.class, "/work/add/common/tool", "work", null, -1, -2147483648));
    atlas.put("/work/compareAnalysis", RouteMeta.build(RouteType.ACTIVITY, ContrastiveActivity.class, "/work/compareAnalysis", "work", null, -1, -2147483648));
    atlas.put("/work/compareAnalysis/landscape", RouteMeta.build(RouteType.ACTIVITY, ContrastiveLandActivity.class, "/work/compareAnalysis/landscape", "work", null, -1, -2147483648));
  }
}
