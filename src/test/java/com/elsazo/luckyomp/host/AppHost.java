/*
 * Plays the app inside one Robolectric test, with a stack of Screen records for the task's
 * activities. The head of the deque is the screen in front. Each Screen keeps its controller,
 * intent, caller and whether it is stopped, so lifecycle calls are never repeated. start() works
 * in turns: each turn settles the main looper, then does the first thing that applies: running
 * queued service starts, following a queued activity start, unwinding finished screens, or else
 * printing the screen and playing the next step. Steps, lookups and prints all use the top
 * screen's windows, newest first, so a dialog is searched before the activity under it.
 */
package com.elsazo.luckyomp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elsazo.luckyomp.backend.BackendServer;
import com.elsazo.mxjsbridge.JsBridgePage;
import com.elsazo.mxjsbridge.webview.BridgeWebView;
import com.igexin.sdk.GTIntentService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's host (README "Start"): Robolectric starts the application class, then this
 * starts the backend stand-in (stubs/server), launches the manifest's launcher activity as
 * Android does, prints what the screen on top shows (the visible texts of its windows, dialogs
 * and Compose texts included, and a PNG of each in target/screens/), runs the services started
 * that the manifest declares, follows the activities the screens start and
 * goes back to the one below when the top one finishes, handing it the result if it started the
 * finished one for a result. An intent no activity of the app takes (another app's screen) is
 * printed with its action and data and the current screen stays. -Dsteps="..." plays a user, step
 * by step once the screen settles, steps separated by ';' (README "Start" lists them): the
 * user's taps, typing, back key and scrolls, and the outside world's part (a push message, a
 * tap on a notification, a web page's bridge call). The
 * device's external storage is mounted, with a media store (DeviceMediaStore), and its user has
 * allowed the permissions the manifest asks for, installing apps included, unless
 * -Dpermissions=denied.
 * It holds no screen logic of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPageWebView.class)
public class AppHost {

    /** The device's ANDROID_ID (a device has one; Robolectric's has none). */
    private static final String DEVICE_ID = "5f2c8e1a9b3d4f60";
    /** Turns the host waits for a screen to come to rest before it gives up on the run. */
    private static final int MAX_TURNS = 40;
    /** "TEXT#n": the n-th view showing TEXT. */
    private static final Pattern NTH = Pattern.compile("(.+)#(\\d+)");
    /** Half-screen scrolls in each direction before scroll:TEXT gives up. */
    private static final int MAX_SCROLLS = 30;
    /**
     * Relative to the working directory; a new run writes from 01.png again, over the last run's
     * files.
     */
    private final File screens = new File("target/screens");
    /**
     * push and peek work on the head, so the head is the screen in front and iteration runs from
     * top to bottom.
     */
    private final Deque<Screen> stack = new ArrayDeque<>();
    /** The host's js: calls the page waits to be answered, by callback id: the handler's name. */
    private final Map<String, String> jsCalls = new HashMap<>();
    /** The app's services created so far, by class name: a started service stays. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * PNGs saved this run; ++shot makes the first one 01.png.
     */
    private int shot;
    /** The newest toast printed: a toast shows (and prints) once. */
    private Toast shownToast;
    /**
     * Numbers each push, so the first carries task1, message1 and payload1.
     */
    private int pushes;
    /**
     * Start ids for onStartCommand, counted across all services in the order they ran.
     */
    private int serviceStarts;

    /** An activity on the stack, with how it was started: for a result of its caller's, or not (-1). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * Android's -1 for a plain start; 0 or more when the caller asked for a result.
         */
        final int requestCode;
        /**
         * The activity in front when this one started, null for the first; a result goes to it
         * only if it is the screen below at that time.
         */
        final Activity caller;
        /**
         * Set once pause().stop() has run, so close() and the returns to this screen don't run
         * them again.
         */
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void start() throws Exception {
        // Started before any activity, so requests made while the first screen is set up find it.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> steps = new ArrayDeque<>();
        String stepProperty = System.getProperty("steps", "");
        if (!stepProperty.isEmpty()) {
            // String.split drops trailing empty parts, so "click:OK;back;" gives two steps. An
            // empty step between ";;" is kept; it plays as no such step and ends the run.
            steps.addAll(Arrays.asList(stepProperty.split(";")));
        }
        screens.mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Written before launch, so the app reads this value the first time it asks.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        if (!"denied".equals(System.getProperty("permissions"))) {
            String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            // Grants exactly the permissions the package manager lists as requested by the
            // manifest.
            shadowOf(app).grantPermissions(requested);
            // the install permission is the user's switch in the settings, not a runtime grant
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        }
        // From here on, queries of the media store's authority reach DeviceMediaStore.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        // Wraps the current default, so https connections opened after this go through
        // ClosingSocketFactory.
        HttpsURLConnection.setDefaultSSLSocketFactory(new ClosingSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
        // The native graphics library finds its buffer classes once, with the JNI env of the
        // thread that first needs them; two threads at once (a punch uploads two photos side by
        // side) mix their envs and abort the process. Found here, on the main thread, first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        launchLauncher();
        // A turn that runs services, follows a start or unwinds a screen continues without
        // printing. MAX_TURNS such turns in a row end the run, as does an empty stack.
        for (int turn = 0; turn < MAX_TURNS && !stack.isEmpty(); turn++) {
            settle();
            if (runStartedServices()) {
                continue;
            }
            // Takes the oldest start still queued on the application, whatever context made it.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // the same start, as logged with its request code
                int requestCode = shadowOf(stack.peek().activity()).getNextStartedActivityForResult().requestCode;
                // Before an own screen covers this one, its state is printed. Another app's intent
                // changes no screen, so nothing is printed here for it.
                if (ownActivity(next) != null) {
                    show();
                }
                // Activity.startActivity passes -1 as the request code, so only real requests get
                // a result later.
                launch(next, requestCode);
                continue;
            }
            // Runs before any print, so a finished screen is never shown.
            if (backToLiveTop()) {
                continue;
            }
            show();
            // Without steps the run ends once the first settled screen is printed.
            if (steps.isEmpty()) {
                break;
            }
            if (!play(steps.poll())) {
                break;
            }
            // A played step resets the count, so each step gets its own budget of turns.
            turn = 0;
        }
    }

    /**
     * The device's network reaches this machine only: an https connect to an outside name (which
     * the test JVM doesn't resolve) fails as a network with no route there does, and a socket
     * whose connect fails is closed, as a device's is (the JVM's stays open until collected). The
     * crash SDK's settings fetch retries an unknown host without end, but gives up after its tries
     * on a route that fails. TLS is layered on by the given factory.
     */
    private static final class ClosingSocketFactory extends SSLSocketFactory {
        private final SSLSocketFactory tls;

        ClosingSocketFactory(SSLSocketFactory tls) {
            this.tls = tls;
        }

        @Override
        public Socket createSocket() {
            // Only unconnected sockets made here get the closing connect; the overloads below
            // connect at once through the TLS factory, unchanged.
            return new Socket() {
                @Override
                public void connect(SocketAddress endpoint, int timeout) throws IOException {
                    // An unresolved InetSocketAddress fails at once, with the socket closed, as
                    // NoRouteToHostException naming the host.
                    if (endpoint instanceof InetSocketAddress && ((InetSocketAddress) endpoint).isUnresolved()) {
                        close();
                        throw new NoRouteToHostException("no route to " + ((InetSocketAddress) endpoint).getHostString());
                    }
                    try {
                        super.connect(endpoint, timeout);
                    } catch (IOException | RuntimeException e) {
                        close();
                        throw e;
                    }
                }
            };
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
            return tls.createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return tls.createSocket(host, port);
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
            return tls.createSocket(host, port, local, localPort);
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return tls.createSocket(host, port);
        }

        @Override
        public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
            return tls.createSocket(host, port, local, localPort);
        }

        @Override
        public String[] getDefaultCipherSuites() {
            return tls.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return tls.getSupportedCipherSuites();
        }
    }

    private void launchLauncher() throws ClassNotFoundException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // A plain start (-1), so no screen waits for the launcher's result.
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
    }

    /** Starts the app's activity that takes intent; an intent for another app is only printed. */
    private void launch(Intent intent, int requestCode) throws ClassNotFoundException, PackageManager.NameNotFoundException {
        ComponentName component = ownActivity(intent);
        if (component == null) {
            System.out.println("== intent for another app: action " + intent.getAction()
                    + ", data " + intent.getData());
            return;
        }
        // A screen already on the stack may take the intent instead, by launch mode or flags.
        if (reuse(component, intent)) {
            return;
        }
        Activity caller = stack.isEmpty() ? null : stack.peek().activity();
        // A caller still alive is paused and stopped, as a covered screen is; one that is
        // finishing keeps its state until backToLiveTop closes it.
        if (caller != null && !caller.isFinishing()) {
            stack.peek().controller.pause().stop();
            stack.peek().stopped = true;
        }
        // The manifest's class, loaded by name and required to be an Activity.
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + type.getName());
        // setup() brings the new activity through creation to resumed and visible before it is
        // pushed.
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, requestCode, caller));
    }

    /**
     * The manifest's launch mode and the intent's flags, as Android applies them: a singleTask
     * activity on the stack, or one CLEAR_TOP names, has the screens above it finished; a singleTask
     * or singleTop one (or a SINGLE_TOP intent's) then comes to the front and gets onNewIntent, a
     * standard one is finished too and started anew. With neither, a new screen opens on top of
     * one of its class. True if the intent went to a screen on the stack.
     */
    private boolean reuse(ComponentName component, Intent intent) throws PackageManager.NameNotFoundException {
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode;
        // singleInstance gets the same handling as singleTask.
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        boolean singleTop = singleTask || mode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // singleTask implies clearing the screens above it.
        boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (!singleTop && !clearTop) {
            return false;
        }
        Screen existing = null;
        // Walks from the top down, and finishing screens never match. Without clearTop only the
        // top screen is checked: with B on top of A, a SINGLE_TOP intent for A opens a new A.
        for (Screen screen : stack) {
            if (!screen.activity().isFinishing() && screen.activity().getClass().getName().equals(component.getClassName())) {
                existing = screen;
                break;
            }
            if (!clearTop) {
                break;
            }
        }
        if (existing == null) {
            return false;
        }
        // Each screen above the match is finished and closed, top first. One that the match
        // started for a result hands its result back on the way.
        while (stack.peek() != existing) {
            Screen above = stack.pop();
            above.activity().finish();
            close(above);
            if (above.requestCode >= 0 && above.caller == existing.activity()) {
                shadowOf(existing.activity()).receiveResult(above.intent,
                        shadowOf(above.activity()).getResultCode(), shadowOf(above.activity()).getResultIntent());
            }
        }
        // A standard activity under CLEAR_TOP is finished too, and false makes launch start a new
        // one over it. The finishing one is closed when the stack unwinds to it.
        if (!singleTop) {
            existing.activity().finish();
            return false;
        }
        // A stopped screen is restarted; the screen in front is paused instead, since onNewIntent
        // comes between pause and resume.
        if (existing.stopped) {
            existing.controller.restart();
            existing.stopped = false;
        } else {
            existing.controller.pause();
        }
        System.out.println("== new intent to " + component.getClassName());
        existing.controller.newIntent(intent).resume();
        return true;
    }

    /** The app's activity that intent names or that resolves it, or null if another app's. */
    private static ComponentName ownActivity(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent is resolved through the package manager.
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null) {
                component = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
            }
        }
        // A component of another package counts as another app's, as does an intent that nothing
        // resolves.
        return component != null && component.getPackageName().equals(app.getPackageName()) ? component : null;
    }

    /**
     * Destroys the finished activities on top and resumes the one below, which first gets the
     * finished one's result if it started it for one; true if any.
     */
    private boolean backToLiveTop() {
        boolean changed = false;
        // Loops, so several screens finished together (C and B over A) are all closed before A
        // resumes.
        while (!stack.isEmpty() && stack.peek().activity().isFinishing()) {
            Screen done = stack.pop();
            close(done);
            changed = true;
            if (!stack.isEmpty() && !stack.peek().activity().isFinishing()) {
                Screen below = stack.peek();
                // The result comes after restart and before resume, the order in which Android
                // calls onActivityResult.
                below.controller.restart();
                below.stopped = false;
                // Only a screen that asked for a result (code 0 or more) and whose caller is the
                // screen now in front hands its result over.
                if (done.requestCode >= 0 && done.caller == below.activity()) {
                    shadowOf(below.activity()).receiveResult(done.intent,
                            shadowOf(done.activity()).getResultCode(), shadowOf(done.activity()).getResultIntent());
                }
                below.controller.resume();
            }
        }
        return changed;
    }

    /** Plays one step; false when it can't be played, which ends the run. */
    private static void close(Screen screen) {
        System.out.println("== finish " + screen.activity().getClass().getName());
        // Skipped for a screen already stopped, so pause and stop run at most once.
        if (!screen.stopped) {
            screen.controller.pause().stop();
        }
        screen.controller.destroy();
    }

    private boolean play(String step) throws Exception {
        System.out.println(">> " + step);
        // The action is everything before the first colon; with no colon, indexOf gives -1 and
        // substring(0) makes the argument the whole step.
        int colon = step.indexOf(':');
        String action = colon < 0 ? step : step.substring(0, colon);
        String argument = step.substring(colon + 1);
        switch (action) {
            case "back":
                return back();
            case "click":
                return click(argument);
            case "hold":
                // hold:TEXT=SECONDS splits at the last '=', so the text may contain '=';
                // "hold:Photo=2" holds for 2000 ms.
                return touch(argument.substring(0, argument.lastIndexOf('=')),
                        Long.parseLong(argument.substring(argument.lastIndexOf('=') + 1)) * 1000, 0);
            case "drag":
                // drag:TEXT=PIXELS, also split at the last '='; "drag:List=-300" moves the finger
                // 300 px up.
                return touch(argument.substring(0, argument.lastIndexOf('=')), 0,
                        Float.parseFloat(argument.substring(argument.lastIndexOf('=') + 1)));
            case "type":
                // type:FIELD=VALUE splits at the first '=', so the value may contain '=' and the
                // field spec may not.
                return type(argument.substring(0, argument.indexOf('=')), argument.substring(argument.indexOf('=') + 1));
            case "scroll":
                return scroll(argument);
            case "restart":
                return restart();
            case "marker":
                return marker(argument);
            case "push":
                return push(argument);
            case "notification":
                return notification(argument);
            case "js":
                // js:HANDLER=DATA, split at the first '='; @server in the data is replaced before
                // the call.
                return js(argument.substring(0, argument.indexOf('=')), serverAddress(argument.substring(argument.indexOf('=') + 1)));
            default:
                // An unknown action returns false, which ends the run.
                System.out.println(">> no such step");
                return false;
        }
    }

    /** The back key, pressed and released on the newest window of the top screen (its dialog, if one shows). */
    private boolean back() throws ReflectiveOperationException {
        List<View> roots = topRoots();
        long now = SystemClock.uptimeMillis();
        // Down then up with the same times, a press with no hold; whichever view the window routes
        // it to handles it.
        roots.get(0).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        roots.get(0).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return true;
    }

    /**
     * A finger's tap on the view (or Compose text) spec names: down and up at the middle of its
     * visible part, so the view is pressed while it is clicked, and a disabled one takes no click.
     * The touch goes to the window it lands in: a touch-modal window on top (a dialog) takes it,
     * wherever it lands.
     */
    private boolean click(String spec) throws ReflectiveOperationException, InterruptedException {
        return touch(spec, 0, 0);
    }

    /**
     * A finger on the view spec names, moved dy pixels down (up when negative) and lifted after
     * holdMillis (a tap when both are 0).
     */
    private boolean touch(String spec, long holdMillis, float dy) throws ReflectiveOperationException, InterruptedException {
        // A view is looked up first; only when none matches is a Compose text tried, which also
        // fills shown with its bounds.
        View view = target(spec, View.class);
        Rect shown = new Rect();
        if (view == null) {
            view = composeTarget(spec, shown);
        } else if (!clickable(view).isEnabled()) {
            System.out.println(">> \"" + spec + "\" is disabled");
            return true;
        } else {
            // The visible part, in its window's coordinates, so a half-scrolled row is tapped in
            // the middle of what shows.
            view.getGlobalVisibleRect(shown);
        }
        if (view == null) {
            System.out.println(">> no view shows \"" + spec + "\"");
            return false;
        }
        View window = view.getRootView();
        View front = topRoots().get(0);
        int[] from = new int[2];
        int[] to = new int[2];
        // A touch-modal window in front takes the touch, and the point is moved from the view's
        // window into it. With the view's window at (0, 0) and a dialog at (100, 400), a middle at
        // (300, 500) lands at (200, 100) in the dialog.
        if (front != window && touchModal(front)) {
            window.getLocationOnScreen(from);
            front.getLocationOnScreen(to);
            window = front;
            System.out.println(">> the window on top takes the tap");
        }
        float x = shown.exactCenterX() + from[0] - to[0];
        float y = shown.exactCenterY() + from[1] - to[1];
        long now = SystemClock.uptimeMillis();
        // Down, an optional move, then up, all at one point unless dy moves it; a tap or a hold
        // skips the move.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP && holdMillis > 0) {
                // Each settle turn idles the main looper 500 ms. A 2 s hold runs 4 turns before
                // the finger lifts, so the view's long-press timeout can fire; a hold under 500 ms
                // runs none.
                settle((int) (holdMillis / 500));
            }
            if (action == MotionEvent.ACTION_MOVE) {
                if (dy == 0) {
                    continue;
                }
                y += dy;
            }
            // downTime stays at the first event while eventTime moves on, as in one continuous
            // gesture.
            MotionEvent touch = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
        return true;
    }

    /** A window that takes every touch while it is on top, outside its frame too. */
    private static boolean touchModal(View root) {
        // Either flag lets touches outside the window pass to windows behind, so a window with
        // neither keeps them all. A root without WindowManager.LayoutParams is not modal.
        int passing = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) root.getLayoutParams()).flags & passing) == 0;
    }

    /**
     * Scrolls the lists on the top screen half a list at a time until text shows: down, with the
     * rows that scroll sideways swept at each stop, then up.
     */
    private boolean scroll(String text) throws Exception {
        // Forward (down) first, then back (up). Each pass checks and sweeps rows before its first
        // scroll, so a text already shown costs no scroll. A text found going down is found again
        // at once when the up pass starts, which then scrolls nothing.
        for (int direction : new int[] {1, -1}) {
            for (int i = 0; i < MAX_SCROLLS && !sweepRows(text); i++) {
                if (!scrollLists(true, direction)) {
                    break;
                }
            }
        }
        // Checked once more, since the loops also end when nothing can scroll further.
        if (target(text, View.class) == null) {
            System.out.println(">> no list shows \"" + text + "\"");
            return false;
        }
        return true;
    }

    /** Scrolls the rows that scroll sideways to their end until text shows; true if it does. */
    private boolean sweepRows(String text) throws Exception {
        for (int i = 0; i < MAX_SCROLLS && target(text, View.class) == null; i++) {
            // Rows are only swept forward, until none can go further or MAX_SCROLLS is reached.
            if (!scrollLists(false, 1)) {
                break;
            }
        }
        return target(text, View.class) != null;
    }

    /**
     * Scrolls each list on the top screen that can go that way (vertical or sideways, forward
     * for direction 1) by half its size; false if none can. A ViewPager's pages are no list.
     */
    private boolean scrollLists(boolean vertical, int direction) throws Exception {
        List<View> lists = topViews(view -> !(view instanceof ViewPager)
                && (vertical ? view.canScrollVertically(direction) : view.canScrollHorizontally(direction)));
        for (View list : lists) {
            // Half the list's own size, at least 1 px: a 1200 px tall list moves 600 px per call.
            int by = direction * Math.max(1, (vertical ? list.getHeight() : list.getWidth()) / 2);
            // An AbsListView moves its rows with scrollListBy; other views use scrollBy on the one
            // axis.
            if (vertical && list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(by);
            } else {
                list.scrollBy(vertical ? 0 : by, vertical ? by : 0);
            }
        }
        // Two settle turns let the moved lists lay out and bind new rows before the next check.
        settle(2);
        return !lists.isEmpty();
    }

    /**
     * The user closes every screen and opens the app again from the launcher, in the same process:
     * what the app stored (preferences, the login) stays.
     */
    private boolean restart() throws ClassNotFoundException, PackageManager.NameNotFoundException {
        while (!stack.isEmpty()) {
            Screen screen = stack.pop();
            // Each screen, top first, is finished and closed.
            screen.activity().finish();
            close(screen);
        }
        // Starts queued while the screens closed are dropped, so only the launcher screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The services map stays as it is, so a service started before the restart keeps its
        // instance.
        launchLauncher();
        return true;
    }

    /** A tap on the map marker titled title: the map hands it to the listener the app set on it. */
    private boolean marker(String title) throws ReflectiveOperationException {
        List<String> titles = new ArrayList<>();
        // Every map view on the top screen is searched, windows newest first, and the first marker
        // with the title wins.
        for (View view : topViews(MapView.class::isInstance)) {
            AMap map = ((MapView) view).getMap();
            for (Marker marker : map.getMapScreenMarkers()) {
                titles.add(marker.getTitle());
                if (title.equals(marker.getTitle())) {
                    // The listener is called directly. With no listener set, the step still counts
                    // as played.
                    if (map.getOnMarkerClickListener() != null) {
                        map.getOnMarkerClickListener().onMarkerClick(marker);
                    }
                    return true;
                }
            }
        }
        // On a miss, every title seen is printed with it.
        System.out.println(">> no marker titled \"" + title + "\"; the map's markers: " + titles);
        return false;
    }

    /**
     * The push channel delivers a transparent message: it starts the app's receiving service
     * (the manifest's GTIntentService) with the payload and the ids the channel gives it.
     */
    private boolean push(String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ServiceInfo service : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            // The first declared service that extends GTIntentService receives the message; each
            // class is loaded by name to check.
            if (GTIntentService.class.isAssignableFrom(Class.forName(service.name))) {
                pushes++;
                // Payload as UTF-8 bytes, with ids numbered by push: the second push carries
                // task2, message2 and payload2.
                app.startService(new Intent().setClassName(app, service.name)
                        .putExtra(GTIntentService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8))
                        .putExtra(GTIntentService.EXTRA_TASK_ID, "task" + pushes)
                        .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "message" + pushes)
                        .putExtra(GTIntentService.EXTRA_PAYLOAD_ID, "payload" + pushes));
                // The start runs now, not on the next turn; the step fails if nothing ran.
                return runStartedServices();
            }
        }
        System.out.println(">> the app has no push receiver");
        return false;
    }

    /**
     * Runs the services started (by the app or its SDKs) that the manifest declares, as Android
     * does: created once, then each start handed to it; a start of an undeclared one goes nowhere.
     * True if any ran.
     */
    private boolean runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        boolean ran = false;
        // Drains the application's queue of started services, so every start, not only the newest,
        // is handed over.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceInfo declared;
            if (start.getComponent() == null) {
                // A start with no component names no declared service and is dropped, as is one
                // the package manager doesn't know.
                continue;
            }
            try {
                declared = app.getPackageManager().getServiceInfo(start.getComponent(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            // Created on the first start of a class and kept, so later starts reach the same
            // instance, as they reach a running service.
            ServiceController<? extends Service> service = services.get(declared.name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(declared.name).asSubclass(Service.class), start).create();
                services.put(declared.name, service);
            }
            // Flags 0 and the next start id: three starts give ids 1, 2 and 3, even across
            // services.
            service.withIntent(start).startCommand(0, ++serviceStarts);
            ran = true;
        }
        return ran;
    }

    /** A tap on the newest notification titled title: its content intent is sent, and an auto-cancel one goes. */
    private boolean notification(String title) throws PendingIntent.CanceledException {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        StatusBarNotification tapped = null;
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            CharSequence shown = posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            // Among notifications with exactly this title, the latest post time wins; on a tie,
            // the one later in the list.
            if (shown != null && title.contentEquals(shown)
                    && (tapped == null || posted.getPostTime() >= tapped.getPostTime())) {
                tapped = posted;
            }
        }
        if (tapped == null) {
            System.out.println(">> no notification titled \"" + title + "\"");
            return false;
        }
        Notification notification = tapped.getNotification();
        if (notification.contentIntent != null) {
            // A notification without a content intent changes nothing when tapped, but an
            // auto-cancel one is still removed.
            notification.contentIntent.send();
        }
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            // Removed by its tag and id, as a tap on the device removes it.
            manager.cancel(tapped.getTag(), tapped.getId());
        }
        return true;
    }

    /**
     * The web page of the top screen (a bridge page) calls the bridge handler with data, as its script's
     * OmpJsBridge.callHandler would; the answer is printed when the page gets it.
     */
    private boolean js(String handler, String data) throws ReflectiveOperationException {
        Activity top = stack.peek().activity();
        // Only a JsBridgePage whose bridge is a BridgeWebView can be called.
        if (!(top instanceof JsBridgePage) || !(((JsBridgePage) top).getJsBridge() instanceof BridgeWebView)) {
            System.out.println(">> no web page shows");
            return false;
        }
        // Ids count up as host_1, host_2 and so on; entries are never removed, so the size grows
        // with every call.
        String callbackId = "host_" + (jsCalls.size() + 1);
        JSONObject call = new JSONObject();
        call.put("handlerName", handler);
        call.put("data", data);
        call.put("callbackId", callbackId);
        // Kept so readPageScripts can name the handler when the page's answer comes back under
        // this id.
        jsCalls.put(callbackId, handler);
        BridgeWebView page = (BridgeWebView) ((JsBridgePage) top).getJsBridge();
        // The object registered on the page under BridgeWebView.NATIVE_OBJECT; its send(String)
        // takes the message the page would pass. setAccessible lets the call through even if the
        // object's class isn't public.
        Object bridge = shadowOf(page).getJavascriptInterface(BridgeWebView.NATIVE_OBJECT);
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, call.toJSONString());
        return true;
    }

    /**
     * The page's side: prints each script the app evaluates on the page of one of its screens. A
     * bridge message is printed as the page reads it, an answer to a js: call of the host's as
     * that handler's answer.
     */
    private void readPageScripts() {
        String call = "_handleMessageFromNative(";
        // Takes the scripts evaluated since the last call, so each is printed once.
        for (Map.Entry<WebView, String> evaluated : ShadowPageWebView.takeScripts()) {
            String script = evaluated.getValue();
            Activity screen = activityOf(evaluated.getKey().getContext());
            String page = "<< page of " + (screen == null ? "no screen" : screen.getClass().getSimpleName());
            // A script that doesn't call _handleMessageFromNative is printed whole.
            int open = script.indexOf(call);
            if (open < 0) {
                System.out.println(page + " runs " + script);
                continue;
            }
            // The text from after the open paren to the last ')' is a JSON string literal; parsing
            // it as a String gives the message JSON inside.
            String json = JSON.parseObject(script.substring(open + call.length(), script.lastIndexOf(')')), String.class);
            // A responseId the host handed out marks the answer to a js: step; any other message
            // is printed as the page receives it.
            String handler = jsCalls.get(JSON.parseObject(json).getString("responseId"));
            if (handler != null) {
                System.out.println("<< js " + handler + " answers " + JSON.parseObject(json).getString("responseData"));
            } else {
                System.out.println(page + " gets " + json);
            }
        }
    }

    /** Data naming files the stand-in serves: "@server" is its base URL (no closing slash). */
    private static String serverAddress(String data) {
        String url = BackendServer.url();
        // BackendServer.url() ends in '/', which is cut, so "@server/a.json" becomes the base URL
        // followed by "/a.json", with a single slash.
        return data.replace("@server", url.substring(0, url.length() - 1));
    }

    /** Types value into the field spec names, where "@sms:PHONE" is the last SMS code the stand-in sent to PHONE. */
    private boolean type(String spec, String value) throws ReflectiveOperationException {
        if (value.startsWith("@sms:")) {
            // Fetched when the step plays, so it is the latest code sent before then.
            value = BackendServer.smsCode(value.substring("@sms:".length()));
        }
        EditText field = target(spec, EditText.class);
        if (field == null) {
            System.out.println(">> no field asks for \"" + spec + "\"");
            return false;
        }
        field.requestFocus();
        // The whole value is set at once on the focused field; no key events are typed.
        field.setText(value);
        return true;
    }

    /**
     * Runs what the main thread has queued, delayed posts included, for a while of real time too,
     * so that answers the network threads hand back get their turn; each turn draws a frame of
     * the top screen, as a display does, which is what moves sliding views along.
     */
    private void settle() throws InterruptedException, ReflectiveOperationException {
        // Twenty turns: 10 s of main-looper time and about 2 s of real time.
        settle(20);
    }

    private void settle(int turns) throws InterruptedException, ReflectiveOperationException {
        for (int i = 0; i < turns; i++) {
            // Runs everything due within the next 500 ms of looper time, delayed posts included,
            // moving the clock on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Real time in which background threads can answer before the next turn.
            Thread.sleep(100);
            readPageScripts();
            if (!stack.isEmpty()) {
                for (View root : topRoots()) {
                    // Windows not yet laid out (width 0) are skipped; a bitmap needs a width and
                    // height above zero.
                    if (root.getWidth() > 0) {
                        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                                Bitmap.Config.ARGB_8888)));
                    }
                }
            }
        }
    }

    private void show() throws IOException, ReflectiveOperationException {
        Activity top = stack.peek().activity();
        System.out.println("== screen " + top.getClass().getSimpleName());
        for (View root : windowRoots()) {
            // Only visible, laid-out windows of the top screen are printed. windowRoots lists them
            // oldest first, so the activity comes before its dialogs.
            if (!belongsTo(root, top) || root.getVisibility() != View.VISIBLE
                    || root.getWidth() == 0) {
                continue;
            }
            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            for (String text : texts) {
                System.out.println("     " + text);
            }
            savePng(root);
        }
        Toast toast = ShadowToast.getLatestToast();
        // Compared by identity, so a toast is printed once, however many screens show while it
        // stays the latest.
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("     [toast] " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void savePng(View root) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // At least two digits: the 7th shot is 07.png, the 123rd 123.png.
        File file = new File(screens, String.format("%02d.png", ++shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("     [" + file.getPath() + "]");
    }

    private static void collectTexts(View root, List<String> texts) {
        for (View view : shown(root, view -> view instanceof TextView || view instanceof RootForTest)) {
            if (view instanceof RootForTest) {
                for (SemanticsNode node : composeTexts(view)) {
                    // Line breaks become spaces, so every text prints on one line.
                    texts.add(composeText(node).replace('\n', ' '));
                }
                continue;
            }
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
    }

    /**
     * The view of the given kind on the top screen that spec names: "#name" the one whose id is
     * R.id.name; "TEXT" the one showing TEXT, or else asking for it as its hint; "TEXT#n" the
     * n-th of those. Newer windows (dialogs) come first.
     */
    private <T extends View> T target(String spec, Class<T> kind) throws ReflectiveOperationException {
        Predicate<View> ofKind = kind::isInstance;
        List<View> found;
        int n = 1;
        if (spec.startsWith("#")) {
            Application app = RuntimeEnvironment.getApplication();
            // getIdentifier gives 0 for an unknown name, and 0 matches no view.
            int id = app.getResources().getIdentifier(spec.substring(1), "id", app.getPackageName());
            found = topViews(ofKind.and(view -> id != 0 && view.getId() == id));
        } else {
            Matcher nth = NTH.matcher(spec);
            String text = spec;
            // "OK#2" is the second view showing OK; any spec ending in '#' and digits is read this
            // way.
            if (nth.matches()) {
                text = nth.group(1);
                n = Integer.parseInt(nth.group(2));
            }
            found = topViews(ofKind.and(showing(text, false)));
            if (found.isEmpty()) {
                // The hint is only tried when no view shows the text itself.
                found = topViews(ofKind.and(showing(text, true)));
            }
        }
        // n counts from 1; 0, or a count beyond the matches, gives null.
        return n >= 1 && n <= found.size() ? kind.cast(found.get(n - 1)) : null;
    }

    /**
     * The Compose view on the top screen holding the Compose text that spec names ("TEXT" or
     * "TEXT#n", as for views, newer windows first), with the text's bounds in its window; null if none.
     */
    private View composeTarget(String spec, Rect bounds) throws ReflectiveOperationException {
        Matcher nth = NTH.matcher(spec);
        String text = nth.matches() ? nth.group(1) : spec;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        for (View view : topViews(RootForTest.class::isInstance)) {
            for (SemanticsNode node : composeTexts(view)) {
                // n counts down over the matches of every Compose view, so "OK#2" can be the first
                // OK of a second view.
                if (text.equals(composeText(node)) && --n == 0) {
                    androidx.compose.ui.geometry.Rect box = node.getBoundsInWindow();
                    // The cast to int drops the fraction of each edge.
                    bounds.set((int) box.getLeft(), (int) box.getTop(), (int) box.getRight(), (int) box.getBottom());
                    return view;
                }
            }
        }
        return null;
    }

    /** The nodes showing a text in the semantics tree of a Compose view (a RootForTest), in tree order. */
    private static List<SemanticsNode> composeTexts(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
            // Only nodes that carry the Text property count.
            if (SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText()) != null) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    private static String composeText(SemanticsNode node) {
        StringBuilder text = new StringBuilder();
        // The Text property is a list; its parts are joined with nothing between them.
        for (AnnotatedString part : SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText())) {
            text.append(part.getText());
        }
        return text.toString();
    }

    private static Predicate<View> showing(String text, boolean hint) {
        return view -> {
            if (!(view instanceof TextView)) {
                return false;
            }
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            // Exact and case-sensitive: "ok" doesn't match "OK", nor does a text with extra
            // spaces.
            return shown != null && text.contentEquals(shown);
        };
    }

    /** The shown views of the top screen's windows that match, newest window first. */
    private List<View> topViews(Predicate<View> matches) throws ReflectiveOperationException {
        List<View> found = new ArrayList<>();
        for (View root : topRoots()) {
            found.addAll(shown(root, matches));
        }
        return found;
    }

    /** The windows of the top screen, newest first. */
    private List<View> topRoots() throws ReflectiveOperationException {
        List<View> roots = new ArrayList<>();
        for (View root : windowRoots()) {
            if (belongsTo(root, stack.peek().activity())) {
                // Inserting at the front turns windowRoots' oldest-first order into newest first.
                roots.add(0, root);
            }
        }
        return roots;
    }

    /**
     * The views under root that are shown inside the window's visible area and match, in tree
     * order (a view scrolled or paged out of sight is not shown).
     */
    private static List<View> shown(View root, Predicate<View> matches) {
        List<View> found = new ArrayList<>();
        Deque<View> pending = new ArrayDeque<>();
        pending.push(root);
        while (!pending.isEmpty()) {
            View view = pending.pop();
            // A view that isn't shown hides its whole subtree, so it is not descended into.
            if (!view.isShown()) {
                continue;
            }
            // getGlobalVisibleRect is false when no part of the view is in the visible area, as
            // for a row scrolled away.
            if (matches.test(view) && view.getGlobalVisibleRect(new Rect())) {
                found.add(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                // Children are pushed last to first so they pop first to last, which keeps tree
                // order.
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    pending.push(group.getChildAt(i));
                }
            }
        }
        return found;
    }

    private static View clickable(View view) {
        View current = view;
        while (!current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        // With no clickable ancestor, the view itself is returned.
        return current.isClickable() ? current : view;
    }

    /** The activity's own window, or a dialog shown on it. */
    private static boolean belongsTo(View root, Activity activity) {
        // A dialog's window has its own decor view; its context unwrapping to the activity is what
        // ties it to that screen.
        return root == activity.getWindow().getDecorView() || activityOf(root.getContext()) == activity;
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrappers until it reaches an Activity or a context that isn't a wrapper;
        // null when the chain holds no activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The root view of every window on screen, activities and dialogs, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws ReflectiveOperationException {
        // WindowManagerGlobal keeps the root of every added window in mViews, read here by
        // reflection.
        Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
        Object global = globalClass.getMethod("getInstance").invoke(null);
        Field views = globalClass.getDeclaredField("mViews");
        views.setAccessible(true);
        // A copy, so windows that open or close during a step don't change the list being walked.
        return new ArrayList<>((List<View>) views.get(global));
    }
}
