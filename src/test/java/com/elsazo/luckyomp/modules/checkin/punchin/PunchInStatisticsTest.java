/*
 * Submits a punch for organisation S2001 and shift PC1 through PunchInPresenter and keeps the
 * result handed to the view. It then attaches a PunchStatisticsFragment to a plain
 * FragmentActivity and selects the same organisation. Once the fragment shows the punch's time,
 * the test checks the status label that this time implies against the shift's start.
 */
package com.elsazo.luckyomp.modules.checkin.punchin;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact.PunchInPresenter;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.contact.PunchInView;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInInfoResponse;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInRequest;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.punch.model.PunchInResultResponse;
import com.elsazo.luckyomp.modules.checkin.punchin.fragment.statistics.PunchStatisticsFragment;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchOrganizationData;
import com.elsazo.luckyomp.modules.checkin.punchin.model.PunchShiftData;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.media.model.WaterMakerData;
import com.elsazo.luckyomp.modules.shop.model.ShopData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A punch made through the punch-in presenter shows on the statistics tab as today's check-in. */
@RunWith(RobolectricTestRunner.class)
public class PunchInStatisticsTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void aPunchShowsOnTheStatisticsTab() throws Exception {
        ScreenTestSupport.login("13800000002");
        // Stays null until the punch is answered; the wait ends once a result is set.
        AtomicReference<PunchInResultResponse> result = new AtomicReference<>();
        PunchInPresenter presenter = new PunchInPresenter();
        presenter.attachView(new PunchInView() {
            @Override
            public void showShops(List<ShopData> list) {
            }

            @Override
            public void showPunchInInfo(PunchInInfoResponse inInfoResponse) {
            }

            @Override
            public void showWaterMark(WaterMakerData waterMakerData) {
            }

            @Override
            public void showShifts(List<PunchShiftData> list) {
            }

            @Override
            public void onPunchInResult(PunchInResultResponse resultResponse, int type, String msg) {
                // Only the response is kept; the type and message are ignored.
                result.set(resultResponse);
            }
        });
        PunchInRequest request = new PunchInRequest();
        request.setOrganizationId("S2001");
        request.setPunchConfigId("PC1");
        request.setAddress("人民大道120号");
        request.setLatitude(31.2304);
        request.setLongitude(121.4737);
        request.setDevice("robolectric");
        // The punch carries a real JPEG written to the cache folder.
        request.setImage(photo().getAbsolutePath());
        presenter.submitPunchIn(request);
        ScreenTestSupport.await(() -> result.get() != null);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PunchStatisticsFragment statistics = new PunchStatisticsFragment();
        // commitNow adds the fragment at once, so its view exists when onOrganizationSelected
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, statistics).commitNow();
        PunchOrganizationData organization = new PunchOrganizationData();
        organization.setOrganizationId("S2001");
        statistics.onOrganizationSelected(organization);
        // The punch's own time appearing on screen shows the statistics include this punch.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(statistics.requireView()).contains(result.get().getTime()));

        List<String> texts = ScreenTestSupport.texts(statistics.requireView());
        // The shift PC1 starts at 09:00: a punch after it is late.
        assertTrue(texts.toString(), texts.contains(result.get().getTime().compareTo("09:00") > 0 ? "迟到" : "正常打卡"));
    }

    private static File photo() throws Exception {
        // The same cache file is overwritten on every run.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "punch.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
