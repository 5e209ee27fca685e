/*
 * Runs the app's data path against a local LotteryServer. The tests cover the first-run history
 * download and miss snapshot, live draws over the SocketService socket, a draw that fails the MD5
 * chain, a refused socket login, and day files written by DatabaseHelper. setUp nulls the
 * LotteryLab singleton and each MissFragment's cached sMissInfos by reflection, resets the static
 * service flags, and selects 全国版 type 501. Socket tests go through startService(), which binds
 * SocketService and waits for sIsServerConnected. tearDown destroys any bound service and stops
 * the server.
 */
package com.gardaza.newk3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.gardaza.TestHost;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.LoadAllDialog;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

// The data path (history download, miss data, live draws) against the replacement server on loopback.
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
    private LotteryServer server;
    /**
     * Set only by tests that bind the socket service; tearDown destroys it only when it is
     * non-null.
     */
    private ServiceController<SocketService> service;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The port comes from the stub.http.port system property and defaults to 18080.
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 500_000);
        app = RuntimeEnvironment.getApplication();
        TestHost.syncClock();
        // statics of the app outlive Robolectric's per-test application
        Field lab = LotteryLab.class.getDeclaredField("sLotteryLab");
        lab.setAccessible(true);
        lab.set(null, null);
        // The loop covers the seven classes MissFragment1 to MissFragment7, each with its own
        // static sMissInfos cache.
        for (int i = 1; i <= 7; i++) {
            Field f = Class.forName("com.gardaza.miss.MissFragment" + i).getDeclaredField("sMissInfos");
            f.setAccessible(true);
            f.set(null, null);
        }
        LotteryLab.get(app).clear();
        // Clearing the last miss period and the connection flag makes each test start the way a
        // new process would.
        LotteryLab.setLastMissPeriod(0);
        SocketService.sIsServerConnected = false;
        AllAreaSettings.setIsSpecial(app, 0); // 全国版, province button_01 (501)
        Settings.get().setLotteryType(501, app);
        Settings.get().loadSettings(app);
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        server.stop();
    }

    @Test
    public void firstRunStoresTheServersDrawsAndMissSnapshot() throws Exception {
        // drawNow makes the server publish a draw at once and returns it as {period, n0, n1, n2},
        // the same shape that is compared with the last Lottery below.
        int[] latest = server.drawNow(501); // today has at least one draw, at any hour
        boolean[] done = {false};
        Activity activity = Robolectric.setupActivity(Activity.class);
        // LoadAllDialog reports through this handler; done becomes true only on a message whose
        // what is 1.
        new LoadAllDialog(activity, new Handler(Looper.getMainLooper(), m -> done[0] = m.what == 1));
        assertTrue(TestHost.waitFor(() -> done[0], 60));

        ArrayList<Lottery> lotterys = LotteryLab.get(app).getLotterys();
        // The expected count is nine days of MAX_LOTTERY_COUNT draws plus today's draws, which is
        // the last three digits of the latest period; a latest period ending in 012, for example,
        // adds 12.
        assertEquals(9 * Settings.MAX_LOTTERY_COUNT + latest[0] % 1000, lotterys.size());
        Lottery last = lotterys.get(lotterys.size() - 1);
        assertArrayEquals(latest, new int[] {last.getPeriod(), last.getN(0), last.getN(1), last.getN(2)});
        // Every draw held in memory must also be a row of the lottery table.
        assertEquals(lotterys.size(), new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("select * from lottery", null).getCount());

        // miss.dat: the snapshot of yesterday plus today's draws, as the server counts up to its latest draw
        String today = new SimpleDateFormat("yyMMdd", Locale.CHINA).format(new Date());
        // The expected snapshot is today's miss file fetched straight from the server, with the
        // date in yyMMdd form in its name.
        int[] expected = ints(new HttpConnection().getUrlBytes(
                "http://lottery.example/data_k3/miss_jsk3_" + today + ".dat", null));
        // 16240 bytes hold 4060 little-endian ints: one header int followed by 99 records of 41
        // ints each (1 + 99 × 41 = 4060).
        byte[] saved = new byte[16240];
        new DataInputStream(app.openFileInput("miss.dat")).readFully(saved);
        int[] actual = ints(saved);
        assertEquals(expected[0], actual[0]);
        // Only the first and last int of each record are compared; the offset 1 + r × 41 skips the
        // header and steps to record r.
        for (int r = 0; r < 99; r++) {
            assertEquals("record " + r, expected[1 + r * 41], actual[1 + r * 41]);       // current miss
            assertEquals("record " + r, expected[1 + r * 41 + 40], actual[1 + r * 41 + 40]); // longest miss
        }
    }

    @Test
    public void liveDrawsReachLotteryLabAndDatabase() {
        // A logged-in user ID and the stored password k3pass let the socket login go through,
        // unlike the wrong password in refusedSocketLoginLogsOut.
        Settings.mSocketUserID = 1001;
        AndroidTools.setSharedPreferences(app, "login", "password", "k3pass");
        startService();

        int[] first = server.drawNow(501);
        int[] second = server.drawNow(501); // checked against the chain the first one started
        // Waiting for the second period means both live draws were handled; each must then be in
        // LotteryLab and in the database.
        assertTrue(TestHost.waitFor(() -> LotteryLab.getLastPeriod() == second[0], 20));
        ArrayList<Lottery> lotterys = LotteryLab.get(app).getLotterys();
        Lottery last = lotterys.get(lotterys.size() - 1);
        assertArrayEquals(second, new int[] {last.getPeriod(), last.getN(0), last.getN(1), last.getN(2)});
        DatabaseHelper db = new DatabaseHelper(app);
        assertTrue(db.localHasLottery(first[0]));
        assertTrue(db.localHasLottery(second[0]));
    }

    @Test
    public void drawOffTheMd5ChainResetsTheApp() {
        Settings.mSocketUserID = 1001;
        AndroidTools.setSharedPreferences(app, "login", "password", "k3pass");
        startService();
        // This MD5 is stored after the service has started, replacing the stored chain value, so
        // the next draw no longer matches it.
        Settings.get().setLastMD5("0123456789abcdef0123456789abcdef", app);

        int[] draw = server.drawNow(501);
        // On the failed check the app restarts at SplashAdActivity, does not keep the draw in the
        // database, and leaves LotteryLab empty.
        assertTrue(TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20));
        assertEquals(SplashAdActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new DatabaseHelper(app).localHasLottery(draw[0]));
        assertEquals(0, LotteryLab.get(app).getLotterys().size());
    }

    @Test
    public void refusedSocketLoginLogsOut() {
        Settings.mSocketUserID = 1001;
        AndroidTools.setSharedPreferences(app, "login", "password", "wrong");
        // Binds directly instead of through startService(), because this test waits for the logout
        // rather than for a connection.
        service = TestHost.provideSocketService();
        ((SocketService.SocketBinder) service.get().onBind(null)).srart(app);

        // After the refusal, mSocketUserID drops to 0, the stored password becomes empty, and the
        // app restarts at the splash.
        assertTrue(TestHost.waitFor(() -> Settings.mSocketUserID == 0, 30));
        assertEquals("", AndroidTools.getSharedPreferences(app, "login", "password"));
        assertEquals(SplashAdActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dayFileWithAShortRecordLeavesLaterDaysStorable() {
        // one helper per day file, as HttpThread.getLotteryThread2 does; 0 is no draw (getLotteryThread skips it)
        DatabaseHelper helper = new DatabaseHelper(app);
        // A day file that holds only 0, meaning no draw, must not stop the next day's file from
        // being stored.
        helper.batchInsertLottery2(261217, new int[] {0});
        helper.close();
        helper = new DatabaseHelper(app);
        // The three numbers sit in the hex digits and the draw index in the last two decimal
        // places: 0x123 × 100 + 5 on day 261218 becomes period 261218005.
        helper.batchInsertLottery2(261218, new int[] {0x123 * 100 + 5}); // period 5: 1, 2, 3
        helper.close();
        assertEquals(1, new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("select * from lottery where period = 261218005", null).getCount());
    }

    // Binds the service as the start screen does and waits until the socket is logged in.
    private void startService() {
        // The binder's srart begins the socket connection that sIsServerConnected reports.
        service = TestHost.provideSocketService();
        ((SocketService.SocketBinder) service.get().onBind(null)).srart(app);
        assertTrue(TestHost.waitFor(() -> SocketService.sIsServerConnected, 60));
        // A condition that never holds turns waitFor into a fixed pause of 1.
        TestHost.waitFor(() -> false, 1); // the login line's answer
    }

    private static int[] ints(byte[] bytes) {
        // Any bytes beyond a multiple of four are dropped, and ints are read little-endian.
        int[] a = new int[bytes.length / 4];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(a);
        return a;
    }
}
