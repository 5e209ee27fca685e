/*
 * Opens the help screen and checks one section title. Also checks that confirming MenuExitActivity
 * finishes a TabActivity that was opened before it.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gardaza.menu.MenuExitActivity;
import com.gardaza.menu.MenuHelpActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.R;

import org.junit.Test;

public class OtherScreensTest extends MenusTest {
    @Test
    public void helpShowsItsSections() {
        MenuHelpActivity a = open(MenuHelpActivity.class);
        assertEquals("手动加号", ((TextView) a.findViewById(R.id.txtTitle8)).getText().toString());
    }

    @Test
    public void exitYesClosesTheMenus() {
        // TabActivity is opened first so the exit confirmation has a running menu whose finishing
        // the test can observe.
        TabActivity t = open(TabActivity.class);
        open(MenuExitActivity.class).findViewById(R.id.btn_yesExie).performClick();
        assertTrue(t.isFinishing());
    }
}
