package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.main.fragment.work.setting.WorkSettingActivity;

import java.util.Map;

/**
 * Group "work": the common-tools screen.
 */
public class ARouter$$Group$$work implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/work/add/common/tool", RouteMeta.build(RouteType.ACTIVITY, WorkSettingActivity.class, "/work/add/common/tool", "work", null, -1, -2147483648));
  }
}
