/*
 * Registers the watermark group's single route in the atlas: /watermark/camera/index maps to an
 * ACTIVITY RouteMeta for WatermarkCameraActivity, with the key repeated as the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.media.take.WatermarkCameraActivity;

import java.util.Map;

public class ARouter$$Group$$watermark implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/watermark/camera/index", RouteMeta.build(RouteType.ACTIVITY, WatermarkCameraActivity.class, "/watermark/camera/index", "watermark", null, -1, -2147483648));
  }
}
