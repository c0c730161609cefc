/*
 * Feeds ApiObserver three kinds of response. The first is a failed login sent to the BackendServer
 * started in setUp, the second an account request made with user info cleared, and the third a
 * local envelope whose data is an array. Each test overrides only the callbacks it checks. The two
 * network cases wait with the await helper, which idles the main looper for up to five seconds.
 */
package com.elsazo.luckyomp.network.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.network.loader.impl.AccountLoaderImpl;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.service.ServiceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

/** The envelope as ApiObserver dispatches it. */
@RunWith(RobolectricTestRunner.class)
public class ApiObserverTest {

    @Before
    public void setUp() throws Exception {
        AppContext.application = RuntimeEnvironment.getApplication();
        // ServiceManager is initialised with the package prefix before the server starts, so the
        // loaders and AccountService can be looked up.
        ServiceManager.init(AppContext.application, "com.elsazo");
        BackendServer.start();
    }

    @Test
    public void aFailureCodeReachesShowErrorAndToastsTheServersMsg() {
        AtomicReference<String> error = new AtomicReference<>();
        new AccountLoaderImpl().login("13800000001", "000000").subscribe(new ApiObserver() {
            @Override
            public void showError(int code, String msg) {
                // super is called so the observer's own toast is shown; the second assertion reads
                // it.
                super.showError(code, msg);
                error.set(code + " " + msg);
            }
        });
        await(error);
        // Code and message are joined with a space, so 1004 and 验证码错误 give "1004 验证码错误".
        assertEquals("1004 验证码错误", error.get());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequestWithoutLoginGetsTheLoginExpiredCode() {
        // Clearing the user info sends the request without a login, and only its code is recorded.
        ServiceManager.getService(AccountService.class).clearUserInfo();
        AtomicReference<Integer> code = new AtomicReference<>();
        new AccountLoaderImpl().getUserInfo().subscribe(new ApiObserver() {
            @Override
            public void showError(int c, String msg) {
                code.set(c);
            }
        });
        await(code);
        assertEquals(Integer.valueOf(10001), code.get());
    }

    @Test
    public void arrayDataReachesOnArrayDataThenOnFinally() {
        AtomicReference<String> calls = new AtomicReference<>("");
        // Observable.just delivers the body synchronously during subscribe, so calls can be
        // checked right after without waiting. Code 2000 with an array of two elements gives
        // "array2".
        ResponseBody body = ResponseBody.create("{\"code\":2000,\"msg\":\"success\",\"data\":[\"a\",\"b\"]}",
                MediaType.get("application/json"));
        Observable.just(body).subscribe(new ApiObserver() {
            @Override
            public void onArrayData(JSONArray data) {
                calls.set(calls.get() + "array" + data.size());
            }

            @Override
            public void onFinally() {
                calls.set(calls.get() + ",finally");
            }
        });
        // The order of the string shows that onArrayData ran before onFinally.
        assertEquals("array2,finally", calls.get());
    }

    /**
     * Returns quietly on timeout; the caller's assertEquals then fails on the null value.
     */
    private static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }
}
