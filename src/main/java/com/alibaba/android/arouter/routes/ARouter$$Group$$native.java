/*
 * Registers the native group's only route, mapping /native/web to an ACTIVITY RouteMeta for
 * WebViewActivity. Its key and group are distinct from /web/login in the web group, despite the
 * shared word.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.webview.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$native implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/native/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/native/web", "native", null, -1, -2147483648));
  }
}
