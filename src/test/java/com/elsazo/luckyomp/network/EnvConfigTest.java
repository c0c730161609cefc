/*
 * Selects the QA environment with the base-URL property cleared and checks the QA URL. It then
 * sets the property and checks that the property wins and that RetrofitManager hands out a new
 * instance for the changed URL. restore puts back exactly what was there before: the old value, or
 * no property at all.
 */
package com.elsazo.luckyomp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.network.loader.RetrofitManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The environment switch is remembered and the base-URL property overrides it. */
@RunWith(RobolectricTestRunner.class)
public class EnvConfigTest {

    private final String property = System.getProperty(EnvConfig.BASE_URL_PROPERTY);

    @After
    public void restore() {
        // System.setProperty rejects a null value, so an absent property is restored by clearing
        // it.
        if (property == null) {
            System.clearProperty(EnvConfig.BASE_URL_PROPERTY);
        } else {
            System.setProperty(EnvConfig.BASE_URL_PROPERTY, property);
        }
    }

    @Test
    public void switchIsRememberedAndThePropertyWins() {
        AppContext.application = RuntimeEnvironment.getApplication();
        System.clearProperty(EnvConfig.BASE_URL_PROPERTY);
        EnvConfig.useQaEnv();
        RetrofitManager qa = RetrofitManager.getInstance();
        assertEquals("http://omp-qa.example/", EnvConfig.getBaseUrl());

        System.setProperty(EnvConfig.BASE_URL_PROPERTY, "http://127.0.0.1:1234");
        // A value without a trailing slash comes back with one, so "…:1234" becomes "…:1234/".
        assertEquals("http://127.0.0.1:1234/", EnvConfig.getBaseUrl());
        // The instance taken under QA is not reused once the base URL has changed.
        assertNotSame(qa, RetrofitManager.getInstance());
    }
}
