/*
 * Tests LocationServiceImpl, as looked up through ServiceManager, against a position taken from
 * omp.location.* system properties. setUp readies the application, privacy consent and a Wuhan
 * position. locate collects what the service reports and runs the main looper so the answer is
 * delivered. The tests cover the first answer, the cache that later normal requests read from, and
 * the permission-denied code.
 */
package com.elsazo.luckyomp.modules.location.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** LocationServiceImpl, found through ServiceManager, on the location stand-in's configured fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceImplTest {
    /**
     * The test's application, used to grant or deny permissions on its shadow.
     */
    private Application app;
    private LocationService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.application = app;
        ServiceManager.init(app, "com.elsazo");
        // Clears the lookup cache so each test gets the service afresh, not one left by an earlier
        // test together with its remembered location.
        ServiceManager.clearCache();
        // Location is refused until privacy consent is recorded, so it is recorded before any
        // request.
        LocationServiceImpl.initPrivacy();
        setFix("30.5", "114.3", "湖北省武汉市洪山区珞喻路1号");
        service = ServiceManager.getService(LocationService.class);
    }

    @After
    public void tearDown() {
        for (String key : new String[]{"latitude", "longitude", "address"}) {
            // All three properties the position is made of are cleared, so no later test inherits
            // them.
            System.clearProperty("omp.location." + key);
        }
    }

    private static void setFix(String latitude, String longitude, String address) {
        System.setProperty("omp.location.latitude", latitude);
        System.setProperty("omp.location.longitude", longitude);
        System.setProperty("omp.location.address", address);
    }

    private Location locate(int mode) {
        List<Location> results = new ArrayList<>();
        // The listener adds every answer it gets to the list.
        service.startLocation(results::add, mode);
        // Runs the answer the service posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer per request: a listener called twice, or never, fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void returnsThePositionSetForTheRun() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Location location = locate(LocationService.LOCATION_MODE_NORMAL);

        assertEquals(0, location.getCode());
        assertEquals(30.5, location.getLatitude(), 1e-9);
        assertEquals(114.3, location.getLongitude(), 1e-9);
        assertEquals("湖北省武汉市洪山区珞喻路1号", location.getAddress());
        // The answer is also kept as the service's cached location.
        assertEquals(30.5, service.getCacheLocation().getLatitude(), 1e-9);
    }

    @Test
    public void secondRequestIsAnsweredFromTheCacheUnlessStrict() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locate(LocationService.LOCATION_MODE_NORMAL);
        // The reported position moves to Shanghai after the first answer has been cached.
        setFix("31.2", "121.4", "上海市黄浦区");

        // NORMAL mode still answers 30.5 from the cache, while STRICT skips the cache and reports
        // the new 31.2.
        assertEquals(30.5, locate(LocationService.LOCATION_MODE_NORMAL).getLatitude(), 1e-9);
        assertEquals(31.2, locate(LocationService.LOCATION_MODE_STRICT).getLatitude(), 1e-9);
    }

    @Test
    public void deniedPermissionReportsCode11() {
        // Both fine and coarse are denied, so the service has no way to get a position.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);

        Location location = locate(LocationService.LOCATION_MODE_NORMAL);

        assertFalse(service.hasPermission());
        assertEquals(LocationServiceImpl.CODE_NO_PERMISSION, location.getCode());
        // An answer carrying CODE_NO_PERMISSION counts as not valid.
        assertFalse(location.isValid());
    }
}
