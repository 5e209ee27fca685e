/*
 * Base class for the K3 chart tests. start() brings up the stub LotteryServer, resets static app
 * state and sets the city, lottery type and login. It then runs the first-run LoadAllDialog until
 * its handler fires, binds and starts the SocketService, and records the server's newest draw.
 * Subclasses call start() from @Before or from a test and open charts with open(), which also
 * saves a screenshot. They compare the bottom row's visible texts, collected depth first by
 * cells(), against period, sum and span; stop() tears down the service and server after each test.
 */
package com.gardaza.k3charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.BaseChartK3Activity;
import com.gardaza.tabhost.LoadAllDialog;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared setup: the replacement server, a logged-in user, the first-run load and the live feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public abstract class K3ChartTest {
    static final int TYPE = 507;
    /**
     * Subclasses may change it before start(); the live push in WuhuChartsTest uses TYPE, which
     * matches this default.
     */
    int type = TYPE; // the lottery start() loads
    LotteryServer server;
    ServiceController<SocketService> service;
    /** The server's newest draw: period, numbers, sum and span as the charts write them. */
    String period, sum, span;
    /**
     * Draw array as the server returns it: index 0 is the period and 1..3 are the three numbers.
     */
    int[] latest;

    /** 安徽版 station of the city, or 全国版 with a mobile account; loads the draws as on a first run. */
    void start(String city) throws Exception {
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 599_999);
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the private singleton makes LotteryLab.get build a fresh store, so draws loaded
        // by an earlier test in the same process are not reused.
        Field f = LotteryLab.class.getDeclaredField("sLotteryLab");
        f.setAccessible(true);
        f.set(null, null);
        LotteryLab.setLastMissPeriod(0);
        // Reset so that a later wait for sIsServerConnected only succeeds once this test's service
        // connects.
        SocketService.sIsServerConnected = false;
        TestHost.syncClock();
        Settings.setDirection(2, app);
        AllAreaSettings.setIsSpecial(app, city.equals("全国") ? 0 : 1);
        Settings.get().setLotteryType(type, app);
        Settings.get().loadSettings(app);
        AllAreaSettings.setCityName(city, app);
        Settings.LOGIN = 1;
        // The 全国 city logs in as user 1001 with a password in the login preferences; any other
        // city uses user 7160 with a socket password.
        if (city.equals("全国")) {
            Settings.mSocketUserID = 1001;
            AndroidTools.setSharedPreferences(app, "login", "password", "k3pass");
        } else {
            Settings.mSocketUserID = 7160;
            Settings.mSocketPassWord = "SOCKET_PASSWORD";
        }
        // A one-element array, so the anonymous Handler can set the flag that the lambda below
        // reads.
        boolean[] loaded = {false};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new LoadAllDialog(host, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loaded[0] = true;
            }
        }).show();
        // The dialog's handler receives a message when loading ends, and waitFor allows up to 60
        // for it.
        assertTrue("draws loaded", TestHost.waitFor(() -> loaded[0], 60));
        service = TestHost.provideSocketService();
        ((SocketService.SocketBinder) service.get().onBind(null)).srart(app);
        setLatest(server.latest(type));
    }

    void setLatest(int[] d) {
        latest = d;
        // The period keeps its last three digits, zero padded, so a period ending in 044 gives
        // "044". The numbers 3, 5, 6 give sum "14" and span 6 - 3 = "3".
        period = String.format("%03d", d[0] % 1000);
        sum = "" + (d[1] + d[2] + d[3]);
        span = "" + (Math.max(d[1], Math.max(d[2], d[3])) - Math.min(d[1], Math.min(d[2], d[3])));
    }

    @After
    public void stop() {
        if (service != null)
            service.destroy();
        if (server != null)
            server.stop();
    }

    <T extends BaseChartK3Activity> T open(Class<T> cls) throws Exception {
        T a = Robolectric.buildActivity(cls).setup().visible().get();
        // The condition never holds, so this call only lets 0.5 pass before the screenshot, giving
        // the chart time to fill its rows.
        TestHost.waitFor(() -> false, 0.5);
        shot(a, cls.getSimpleName());
        return a;
    }

    static View newestRowView(BaseChartK3Activity a) {
        ListView lv = a.mListView;
        // The last child on screen, which the tests treat as the newest draw.
        return lv.getChildAt(lv.getChildCount() - 1);
    }

    /** The texts of the newest row on screen, left to right; checks its period and numbers. */
    /** The newest row shows the draw's span and sum in their columns. */
    void assertSpanAndSum(List<String> row) {
        // Span cells start at index 10, and sum cells start at 16 for sum 3, so sum 14 and span 3
        // check cells 27 and 13.
        assertEquals(span, row.get(10 + Integer.parseInt(span)));
        assertEquals(sum, row.get(16 + Integer.parseInt(sum) - 3));
    }

    List<String> newestRow(BaseChartK3Activity a) {
        List<String> out = new ArrayList<>();
        texts(newestRowView(a), out);
        // Every newest-row check first requires the period and the three numbers as the first four
        // visible texts.
        assertEquals(List.of(period, "" + latest[1], "" + latest[2], "" + latest[3]), out.subList(0, 4));
        return out;
    }

    static void texts(View v, List<String> out) {
        for (TextView t : cells(v, new ArrayList<>()))
            out.add(t.getText().toString());
    }

    static List<TextView> cells(View v, List<TextView> out) {
        // Only a TextView's own visibility is checked. Hidden cells are skipped, so list indices
        // count visible cells only, in depth-first child order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE)
            out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                cells(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static String text(View root, String idName) {
        // The id is resolved from its resource name at run time, so callers can name views by
        // string.
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Saves the screen to target/k3charts/NAME.png. */
    static void shot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // This needs a laid-out window, because a zero width or height makes createBitmap throw.
        // The NATIVE graphics mode on the class lets draw render real pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/k3charts");
        // The path is relative to the test run's working directory; mkdirs leaves an existing
        // directory as it is.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
