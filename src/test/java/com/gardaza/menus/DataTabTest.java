/*
 * Checks the data page picker, DataTabActivity, opened after TabActivity. DPAD left then center
 * saves the shown page as the default and closes the picker, and the settings screen then names
 * that page. A second test sets the 全国 city first and checks the page one step left of the start.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.menu.DataTabActivity;
import com.gardaza.menu.MenuSettingsActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class DataTabTest extends MenusTest {
    @Test
    public void okSavesTheShownPageAsDefaultAndSettingsShowsIt() {
        open(TabActivity.class);
        DataTabActivity a = open(DataTabActivity.class);
        // One step left from the starting page reaches index 5, which OK then saves.
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        key(a, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(5, Settings.getDefeatPageIdx(app));
        // tv_Dui becomes visible once the page is saved.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_Dui).getVisibility());
        // The picker finishes after a delay, and running the main looper for 300 ms lets it do so.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(a.isFinishing());
        MenuSettingsActivity s = open(MenuSettingsActivity.class);
        assertEquals("推荐版", ((TextView) s.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void pickerHasOnePagePerLotteryAfterASecondStartInTheProcess() {
        AllAreaSettings.setCityName("全国", app); // a second start appends to the intent tables
        open(TabActivity.class);
        DataTabActivity a = open(DataTabActivity.class);
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("推荐版", ((TextView) a.findViewById(R.id.tv_moren)).getText().toString());
    }
}
