package com.elsazo.luckyomp.modules.location.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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

/** The map picker, opened through LocationService.chooseLocation, lists the places near the position and hands the confirmed one to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationActivityTest {

    @After
    public void tearDown() {
        System.clearProperty("omp.location.latitude");
        System.clearProperty("omp.location.longitude");
    }

    @Test
    public void confirmReturnsThePickedPlace() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.application = app;
        ServiceManager.init(app, "com.elsazo");
        // As the app does once the user has agreed to the privacy policy; the fix is where the run stands.
        LocationServiceImpl.initPrivacy();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("omp.location.latitude", "31.2304");
        System.setProperty("omp.location.longitude", "121.4737");
        AtomicReference<Location> chosen = new AtomicReference<>();
        ServiceManager.getService(LocationService.class).chooseLocation("021", chosen::set);
        Intent started = shadowOf(app).getNextStartedActivity();
        ChooseLocationActivity activity = Robolectric.buildActivity(ChooseLocationActivity.class, started).setup().get();

        // The places near the position, found by the search stand-in.
        RecyclerView list = activity.findViewById(R.id.locationList);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("人民公园"));
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        assertFalse(ScreenTestSupport.texts(list).contains("徐家汇"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTestSupport.texts(list.getChildAt(i)).contains("人民公园")) {
                list.getChildAt(i).performClick();
            }
        }
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("人民公园", chosen.get().getPoiName());
        assertEquals(31.2327, chosen.get().getLatitude(), 1e-9);
        assertTrue(activity.isFinishing());
    }
}
