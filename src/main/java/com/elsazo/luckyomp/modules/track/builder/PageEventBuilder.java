/*
 * Tracking event builder whose event type is preset to page.
 */
package com.elsazo.luckyomp.modules.track.builder;

public class PageEventBuilder extends TrackEventBuilder {

    public PageEventBuilder(String trackName) {
        super(trackName);
        setEventType("page");
    }
}
