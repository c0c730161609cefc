package com.elsazo.luckyomp.modules.location.choose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.location.location.Location;
import com.elsazo.luckyomp.modules.location.location.LocationService;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The map picker, opened through LocationService.chooseLocation, hands the confirmed place to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationActivityTest {

    private static Location place(String name, double latitude, double longitude) {
        Location location = new Location();
        location.setPoiName(name);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void confirmReturnsThePickedPlace() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.application = app;
        ServiceManager.init(app, "com.elsazo");
        AtomicReference<Location> chosen = new AtomicReference<>();
        ServiceManager.getService(LocationService.class).chooseLocation("021", chosen::set);
        Intent started = shadowOf(app).getNextStartedActivity();
        ChooseLocationActivity activity = Robolectric.buildActivity(ChooseLocationActivity.class, started).setup().get();
        assertFalse(activity.findViewById(R.id.confirm).isEnabled());

        // The places the presenter reports for the map centre.
        activity.showLocations(Arrays.asList(place("人民广场", 31.2304, 121.4737), place("南京东路", 31.2389, 121.4846)));
        RecyclerView list = activity.findViewById(R.id.locationList);
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(list).contains("南京东路"));
        assertTrue(activity.findViewById(R.id.confirm).isEnabled());
        list.getChildAt(1).performClick();
        activity.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("南京东路", chosen.get().getPoiName());
        assertEquals(31.2389, chosen.get().getLatitude(), 1e-9);
        assertTrue(activity.isFinishing());
    }
}
