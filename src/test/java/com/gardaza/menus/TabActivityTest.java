/*
 * Walks TabActivity with the remote. Two DPAD_RIGHT presses turn the default lottery to type 2 and
 * update its label, and clicking the centre tile opens the old-style chart by class name. Each of
 * four tiles then opens its own menu screen. The tiles and the screens they should open are paired
 * by index in two parallel arrays.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.menu.MemuResetData;
import com.gardaza.menu.MenuSettingsActivity;
import com.gardaza.menu.MenuUpdateVip;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.NewMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class TabActivityTest extends MenusTest {
    @Test
    public void rightTurnsSavesOkOpensThatChartAndTilesOpenMenus() {
        TabActivity a = open(TabActivity.class);
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Runs main-looper work posted up to 400 ms after the first press, before the second press
        // is sent.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(2, Settings.getLotteryType(app));
        assertEquals("骰子版(3/6)", ((TextView) a.findViewById(R.id.tv_moren)).getText().toString());
        a.findViewById(R.id.centerLayout).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        // The chart class is compared by its name string, as it is not imported here.
        assertEquals("com.gardaza.oldK3.ChartK3OldActivity5", i.getComponent().getClassName());
        int[] tiles = {R.id.iv_Tabset, R.id.Menu_free, R.id.Menu_global, R.id.Menu_reset};
        Class<?>[] opens = {NewMenu.class, MenuUpdateVip.class, MenuSettingsActivity.class, MemuResetData.class};
        for (int k = 0; k < tiles.length; k++) {
            a.findViewById(tiles[k]).performClick();
            assertEquals(opens[k].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
