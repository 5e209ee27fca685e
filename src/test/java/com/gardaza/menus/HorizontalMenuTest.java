/*
 * Drives HorizontalMenuActivity's buttons in portrait through Robolectric and checks three things:
 * which screen each click starts, the toast shown when logged out, and the preferences and lottery
 * type a choice writes. menu() stores portrait before building a new activity. click() presses a
 * view and reads the class of the next activity the shadow recorded, or null when the click
 * started nothing.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import com.gardaza.account.LoginActivity;
import com.gardaza.menu.HorizontalMenuActivity;
import com.gardaza.menu.MenuCheckVesion;
import com.gardaza.menu.Userinformation;
import com.gardaza.newk3.R;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HorizontalMenuTest extends MenusTest {
    /**
     * Orientation is written before setup(), so the create and resume that setup() runs see
     * portrait instead of the landscape the base setup stores.
     */
    private HorizontalMenuActivity menu() {
        pref("Orientation", "portrait");
        return Robolectric.buildActivity(HorizontalMenuActivity.class).setup().get();
    }

    private String click(HorizontalMenuActivity a, int id) {
        a.findViewById(id).performClick();
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        // Null means the click started no activity, as for the pay button while logged out.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void loggedOutButtonsOpenLoginAndVersionAndVipAsksForLogin() {
        // The base setup leaves mSocketUserID at 0, so the pay button only toasts. Each call to
        // menu() builds a new activity, so each click's started intent is read from its own
        // shadow.
        assertNull(click(menu(), R.id.btnPayMoney));
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), click(menu(), R.id.btnLogin));
        assertEquals(MenuCheckVesion.class.getName(), click(menu(), R.id.btnVersionInfo));
    }

    @Test
    public void loggedInLoginButtonOpensUserInfo() {
        // The user ID is set before the activity is built, because the login button's label and
        // target are checked right after building it.
        Settings.mSocketUserID = 1001;
        HorizontalMenuActivity a = menu();
        assertEquals("用户信息", ((Button) a.findViewById(R.id.btnLogin)).getText().toString());
        assertEquals(Userinformation.class.getName(), click(a, R.id.btnLogin));
    }

    @Test
    public void provinceButtonPicksTheLotteryAndRestarts() {
        HorizontalMenuActivity a = menu();
        a.findViewById(R.id.btnSelectP).performClick();
        // button_02 in the province dialog selects lottery type 502 and restarts the app at
        // SplashAdActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_02).performClick();
        assertEquals(502, Settings.get().getLotteryType());
        assertEquals(SplashAdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landscapeSwitchSavesAndRestarts() {
        // The landscape switch stores Orientation as landscape and homes as 1, then restarts at
        // the splash.
        assertEquals(SplashAdActivity.class.getName(), click(menu(), R.id.btnChangeS));
        assertEquals("landscape", pref("Orientation"));
        assertEquals("1", pref("homes"));
    }
}
