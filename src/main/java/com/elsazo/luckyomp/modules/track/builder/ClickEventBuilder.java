/*
 * Tracking event builder whose event type is preset to click.
 */
package com.elsazo.luckyomp.modules.track.builder;

public class ClickEventBuilder extends TrackEventBuilder {

    public ClickEventBuilder(String trackName) {
        super(trackName);
        setEventType("click");
    }
}
