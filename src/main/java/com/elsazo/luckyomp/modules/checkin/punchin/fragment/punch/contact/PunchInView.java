/*
 * Callback interface through which punch-in logic delivers shops, punch info, watermark data,
 * shifts and the punch-in result to a screen. The two shorter onPunchInResult overloads forward to
 * the three-argument one, filling in -1 for a missing type and null for a missing message, so
 * implementations only need to supply that one.
 */
package com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInInfoResponse;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData;
import com.elsazo.luckyomp.modules.media.model.WaterMakerData;
import com.elsazo.luckyomp.modules.shop.model.ShopData;
import com.elsazo.mxbase.mvp.BaseView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PunchInView extends BaseView {

    /**
     * The shop list and the punch info are declared non-null, whereas showShifts below accepts
     * null.
     */
    void showShops(@NotNull List<ShopData> list);

    void showPunchInInfo(@NotNull PunchInInfoResponse inInfoResponse);

    void showWaterMark(@NotNull WaterMakerData waterMakerData);

    /**
     * Unlike the other show methods, the shift list may be null, so implementations must handle a
     * call with no list.
     */
    void showShifts(@Nullable List<PunchShiftData> list);

    void onPunchInResult(@Nullable PunchInResultResponse resultResponse, int type, @Nullable String msg);

    /** onPunchInResult without a message (the Kotlin default argument). */
    default void onPunchInResult(@Nullable PunchInResultResponse resultResponse, int type) {
        onPunchInResult(resultResponse, type, null);
    }

    /** onPunchInResult with neither type nor message (type -1). */
    default void onPunchInResult(@Nullable PunchInResultResponse resultResponse) {
        onPunchInResult(resultResponse, -1, null);
    }

    // Fills in the default arguments of onPunchInResult from the bit mask
    static final class DefaultImpls {
        /**
         * i2 selects the defaults: bit 2 replaces the type with -1 and bit 4 replaces the message
         * with null. For example, i2 = 6 with i = 1 and str = "x" calls onPunchInResult(r, -1,
         * null), while i2 = 0 passes 1 and "x" through unchanged. A non-null obj throws instead of
         * dispatching.
         */
        public static void onPunchInResult(PunchInView punchInView,PunchInResultResponse inResultResponse, int i,String str, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onPunchInResult");
            } else {
                punchInView.onPunchInResult(inResultResponse, (i2 & 2) != 0 ? -1 : i, (i2 & 4) != 0 ? (String) null : str);
            }
        }
    }
}
