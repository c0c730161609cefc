/*
 * Takes a face photo by sending a touch down and up to FaceCaptureActivity's record button, opens
 * FacePreviewActivity from the intent that starts, and confirms it. The next intent must target
 * PunchManagementActivity with an OPEN extra, and that activity must be declared singleTask. A
 * PunchSettingFragment for organisation S2001 is then attached to a plain FragmentActivity and
 * must show the collected label. The test runs in native graphics mode, so bitmaps hold real pixel
 * data.
 */
package com.elsazo.luckyomp.modules.checkin.punchin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.base.activity.ActivityStack;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.FaceCaptureActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.capture.preview.FacePreviewActivity;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.setting.PunchSettingFragment;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A face taken with the camera and saved from its preview returns to the punch management screen
 * (its running instance, which opens the face info page) and the settings tab shows it collected.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceCaptureTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
        // The activity stack is static, so activities created here are dropped from it for later
        // tests.
        ActivityStack.INSTANCE.activities.clear();
    }

    @Test
    public void aSavedFaceReturnsToPunchManagementAndShowsCollected() throws Exception {
        ScreenTestSupport.login("13800000002");
        ScreenTestSupport.routeFromThisApplication();
        // The camera permission is granted up front so the capture screen can open the camera
        // without asking.
        shadowOf(AppContext.application).grantPermissions(Manifest.permission.CAMERA);
        FaceCaptureActivity capture = Robolectric.buildActivity(FaceCaptureActivity.class).setup().get();
        // The camera opens on the main executor once the activity has started.
        for (int i = 0; i < 20; i++) {
            // Twenty rounds of a 50 ms sleep followed by idling the looper give about a second for
            // work on other threads to post back to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View shutter = capture.findViewById(R.id.recordButton);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at point 10,10 inside the button make up one tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AtomicReference<Intent> preview = new AtomicReference<>();
        ScreenTestSupport.await(() -> {
            if (preview.get() == null) {
                // The preview intent is read from the capture activity's own shadow and kept once
                // found, since reading it consumes it.
                preview.set(shadowOf(capture).getNextStartedActivity());
            }
            return preview.get() != null;
        });

        FacePreviewActivity save = Robolectric.buildActivity(FacePreviewActivity.class, preview.get()).setup().get();
        save.findViewById(R.id.confirmBtn).performClick();
        AtomicReference<Intent> back = new AtomicReference<>();
        ScreenTestSupport.await(() -> {
            if (back.get() == null) {
                // The return intent is read from the application's queue, not from the preview
                // activity.
                back.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            return back.get() != null;
        });
        assertEquals(PunchManagementActivity.class.getName(), back.get().getComponent().getClassName());
        // Only the presence of the OPEN extra is checked, not its value.
        assertNotNull(back.get().getStringExtra("OPEN"));
        // The launch mode comes from the manifest through the package manager.
        ActivityInfo info = AppContext.application.getPackageManager().getActivityInfo(back.get().getComponent(), 0);
        assertEquals("punch management takes the OPEN extra in its running instance",
                ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        // A plain FragmentActivity hosts the settings tab, so no punch management screen is
        // needed.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PunchSettingFragment settings = new PunchSettingFragment();
        PunchOrganizationData organization = new PunchOrganizationData();
        organization.setOrganizationId("S2001");
        // The organisation is chosen before the fragment is attached.
        settings.onOrganizationSelected(organization);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(settings.requireView()).contains("已采集"));
    }
}
