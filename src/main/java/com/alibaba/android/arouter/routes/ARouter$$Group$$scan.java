/*
 * Puts the scan group's one route in the atlas, so /scan/index resolves to an ACTIVITY RouteMeta
 * whose destination is ScanActivity and whose group is scan.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.qrcode.scan.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/scan/index", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/index", "scan", null, -1, -2147483648));
  }
}
