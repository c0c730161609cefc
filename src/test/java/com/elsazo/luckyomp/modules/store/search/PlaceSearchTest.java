/*
 * Covers two paths through PoiAndStoreSearchActivity, chosen by FILTER_TYPE_EXTRA. With
 * FILTER_LOCATION and a city code, the keyword 广场 lists only that city's places. Tapping one
 * finishes the activity with the place as a JSON Location under "search_data". With FILTER_STORE
 * and a session, a store code finds its store inside StoreSearchFragment, whose empty placeholder
 * must then be hidden. Both tests type into searchInput and idle the looper 500 ms so the search
 * has run before results are polled.
 */
package com.elsazo.luckyomp.modules.store.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationServiceImpl;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.store.search.fragment.StoreSearchFragment;
import com.elsazo.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Place search (地点) lists the places of the city whose name holds the keyword and returns the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {

    @Test
    public void listsTheMatchingPlacesAndReturnsTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        // No login in this test, so the application context and the service lookup are set up
        // directly and privacy is initialised by hand.
        AppContext.application = app;
        ServiceManager.init(app, "com.elsazo");
        LocationServiceImpl.initPrivacy();
        Intent intent = new Intent(app, PoiAndStoreSearchActivity.class)
                .putExtra(PoiAndStoreSearchActivity.FILTER_TYPE_EXTRA, PoiAndStoreSearchActivity.FILTER_LOCATION)
                .putExtra("city_code", "021");
        PoiAndStoreSearchActivity activity = Robolectric.buildActivity(PoiAndStoreSearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.searchInput)).setText("广场");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("来福士广场"));
        List<String> texts = ScreenTestSupport.texts(list);
        assertTrue(texts.toString(), texts.contains("人民广场"));
        // 武林广场 is in Hangzhou.
        assertFalse(texts.toString(), texts.contains("武林广场"));

        // Scans the laid-out rows for the one holding 来福士广场 rather than relying on its position,
        // then clicks it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTestSupport.texts(list.getChildAt(i)).contains("来福士广场")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent result = shadowOf(activity).getResultIntent();
        Location chosen = JSON.parseObject(result.getStringExtra("search_data"), Location.class);
        assertEquals("来福士广场", chosen.getPoiName());
        // The latitude comes back as a double; a tolerance of 1e-9 allows no real difference from
        // 31.2330.
        assertEquals(31.2330, chosen.getLatitude(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFoundStoreHidesTheEmptyPlaceholder() {
        // The store path is run with a logged-in session.
        ScreenTestSupport.login("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PoiAndStoreSearchActivity.class)
                .putExtra(PoiAndStoreSearchActivity.FILTER_TYPE_EXTRA, PoiAndStoreSearchActivity.FILTER_STORE);
        PoiAndStoreSearchActivity activity = Robolectric.buildActivity(PoiAndStoreSearchActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.searchInput)).setText("SH2001");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The store results live in the StoreSearchFragment's view, not the activity's. The
        // fragment is found among the attached ones, and get() throws if none is attached.
        View stores = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StoreSearchFragment).findFirst().get().requireView();
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(stores).contains("上海人民广场店"));
        // Passes whether the placeholder is GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, stores.findViewById(R.id.emptyView).getVisibility());
        // This class has no @After, so the test logs out itself.
        ScreenTestSupport.logout();
    }
}
