package com.gardaza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;

import com.gardaza.newk3.SocketService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.function.BooleanSupplier;

/** The host's part that Robolectric leaves to its user: binding the app's service, and the clock. */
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
}
