/*
 * Builds MapLayerDialog as an activity's content, selects the store layer over the full range,
 * opens the custom range and turns the year wheels by scrolling them. A range whose end year comes
 * before its start shows a toast and does not reach the listener; once the start wheel is turned
 * back one more year, confirm applies exactly once with equal start and end years.
 */
package com.elsazo.luckyomp.modules.store.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The store map's layer sheet, as the store map holds it: a custom year range is applied on confirm. */
@RunWith(RobolectricTestRunner.class)
public class MapLayerDialogTest {

    @Test
    public void aCustomRangeEndingBeforeItStartsIsNotApplied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapLayerDialog dialog = new MapLayerDialog(activity);
        activity.setContentView(dialog);
        List<String> applied = new ArrayList<>();
        // Each applied range is recorded as start-end, so a rejected confirm leaves the list
        // empty.
        dialog.setMapLayerClickListener((type, start, end, tag) -> applied.add(start + "-" + end));
        dialog.setSelection("store", MapLayerDialog.ALL_RANGE);
        dialog.getBinding().customRangeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The start wheel turns back from 2008 to the latest year, the end wheel one year back.
        turnBackOneYear(dialog.getBinding().startYearPicker);
        turnBackOneYear(dialog.getBinding().endYearPicker);
        dialog.getBinding().confirmButton.performClick();
        // The toast is how the dialog refuses the range.
        assertEquals("结束时间应不小于开始时间", ShadowToast.getTextOfLatestToast());
        assertTrue(applied.toString(), applied.isEmpty());

        turnBackOneYear(dialog.getBinding().startYearPicker);
        dialog.getBinding().confirmButton.performClick();
        // Both wheels now sit one year back from where they started.
        assertEquals(1, applied.size());
        String[] range = applied.get(0).split("-");
        assertEquals(range[0], range[1]);
    }

    /**
     * Scrolls the wheel one pixel at a time until its value changes, capped at 1000 steps so a
     * wheel that never moves cannot loop forever, then idles the main looper.
     */
    private static void turnBackOneYear(NumberPicker picker) {
        int value = picker.getValue();
        for (int step = 0; picker.getValue() == value && step < 1000; step++) {
            picker.scrollBy(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
