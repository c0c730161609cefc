/*
 * Checks that picking the 店长 identity on the identity screen updates the stored user info, and
 * that the profile screen shows the new job. A second test clears the user's sex locally and
 * checks that the profile shows it as undisclosed. The backend keeps the identity switch across
 * tests, so tearDown switches back through the user loader before logging out.
 */
package com.elsazo.luckyomp.modules.identity;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.editinfo.EditInfoActivity;
import com.elsazo.luckyomp.modules.main.ScreenTestSupport;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Taking another identity on the identity screen changes the user info the profile page shows. */
@RunWith(RobolectricTestRunner.class)
public class IdentityActivityTest {

    @After
    public void tearDown() {
        // The backend keeps 张三's identity for the later tests: give him back his first one.
        AtomicBoolean back = new AtomicBoolean();
        // Switches back to identity "2" directly through the loader, with no screen involved; the
        // observer only signals that the call has ended.
        LoaderRegistry.getInstance().getUserLoader().switchEmployeeIdentity("2").subscribe(new ApiObserver() {
            @Override
            public void onFinally() {
                back.set(true);
            }
        });
        // Logging out before the switch-back answer lands could leave the call running under a
        // cleared user, so the switch-back is awaited first.
        ScreenTestSupport.await(back::get);
        ScreenTestSupport.logout();
    }

    @Test
    public void switchingIdentityChangesTheProfile() {
        ScreenTestSupport.login("13800000001");
        IdentityActivity activity = Robolectric.buildActivity(IdentityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The user has exactly two identities, so a count of 2 means the list has loaded.
        ScreenTestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        // Lays the list out so its rows exist as children before they are looked through.
        ScreenTestSupport.texts(list);

        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the CharSequence from getText without turning it into
            // a String.
            if ("店长".contentEquals(((TextView) row.findViewById(R.id.nameView)).getText())) {
                row.findViewById(R.id.layoutView).performClick();
            }
        }
        AccountService account = ServiceManager.getService(AccountService.class);
        // The switch has landed once the cached user info reports the new job name; the screen
        // then finishes itself.
        ScreenTestSupport.await(() -> "店长".equals(account.getUserInfo().getJobName()));
        ScreenTestSupport.await(activity::isFinishing);

        // The profile is built after the switch, so it reads the updated user info when it is set
        // up.
        EditInfoActivity profile = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        List<String> texts = ScreenTestSupport.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("张三"));
        assertTrue(texts.toString(), texts.contains("店长"));
        assertTrue(texts.toString(), texts.contains("门店"));
    }

    @Test
    public void aProfileWithoutSexShowsItUndisclosed() {
        ScreenTestSupport.login("13800000001");
        // Only the locally cached user info is changed; the backend is not told, so the profile
        // has to handle a null sex by itself.
        ServiceManager.getService(AccountService.class).getUserInfo().setSex(null);

        EditInfoActivity profile = Robolectric.buildActivity(EditInfoActivity.class).setup().get();
        List<String> texts = ScreenTestSupport.texts(profile.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("保密"));
    }
}
