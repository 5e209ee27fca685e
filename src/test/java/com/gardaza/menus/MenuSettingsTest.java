/*
 * Checks MenuSettingsActivity with D-pad keys and clicks, as a TV remote would use it. Left or
 * right on a focused row changes that row's stored setting and label, each bottom row starts its
 * own screen, BACK starts TabActivity, and the orientation dialog writes the Orientation
 * preference. Screens come from the base open(), which keeps touch mode off so requestFocus()
 * holds before each key is sent.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.menu.DataTabActivity;
import com.gardaza.menu.MenuCheckVesion;
import com.gardaza.menu.MenuExitActivity;
import com.gardaza.menu.MenuHelpActivity;
import com.gardaza.menu.MenuSettingsActivity;
import com.gardaza.menu.ResetInActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class MenuSettingsTest extends MenusTest {
    /**
     * Assumes the click starts an activity; if no intent was recorded, getComponent() throws
     * instead of an assertion failing.
     */
    private String next(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rowsChangeSettingsAndBottomRowOpensScreens() {
        MenuSettingsActivity a = open(MenuSettingsActivity.class);
        // Focus selects the row the next key acts on; LEFT here leaves the stored refresh time at
        // 3, which the row shows as 15分钟.
        a.findViewById(R.id.layDefeatTm).requestFocus();
        key(a, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(3, Settings.getDefeatTm(app));
        assertEquals("15分钟", ((TextView) a.findViewById(R.id.txtTm)).getText().toString());
        a.findViewById(R.id.layScreenRote).requestFocus();
        // Starting from the base setup's landscape 270, RIGHT on the rotation row stores direction
        // 1.
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, Settings.getLayoutDirection(app)); // landscape 90
        assertEquals(DataTabActivity.class.getName(), next(a, R.id.layDefeatPage));
        assertEquals(ResetInActivity.class.getName(), next(a, R.id.layResetDefeat));
        assertEquals(MenuHelpActivity.class.getName(), next(a, R.id.layHelp));
        assertEquals(MenuCheckVesion.class.getName(), next(a, R.id.layVersion));
        assertEquals(MenuExitActivity.class.getName(), next(a, R.id.layResetData));
        // BACK does not simply close the settings screen; it starts TabActivity.
        key(a, KeyEvent.KEYCODE_BACK);
        assertEquals(TabActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensInPortraitWithoutTheLandscapeRows() {
        // Portrait is stored before open(), so the landscape-only rows such as layDefeatPage are
        // hidden, and opening leaves the preference as it was.
        pref("Orientation", "portrait");
        MenuSettingsActivity a = open(MenuSettingsActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.layDefeatPage).getVisibility());
        assertEquals("portrait", pref("Orientation"));
    }

    /**
     * Builds a new settings screen on each call, focuses and clicks the orientation row, and
     * returns the content view of the dialog that opens.
     */
    private View orientationDialog() {
        MenuSettingsActivity a = open(MenuSettingsActivity.class);
        a.findViewById(R.id.layChangeHS).requestFocus();
        a.findViewById(R.id.layChangeHS).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.view);
    }

    @Test
    public void orientationDialogRowsStoreWhatTheySay() {
        View d = orientationDialog();
        assertEquals("横版", ((TextView) d.findViewById(R.id.t2)).getText().toString());
        d.findViewById(R.id.r2).performClick();
        // Advances the main looper 600 ms so any work the row click posts with a delay up to that
        // long runs before the preference is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("portrait", pref("Orientation"));
        // and back from portrait: 竖版 (row 1) is the rotated layout
        d = orientationDialog();
        // The second dialog comes from a new screen, so it reflects the portrait value saved by
        // the first pick.
        assertEquals("竖版", ((TextView) d.findViewById(R.id.t1)).getText().toString());
        d.findViewById(R.id.r1).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals("landscape", pref("Orientation"));
    }
}
