/*
 * Logs in, opens UpdateVersionActivity and taps its check row, then waits for the version-update
 * dialog under MainActivity's tag and confirms it. Success is judged only by an
 * "install_tip_dialog" fragment appearing on the same page, which follows a download that passed
 * its check. tearDown logs out.
 */
package com.elsazo.luckyomp.modules.update;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.main.MainActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.main.fragment.mine.activity.UpdateVersionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The version page finds the server's newer version; 立即更新 downloads its apk and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void theNewerVersionIsDownloadedAndHandedToTheInstaller() {
        ScreenTestSupport.login("13800000001");
        UpdateVersionActivity page = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
        page.findViewById(R.id.checkLayout).performClick();
        // A 300 ms idle lets the work posted by the click run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ScreenTestSupport.await(() -> page.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.VERSION_UPDATE_DIALOG_TAG) != null);
        // Looked up again because the await lambda does not keep its result; the cast assumes the
        // tagged fragment is a DialogFragment.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.VERSION_UPDATE_DIALOG_TAG);
        // confirmView is looked up in the dialog fragment's own view, and clicking it starts the
        // download.
        dialog.requireView().findViewById(R.id.confirmView).performClick();

        // The downloaded file passed its MD5 check: the installer asks for the install permission.
        ScreenTestSupport.await(() -> page.getSupportFragmentManager().findFragmentByTag("install_tip_dialog") != null);
    }
}
