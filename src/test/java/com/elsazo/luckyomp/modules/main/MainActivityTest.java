/*
 * Checks the home screen of a logged-in user. The tab bar is built from the user's flags:
 * 13800000001 gets the 数据 tab and 13800000002 does not. The mine page sits in a drawer. Rebuilt
 * tabs get their own fragments, and the data tab's WebView loads the panel address for the user's
 * organization. The class also covers a push client id received before login, and the login round
 * trip that returns to home and queues its dialogs. Each test logs in through ScreenTestSupport,
 * and tabs, panel and registrations come from the backend asynchronously, so every check waits
 * first.
 */
package com.elsazo.luckyomp.modules.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.widget.EditText;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.login.LoginActivity;
import com.elsazo.luckyomp.modules.main.dialog.MainDialogManager;
import com.elsazo.luckyomp.modules.main.fragment.data.DataFragment;
import com.elsazo.luckyomp.modules.main.fragment.mine.MineFragment;
import com.elsazo.luckyomp.modules.push.target.getui.MxGTIntentService;
import com.elsazo.luckyomp.modules.widget.tab.TabModel;
import com.elsazo.service.ServiceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/** The home shell of a logged-in user: the tab bar built from the user's flags, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static List<String> tabTitles(MainActivity activity) {
        // The titles of the home tab bar, read after laying it out.
        return ScreenTestSupport.texts(activity.findViewById(R.id.home_tab));
    }

    @Test
    public void tabsFollowTheUsersFlagsAndTheDrawerHoldsMine() {
        ScreenTestSupport.login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tabs are rebuilt once the user info arrives, so the check waits for the flag-driven 数据
        // tab first.
        ScreenTestSupport.await(() -> tabTitles(activity).contains("数据"));

        assertTrue(tabTitles(activity).containsAll(List.of("首页", "数据", "待办", "工作台")));
        // The mine page is a fragment placed in the drawer's container, not one of the tabs.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_mine) instanceof MineFragment);
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // With no argument, this call is what opens the drawer.
        activity.onTabSelected();
        // The drawer slides in as frames are drawn; computeScroll is what each frame runs.
        ScreenTestSupport.await(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
    }

    @Test
    public void aUserWithoutShopDataGetsNoDataTab() {
        ScreenTestSupport.login("13800000002");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 待办 is shown by both users, so its presence means the tabs are built, and the missing 数据
        // is then meaningful.
        ScreenTestSupport.await(() -> tabTitles(activity).contains("待办"));

        assertFalse(tabTitles(activity).contains("数据"));
    }

    /**
     * Tabs rebuilt with the data tab (the user info of a first login arriving) give each tab its
     * own fragment; the data tab's panel opens the address the data card gives.
     */
    @Test
    public void theRebuiltDataTabShowsTheDataPanel() {
        ScreenTestSupport.login("13800000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Shows the tabs a user without data would get, with positions 0, 2 and 4, as before the
        // first login's user info arrives.
        activity.showTabs(List.of(new TabModel("tab_home", 0, "首页", R.drawable.icon_tab_home),
                new TabModel("tab_todo", 2, "待办", R.drawable.icon_tab_todo),
                new TabModel("tab_work", 4, "工作台", R.drawable.icon_tab_work)));
        // More than three fragments means the mine fragment and the three tab pages are attached.
        ScreenTestSupport.await(() -> activity.getSupportFragmentManager().getFragments().size() > 3);
        // Rebuilding with the logged-in user's flags adds 数据, which becomes pager page 1.
        activity.presenter.buildTabs();
        // The page has a view only once its fragment has been created and attached.
        ScreenTestSupport.await(() -> activity.pagerAdapter.getItem(1).getView() != null);

        assertTrue(activity.pagerAdapter.getItem(1) instanceof DataFragment);
        WebView panel = activity.pagerAdapter.getItem(1).getView().findViewById(R.id.webView);
        // The panel address loads after the page is shown, so the load is awaited.
        ScreenTestSupport.await(() -> shadowOf(panel).getLastLoadedUrl() != null);
        String organization = ServiceManager.getService(AccountService.class).getUserInfo().getOrganizationId();
        // The address is the data card's address followed by the user's organizationId as a query
        // parameter.
        assertEquals("https://bi.example/panel?organizationId=" + organization, shadowOf(panel).getLastLoadedUrl());
    }

    /** A push client id that came while nobody was logged in is registered for the user when the login succeeds. */
    @Test
    public void aClientIdFromBeforeTheLoginIsRegisteredOnLogin() {
        ScreenTestSupport.login("13800000002");
        // Logging in and then out leaves the user known to the backend but nobody logged in.
        ScreenTestSupport.logout();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The client id arrives while logged out, with home as the context.
        new MxGTIntentService().onReceiveClientId(home, "cid-before-login");
        ScreenTestSupport.login("13800000002");
        // Home's login callback is what sends the stored client id to the backend.
        home.onLoginSucceeded();

        // The backend records the registration under the phone number, so its presence shows the
        // call landed.
        ScreenTestSupport.await(() -> BackendServer.pushRegistration("13800000002") != null);
        assertEquals("cid-before-login", BackendServer.pushRegistration("13800000002").getString("clientId"));
    }

    /**
     * Home asks for a login when nobody is logged in; the login returns to home, whose refresh
     * then queues and shows its dialogs (the new-training-store notice).
     */
    @Test
    public void aLoginFromHomeRefreshesHomeAndShowsItsDialogs() throws Exception {
        // The dialog queue is process state: a home screen of an earlier test may have left it busy.
        Field showing = MainDialogManager.class.getDeclaredField("isShowing");
        // isShowing and dialogQueue are private, so reflection resets them to an idle, empty
        // queue.
        showing.setAccessible(true);
        showing.set(MainDialogManager.INSTANCE, false);
        Field queue = MainDialogManager.class.getDeclaredField("dialogQueue");
        queue.setAccessible(true);
        ((List<?>) queue.get(MainDialogManager.INSTANCE)).clear();
        ScreenTestSupport.login("13800000002");
        ScreenTestSupport.logout();
        // Nobody is logged in, so setting up home starts the login screen, whose intent is taken
        // next.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent toLogin = shadowOf(home.get()).getNextStartedActivity();
        // Home is paused as if the login screen covered it, so the later resume runs its refresh.
        home.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.<EditText>findViewById(R.id.login_phone_number).setText("13800000002");
        login.findViewById(R.id.login_fetch_sms_code).performClick();
        // The code is sent through the backend, so the login waits until the backend holds it.
        ScreenTestSupport.await(() -> BackendServer.smsCode("13800000002") != null);
        login.<EditText>findViewById(R.id.login_phone_code).setText(BackendServer.smsCode("13800000002"));
        login.findViewById(R.id.login_action).performClick();
        ScreenTestSupport.await(login::isFinishing);

        // A successful login starts home again before finishing.
        Intent back = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The returning intent goes to the same home instance, which is then resumed.
        home.newIntent(back).resume();
        // The first of the queued dialogs shows: the privacy notice leads when the stored privacy
        // version (kept by the process's preference service) is older than the server's.
        ScreenTestSupport.await(() -> home.get().getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TRAIN_STORE_DIALOG_TAG) != null
                || home.get().getSupportFragmentManager().findFragmentByTag(MainActivity.PRIVACY_DIALOG_TAG) != null);
    }
}
