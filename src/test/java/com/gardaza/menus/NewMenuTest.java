package com.gardaza.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.ChartFC3DActivity;
import com.gardaza.tabhost.ChartK3NanjinBitmap;
import com.gardaza.tabhost.NewMenu;
import com.gardaza.tabhost.NewMenu2;
import com.gardaza.tabhost.SplashAdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class NewMenuTest extends MenusTest {
    /** 位图走势 (page 3) shows the miss row; turns show-miss on and the period count to 43, then BACK. */
    private NewMenu changeAndBack() {
        Settings.setLotteryType(app, 3);
        NewMenu a = open(NewMenu.class);
        a.findViewById(R.id.Menu_ShowMiss).requestFocus();
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        a.findViewById(R.id.Menu_rotate).requestFocus();
        key(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(a, KeyEvent.KEYCODE_BACK);
        return a;
    }

    @Test
    public void backSavesRowsAndOpensTheChosenChart() {
        NewMenu a = changeAndBack();
        assertEquals(1, Settings.getIsShowMiss(app));
        assertEquals(43, Settings.getNoCt(app, "4"));
        assertEquals(ChartK3NanjinBitmap.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuShowsTheSavedShowMissAndNumberStyle() {
        changeAndBack();
        NewMenu a = open(NewMenu.class);
        assertEquals("是", ((TextView) a.findViewById(R.id.txtShowMiss)).getText().toString());
        assertEquals("数字", ((TextView) a.findViewById(R.id.txtShowGrid)).getText().toString());
    }

    private static void pick(NewMenu2 a, int row, int choice) {
        a.findViewById(row).requestFocus();
        a.findViewById(row).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** NewMenu2's pickers: the lottery is saved by BACK, boot-start (as its left/right) at once. */
    @Test
    public void newMenu2PickersSaveAndBackOpensTheLottery() {
        city("芜湖");
        NewMenu2 a = open(NewMenu2.class);
        pick(a, R.id.Menu_lottoryType, 4); // 福彩3D
        assertEquals("福彩3D", ((TextView) a.findViewById(R.id.txtStyle)).getText().toString());
        pick(a, R.id.Menu_bootStart, 0); // 是 (unset reads 否)
        key(a, KeyEvent.KEYCODE_BACK);
        assertEquals(4, Settings.getLotteryType(app));
        assertTrue(Settings.getLayoutIsBootStart(app));
        assertEquals(ChartFC3DActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * 全国: each menu's 选择省份 opens the province picker; a choice sets that lottery and restarts. NewMenu2
     * opens in 安徽版: a choice other than 安徽 leaves it, so the restart keeps the choice.
     */
    @Test
    public void selectProvincePicksTheLottery() {
        Class<?>[] menus = {NewMenu.class, NewMenu2.class};
        int[] picks = {R.id.button_02, R.id.button_12};
        int[] types = {502, 512};
        for (int i = 0; i < 2; i++) {
            pref("spd1", "" + i);
            android.app.Activity a = open((Class<? extends android.app.Activity>) menus[i]);
            a.findViewById(R.id.btnK3SelectProvince).performClick();
            ShadowDialog.getLatestDialog().findViewById(picks[i]).performClick();
            assertEquals(SplashAdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, AllAreaSettings.getIsSpecial(app)); // what the restart reads first
            assertEquals(types[i], Settings.get().getLotteryType());
        }
    }
}
