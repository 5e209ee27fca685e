/*
 * Checks the 芜湖 station's K3 charts after start() loads the default type. Each chart's bottom row
 * must show the newest draw, with its sum and span at chart-specific cell indices. Other tests
 * push a live draw through the socket and wait for the new row, and compare the 二同复选 miss panel
 * with misses counted over the stored draws. The last test drives MENU, BACK and the menu's
 * history button into the day-by-day history dialog.
 */
package com.gardaza.k3charts;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.SocketService;
import com.gardaza.tabhost.ChartK3NanjinBase;
import com.gardaza.tabhost.NewMenu2;
import com.gardaza.tabhost.ChartK3NanjinBitmap;
import com.gardaza.tabhost.ChartK3NanjinForm;
import com.gardaza.tabhost.ChartK3NanjinSum;
import com.gardaza.tabhost.ChartK3WuFuBase;
import com.gardaza.tabhost.ChartNewBlackActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import android.view.KeyEvent;
import android.content.Intent;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The 芜湖 station's K3 charts (安徽版). */
public class WuhuChartsTest extends K3ChartTest {
    @Before
    public void load() throws Exception {
        start("芜湖");
    }

    @Test
    public void newBlackShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartNewBlackActivity.class));
        assertSpanAndSum(row);
    }

    @Test
    public void wuFuShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartK3WuFuBase.class));
        assertSpanAndSum(row);
    }

    @Test
    public void nanjinBaseShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartK3NanjinBase.class));
        // This chart places sum 3 at cell 10, so sum 14 is at cell 21.
        assertEquals(sum, row.get(10 + Integer.parseInt(sum) - 3));
    }

    /** The sum and the sum-tail columns mark a draw of three different numbers alike. */
    @Test
    public void nanjinSumShowsNewestDraw() throws Exception {
        ChartK3NanjinSum a = open(ChartK3NanjinSum.class);
        List<String> row = newestRow(a);
        assertEquals(sum, row.get(10 + Integer.parseInt(sum) - 3));
        // The span is the row's last visible cell.
        assertEquals(span, row.get(row.size() - 1));
        ListView lv = a.mListView;
        for (int i = 0; i < lv.getChildCount(); i++) {
            List<TextView> c = cells(lv.getChildAt(i), new java.util.ArrayList<>());
            int n1 = Integer.parseInt(c.get(1).getText().toString()), n2 = Integer.parseInt(c.get(2).getText().toString()),
                    n3 = Integer.parseInt(c.get(3).getText().toString());
            if (n1 != n2 && n2 != n3 && n1 != n3) {
                // Sum s sits at cell 10 + s - 3 and its last digit at 26 + s % 10. Numbers 2, 4, 5
                // give s = 11, so cells 18 and 27 must have the same background color.
                int s = n1 + n2 + n3;
                assertEquals(((ColorDrawable) c.get(10 + s - 3).getBackground()).getColor(),
                        ((ColorDrawable) c.get(26 + s % 10).getBackground()).getColor());
                // Only the first such row on screen is compared.
                return;
            }
        }
    }

    @Test
    public void nanjinFormShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartK3NanjinForm.class));
        // Here the sum cells start at index 13 for sum 3.
        assertEquals(sum, row.get(13 + Integer.parseInt(sum) - 3));
        assertEquals(span, row.get(row.size() - 1));
    }

    @Test
    public void nanjinBitmapShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartK3NanjinBitmap.class));
        assertEquals(List.of(sum, span), row.subList(row.size() - 2, row.size()));
    }

    @Test
    public void pushedDrawAddsRow() throws Exception {
        ChartNewBlackActivity a = open(ChartNewBlackActivity.class);
        // Row count before the push; the pushed draw must add exactly one row.
        int rows = a.mListView.getAdapter().getCount();
        // The push arrives over the socket, whose connected flag start() reset to false.
        assertTrue("socket", TestHost.waitFor(() -> SocketService.sIsServerConnected, 20));
        // drawNow has the server issue a new draw for TYPE, the type loaded here, and setLatest
        // makes it the expected newest row.
        setLatest(server.drawNow(TYPE));
        assertTrue(TestHost.waitFor(() -> a.mListView.getAdapter().getCount() == rows + 1, 20));
        // Lets the list settle after the count changes, before its bottom row is read.
        TestHost.waitFor(() -> false, 0.5);
        List<String> row = newestRow(a);
        assertEquals(sum, row.get(16 + Integer.parseInt(sum) - 3));
    }

    /** The 二同复选 row shows the longest miss of its own pair: no shorter than one seen in the loaded draws. */
    @Test
    public void missPanel() throws Exception {
        View v = open(ChartK3NanjinBase.class).getWindow().getDecorView();
        // The panel text's first character is the pair's digit, so '4' gives 4.
        int pair = text(v, "TJ_doubleSameNumMulti").charAt(0) - '0', gap = 0, longest = 0;
        for (Lottery l : LotteryLab.get(RuntimeEnvironment.getApplication()).getLotterys()) {
            // n counts the draw's numbers equal to the pair; two or more counts as a hit.
            int n = (l.getN(0) == pair ? 1 : 0) + (l.getN(1) == pair ? 1 : 0) + (l.getN(2) == pair ? 1 : 0);
            // A hit closes the current run of misses. With pair 2, the draws (2,2,5), (1,3,4),
            // (6,6,1), (2,2,2) have two misses between hits, so longest is 2. A run after the last
            // hit is not counted.
            longest = n >= 2 ? Math.max(longest, gap) : longest;
            gap = n >= 2 ? 0 : gap + 1;
        }
        assertTrue(Integer.parseInt(text(v, "TJ_doubleSameNumMultiMax")) >= longest);
        assertEquals("216", text(v, "TJ_TreeSameAverage"));
        assertEquals("36", text(v, "TJ_TreeNotSameAverage"));
        assertEquals("20", text(v, "TJ_SumAverage"));
    }

    /**
     * MENU and BACK open NewMenu2 (安徽版) over the chart, which stays; the menu's history button opens the chart's history dialog on today's
     * draws; left goes back to yesterday, then the day before.
     */
    @Test
    public void historyShowsThreeDays() throws Exception {
        ChartK3NanjinBase a = open(ChartK3NanjinBase.class);
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The menu Intent is kept so NewMenu2 can be built with it below.
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMenu2.class.getName(), menu.getComponent().getClassName());
        // BACK, sent as a down/up pair, must also start NewMenu2 rather than finish the chart.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(NewMenu2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.isFinishing());
        // The menu is built with the captured Intent, the one the chart started it with.
        Robolectric.buildActivity(NewMenu2.class, menu).setup().get().findViewById(com.gardaza.newk3.R.id.btnK3History).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SimpleDateFormat f = new SimpleDateFormat("yyMMdd");
        for (int day = 0; day < 3; day++) {
            Date date = new Date(System.currentTimeMillis() - day * 86_400_000L);
            assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(date), text(d, "txtTime"));
            // Each day's first draw has period yyMMdd * 1000 + 1. Its three numbers' texts,
            // joined, must match the dialog's three number cells.
            Lottery first = LotteryLab.get(RuntimeEnvironment.getApplication()).getLotteryByPeriod(Integer.parseInt(f.format(date)) * 1000 + 1);
            assertEquals(first.getS(0) + first.getS(1) + first.getS(2), text(d, "K3Num1") + text(d, "K3Num2") + text(d, "K3Num3"));
            // Left steps the dialog one day back for the next pass.
            d.findViewById(com.gardaza.newk3.R.id.button_Left).performClick();
        }
    }
}
