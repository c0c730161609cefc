/*
 * City subclass that also holds a locating state code and a deque of searched cities, and turns
 * the state into display text.
 */
package com.elsazo.luckyomp.modules.recommend.city.model;

import androidx.compose.runtime.internal.StabilityInferred;

import com.elsazo.luckyomp.base.kt.StringExtKt;

import java.util.ArrayDeque;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LocationCity extends City {
    public static final int $stable = 8;
    @NotNull
    private final ArrayDeque<City> searchedList = new ArrayDeque<>();
    private int stateCode;

    @NotNull
    public final ArrayDeque<City> getSearchedList() {
        return searchedList;
    }

    public final int getStateCode() {
        return stateCode;
    }

    @NotNull
    public final String getStateName() {
        // Code 0, the default, gives the locating label, 2 gives the failure label, and any other
        // code gives the city name passed through orDefault.
        switch (stateCode) {
            case 0:
                return "正在定位...";
            case 2:
                return "定位失败";
            default:
                return StringExtKt.orDefault(getName());
        }
    }

    public final void setStateCode(int i) {
        stateCode = i;
    }
}
