/*
 * Groups constants for the BI data cards: a panel tag string and span values of 2, 3, 4 and 8.
 * Each nested holder also exposes a singleton INSTANCE, and the $stable fields are Compose
 * stability markers.
 */
package com.elsazo.luckyomp.modules.main.fragment.data;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class BiDataConstants {
    public static final int $stable = 0;
    @NotNull
    public static final BiDataConstants INSTANCE = new BiDataConstants();

    @StabilityInferred(parameters = 0)
    public static final class BiDataPanelCard {
        public static final int $stable = 0;
        @NotNull
        public static final BiDataPanelCard INSTANCE = new BiDataPanelCard();
        /**
         * Tag string identifying the BI data panel card.
         */
        @NotNull
        public static final String PANEL_TAG = "Card_Data_BI_Data_Panel";
    }

    @StabilityInferred(parameters = 0)
    public static final class BiDataStyle {
        /**
         * Each span constant equals the number in its name, so SPAN_3 is just 3.
         */
        public static final int SPAN_2 = 2;
        public static final int SPAN_3 = 3;
        public static final int SPAN_4 = 4;
        public static final int SPAN_8 = 8;
        public static final int $stable = 0;
        @NotNull
        public static final BiDataStyle INSTANCE = new BiDataStyle();
    }
}
