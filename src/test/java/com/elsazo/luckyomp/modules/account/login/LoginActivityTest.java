/*
 * Drives LoginActivity through its phone and SMS-code fields against BackendServer, then checks
 * the account state held by AccountService and AccountCache. fetchCode, enterCodeAndLogin and
 * logIn chain the clicks each test needs. await pumps the main looper until the server's answer
 * has shown. setUp wires the application and services, starts the server, and clears any login
 * left behind.
 */
package com.elsazo.luckyomp.modules.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.R;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.account.AccountCache;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.common.model.UserInfo;
import com.elsazo.luckyomp.network.LoaderRegistry;
import com.elsazo.luckyomp.network.base.ApiObserver;
import com.elsazo.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Phone + SMS code login against the backend stand-in, logout, and the login-expired answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same number is used to request a code and to read back the code the server issued for
     * it.
     */
    private static final String PHONE = "13800000001";
    private AccountService accountService;

    @Before
    public void setUp() throws Exception {
        // The application is assigned before the service manager is initialised and the server
        // started.
        AppContext.application = RuntimeEnvironment.getApplication();
        ServiceManager.init(AppContext.application, "com.elsazo");
        BackendServer.start();
        accountService = ServiceManager.getService(AccountService.class);
        // Every test starts logged out, whatever an earlier test left.
        accountService.clearUserInfo();
    }

    /** The login is static state: other test classes start logged out. */
    @After
    public void tearDown() {
        accountService.clearUserInfo();
    }

    @Test
    public void anEmptyPhoneIsRefusedWithTheAppsMessage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_fetch_sms_code).performClick();
        // No phone number was entered, so the message is checked right after the click without
        // waiting on the looper.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity activity = fetchCode();
        // Picks a code certain to differ from the issued one: 000000, or 111111 when 000000 is the
        // real code.
        String wrong = "000000".equals(BackendServer.smsCode(PHONE)) ? "111111" : "000000";
        enterCodeAndLogin(activity, wrong);
        // await returns silently on timeout, so the assertion that follows is what reports a
        // missing message.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(accountService.isLogin());
    }

    @Test
    public void theRightCodeLogsInStoresTokenAndUserInfoAndFinishes() {
        LoginActivity activity = logIn();
        assertTrue(activity.isFinishing());
        assertFalse(AccountCache.getToken().isEmpty());
        UserInfo userInfo = accountService.getUserInfo();
        assertEquals("E1001", userInfo.getEmployeeId());
        assertEquals("张三", userInfo.getEmployeeName());
        assertTrue(userInfo.isOpenShopBiData());
    }

    @Test
    public void logoutClearsTheToken() {
        logIn();
        AtomicBoolean done = new AtomicBoolean();
        // The flag is read straight after logout returns, so the test passes only if logout runs
        // its callback before returning.
        accountService.logout(() -> done.set(true));
        assertTrue(done.get());
        assertFalse(accountService.isLogin());
        assertEquals("", AccountCache.getToken());
    }

    @Test
    public void aLoginExpiredAnswerClearsTheLoginAndOpensLogin() {
        logIn();
        // Replacing the valid token makes the next request come back as login expired.
        AccountCache.saveToken("expired");
        AtomicBoolean answered = new AtomicBoolean();
        // onFinally marks that an answer arrived, whatever its outcome; the data handler is empty
        // because only the side effects are checked.
        LoaderRegistry.getInstance().getUserLoader().getUserInfo().subscribe(new ApiObserver() {
            @Override
            public void onFinally() {
                answered.set(true);
            }

            @Override
            public void onObjectData(JSONObject data) {
            }
        });
        await(answered::get);
        assertFalse(accountService.isLogin());
        // The expired answer must have started LoginActivity, read from the application's queue of
        // started activities.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    private LoginActivity fetchCode() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.<android.widget.EditText>findViewById(R.id.login_phone_number).setText(PHONE);
        activity.findViewById(R.id.login_fetch_sms_code).performClick();
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return activity;
    }

    private void enterCodeAndLogin(LoginActivity activity, String code) {
        activity.<android.widget.EditText>findViewById(R.id.login_phone_code).setText(code);
        activity.findViewById(R.id.login_action).performClick();
    }

    private LoginActivity logIn() {
        LoginActivity activity = fetchCode();
        enterCodeAndLogin(activity, BackendServer.smsCode(PHONE));
        await(activity::isFinishing);
        return activity;
    }

    /**
     * Polls for up to 5000 ms, running pending main-looper tasks between checks and yielding so
     * other threads can progress. On timeout it simply returns and leaves the failure to the
     * caller's assertion.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
