/*
 * Lists the testable functions as enum constants. ordinal() and values() follow declaration order,
 * so reordering the constants changes both.
 */
package com.elsazo.luckyomp.modules.test.bus.model;

public enum FunctionType {
    POSTER,
    WATERMARK,
    ITINERARY,
    SYSTEM_FILE,
    CUSTOM_ALBUM,
    SYSTEM_CAMERA,
    CUSTOM_CAMERA,
    LOCATION_BASIC,
    LOCATION_REGEO,
    LOCATION_SEARCH,
    LOCATION_CHOOSE,
    LOCATION_NAVI,
    LOCATION_DISTANCE,
}
