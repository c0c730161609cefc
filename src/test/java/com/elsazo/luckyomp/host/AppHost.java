package com.elsazo.luckyomp.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elsazo.luckyomp.backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's host (README "Start"): Robolectric starts the application class, then this
 * starts the backend stand-in (stubs/server), launches the manifest's launcher activity as
 * Android does, prints what the screen on top shows (the visible texts of its windows, dialogs
 * included, and a PNG of each in target/screens/), follows the activities the screens start and
 * goes back to the one below when the top one finishes. -Dsteps="..." plays a user, step by step
 * once the screen settles, steps separated by ';': "click:TEXT" taps the view showing TEXT,
 * "type:HINT=VALUE" types VALUE into the field whose hint is HINT, where "@sms:PHONE" is the
 * last SMS code the stand-in sent to PHONE (the user reading their phone). The device's user
 * has allowed the permissions the manifest asks for, unless -Dpermissions=denied. It holds no
 * screen logic of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static final int MAX_STEPS = 40;
    private final File screens = new File("target/screens");
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Deque<String> steps = new ArrayDeque<>();
        String stepProperty = System.getProperty("steps", "");
        if (!stepProperty.isEmpty()) {
            steps.addAll(Arrays.asList(stepProperty.split(";")));
        }
        screens.mkdirs();
        if (!"denied".equals(System.getProperty("permissions"))) {
            String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(requested);
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < MAX_STEPS && !stack.isEmpty(); i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show();
                launch(next);
                continue;
            }
            if (backToLiveTop()) {
                continue;
            }
            show();
            if (steps.isEmpty()) {
                break;
            }
            if (!play(steps.poll())) {
                break;
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
            stack.peek().pause().stop();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        System.out.println("== start " + type.getName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Destroys the finished activities on top and resumes the one below; true if any. */
    private boolean backToLiveTop() {
        boolean changed = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            System.out.println("== finish " + stack.peek().get().getClass().getName());
            stack.pop().pause().stop().destroy();
            changed = true;
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().restart().resume();
            }
        }
        return changed;
    }

    private boolean play(String step) throws Exception {
        System.out.println(">> " + step);
        int colon = step.indexOf(':');
        String action = step.substring(0, colon);
        String argument = step.substring(colon + 1);
        if (action.equals("click")) {
            View view = find(argument, false);
            if (view == null) {
                System.out.println(">> no view shows \"" + argument + "\"");
                return false;
            }
            clickable(view).performClick();
            return true;
        }
        String hint = argument.substring(0, argument.indexOf('='));
        String value = argument.substring(argument.indexOf('=') + 1);
        if (value.startsWith("@sms:")) {
            value = BackendServer.smsCode(value.substring("@sms:".length()));
        }
        View field = find(hint, true);
        if (!(field instanceof EditText)) {
            System.out.println(">> no field asks for \"" + hint + "\"");
            return false;
        }
        field.requestFocus();
        ((EditText) field).setText(value);
        return true;
    }

    /**
     * Runs what the main thread has queued, delayed posts included, for a while of real time too,
     * so that answers the network threads hand back get their turn; each turn draws a frame of
     * the top screen, as a display does, which is what moves sliding views along.
     */
    private void settle() throws InterruptedException, ReflectiveOperationException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            if (!stack.isEmpty()) {
                for (View root : windowRoots()) {
                    if (belongsTo(root, stack.peek().get()) && root.getWidth() > 0) {
                        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                                Bitmap.Config.ARGB_8888)));
                    }
                }
            }
        }
    }

    private void show() throws IOException, ReflectiveOperationException {
        Activity top = stack.peek().get();
        System.out.println("== screen " + top.getClass().getSimpleName());
        for (View root : windowRoots()) {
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
    }

    private void savePng(View root) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d.png", ++shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("     [" + file.getPath() + "]");
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The view on the top screen showing text (or, for a field, asking for it as its hint). */
    private View find(String text, boolean hint) throws ReflectiveOperationException {
        Activity top = stack.peek().get();
        List<View> roots = windowRoots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (!belongsTo(roots.get(i), top)) {
                continue;
            }
            View found = find(roots.get(i), text, hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(View view, String text, boolean hint) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            CharSequence shown = hint ? ((TextView) view).getHint() : ((TextView) view).getText();
            if (shown != null && text.contentEquals(shown)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text, hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View clickable(View view) {
        View current = view;
        while (!current.isClickable() && current.getParent() instanceof View) {
            current = (View) current.getParent();
        }
        return current.isClickable() ? current : view;
    }

    /** The activity's own window, or a dialog shown on it. */
    private static boolean belongsTo(View root, Activity activity) {
        return root == activity.getWindow().getDecorView() || activityOf(root.getContext()) == activity;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The root view of every window on screen, activities and dialogs, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windowRoots() throws ReflectiveOperationException {
        Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
        Object global = globalClass.getMethod("getInstance").invoke(null);
        Field views = globalClass.getDeclaredField("mViews");
        views.setAccessible(true);
        return new ArrayList<>((List<View>) views.get(global));
    }
}
