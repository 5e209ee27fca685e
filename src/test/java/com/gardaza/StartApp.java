package com.gardaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.newk3.SocketService;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher the way the host would, on the replacement server, and follows
 * each activity it starts. Steps (-Dsteps, separated by ';'): key:NAME (a KeyEvent name without
 * KEYCODE_), click:ID-NAME-OR-TEXT, tap:ID-NAME-OR-TEXT (a finger's tap), type:ID-NAME=TEXT (TEXT @sms:
 * the code of the server's last SMS), wait:SECONDS, net:off, net:on. After each step it prints the screen,
 * each view's place and size, and the toasts shown, and saves a PNG to target/screens/. -Dscreen=QUALIFIERS
 * runs it on another screen (e.g. a phone, w360dp-h740dp-port-xxhdpi); one without "notouch" is a touch
 * screen. Run with: mvn test -Pstart -Dsteps="..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi-notouch", shadows = StartApp.TvResources.class)
public class StartApp {
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private int mShot;
    private int mToasts;
    private ServiceController<SocketService> mService;
    private LotteryServer mServer;
    private boolean mStrict;

    /**
     * A TV's framework setting (config_defaultInTouchMode false): a view is out of touch mode before
     * its window shows too, so a focus request in onCreate holds. A touch screen keeps its own.
     */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject
        private Resources mReal;

