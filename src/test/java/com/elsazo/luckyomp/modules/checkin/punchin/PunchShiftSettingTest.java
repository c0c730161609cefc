/*
 * Checks the shift editor against the backend: an unnamed shift is refused, and a named one is
 * saved and then listed by the store's management screen. The editor is opened with a shift JSON
 * that has a store and times but no name. The name comes back through the editor's input screen as
 * an activity result. The store screen is then opened for the same organizationId, so it can only
 * show the shift if the save reached the backend.
 */
package com.elsazo.luckyomp.modules.checkin.punchin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchShiftEditActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchStoreManagementActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** A new shift without a name is refused; once named it is saved and the store's shifts list it. */
@RunWith(RobolectricTestRunner.class)
public class PunchShiftSettingTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void aNamedShiftIsSavedAndListed() {
        ScreenTestSupport.login("13800000001");
        Intent edit = new Intent().putExtra("punch_shift", "{\"organizationId\":\"S2001\",\"startTime\":\"10:00\",\"endTime\":\"19:00\"}");
        PunchShiftEditActivity shift = Robolectric.buildActivity(PunchShiftEditActivity.class, edit).setup().get();
        shift.findViewById(R.id.saveView).performClick();
        // The first save is made with no name, so the editor must answer with this toast instead
        // of saving.
        assertEquals("请完善班次信息", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = shift.findViewById(R.id.recyclerView);
        // Measuring and laying out the list makes the RecyclerView create its row views; without
        // this, getChildCount below could be zero.
        ScreenTestSupport.texts(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("班次名称".equals(((TextView) row.findViewById(R.id.nameView)).getText().toString())) {
                // Tapping the name row's action area starts the input screen for a result, and
                // that intent is picked up next.
                row.findViewById(R.id.actionLayout).performClick();
            }
        }
        Intent input = shadowOf(shift).getNextStartedActivityForResult().intent;
        // The input screen's OK answer is fed back to the editor, carrying "中班" under punch_input,
        // as if the user had typed it.
        shadowOf(shift).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("punch_input", "中班"));
        // Moves the main looper's clock on by one second, so work the editor posted with a delay
        // after the result also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shift.findViewById(R.id.saveView).performClick();
        // The editor finishes only after the named shift is saved, so this wait also proves the
        // save succeeded.
        ScreenTestSupport.await(shift::isFinishing);

        Intent store = new Intent().putExtra("punch_organization", "{\"organizationId\":\"S2001\"}");
        PunchStoreManagementActivity management = Robolectric.buildActivity(PunchStoreManagementActivity.class, store).setup().get();
        // The store's shifts load from the backend, so the new shift's name is awaited before the
        // list is read.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(management.getWindow().getDecorView()).contains("中班"));
        List<String> texts = ScreenTestSupport.texts(management.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("10:00-19:00"));
        assertTrue("a disabled shift is listed too: " + texts, texts.contains("夜班"));
    }
}
