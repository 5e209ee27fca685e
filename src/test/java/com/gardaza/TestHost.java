package com.gardaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gardaza.newk3.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric leaves to its user: binding the app's service, the clock, and a
 * finger on the screen.
 */
public final class TestHost {
    private TestHost() {
    }

    /** Creates SocketService and hands its binder to every bindService, as the system would. */
    public static ServiceController<SocketService> provideSocketService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, SocketService.class), controller.get().onBind(null));
        return controller;
    }

    /** Sets Android's clock to the real time, as a device's clock would be. */
    public static void syncClock() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Runs the main looper in real time until the condition holds or the seconds run out. */
    public static boolean waitFor(BooleanSupplier condition, double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            if (System.currentTimeMillis() > end)
                return false;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /**
     * A finger's tap at the middle of the view, through its window as the screen delivers it. Fails when
     * the view is 0 px, its middle is off the window, or another view takes the touch.
     */
    public static void tap(View v) {
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : String.valueOf(v);
        float[] at = middle(v);
        View root = v.getRootView();
        if (v.getWidth() == 0 || v.getHeight() == 0)
            throw new AssertionError(name + " is 0 px: " + v.getWidth() + "x" + v.getHeight());
        if (!inWindow(v, at))
            throw new AssertionError(name + " is off the screen at " + (int) at[0] + "," + (int) at[1]);
        boolean[] reached = {false};
        List<Runnable> restore = new ArrayList<>();
        listen(v, reached, restore);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        restore.forEach(Runnable::run);
        if (!reached[0])
            throw new AssertionError(name + " is covered: the touch at " + (int) at[0] + "," + (int) at[1]
                    + " did not reach it");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view's middle in its window, through every rotation and scroll on the way. */
    public static float[] middle(View v) {
        return point(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    /** Whether a point in the view's window lies on it. */
    public static boolean inWindow(View v, float[] p) {
        View root = v.getRootView();
        return p[0] >= 0 && p[1] >= 0 && p[0] < root.getWidth() && p[1] < root.getHeight();
    }

    /** A point of the view, in its window. */
    public static float[] point(View v, float x, float y) {
        float[] p = {x, y};
        for (View c = v; ; c = (View) c.getParent()) {
            c.getMatrix().mapPoints(p);
            p[0] += c.getLeft();
            p[1] += c.getTop();
            if (!(c.getParent() instanceof View))
                return p;
            p[0] -= ((View) c.getParent()).getScrollX();
            p[1] -= ((View) c.getParent()).getScrollY();
        }
    }

    /** Notes a touch that reaches the view or one inside it, and passes it on to the app's own listener. */
    private static void listen(View v, boolean[] reached, List<Runnable> restore) {
        Object info = ReflectionHelpers.getField(v, "mListenerInfo");
        View.OnTouchListener own = info == null ? null : ReflectionHelpers.getField(info, "mOnTouchListener");
        v.setOnTouchListener((view, e) -> {
            reached[0] = true;
            return own != null && own.onTouch(view, e);
        });
        restore.add(() -> v.setOnTouchListener(own));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                listen(((ViewGroup) v).getChildAt(i), reached, restore);
    }
}
