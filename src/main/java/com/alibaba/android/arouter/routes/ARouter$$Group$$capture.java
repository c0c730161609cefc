/*
 * Fills the caller's atlas with the four capture-group routes. Each maps a /capture/face/ path to
 * an ACTIVITY RouteMeta for one face-capture class. loadInto only adds to the map it is given: it
 * neither clears it nor returns anything.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.FaceCaptureActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.FaceCaptureTipActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.info.FaceInfoActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.FacePreviewActivity;

import java.util.Map;

public class ARouter$$Group$$capture implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path passed as the third argument, and the group argument is the path's
    // first segment, so a new entry must keep key, path and group in step. The last three
    // arguments (null, -1, Integer.MIN_VALUE) are the same for all four routes.
    atlas.put("/capture/face/index", RouteMeta.build(RouteType.ACTIVITY, FaceCaptureActivity.class, "/capture/face/index", "capture", null, -1, -2147483648));
    atlas.put("/capture/face/info", RouteMeta.build(RouteType.ACTIVITY, FaceInfoActivity.class, "/capture/face/info", "capture", null, -1, -2147483648));
    atlas.put("/capture/face/preview", RouteMeta.build(RouteType.ACTIVITY, FacePreviewActivity.class, "/capture/face/preview", "capture", null, -1, -2147483648));
    atlas.put("/capture/face/tip", RouteMeta.build(RouteType.ACTIVITY, FaceCaptureTipActivity.class, "/capture/face/tip", "capture", null, -1, -2147483648));
  }
}
