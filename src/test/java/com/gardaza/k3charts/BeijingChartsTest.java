/*
 * Runs the shared K3 chart checks for lottery type 512 with the 全国 city, so start() logs in with
 * the mobile account. One test counts face 1 over today's stored draws and compares the count with
 * two charts' face tables. The other pages the history dialog back one day at a time.
 */
package com.gardaza.k3charts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.gardaza.TestHost;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.oldK3.ChartK3OldActivity5;
import com.gardaza.oldK3.Chartk3OldPDActivity;
import com.gardaza.tabhost.ChartK3NanjinBitmap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** 北京 (512, 全国版): continuous issue numbers and 89 draws a day. */
public class BeijingChartsTest extends K3ChartTest {
    @Before
    public void load() throws Exception {
        // Set before start(), which reads type both for the lottery it loads and for the expected
        // newest draw.
        type = 512;
        start("全国");
    }

    /** The dice chart's and the portrait chart's face tables count face 1 in today's draws. */
    @Test
    public void faceTablesCountTodaysDraws() {
        int today = 0;
        for (Lottery l : LotteryLab.get(RuntimeEnvironment.getApplication()).getLotterys())
            for (int i = 0; i < 3; i++)
                today += l.getPeriod() / 1000 == latest[0] / 1000 && l.getN(i) == 1 ? 1 : 0;
        for (Class<? extends Activity> c : List.of(ChartK3OldActivity5.class, Chartk3OldPDActivity.class)) {
            ListView faces = Robolectric.buildActivity(c).setup().get().findViewById(R.id.listview2);
            // Both charts fill this list asynchronously.
            TestHost.waitFor(() -> faces.getChildCount() > 0, 5);
            // The class name is the assertion message, telling which of the two charts differs.
            assertEquals(c.getSimpleName(), today + "", text(faces.getChildAt(0), "item_2"));
        }
    }

    /** The history dialog pages back from today through the two days before, each in the dialog's cells. */
    @Test
    public void historyPagesThroughThreeDays() throws Exception {
        open(ChartK3NanjinBitmap.class).showK3HistoryInfo();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int day = 0; day < 3; day++) {
            // 86_400_000 ms is one day, so day 0, 1 and 2 give today, yesterday and the day
            // before, one left-button press per step.
            Date date = new Date(System.currentTimeMillis() - day * 86_400_000L);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(date), text(d, "txtTime"));
            d.findViewById(R.id.button_Left).performClick();
        }
    }
}