        @Implementation
        protected boolean getBoolean(int id) {
            TypedValue value = new TypedValue();
            mReal.getValue(id, value, true);
            return value.data != 0 && (id != com.android.internal.R.bool.config_defaultInTouchMode || touchScreen());
        }
    }

    private static boolean touchScreen() {
        return RuntimeEnvironment.getApplication().getResources().getConfiguration().touchscreen
                != Configuration.TOUCHSCREEN_NOTOUCH;
    }

    @Test
    public void start() throws Exception {
        if (!System.getProperty("screen", "").isEmpty())
            RuntimeEnvironment.setQualifiers(System.getProperty("screen"));
        walk(System.getProperty("steps", ""), false);
    }

    /**
     * Starts the app and runs the steps. Strict: a tap that fails, or a shown control that is 0 px, not
     * all on the screen or too small for its word, fails the walk, and nothing is printed or saved.
     * Returns the activity on top at the end.
     */
    public Activity walk(String steps, boolean strict) throws Exception {
        mStrict = strict;
        long interval = Long.getLong("interval", 60) * 1000;
        mServer = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), interval);
        try {
            TestHost.syncClock();
            mService = TestHost.provideSocketService();
            // a remote control keeps out of touch mode, so focus stays where the screens put it
            ShadowInstrumentation.getInstrumentation().setInTouchMode(touchScreen());
            open(new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class));
            follow();
            show("start");
            for (String step : steps.split(";")) {
                step = step.trim();
                if (step.isEmpty())
                    continue;
                run(step);
                follow();
                show(step);
            }
            return mStack.isEmpty() ? null : top();
        } finally {
            mServer.stop();
            mService.destroy();
        }
    }

    /**
     * Opens an activity on top: the one below is paused and loses window focus, the new one gains it,
     * and the one below is stopped once the new one shows.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
        if (below != null)
            below.pause().windowFocusChanged(false);
        mStack.add(Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().visible()
                .windowFocusChanged(true));
        if (below != null)
            below.stop();
    }

    /**
     * Starts every activity the app asked for, as the host does, and destroys the finished ones; when
     * the top one finishes, the one below is restarted, resumed and given window focus. A restart
     * (CLEAR_TASK) ends the old process: its activities go without onDestroy but receive no more
     * broadcasts, its socket connection closes, and its service is made anew.
     */
    private void follow() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 20; round++) {
            TestHost.waitFor(() -> false, 0.3);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                shadowOf(app).getRegisteredReceivers().stream()
                        .filter(w -> mStack.stream().anyMatch(c -> w.context == c.get().getBaseContext()))
                        .map(w -> w.broadcastReceiver).distinct().forEach(app::unregisterReceiver);
                mStack.clear();
                mService.destroy();
                mServer.closeSockets();
                mService = TestHost.provideSocketService();
            }
            if (next != null) {
                if (next.getComponent() == null)
                    System.out.println("[start] not handled by the host: " + next);
                else
                    open(next);
                continue;
            }
            ActivityController<? extends Activity> top = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
            List<ActivityController<? extends Activity>> done = new ArrayList<>();
            for (ActivityController<? extends Activity> c : mStack)
                if (c.get().isFinishing())
                    done.add(c);
            if (done.isEmpty())
                return;
            mStack.removeAll(done);
            if (done.contains(top)) {
                top.pause().windowFocusChanged(false);
                if (!mStack.isEmpty())
                    mStack.get(mStack.size() - 1).restart().resume().windowFocusChanged(true);
                top.stop();
            }
            for (ActivityController<? extends Activity> c : done)
                c.destroy();
        }
    }

    private void run(String step) throws Exception {
        String kind = step.substring(0, step.indexOf(':'));
        String arg = step.substring(step.indexOf(':') + 1);
        Dialog dialog = topDialog();
        if (kind.equals("wait")) {
            TestHost.waitFor(() -> false, Double.parseDouble(arg));
        } else if (kind.equals("net")) {
            mServer.setNetwork(arg.equals("on"));
        } else if (kind.equals("key")) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg);
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent e = new KeyEvent(action, code);
                boolean handled = dialog != null ? dialog.dispatchKeyEvent(e) : top().dispatchKeyEvent(e);
                int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                        ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                        : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
                if (!handled && action == KeyEvent.ACTION_DOWN && direction != 0) {
                    // what the window does with an unhandled arrow key: move the focus
                    ViewGroup root = (ViewGroup) (dialog != null ? dialog.getWindow() : top().getWindow()).getDecorView();
                    View focused = root.findFocus();
                    View next = focused == null ? null : focused.focusSearch(direction);
                    if (focused == null)
                        root.requestFocus(direction);
                    else if (next != null)
                        next.requestFocus(direction);
                }
            }
        } else {
            String target = kind.equals("type") ? arg.substring(0, arg.indexOf('=')) : arg;
            View v = find(dialog != null ? dialog.getWindow().getDecorView() : null, target);
            if (v == null)
                v = find(top().getWindow().getDecorView(), target);
            if (v == null)
                throw new IllegalArgumentException("no view " + target);
            String text = arg.substring(arg.indexOf('=') + 1);
            if (kind.equals("type"))
                ((EditText) v).setText(text.equals("@sms") ? mServer.lastSmsCode() : text);
            else if (kind.equals("tap"))
                try {
                    TestHost.tap(v);
                } catch (AssertionError e) {
                    if (mStrict)
                        throw e;
                    // the finger can't reach it: say so, and go on as a remote control would
                    System.out.println("[start] tap failed: " + e.getMessage());
                    v.performClick();
                }
            else
                v.performClick();
        }
    }

    private View find(View root, String target) {
        if (root == null || !root.isShown())
            return null;
        int id = root.getResources().getIdentifier(target, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id != 0 && root.findViewById(id) != null && root.findViewById(id).isShown())
            return root.findViewById(id);
        if (root instanceof TextView && target.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), target);
                if (v != null)
                    return v;
            }
        return null;
    }

    private Activity top() {
        return mStack.get(mStack.size() - 1).get();
    }

    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            android.content.Context c = shown.get(i).getContext();
            while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
                c = ((android.content.ContextWrapper) c).getBaseContext();
            if (shown.get(i).isShowing() && c == top())
                return shown.get(i);
        }
        return null;
    }

    private void show(String step) throws Exception {
        if (mStack.isEmpty()) {
            System.out.println("[start] after " + step + ": no activity");
            return;
        }
        Activity a = top();
        Dialog d = topDialog();
        if (mStrict) {
            places(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), new StringBuilder(), false);
            return;
        }
        StringBuilder sb = new StringBuilder("[start] after " + step + ": " + a.getClass().getName() + "\n");
        texts(a.getWindow().getDecorView(), sb, "  text: ");
        View focus = a.getWindow().getDecorView().findFocus();
        if (focus != null && focus.getId() > 0)
            sb.append("  focus: ").append(a.getResources().getResourceEntryName(focus.getId())).append('\n');
        if (d != null) {
            sb.append("  dialog: ").append(d.getClass().getSimpleName()).append('\n');
            if (d instanceof AlertDialog) {
                sb.append("    title: ").append(shadowOf((AlertDialog) d).getTitle()).append('\n');
                sb.append("    message: ").append(shadowOf((AlertDialog) d).getMessage()).append('\n');
                for (int b : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
                    Button button = ((AlertDialog) d).getButton(b);
                    if (button != null && button.isShown())
                        sb.append("    button: ").append(button.getText()).append('\n');
                }
            }
            texts(d.getWindow().getDecorView(), sb, "    text: ");
        }
        places(d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView(), sb, false);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : toasts.subList(mToasts, toasts.size()))
            sb.append("  toast: ").append((String) ReflectionHelpers.getField(shadowOf(t), "text")).append('\n');
        mToasts = toasts.size();
        System.out.print(sb);
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", mShot++, a.getClass().getSimpleName()));
        View root = d != null ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
        View base = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        base.draw(canvas);
        if (root != base) {
            canvas.translate((base.getWidth() - root.getWidth()) / 2f, (base.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png);
    }

    private void texts(View v, StringBuilder sb, String prefix) {
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = "";
            try {
                name = v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // a view without a resource id
            }
            sb.append(prefix).append(((TextView) v).getText()).append(name.isEmpty() ? "" : "  [" + name + "]").append('\n');
        }
        String url = v instanceof WebView ? shadowOf((WebView) v).getLastLoadedUrl() : null;
        if (url != null) {
            // the host's web engine loads the page (through the proxy, from the replacement server)
            try {
                sb.append(prefix).append(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8)
                        .replaceAll("<[^>]*>", " ").trim()).append("  [web: ").append(url).append("]\n");
            } catch (java.io.IOException e) {
                sb.append(prefix).append("(page not loaded: ").append(e).append(")  [web: ").append(url).append("]\n");
            }
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                texts(((ViewGroup) v).getChildAt(i), sb, prefix);
    }

    /**
     * Each shown view with an id or a text: its middle and size on the screen, marked 0PX when it has
     * no room and OFF when its middle is outside the window. Of a list, only the first row. In a strict
     * walk a control (a clickable view) marked so fails it, unless a scroll brings it on.
     */
    private void places(View v, StringBuilder sb, boolean scrolled) {
        if (!v.isShown())
            return;
        String name = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        try {
            name = v.getResources().getResourceEntryName(v.getId()) + (name.isEmpty() ? "" : " \"" + name + "\"");
        } catch (RuntimeException e) {
            // a view without a resource id
        }
        float[] at = TestHost.middle(v);
        View root = v.getRootView();
        boolean none = v.getWidth() == 0 || v.getHeight() == 0;
        boolean off = !TestHost.inWindow(v, at);
        float[] from = TestHost.point(v, 0, 0);
        float[] to = TestHost.point(v, v.getWidth(), v.getHeight());
        boolean cut = Math.min(from[0], to[0]) < -1 || Math.min(from[1], to[1]) < -1
                || Math.max(from[0], to[0]) > root.getWidth() + 1 || Math.max(from[1], to[1]) > root.getHeight() + 1;
        if (mStrict && v.isClickable() && (none || cut && !scrolled))
            throw new AssertionError((name.isEmpty() ? v.toString() : name) + " is "
                    + (none ? "0 px" : "not all on the screen"));
        boolean control = v.isClickable() || v.getParent() instanceof View && ((View) v.getParent()).isClickable();
        if (mStrict && control && v instanceof TextView && ((TextView) v).getLayout() != null
                && ((TextView) v).getLayout().getHeight() > v.getHeight() - ((TextView) v).getTotalPaddingTop()
                - ((TextView) v).getTotalPaddingBottom() + 1)
            throw new AssertionError(name + ": its text does not fit");
        if (!name.isEmpty()) {
            sb.append("  view: ").append(name).append(' ').append(v.getClass().getSimpleName()).append(" at ")
                    .append((int) at[0]).append(',').append((int) at[1]).append(' ').append(v.getWidth()).append('x')
                    .append(v.getHeight()).append(none ? " 0PX" : "").append(off ? " OFF" : "").append('\n');
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount() && (i == 0 || !(v instanceof android.widget.AdapterView)); i++)
                places(((ViewGroup) v).getChildAt(i), sb, scrolled || v instanceof android.widget.ScrollView);
    }
}
