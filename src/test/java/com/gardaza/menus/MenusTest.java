package com.gardaza.menus;

import android.app.Activity;
import android.app.Application;
import android.view.KeyEvent;

import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Vector;

/** Shared setup: the 全国 tables built once per test as the start screen does, landscape 270 by default. */
@RunWith(RobolectricTestRunner.class)
public abstract class MenusTest {
    protected Application app;

    @Before
    public void setUpCity() {
        app = RuntimeEnvironment.getApplication();
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false); // a TV remote, no touch
        city("全国");
        Settings.get(); // as the start screen does: chart statistics hooks
        Settings._vtActivity.clear();
        Settings.LOGIN = 0;
        Settings.mSocketUserID = 0;
        pref("Orientation", "landscape");
        pref("landscape", "270");
    }

    protected void city(String name) {
        for (Vector<?> _v : new Vector<?>[] {AllAreaSettings.mVtAllIntent, AllAreaSettings.mVtAllIntentName,
                AllAreaSettings.mVtCanShowConfig, AllAreaSettings.mVtAllIntentLd, AllAreaSettings.mVtAllIntentNameLd,
                AllAreaSettings.mVtCanShowConfigLd})
            _v.clear();
        AllAreaSettings.setCityName(name, app);
    }

    protected void pref(String key, String value) {
        AndroidTools.setSharedPreferences(app, "config", key, value);
    }

    protected String pref(String key) {
        return AndroidTools.getSharedPreferences(app, "config", key);
    }

    /** Starts a screen as a TV does: no touch mode, so the focus that onResume asks for holds (the window is
     *  attached first; unattached views here read the framework's touch-mode default, true). */
    protected static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).create().start().postCreate(null).visible().resume().get();
    }

    protected static void key(Activity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }
}
