/*
 * Checks location-permission handling on the home page. Without the permission, a location request
 * from the home fragment queues the app's location tip dialog behind home's own popups. The test
 * closes those popups as they appear until the tip dialog shows. A second test checks that a
 * cached denial is ignored once the system reports the permission granted.
 */
package com.elsazo.luckyomp.modules.main.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.elsazo.luckyomp.base.location.LocationPermissionDialog;
import com.elsazo.luckyomp.base.permission.PermissionUtils;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.main.fragment.home.HomeFragment;
import com.tbruyelle.rxpermissions2.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Without the location permission, a card that needs the location asks with the app's tip dialog. */
@RunWith(RobolectricTestRunner.class)
public class LocationPermissionTest {

    @Test
    public void aDeniedPermissionShowsTheLocationTipDialog() {
        ScreenTestSupport.login("13800000001");
        // Denied before home is built, so the home page sees no permission from the start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment has to be resumed before it can show a dialog.
        ScreenTestSupport.await(() -> home(activity) != null && home(activity).isResumed());

        home(activity).requestLocationPermission(true, null);

        // The home screen's own popups (campaign, train store) come first in the dialog queue: the
        // user closes each, then the location dialog follows.
        ScreenTestSupport.await(() -> {
            // Every pass dismisses any other dialog fragment, which lets the queue move on to the
            // next one.
            for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
                if (shown instanceof DialogFragment && !(shown instanceof LocationPermissionDialog)) {
                    ((DialogFragment) shown).dismissAllowingStateLoss();
                }
            }
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("locationDialog");
            // The fragment being attached is not enough: its Dialog has to exist and be showing.
            return dialog instanceof LocationPermissionDialog && ((DialogFragment) dialog).getDialog() != null
                    && ((DialogFragment) dialog).getDialog().isShowing();
        });
        // The dialog's window shows at least one visible text.
        assertTrue(ScreenTestSupport.texts(((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("locationDialog")).requireDialog().getWindow().getDecorView()).size() > 0);
    }

    /** A denial the app cached counts no more once the user grants the permission in the settings. */
    @Test
    public void aPermissionGrantedAfterADenialCountsAsGranted() {
        // A denial for fine location is cached as if the user had refused earlier.
        PermissionUtils.permissionCache.put(Manifest.permission.ACCESS_FINE_LOCATION,
                new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // Reported as granted although the cache holds a denial, because the system now grants it.
        assertTrue(PermissionUtils.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    private static HomeFragment home(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        // Null until the home fragment is attached, which the wait above depends on.
        return null;
    }
}
