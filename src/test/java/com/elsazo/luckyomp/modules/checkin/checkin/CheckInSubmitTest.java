/*
 * Submits a sign-in with a photo through CheckInPresenter, using a view that records only what
 * setLocationEnabled is given. It then loads the day's business sign list into the same item list
 * the presenter was built with. The plan with the expected application name must then have status
 * "1". The photo is a small JPEG written to the cache folder.
 */
package com.elsazo.luckyomp.modules.checkin.checkin;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.elsazo.luckyomp.base.adapter.base.IItem;
import com.elsazo.luckyomp.modules.checkin.checkin.contact.CheckInPresenter;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.contact.CheckInHomeView;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.PlanItem;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.modules.media.model.WaterMakerData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A sign-in submitted with its photo is stored: the day's result list shows its plan as signed. */
@RunWith(RobolectricTestRunner.class)
public class CheckInSubmitTest {

    @After
    public void tearDown() {
        ScreenTestSupport.logout();
    }

    @Test
    public void aSubmittedSignInMarksItsPlanSigned() throws Exception {
        ScreenTestSupport.login("13800000002");
        // The presenter fills this list, so the test reads its results here.
        List<IItem> items = new ArrayList<>();
        // Stays null until the view is called, which lets await tell "not yet" apart from false.
        AtomicReference<Boolean> enabled = new AtomicReference<>();
        CheckInPresenter presenter = new CheckInPresenter(items);
        presenter.attachView(new CheckInHomeView() {
            @Override
            public void showLoading(Boolean isLoading) {
            }

            @Override
            public void showWaterMaker(WaterMakerData data) {
            }

            @Override
            public void setLocationEnabled(boolean enable) {
                // The test takes this call as the end of the submission, with true meaning the
                // sign-in was accepted.
                enabled.set(enable);
            }

            @Override
            public void setRecordCount(int recordCount) {
            }
        });
        CheckInWorkPlanRequest request = new CheckInWorkPlanRequest();
        request.setAddress("上海市黄浦区人民大道120号");
        request.setLatitude("31.2305");
        request.setLongitude("121.4738");
        request.setType("1");
        // The request points to a real JPEG file on disk.
        request.setPic(photo().getAbsolutePath());
        presenter.submitWorkPlan(request);
        ScreenTestSupport.await(() -> enabled.get() != null);
        assertTrue("the sign-in was refused", enabled.get());

        // The list is loaded only after the submission was answered, so it reflects the stored
        // sign-in.
        presenter.loadBusinessSignList();
        // Waits for the first plan item; other item types may fill the list as well.
        ScreenTestSupport.await(() -> items.stream().anyMatch(i -> i instanceof PlanItem));
        // findFirst().get() throws NoSuchElementException if no plan has the expected name.
        PlanItem signed = (PlanItem) items.stream()
                .filter(i -> i instanceof PlanItem && "门店巡店".equals(((PlanItem) i).getData().getApplicationName()))
                .findFirst().get();
        // The failure message is the plan's status name, showing what status it had instead.
        assertTrue(signed.getData().getStatusName(), "1".equals(signed.getData().getStatus()));
    }

    private static File photo() throws Exception {
        // The same cache file is overwritten on every run.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap compressed as JPEG at quality 90 gives a small but real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
