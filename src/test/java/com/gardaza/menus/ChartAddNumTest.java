/*
 * Checks hand entry of draws through ChartAddNum, with setup from MenusTest. The first test
 * reaches the entry screen from NewMenu's hand-number button and enters three numbers for the
 * period after Settings.m_nowPerid. It then checks the stored draw, the first broadcast and that
 * the screen finishes. The second test switches to history mode and stores a draw under a typed
 * earlier period.
 */
package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.others.MyApplication;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.ChartAddNum;
import com.gardaza.tabhost.ChartK3NanjinBitmap;
import com.gardaza.tabhost.NewMenu;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChartAddNumTest extends MenusTest {
    /**
     * Fills the entry form and presses add. When history is set it clicks rdHistory first, and a
     * null qh leaves the period field untouched.
     */
    private ChartAddNum entry(String qh, String n1, String n2, String n3, boolean history) {
        ChartAddNum a = Robolectric.buildActivity(ChartAddNum.class).setup().get();
        if (history)
            a.findViewById(R.id.rdHistory).performClick();
        if (qh != null)
            ((EditText) a.findViewById(R.id.edtQH)).setText(qh);
        ((EditText) a.findViewById(R.id.edtNum1)).setText(n1);
        ((EditText) a.findViewById(R.id.edtNum2)).setText(n2);
        ((EditText) a.findViewById(R.id.edtNum3)).setText(n3);
        a.findViewById(R.id.bt_addNum).performClick();
        return a;
    }

    @Test
    public void handNumberFromMenuAddsTodaysNextDrawAndTellsTheCharts() {
        // Before the menu opens, the app's current activity is set to a chart that is built but
        // not started.
        MyApplication.getInstance().setmActivity(Robolectric.buildActivity(ChartK3NanjinBitmap.class).get());
        NewMenu m = open(NewMenu.class);
        m.findViewById(R.id.btnK3HandNum).performClick();
        assertEquals(ChartAddNum.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        // Set after the menu opens and before entry, so the new draw goes to the following period:
        // 044 gives 045.
        Settings.m_nowPerid = 251217044;
        ChartAddNum a = entry(null, "3", "5", "9", false);
        assertEquals("3,5,6", LotteryLab.get(app).getLotteryByPeriod(251217045).getNumbers());
        // The first broadcast the app sends must carry socket_state 5.
        Intent b = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(5, b.getIntExtra("com.gardaza.lottery.extra.socket_state", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyModeStoresAMissingEarlierDraw() {
        Settings.m_nowPerid = 251217044;
        // History mode stores the draw under the typed period, which is earlier than m_nowPerid.
        entry("251217030", "1", "2", "3", true);
        assertEquals("1,2,3", LotteryLab.get(app).getLotteryByPeriod(251217030).getNumbers());
    }
}
