/*
 * Base class for old-chart screen tests. Before each test it resets the LotteryLab singleton,
 * starts a local LotteryServer, and stores 全国版 type 501, direction 2 and the screen size. It then
 * logs in user 1001, binds SocketService, and waits until the socket is connected and the newest
 * draw matches the server's latest. Subclasses call open() to build a chart and wait for its list,
 * then read rows and draws with the static helpers. stopHost destroys the service, stops the
 * server and logs out again.
 */
package com.gardaza.oldcharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * A 1920x1080 TV as the splash leaves it: 全国版, type 501, landscape, user 1001 logged in, and the
 * service loading the server's draws and listening on its socket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class OldChartHost {
    /**
     * The one lottery type for every subclass; setup stores it and compares the server's latest
     * draw for it.
     */
    static final int TYPE = 501;
    LotteryServer server;
    ServiceController<SocketService> service;
    Context ctx;

    @Before
    public void startHost() throws Exception {
        // The singleton is cleared by reflection before anything calls LotteryLab.get, since
        // statics outlive the per-test application.
        java.lang.reflect.Field lab = LotteryLab.class.getDeclaredField("sLotteryLab");
        lab.setAccessible(true);
        lab.set(null, null);
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 500_000);
        ctx = RuntimeEnvironment.getApplication();
        LotteryLab.get(ctx).clear(); // a new process starts without draws
        TestHost.syncClock();
        AllAreaSettings.setIsSpecial(ctx, 0);
        Settings.setDirection(2, ctx);
        Settings.get().setLotteryType(TYPE, ctx);
        Settings.get().loadSettings(ctx);
        // The size reported by AndroidTools.getZB is copied into Settings' static screenWidth and
        // screenHeight.
        Point p = AndroidTools.getZB(ctx);
        Settings.screenWidth = p.x;
        Settings.screenHeight = p.y;
        AndroidTools.setSharedPreferences(ctx, "login", "password", "k3pass");
        Settings.LOGIN = 1;
        Settings.mSocketUserID = 1001;
        SocketService.sIsServerConnected = false;
        service = TestHost.provideSocketService();
        ((SocketService.SocketBinder) service.get().onBind(null)).srart(ctx);
        assertTrue(TestHost.waitFor(() -> SocketService.sIsServerConnected, 30));
        TestHost.waitFor(() -> false, 0.5); // the server counts the session in after its "OK"
        // The service has loaded the draws by now, so the newest one in LotteryLab must carry the
        // server's latest period for type 501.
        assertEquals(server.latest(TYPE)[0], newest().getPeriod());
    }

    @After
    public void stopHost() {
        service.destroy();
        server.stop();
        // The login statics are reset so they do not carry into the next test's application.
        Settings.LOGIN = 0;
        Settings.mSocketUserID = 0;
    }

    /** The draw shown at adapter position pos. */
    static Lottery drawAt(Activity a, int pos) {
        // Adapter items are Integer indexes into LotteryLab's list, not Lottery objects.
        return LotteryLab.get(a).getLotterys().get((Integer) list(a).getItemAtPosition(pos));
    }

    static Lottery newest() {
        ArrayList<Lottery> l = LotteryLab.get(RuntimeEnvironment.getApplication()).getLotterys();
        // Returns null when no draw is loaded.
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        // Waits up to 5 for the list to lay out its first rows, then pauses 0.3 with a condition
        // that never holds.
        TestHost.waitFor(() -> list(a).getChildCount() > 0, 5);
        TestHost.waitFor(() -> false, 0.3);
        return a;
    }

    static ListView list(Activity a) {
        return a.findViewById(com.gardaza.newk3.R.id.listview);
    }

    /** The row of the list at adapter position pos (it must be on screen). */
    static View row(Activity a, int pos) {
        ListView l = list(a);
        // ListView children exist only for visible rows, so the adapter position is shifted by the
        // first visible position; a position off screen gives null.
        return l.getChildAt(pos - l.getFirstVisiblePosition());
    }

    static View newestRow(Activity a) {
        // The newest draw is at the last adapter position.
        return row(a, list(a).getCount() - 1);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A private int of a row view that draws its value (RowBall*). */
    static int drawn(View row, int id, String field) throws Exception {
        View v = row.findViewById(id);
        // getDeclaredField looks only at the view's own class, so the field must be declared there
        // and not inherited; setAccessible opens the private field for reading.
        java.lang.reflect.Field f = v.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.getInt(v);
    }
}
