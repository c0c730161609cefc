package com.elsazo.luckyomp.network.loader.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.network.base.ApiObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** SMS code and login through the real loader against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoaderImplTest {

    private static final String PHONE = "13800000002";

    @Before
    public void setUp() throws Exception {
        AppContext.application = RuntimeEnvironment.getApplication();
        BackendServer.start();
    }

    @Test
    public void loginWithTheSmsCodeReachesOnObjectDataWithAToken() {
        AccountLoaderImpl loader = new AccountLoaderImpl();
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        loader.getUserByPhone(PHONE).subscribe(new ApiObserver() {
            @Override
            public void onObjectData(JSONObject data) {
                sent.set(data);
            }
        });
        await(sent);

        AtomicReference<JSONObject> login = new AtomicReference<>();
        loader.updateProfile(PHONE, BackendServer.smsCode(PHONE)).subscribe(new ApiObserver() {
            @Override
            public void onObjectData(JSONObject data) {
                login.set(data);
            }
        });
        await(login);
        assertNotNull(login.get().getString("token"));
        assertEquals("E1002", login.get().getString("employeeId"));
    }

    /** Runs the main looper until the io thread's answer has been delivered on it. */
    static void await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no answer delivered", result.get() != null);
    }
}
