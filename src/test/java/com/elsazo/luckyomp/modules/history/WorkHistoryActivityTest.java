/*
 * Opens the work history screen with a two-day range in its extras and waits until the backend's
 * report fills the list. It then reads the row texts: the range label, the user's name with the
 * region, a store, and entries from the report.
 */
package com.elsazo.luckyomp.modules.history;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The work history screen shows the server's report for the asked range. */
@RunWith(RobolectricTestRunner.class)
public class WorkHistoryActivityTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void showsTheReport() {
        ScreenTestSupport.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkHistoryActivity.class)
                .putExtra("startTime", "2026-12-14 00:00:00").putExtra("endTime", "2026-12-15 23:59:59");
        WorkHistoryActivity activity = Robolectric.buildActivity(WorkHistoryActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter stays empty until the report arrives, so any item means the answer has
        // landed.
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() > 0);

        // Reading the texts also lays the list out, so the rows exist as children.
        List<String> texts = ScreenTestSupport.texts(list);
        // The range label joins the two extras with a single dash.
        assertTrue(texts.toString(), texts.contains("2026-12-14 00:00:00-2026-12-15 23:59:59"));
        assertTrue(texts.toString(), texts.contains("张三 · 华东大区"));
        assertTrue(texts.toString(), texts.contains("上海人民广场店"));
        assertTrue(texts.toString(), texts.contains("新品试饮"));
        assertTrue(texts.toString(), texts.contains("用心服务每一位顾客"));
    }
}
