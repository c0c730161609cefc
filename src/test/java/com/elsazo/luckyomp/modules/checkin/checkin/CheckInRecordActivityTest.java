/*
 * Logs in, stores a sign-in through the check-in loader, then opens CheckInRecordActivity and
 * waits for its record list to fill with text that includes the expected label. The last record is
 * clicked, and the intent it starts is used to build CheckInDetailActivity, which must show the
 * sign-in's address. ScreenTestSupport supplies the login, the waiting and the text dump of a view
 * tree.
 */
package com.elsazo.luckyomp.modules.checkin.checkin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.detail.CheckInDetailActivity;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.home.model.net.CheckInWorkPlanRequest;
import com.elsazo.luckyomp.modules.checkin.checkin.modules.record.CheckInRecordActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The records screen shows today's sign-in under the calendar; tapping it opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class CheckInRecordActivityTest {

    @After
    public void tearDown() {
        // The login is static, so it is cleared for other test classes.
        ScreenTestSupport.logout();
    }

    @Test
    public void todaysSignInShowsAndOpensItsDetail() {
        ScreenTestSupport.login("13800000002");
        ScreenTestSupport.routeFromThisApplication();
        CheckInWorkPlanRequest request = new CheckInWorkPlanRequest();
        request.setAddress("漕溪北路88号");
        request.setLatitude("31.1955");
        request.setLongitude("121.4365");
        request.setType("1");
        AtomicBoolean stored = new AtomicBoolean();
        // The sign-in is stored through the loader with no screen, and awaited so the records
        // screen finds it when it loads.
        LoaderRegistry.getInstance().getCheckInLoader().doSign(request).subscribe(new ApiObserver() {
            @Override
            public void onObjectData(com.alibaba.fastjson.JSONObject jsonObject) {
                stored.set(true);
            }
        });
        ScreenTestSupport.await(stored::get);

        CheckInRecordActivity records = Robolectric.buildActivity(CheckInRecordActivity.class).setup().get();
        ViewGroup recordLayout = records.findViewById(R.id.recordLayout);
        ScreenTestSupport.await(() -> recordLayout.getChildCount() > 0);
        // The failure message is the full list of texts on screen, to show what appeared instead.
        assertTrue(ScreenTestSupport.texts(records.getWindow().getDecorView()).toString(),
                ScreenTestSupport.texts(records.getWindow().getDecorView()).contains("新店验收"));

        // The last child of the record layout is clicked as this test's sign-in.
        recordLayout.getChildAt(recordLayout.getChildCount() - 1).performClick();
        AtomicReference<Intent> detail = new AtomicReference<>();
        // getNextStartedActivity consumes the intent it returns, so the first one found is kept
        // and later polls do not fetch another.
        ScreenTestSupport.await(() -> {
            if (detail.get() == null) {
                detail.set(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            }
            return detail.get() != null;
        });
        CheckInDetailActivity screen = Robolectric.buildActivity(CheckInDetailActivity.class, detail.get()).setup().get();
        // The detail screen is built from the exact intent the click started, so it receives the
        // record's data.
        ScreenTestSupport.await(() -> ScreenTestSupport.texts(screen.getWindow().getDecorView()).contains("漕溪北路88号"));
    }
}
