/*
 * Marks a handler class with the name pages use to call it; runtime retention lets HandlerMapping
 * read it by reflection.
 */
package com.elsazo.mxjsbridge.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name under which the page calls a JsBridgeHandler.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsHandler {

    String name();
}
