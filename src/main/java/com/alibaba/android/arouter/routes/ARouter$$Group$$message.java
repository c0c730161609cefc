/*
 * Puts one entry into the atlas, mapping /message/index to an ACTIVITY RouteMeta for
 * MessageActivity in group message; calling loadInto again only overwrites that same key with a
 * newly built entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elsazo.luckyomp.modules.message.MessageActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/index", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/message/index", "message", null, -1, -2147483648));
  }
}
