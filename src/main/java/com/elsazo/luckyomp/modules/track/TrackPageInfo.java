/*
 * A page that can describe itself for event reporting. TrackUtils reads these values when the
 * reporting context implements this interface.
 */
package com.elsazo.luckyomp.modules.track;

public interface TrackPageInfo {

    String getPageId();

    String getPageName();

    String getPageCategory();
}
