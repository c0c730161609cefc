package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The root index of the app's route groups: ARouter finds it by its package at init and loads a
 * group the first time a path of that group is navigated to. The group's key is the first path
 * segment, as callers write it ("/signIn/plans" is in group "signIn").
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("capture", ARouter$$Group$$capture.class);
    routes.put("clock", ARouter$$Group$$clock.class);
    routes.put("contrast", ARouter$$Group$$contrast.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("identity", ARouter$$Group$$identity.class);
    routes.put("image", ARouter$$Group$$image.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("native", ARouter$$Group$$native.class);
    routes.put("punch", ARouter$$Group$$punch.class);
    routes.put("push", ARouter$$Group$$push.class);
    routes.put("recommended", ARouter$$Group$$recommended.class);
    routes.put("scan", ARouter$$Group$$scan.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("signIn", ARouter$$Group$$signIn.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("travel", ARouter$$Group$$travel.class);
    routes.put("watermark", ARouter$$Group$$watermark.class);
    routes.put("web", ARouter$$Group$$web.class);
    routes.put("widget", ARouter$$Group$$widget.class);
    routes.put("work", ARouter$$Group$$work.class);
  }
}
