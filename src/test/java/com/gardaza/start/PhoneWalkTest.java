package com.gardaza.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.gardaza.StartApp;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.NewMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a phone, by touch: from the launcher through the start screens to the first chart, its menu, a
 * settings dialog and the chart menu's lottery picker. Each tap must reach its control, and no shown
 * control may be 0 px, off the screen or too small for its word.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
public class PhoneWalkTest {
    @Test
    public void walksInByTouch() throws Exception {
        Activity top = new StartApp().walk("tap:全国版;tap:btn_invariability;tap:btn_invariability;tap:button_01;wait:12;"
                + "key:MENU;tap:Menu_global;tap:layDefeatTm;tap:layDefeatTm;tap:r2;wait:1;key:BACK;"
                + "tap:iv_Tabset;tap:Menu_lottoryType;tap:Menu_lottoryType", true);
        assertEquals(NewMenu.class, top.getClass());
        assertEquals(1, Settings.getDefeatTm(top));
    }
}
