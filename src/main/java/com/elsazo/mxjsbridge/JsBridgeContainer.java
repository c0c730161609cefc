package com.elsazo.mxjsbridge;

/**
 * Marks an activity that hosts a JS bridge page, so ActivityStack can pick out the bridge pages
 * among the open activities.
 */
public interface JsBridgeContainer {
}
