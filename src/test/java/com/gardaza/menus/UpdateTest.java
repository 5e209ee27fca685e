/*
 * Exercises the update flow against a local LotteryServer. announce() serves the version JSON with
 * new_version 1.1, new_code 2 and a chosen min_code, fetches it through AllInterface, and waits
 * until Settings.mJsonStr is set. chartCheck() then runs Common.checkUpdate and returns the
 * dialog's content view. With min_code 1 the app at version 1.0 may ignore the update and later
 * upgrade from the version screen, which saves the server's k3.apk in the app's external files
 * folder and starts an intent with the APK type. With min_code 2 the ignore option is hidden.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.menu.MenuCheckVesion;
import com.gardaza.newk3.R;
import com.gardaza.others.AllInterface;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.stubserver.LotteryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class UpdateTest extends MenusTest {
    private LotteryServer server;

    @Before
    public void startServer() throws Exception {
        // The port comes from the stub.http.port system property and defaults to 18080.
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 600000);
        Settings.mJsonStr = null;
        Settings.sNewVersionCode = 0;
        Settings.sNewVersionName = null;
        // These static version fields outlive each test's application, so they are cleared
        // together with the ignored version code, and each test starts with no known update.
        Settings.get().setIgnoreVersionCode(0, app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The server announces version 1.1 (code 2) with the given min_code; the app fetches it as its start does. */
    private void announce(int minCode) {
        // Serves the server's own k3_TV_all.json with only the three version keys overridden.
        server.route("at.lottery-api.example/version/k3_TV_all.json", c -> new JSONObject(c.server.read("k3_TV_all.json"))
                .put("new_version", "1.1").put("new_code", 2).put("min_code", minCode).toString());
        AllInterface.getAllConfigJson(new Handler(Looper.getMainLooper()));
        // The config arrives asynchronously, so the test waits for mJsonStr to be filled before
        // any check reads it, giving up after a limit of 20.
        TestHost.waitFor(() -> Settings.mJsonStr != null, 20);
    }

    /** The check a chart runs when it opens; returns the update dialog's content. */
    private View chartCheck() {
        // A version screen is opened only to give the update dialog an activity to attach to.
        Common.checkUpdate(app, open(MenuCheckVesion.class));
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10);
        return ShadowDialog.getLatestDialog().findViewById(R.id.view);
    }

    @Test
    public void versionScreenUpgradeDownloadsTheServersApkForTheInstaller() throws Exception {
        announce(1);
        // Picks the dialog's ignore option, which is visible at min_code 1, before the version
        // screen is opened on its own.
        chartCheck().findViewById(R.id.txtIgNow).performClick();
        MenuCheckVesion a = open(MenuCheckVesion.class);
        assertEquals("当前版本为：1.0", ((TextView) a.findViewById(R.id.tv_currentVersions)).getText().toString());
        assertEquals("最新版本为：1.1", ((TextView) a.findViewById(R.id.tv_newestVersions)).getText().toString());
        a.findViewById(R.id.btn_upgrade).performClick();
        // The upgrade dialog appears asynchronously, so the test waits until it is showing before
        // pressing update now.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog().isShowing(), 10);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtUpdateNow).performClick();
        // The download runs in the background, and the installer intent is started on the
        // application, so the application's shadow is polled.
        TestHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 20);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", i.getType());
        // The APK must land in the app's external files folder and match, byte for byte, the
        // k3.apk in the stub.data directory that the server serves.
        assertEquals(new File(app.getExternalFilesDir(null), "k3.apk").getPath(), i.getData().getPath()); // the app's own folder
        assertArrayEquals(Files.readAllBytes(new File(System.getProperty("stub.data"), "k3.apk").toPath()),
                Files.readAllBytes(new File(i.getData().getPath()).toPath()));
    }

    @Test
    public void versionBelowMinCodeForcesTheUpdate() {
        announce(2);
        // At min_code 2 the update is forced, so the dialog hides its ignore option.
        assertEquals(View.GONE, chartCheck().findViewById(R.id.txtIgNow).getVisibility());
    }
}
