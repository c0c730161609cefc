/*
 * Tracking event builder whose event type is preset to expose.
 */
package com.elsazo.luckyomp.modules.track.builder;

public class ExposeEventBuilder extends TrackEventBuilder {

    public ExposeEventBuilder(String trackName) {
        super(trackName);
        setEventType("expose");
    }
}
