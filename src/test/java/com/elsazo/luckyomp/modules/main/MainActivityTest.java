package com.elsazo.luckyomp.modules.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.fragment.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home shell of a logged-in user: the tab bar built from the user's flags, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<String> tabTitles(MainActivity activity) {
        return ScreenTestSupport.texts(activity.findViewById(R.id.home_tab));
    }

    @Test
    public void tabsFollowTheUsersFlagsAndTheDrawerHoldsMine() {
        ScreenTestSupport.login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.await(() -> tabTitles(activity).contains("数据"));

        assertTrue(tabTitles(activity).containsAll(List.of("首页", "数据", "待办", "工作台")));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_mine) instanceof MineFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        activity.onTabSelected();
        // The drawer slides in as frames are drawn; computeScroll is what each frame runs.
        ScreenTestSupport.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    @Test
    public void aUserWithoutShopDataGetsNoDataTab() {
        ScreenTestSupport.login("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreenTestSupport.await(() -> tabTitles(activity).contains("待办"));

        assertFalse(tabTitles(activity).contains("数据"));
    }
}
