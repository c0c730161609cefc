/*
 * Signs a user in, drives the main looper and reads screen texts for Robolectric screen tests.
 * login readies the application, ServiceManager and the backend, drains any network calls a
 * previous screen left, clears the user info, and signs in through the SMS-code presenter. Each
 * step waits through await, which idles the main looper until its condition holds or ten seconds
 * pass. texts measures a view tree at a fixed phone size so lists create their rows, then collects
 * the texts of the visible text views. The login and the router's context are process state shared
 * across test classes, so tests log out in tearDown.
 */
package com.elsazo.luckyomp.modules.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.luckyomp.base.AppContext;
import com.elsazo.luckyomp.modules.account.AccountService;
import com.elsazo.luckyomp.modules.account.login.contact.phone.PhoneContactPresenterImpl;
import com.elsazo.luckyomp.modules.account.login.contact.phone.PhoneContactView;
import com.elsazo.luckyomp.network.loader.RetrofitManager;
import com.elsazo.service.ServiceManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * For the screen tests: signs a seeded user in against the backend stand-in through the app's
 * login presenter, runs the main looper until the screen has its answers, and reads the texts a
 * view tree shows.
 */
public final class ScreenTestSupport {
    private ScreenTestSupport() {
    }

    public static void login(String phone) {
        AppContext.application = RuntimeEnvironment.getApplication();
        ServiceManager.init(AppContext.application, "com.elsazo");
        try {
            BackendServer.start();
        } catch (java.io.IOException e) {
            // The IOException is rethrown unchecked so tests need not declare it.
            throw new IllegalStateException(e);
        }
        // A screen of an earlier test may still wait for an answer under its user's token: let it
        // land before this login, or it would save that user's info over this one's.
        okhttp3.Dispatcher calls = RetrofitManager.getInstance().getClient().dispatcher();
        await(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        try {
            Thread.sleep(50); // the answer's hand-over to the main looper follows the call's end
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Delivers the answers handed to the main looper before the user info is cleared below.
        shadowOf(Looper.getMainLooper()).idle();
        AccountService account = ServiceManager.getService(AccountService.class);
        // Clearing first makes the final wait depend on this login's answer, not on info left from
        // before.
        account.clearUserInfo();
        AtomicBoolean sent = new AtomicBoolean();
        PhoneContactPresenterImpl presenter = new PhoneContactPresenterImpl();
        // Only onCodeSent acts; errors are ignored, so a failed request shows up as await's
        // assertion after ten seconds.
        presenter.attachView(new PhoneContactView() {
            @Override
            public void onCodeSent() {
                sent.set(true);
            }

            @Override
            public void showError(int code, String msg) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showVerifyError(int code, String msg) {
            }
        });
        presenter.sendCode(phone);
        await(sent::get);
        // The SMS code is read from the backend, which holds it once the code has been sent.
        presenter.login(BackendServer.smsCode(phone), phone);
        // The employeeId is set only when the login's user info has been saved.
        await(() -> account.getUserInfo() != null && account.getUserInfo().getEmployeeId() != null);
    }

    /**
     * ARouter is initialised once per process and keeps the application of the first test, so a
     * route opened without a context would start on that one: point it at this test's.
     */
    public static void routeFromThisApplication() {
        try {
            // mContext is a static field, hence set with a null target.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login is static state: other test classes start logged out. */
    public static void logout() {
        ServiceManager.getService(AccountService.class).clearUserInfo();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        // The deadline is ten seconds from now, by wall clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Yielding lets background threads, such as network calls, move on between looper
            // runs.
            Thread.yield();
        }
        // The condition is checked once more after the loop, so passing it at the deadline still
        // counts.
        assertTrue("the screen got no answer", condition.getAsBoolean());
    }

    /** Lays the view out at a phone's size and returns the texts of its visible text views. */
    public static List<String> texts(View root) {
        // EXACTLY 1080 by 4000 pixels lets a RecyclerView create rows for about 4000 pixels of
        // content; rows beyond that are never read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // layout places the children, which a RecyclerView needs before it adds row views.
        root.layout(0, 0, 1080, 4000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Anything not VISIBLE is skipped along with all its children; a visible view that is
        // clipped or scrolled off is still read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Subclasses such as Button and EditText count too, and an empty text adds an empty
            // string.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
