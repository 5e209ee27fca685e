/*
 * Drives the app's start screens one step per test under Robolectric, against a test server
 * started fresh for each test. setUp also resets the static and singleton state that an earlier
 * test in the same sandbox would leave behind. Each test seeds the "config" and "login"
 * preferences, opens a start activity, clicks or types, and then checks the saved preferences and
 * the next activity started. The app's shadow queue of started intents is shared, and next() and
 * waitForNext() consume it one intent at a time.
 */
package com.gardaza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gardaza.TestHost;
import com.gardaza.menu.ScreenOrientationActivity;
import com.gardaza.menu.ShowWaysActivity;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.newk3.SocketService;
import com.gardaza.oldK3.ChartK3OldActivity1;
import com.gardaza.oldK3.Chartk3OldPDActivity;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.BaseStartActivity;
import com.gardaza.tabhost.ChartK3NanjinForm;
import com.gardaza.tabhost.ChartNewBlackActivity;
import com.gardaza.tabhost.LoadAllDialog;
import com.gardaza.tabhost.PayActivity;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The start flow from the launcher to the first chart, on the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Every activity started here is recorded in this application's shadow queue, which next()
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LotteryServer server;
    private ServiceController<SocketService> service;

    @Before
    public void setUp() throws Exception {
        // The port can be overridden with the system property stub.http.port and is 18080 by
        // default.
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 60000);
        TestHost.syncClock();
        // Kept so tearDown can destroy the service after each test.
        service = TestHost.provideSocketService();
        // statics of an earlier test in this sandbox: the app's restart clears its own, the rest stays
        Common.resetEx(app);
        // Pops one pending start so that a leftover intent is not mistaken for this test's start.
        shadowOf(app).getNextStartedActivity();
        AllAreaSettings.mVtAllIntent.clear();
        AllAreaSettings.mVtAllIntentLd.clear();
        // The cached LotteryLab is cleared through reflection, so the next access cannot return
        // the earlier test's instance and its draws.
        Field lab = LotteryLab.class.getDeclaredField("sLotteryLab");
        lab.setAccessible(true);
        lab.set(null, null);
        // Without this, the start flow would treat the run as the first start after an install.
        Settings.setNeedReset(app, false); // not the first start after an install
    }

    @After
    public void tearDown() {
        server.stop();
        service.destroy();
    }

    /**
     * The start flow reads its choices from the "config" preferences file, so tests write them
     * here before opening an activity.
     */
    private void config(String key, String value) {
        AndroidTools.setSharedPreferences(app, "config", key, value);
    }

    /** The activity the app starts next (Robolectric keeps one list for the app and its activities). */
    private String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * A one-element array lets the lambda hand its result back. Each poll pops an intent, and the
     * method returns null if nothing starts within the time given in seconds.
     */
    private String waitForNext(double seconds) {
        String[] found = new String[1];
        TestHost.waitFor(() -> (found[0] = next()) != null, seconds);
        return found[0];
    }

    private static void click(View v) {
        v.performClick();
        // A wait step with an always-true condition lets TestHost run once, so work posted by the
        // click can happen before the assertions.
        TestHost.waitFor(() -> true, 0);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void dangbeiLaunchCountsAndGoesOnWithoutAd() {
        // Puts a channel name into the app's manifest metadata so the splash takes the path for
        // that channel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "dangbei");
        config("startTm", "4");
        Activity splash = Robolectric.setupActivity(SplashAdActivity.class);
        // The start count is stored as text and goes up by one per launch: "4" becomes "5".
        assertEquals("5", AndroidTools.getSharedPreferences(app, "config", "startTm"));
        assertEquals(BaseStartActivity.class.getName(), next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void versionChoiceIsSavedAndRestarts() {
        Robolectric.setupActivity(BaseStartActivity.class);
        // The negative button picks the version that saves spd1 as "1". The app then restarts
        // through SplashAdActivity.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("1", AndroidTools.getSharedPreferences(app, "config", "spd1"));
        assertEquals(SplashAdActivity.class.getName(), next());
    }

    @Test
    public void landscapeGoesOnToTheAngleAndFlipsIt() {
        Activity orientation = Robolectric.setupActivity(ScreenOrientationActivity.class);
        // This button saves "landscape" as the orientation and moves on to the angle screen.
        click(orientation.findViewById(R.id.btn_invariability));
        assertEquals("landscape", AndroidTools.getSharedPreferences(app, "config", "Orientation"));
        assertEquals(ShowWaysActivity.class.getName(), next());
        Activity ways = Robolectric.setupActivity(ShowWaysActivity.class);
        // Rotating by 180 saves "90" as the landscape angle and restarts through the splash.
        click(ways.findViewById(R.id.btn_rotate180));
        assertEquals("90", AndroidTools.getSharedPreferences(app, "config", "landscape"));
        assertEquals(SplashAdActivity.class.getName(), next());
    }

    @Test
    public void nationalWithoutLotteryAsksForTheProvince() {
        config("spd1", "0");
        config("Orientation", "landscape");
        Robolectric.setupActivity(BaseStartActivity.class);
        // With no lottery type saved, the national version shows a province dialog instead of
        // going on.
        Dialog provinces = ShadowDialog.getLatestDialog();
        click(provinces.findViewById(R.id.button_01));
        // button_01 must store lottery type 501 in the "data" preferences. The default of 0 makes
        // a missing value fail.
        assertEquals(501, app.getSharedPreferences("data", 0).getInt("LotteryType", 0));
        assertEquals(SplashAdActivity.class.getName(), next());
    }

    @Test
    public void nationalLandscapeDownloadsThenOpensTheChartAndLaterStartsGoStraightThere() {
        config("spd1", "0");
        config("Orientation", "landscape");
        config("landscape", "270");
        Settings.get().setLotteryType(501, app);
        Activity first = Robolectric.setupActivity(BaseStartActivity.class);
        // The first start must show the download dialog before any chart opens.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadAllDialog);
        // Up to 60 s is allowed for the download to finish and the chart to start.
        assertEquals(ChartK3OldActivity1.class.getName(), waitForNext(60));
        assertTrue(first.isFinishing());
        // The tips text is set during the start, so it must match exactly after the first run.
        assertEquals("开奖数据实时更新#遥控器菜单键打开设置#理性购彩，量力而行", Settings.mGxTips);

        Robolectric.setupActivity(BaseStartActivity.class);
        // On a later start the download dialog must not be showing, and the chart opens directly.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ChartK3OldActivity1.class.getName(), waitForNext(20));
    }

    @Test
    public void nationalLogsInWithTheSavedLogin() {
        config("spd1", "0");
        config("Orientation", "portrait");
        Settings.get().setLotteryType(501, app);
        AndroidTools.setSharedPreferences(app, "login", "username", "13800138000");
        AndroidTools.setSharedPreferences(app, "login", "password", "k3pass");
        Robolectric.setupActivity(BaseStartActivity.class);
        // With the login in place and portrait saved, the start goes to the portrait chart.
        assertEquals(Chartk3OldPDActivity.class.getName(), waitForNext(60));
        assertEquals(1, Settings.LOGIN);
        // The user id comes from the server's login reply for the saved account.
        assertEquals(1001, Settings.mSocketUserID);
    }

    @Test
    public void anhuiStationLoginReachesItsCityChart() {
        config("spd1", "1");
        config("Orientation", "landscape");
        Activity start = Robolectric.setupActivity(BaseStartActivity.class);
        // With spd1 set to "1", the station login form is shown.
        assertEquals(View.VISIBLE, start.findViewById(R.id.login).getVisibility());
        type(start, R.id.et_uname, "340201");
        type(start, R.id.et_psw, "wh2026");
        click(start.findViewById(R.id.bt_login));
        assertEquals(ChartNewBlackActivity.class.getName(), waitForNext(60));
        // The city name comes from the station's login reply. The username is saved so a later
        // start can skip the form.
        assertEquals("芜湖", AllAreaSettings.mCityName);
        assertEquals("340201", AndroidTools.getSharedPreferences(app, "login", "username"));

        Activity second = Robolectric.setupActivity(BaseStartActivity.class);
        // The second start finds the saved login, hides the form and goes on to the chart.
        assertEquals(View.GONE, second.findViewById(R.id.login).getVisibility());
        assertEquals(ChartNewBlackActivity.class.getName(), waitForNext(20));
    }

    @Test
    public void trialStationOpensTheSavedChartOfItsOnlyLottery() {
        config("spd1", "1");
        config("Orientation", "landscape");
        // Seeds the lltStr preference, which the start flow reads along with the station login.
        config("lltStr", "2");
        Activity start = Robolectric.setupActivity(BaseStartActivity.class);
        type(start, R.id.et_uname, "349901");
        type(start, R.id.et_psw, "ty2026");
        click(start.findViewById(R.id.bt_login));
        assertEquals(ChartK3NanjinForm.class.getName(), waitForNext(60));
    }

    @Test
    public void anhuiLoginRefusalsShowTheirMessageAndTheForm() {
        config("spd1", "1");
        config("Orientation", "landscape");
        Activity start = Robolectric.setupActivity(BaseStartActivity.class);
        // Submitting with an empty station number shows a toast before any request is made.
        click(start.findViewById(R.id.bt_login));
        assertEquals("请输入站点编号", ShadowToast.getTextOfLatestToast());

        type(start, R.id.et_uname, "340201");
        type(start, R.id.et_psw, "wrong");
        click(start.findViewById(R.id.bt_login));
        // The refusal comes back from the server, so the test waits up to 20 s for the toast. It
        // then asserts again so a timeout fails with the text actually shown.
        TestHost.waitFor(() -> "站点编号或密码不正确！".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals("站点编号或密码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, start.findViewById(R.id.login).getVisibility());
        // After a refusal the form stays visible, only the password is cleared, and no activity is
        // started.
        assertEquals("", ((EditText) start.findViewById(R.id.et_psw)).getText().toString());
        assertNull(next());
    }

    @Test
    public void getButtonShowsHowToGetAndTestButtonOpensThePayPage() {
        config("spd1", "1");
        config("Orientation", "landscape");
        Activity start = Robolectric.setupActivity(BaseStartActivity.class);
        click(start.findViewById(R.id.btnGet));
        // btnGet shows a dialog whose layout must contain the view element.
        Dialog get = ShadowDialog.getLatestDialog();
        assertTrue(get.isShowing());
        assertNotNull(get.findViewById(R.id.view));
        click(start.findViewById(R.id.bt_test));
        // bt_test must start PayActivity.
        assertEquals(PayActivity.class.getName(), next());
    }
}
