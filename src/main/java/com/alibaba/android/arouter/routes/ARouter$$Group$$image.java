/*
 * Registers /image/preview in the atlas as an ACTIVITY route to ImageTouchPreviewActivity. The
 * group string image is the path's first segment, matches this class's group suffix, and must
 * change along with them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.recommend.image.ImageTouchPreviewActivity;

import java.util.Map;

public class ARouter$$Group$$image implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/image/preview", RouteMeta.build(RouteType.ACTIVITY, ImageTouchPreviewActivity.class, "/image/preview", "image", null, -1, -2147483648));
  }
}
