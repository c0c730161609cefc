package com.elsazo.mxjsbridge;

/**
 * The screen that hosts a JS bridge web page; handlers receive it as their page.
 */
public interface JsBridgePage {
}
