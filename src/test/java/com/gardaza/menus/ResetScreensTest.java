/*
 * Checks both reset confirmations. MemuResetData's yes puts landscape back to 270 and restarts at
 * the splash. ResetInActivity's yes sets the page index back to 0 and the refresh time back to 4,
 * then finishes itself.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.gardaza.menu.MemuResetData;
import com.gardaza.menu.ResetInActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.Test;

public class ResetScreensTest extends MenusTest {
    @Test
    public void resetDataYesRestoresLandscape270AndRestarts() {
        // Starting from 90 makes the restore observable, since the base setup already stores 270.
        pref("landscape", "90");
        MemuResetData a = open(MemuResetData.class);
        a.findViewById(R.id.btn_yes).performClick();
        assertEquals("270", pref("landscape"));
        assertEquals(SplashAdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resetInYesRestoresAutomaticDefaults() {
        // Non-default values are written first, so the assertions below prove the reset itself
        // wrote 0 and 4.
        Settings.setDefeatPageIdx(app, 3);
        Settings.setDefeatTm(app, 1);
        ResetInActivity a = open(ResetInActivity.class);
        a.findViewById(R.id.btn_yes1).performClick();
        assertEquals(0, Settings.getDefeatPageIdx(app));
        assertEquals(4, Settings.getDefeatTm(app));
        assertTrue(a.isFinishing());
    }
}
