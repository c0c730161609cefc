/*
 * Drives CityPickerActivity through listing, searching and picking. After login the city
 * RecyclerView is polled until it shows 深圳市, which marks the list as loaded, and then its order is
 * checked. The search entry is opened, one character is typed, and the main looper is advanced by
 * the activity's own SEARCH_DELAY_MS before the results list is read. Tapping a result has to
 * finish the activity with RESULT_OK and a JSON Location under PICKED_CITY_KEY.
 */
package com.elsazo.luckyomp.modules.recommend.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The city picker lists the stand-in's cities A-Z, filters them by a typed word, and returns the pick. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerActivityTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void listsFiltersAndReturnsTheCity() {
        ScreenTestSupport.login("13800000001");
        CityPickerActivity activity = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        RecyclerView cityList = activity.findViewById(R.id.cityRecyclerView);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(cityList).contains("深圳市"));
        List<String> all = ScreenTestSupport.texts(cityList);
        // A-Z order puts 北京市 (B) before 上海市 (S), so its index is the smaller one.
        assertTrue(all.toString(), all.indexOf("北京市") < all.indexOf("上海市"));

        activity.findViewById(R.id.searchEntryView).performClick();
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("州");
        // Advances the looper by exactly the activity's search delay, so the delayed search has
        // run before the results list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CityPickerActivity.SEARCH_DELAY_MS));
        RecyclerView results = activity.findViewById(R.id.searchResultRecyclerView);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(results).contains("杭州市"));
        List<String> found = ScreenTestSupport.texts(results);
        // 州 occurs in both 杭州市 and 广州市 but not in 上海市, so the filter keeps the first two and drops
        // the third.
        assertTrue(found.toString(), found.contains("广州市"));
        assertFalse(found.toString(), found.contains("上海市"));

        // The row is chosen by its index in the texts list, which relies on each laid-out row
        // giving one text in row order.
        results.getChildAt(found.indexOf("杭州市")).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        Location picked = JSON.parseObject(data.getStringExtra(CityPickerActivity.PICKED_CITY_KEY), Location.class);
        assertEquals("杭州市", picked.getCity());
        // The picked Location keeps the entry's adCode as well as its name.
        assertEquals("330100", picked.getAdCode());
    }
}
