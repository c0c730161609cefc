/*
 * Gives the run a position through three system properties, logs in, initialises location privacy
 * and grants fine location. It then opens StoreSearchActivity and keeps opening its store list
 * until a Shanghai store appears. The other Shanghai store has to be listed as well, and the
 * Beijing store must not be. tearDown clears the properties so that no later test runs at this
 * position.
 */
package com.elsazo.luckyomp.modules.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.location.location.LocationServiceImpl;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The store map lists the stand-in's stores near where the run stands. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchScreenTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
        // Cleared together with the logout, because the properties are JVM-wide and outlive the
        // test.
        System.clearProperty("omp.location.latitude");
        System.clearProperty("omp.location.longitude");
        System.clearProperty("omp.location.address");
    }

    @Test
    public void listsTheStoresNearTheRunsLocation() {
        System.setProperty("omp.location.latitude", "31.2304");
        System.setProperty("omp.location.longitude", "121.4737");
        System.setProperty("omp.location.address", "上海市黄浦区人民广场");
        ScreenTestSupport.login("13800000001");
        // As the app does once the user has agreed to the privacy policy.
        LocationServiceImpl.initPrivacy();
        // The permission is granted on the application's shadow before the activity is built, so
        // setup already finds it granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        StoreSearchActivity activity = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        View root = activity.findViewById(R.id.controlContainer);
        // Each round idles the looper 500 ms, clicks storeListView again and reads the texts. The
        // list is retried until the expected store appears or the await gives up.
        ScreenTestSupport.await(() -> {
            // The map reports its camera moves after the animation's time.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            activity.findViewById(R.id.storeListView).performClick();
            return ScreenTestSupport.texts(root).contains("上海人民广场店");
        });

        List<String> texts = ScreenTestSupport.texts(root);
        assertTrue(texts.toString(), texts.contains("上海新天地店"));
        assertFalse(texts.toString(), texts.contains("北京国贸店"));
    }
}
