/*
 * Signs in through ScreenTestSupport and adds WorkFragment to a bare FragmentActivity with
 * commitNow, so requireView works straight away. It waits for one app title to show the grid has
 * loaded, then checks two more entries. tearDown logs out so the sign-in state stays inside this
 * test.
 */
package com.elsazo.luckyomp.modules.main.fragment.work;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The work tab shows the server's app grid. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void showsTheAppGrid() {
        ScreenTestSupport.login("13800000001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WorkFragment fragment = new WorkFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // This title is the readiness signal. If the wait times out, the assertions below fail and
        // print the whole text list.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("门店地图"));

        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("签到"));
        assertTrue(texts.toString(), texts.contains("打卡"));
    }
}
