/*
 * Tracking event builder whose event type is preset to the string response.
 */
package com.elsazo.luckyomp.modules.track.builder;

public class ResponseEventBuilder extends TrackEventBuilder{

    public ResponseEventBuilder(String trackName) {
        super(trackName);
        setEventType ("response");
    }
}
