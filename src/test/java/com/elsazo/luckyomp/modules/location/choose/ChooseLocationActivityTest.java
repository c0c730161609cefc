/*
 * Drives the place picker from the service call down to the user's confirmation. The application,
 * ServiceManager and privacy consent are set up, the location permission is granted, and a
 * position is set through system properties. LocationService.chooseLocation is then called with a
 * callback. The intent it starts is built into the real activity, a nearby place is tapped, then
 * 确定 is tapped. Taps go through real touch dispatch, so they hit whatever view is on top at the
 * tapped point.
 */
package com.elsazo.luckyomp.modules.location.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.modules.location.location.LocationServiceImpl;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The map picker, opened through LocationService.chooseLocation, lists the places near the position and hands the one confirmed by a tap to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationActivityTest {

    @After
    public void tearDown() {
        // The position is kept in process-wide system properties, so it is cleared to keep it out
        // of later tests.
        System.clearProperty("omp.location.latitude");
        System.clearProperty("omp.location.longitude");
    }

    @Test
    public void confirmReturnsThePickedPlace() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.application = app;
        // ServiceManager has to know this test's application before the service lookup below.
        ServiceManager.init(app, "com.elsazo");
        // As the app does once the user has agreed to the privacy policy; the fix is where the run stands.
        LocationServiceImpl.initPrivacy();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // These properties set the position the location service reports, here in central
        // Shanghai.
        System.setProperty("omp.location.latitude", "31.2304");
        System.setProperty("omp.location.longitude", "121.4737");
        AtomicReference<Location> chosen = new AtomicReference<>();
        // The callback just stores the Location it is handed, so the test can check it after the
        // confirmation.
        ServiceManager.getService(LocationService.class).chooseLocation("021", chosen::set);
        // Robolectric records a started activity instead of launching it; the recorded intent is
        // built into the picker so it gets the caller's extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        ChooseLocationActivity activity = Robolectric.buildActivity(ChooseLocationActivity.class, started).setup().get();

        // The places near the position, found by the search stand-in.
        RecyclerView list = activity.findViewById(R.id.locationList);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("人民公园"));
        // 确定 is enabled once nearby places are listed.
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        // A place outside the searched area must not be in the list.
        assertFalse(ScreenTestSupport.texts(list).contains("徐家汇"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTestSupport.texts(list.getChildAt(i)).contains("上海博物馆")) {
                // The row is selected by a touch at its centre rather than performClick, so the
                // list's own touch handling chooses it.
                tap(list.getChildAt(i));
            }
        }
        // A finger's tap on the screen (320x470 dp) lands on the title bar's 确定, above the list.
        tap(activity.findViewById(R.id.confirm));
        // Runs the posted work that hands the chosen place to the callback.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上海博物馆", chosen.get().getPoiName());
        // The latitude is the picked place's own, not the 31.2304 set as the device position.
        assertEquals(31.2282, chosen.get().getLatitude(), 1e-9);
        assertTrue(activity.isFinishing());
    }

    /** A touch down and up at the middle of the view's visible part, dispatched to its window. */
    private static void tap(View view) {
        Rect shown = new Rect();
        // The rectangle is in window coordinates and clipped to what is visible, so its centre is
        // a point the view really shows.
        view.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp, which makes a tap rather than a long press; the
            // final 0 is the meta state.
            MotionEvent touch = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            // Dispatching from the root lets the view hierarchy do the hit-testing, so an
            // overlapping view would take the touch instead.
            view.getRootView().dispatchTouchEvent(touch);
            // MotionEvent.obtain takes an event from a pool, and recycle hands it back.
            touch.recycle();
        }
    }
}
