/*
 * Starts SplashActivity with the launcher's intent and follows its consent dialogs by fragment
 * tag. The first-open dialog is "protocol_tip_dialog", and a disagree there opens
 * "second_confirm_protocol". Agreeing must store both preference flags and start MainActivity.
 * Disagreeing twice and then cancelling must finish the splash without starting anything. With
 * both flags already stored, the splash goes straight to MainActivity and shows no dialog.
 */
package com.elsazo.luckyomp.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.mxbase.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The consent gate of the app's start, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The one-second idle lets work the activity posted during setup run before the caller
        // looks for dialogs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /**
     * Fails with the tag as its message when no such dialog is shown. The view is looked up in the
     * fragment's Dialog and clicked, and the looper is then idled so the click's effects are
     * visible.
     */
    private static void click(SplashActivity splash, String dialogTag, int viewId) {
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(dialogTag);
        assertNotNull(dialogTag, dialog);
        View view = dialog.requireDialog().findViewById(viewId);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void agreeingOnFirstOpenStoresConsentAndGoesHome() {
        SplashActivity splash = start();

        click(splash, "protocol_tip_dialog", R.id.agree);

        // Each default is the opposite of the expected value, so the assertions pass only if the
        // key was actually written: FIRST_OPEN_KEY defaults to true and must read false.
        assertFalse(PreferenceHelper.getInstance().getBoolean(SplashActivity.FIRST_OPEN_KEY, true));
        assertTrue(PreferenceHelper.getInstance().getBoolean(SplashActivity.PROTOCOL_CONFIRM_KEY, false));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeingAsksAgainAndExitLeavesTheApp() {
        SplashActivity splash = start();

        click(splash, "protocol_tip_dialog", R.id.disagree);
        click(splash, "second_confirm_protocol", R.id.confirmView);
        // confirmView on the second dialog leads back to the first dialog rather than out of the
        // app.
        assertNotNull(splash.getSupportFragmentManager().findFragmentByTag("protocol_tip_dialog"));

        click(splash, "protocol_tip_dialog", R.id.disagree);
        click(splash, "second_confirm_protocol", R.id.cancelView);
        assertTrue(splash.isFinishing());
        // A null next activity means nothing was started on the way out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aLaterStartSkipsTheConsent() {
        // Both flags are stored before the start, as after an earlier agreement.
        PreferenceHelper.getInstance().putBoolean(SplashActivity.FIRST_OPEN_KEY, false);
        PreferenceHelper.getInstance().putBoolean(SplashActivity.PROTOCOL_CONFIRM_KEY, true);

        SplashActivity splash = start();

        assertNull(splash.getSupportFragmentManager().findFragmentByTag("protocol_tip_dialog"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
