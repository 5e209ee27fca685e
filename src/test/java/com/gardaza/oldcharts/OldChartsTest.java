/*
 * Checks the older K3 charts against the draws the test server holds. openOnNewest reads the
 * server's newest draw, keeps its sum and span, opens a chart and first confirms that the chart's
 * newest row shows that period, so later assertions compare the same draw. Other tests push a new
 * draw, scroll with the D-pad or send key presses, then read the started intents from the
 * activity's shadow. Settings written before open(), such as the direction, shape the chart that
 * opens.
 */
package com.gardaza.oldcharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.menu.HorizontalMenuActivity;
import com.gardaza.menu.TabActivity;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.LotteryLab;
import com.gardaza.newk3.R;
import com.gardaza.oldK3.ChartK3OldActivity1;
import com.gardaza.oldK3.ChartK3OldActivity2;
import com.gardaza.oldK3.ChartK3OldActivity3;
import com.gardaza.oldK3.ChartK3OldActivity5;
import com.gardaza.oldK3.ChartK3OldActivity6;
import com.gardaza.oldK3.Chartk3OldPDActivity;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.NewMenu2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OldChartsTest extends OldChartHost {
    int[] d; // the server's newest draw {period, n1, n2, n3}
    /**
     * Set by openOnNewest from d. Span is n3 minus n1 because the server's dice come sorted
     * ascending. For example, 2,3,5 gives sum 10 and span 3.
     */
    int sum, span;

    /**
     * The draw is read before the chart opens, so the period check below confirms that the chart
     * loaded this same draw and not an older one.
     */
    Activity openOnNewest(Class<? extends Activity> cls) {
        d = server.latest(TYPE);
        sum = d[1] + d[2] + d[3];
        span = d[3] - d[1];
        Activity a = open(cls);
        // Only the last three digits are shown, zero-padded: a period ending in 007 must read
        // "007".
        assertEquals(String.format("%03d", d[0] % 1000), text(newestRow(a), R.id.item_1));
        return a;
    }

    /**
     * Calls the activity's own onKeyDown handler directly, with no key-up event and no dispatch
     * through the window, so only that handler's reaction is tested.
     */
    static void press(Activity a, int key) {
        a.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    /**
     * getNextStartedActivity pops the intent from the shadow's queue, so each start can be read
     * only once. If nothing was started, this fails with a NullPointerException.
     */
    static String nextActivity(Activity a, int key) {
        press(a, key);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void sumSpanChartShowsNewestDrawAndOkOpensTheMenu() throws Exception {
        Activity a = openOnNewest(ChartK3OldActivity1.class);
        View row = newestRow(a);
        assertEquals(d[1], drawn(row, R.id.row_ball3, "mCurrentNumber1"));
        assertEquals(d[3], drawn(row, R.id.row_ball3, "mCurrentNumber3"));
        assertEquals(sum, drawn(row, R.id.row_ball, "mCurrentNumber"));
        assertEquals(span, drawn(row, R.id.row_ball2, "mCurrentNumber"));
        // The centre (OK) key must start TabActivity from this chart.
        assertEquals(TabActivity.class.getName(), nextActivity(a, KeyEvent.KEYCODE_DPAD_CENTER));
        // BACK opens the menu too, and the chart stays under it
        backOpensTheMenuOverTheChart(a, TabActivity.class);
    }

    /**
     * Both halves of BACK go through dispatchKeyEvent, so the full key path runs. The chart must
     * start the menu and must not finish, which leaves it in place under the menu.
     */
    static void backOpensTheMenuOverTheChart(Activity a, Class<?> menu) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(menu.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void ballChartShowsNewestDraw() throws Exception {
        Activity a = openOnNewest(ChartK3OldActivity2.class);
        assertEquals(d[2], drawn(newestRow(a), R.id.row_ball3, "mCurrentNumber2"));
        assertEquals(sum, drawn(newestRow(a), R.id.row_ball, "mCurrentNumber"));
    }

    @Test
    public void diceChartShowsNewestDraw() {
        Activity a = openOnNewest(ChartK3OldActivity5.class);
        View row = newestRow(a);
        // The empty string turns + into text joining instead of adding: dice 2,3,5 with sum 10
        // must read "23510" across the four cells.
        assertEquals(d[1] + "" + d[2] + d[3] + sum, text(row, R.id.item_2) + text(row, R.id.item_3)
                + text(row, R.id.item_4) + text(row, R.id.item_5));
        // The label is spread over two cells. A sum of 11 or more is 大, so a sum of 10 must show
        // 小.
        assertEquals(sum > 10 ? "大" : "小", text(row, R.id.item_6) + text(row, R.id.item_7));
        // The face image is found by adding the face to dice1, which relies on the six dice ids
        // being consecutive and in face order.
        assertEquals(View.VISIBLE, row.findViewById(R.id.dice1 + d[1] - 1).getVisibility());
    }

    @Test
    public void sumSpanChart2ShowsNewestDraw() throws Exception {
        Activity a = openOnNewest(ChartK3OldActivity6.class);
        View row = newestRow(a);
        assertEquals(d[3] + "", text(row, R.id.item_4));
        assertEquals(sum, drawn(row, R.id.row_ball, "mCurrentNumber"));
        assertEquals(span, drawn(row, R.id.row_ball2, "mCurrentNumber"));
        // Odd sums show 单 and even sums show 双; for example, sum 10 gives 双.
        assertEquals(sum % 2 == 1 ? "单" : "双", text(row, R.id.item_35) + text(row, R.id.item_36));
    }

    /**
     * 大小奇偶: rows as tall as RowBallBaseBig/Odd/Sum draw them (25 dp), cells on their columns (30.5 dp,
     * then 33 of (height dip - 37) / 33), and no miss cut short.
     */
    @Test
    public void bigOddChartDrawsOnItsGrid() throws Exception {
        Activity a = openOnNewest(ChartK3OldActivity3.class);
        View row = newestRow(a);
        assertEquals(sum, drawn(row, R.id.rowBallBaseSum, "mCurrentNumber"));
        // The column width is a 33rd of the screen height in dip, less 37. It is converted to px
        // along with the 30.5 dp left margin, so the expected positions follow the device.
        float col = Common.dip2px(a, (Common.getHeightDip(a) - 37) / 33), left = Common.dip2px(a, 30.5f);
        assertEquals(Common.dip2px(a, 25), row.getHeight(), 0.5);
        // The big/small block starts after nine columns. Two px of slack allows for rounding in
        // the dp-to-px conversion.
        assertEquals(left + 9 * col, row.findViewById(R.id.itemBig0).getLeft(), 2);
        // The last sum-trend cell must end exactly at column 33, so the grid neither overflows nor
        // falls short.
        assertEquals(left + 33 * col, row.findViewById(R.id.itemSumTrend18).getRight(), 2);
        // Checks every row on screen, not only the newest. Each row has 34 cells in listLayout1,
        // and any cell whose first line is cut with an ellipsis fails, with its text as the
        // message.
        for (int r = 0; r < list(a).getChildCount(); r++)
            for (int i = 0; i < 34; i++) {
                TextView cell = (TextView) ((ViewGroup) list(a).getChildAt(r).findViewById(R.id.listLayout1)).getChildAt(i);
                assertEquals(cell.getText().toString(), 0, cell.getLayout().getEllipsisCount(0));
            }
    }

    @Test
    public void portraitChartShowsNewestDrawAndMenuOpensThePortraitMenu() {
        // Set before open() so it is in place when the portrait chart starts.
        Settings.setDirection(0, ctx);
        Activity a = openOnNewest(Chartk3OldPDActivity.class);
        View row = newestRow(a);
        assertEquals(d[1] + "" + d[2] + d[3] + sum, text(row, R.id.item_2) + text(row, R.id.item_3)
                + text(row, R.id.item_4) + text(row, R.id.item_5));
        assertEquals(span + "", text(row, R.id.item_15));
        // In the portrait chart, MENU rather than OK opens the menu, and it opens
        // HorizontalMenuActivity.
        assertEquals(HorizontalMenuActivity.class.getName(), nextActivity(a, KeyEvent.KEYCODE_MENU));
    }

    @Test
    public void okOpensNewMenu2InTheAnhuiVersion() {
        Activity a = open(ChartK3OldActivity6.class);
        // The flag is set after the chart is open and still takes effect, so it is read when OK is
        // pressed, not when the chart is created.
        AllAreaSettings.setIsSpecial(ctx, 1);
        assertEquals(NewMenu2.class.getName(), nextActivity(a, KeyEvent.KEYCODE_DPAD_CENTER));
        backOpensTheMenuOverTheChart(a, NewMenu2.class);
    }

    @Test
    public void pushedDrawAddsRow() {
        Activity a = open(ChartK3OldActivity1.class);
        int rows = list(a).getCount();
        // drawNow makes the server publish a draw at once. Its period is kept to check the new
        // row.
        int[] p = server.drawNow(TYPE);
        assertTrue(TestHost.waitFor(() -> list(a).getCount() == rows + 1, 10));
        // A condition that is never true just waits 0.3 s, so follow-up updates finish before the
        // newest row is read.
        TestHost.waitFor(() -> false, 0.3);
        assertEquals(String.format("%03d", p[0] % 1000), text(newestRow(a), R.id.item_1));
    }

    /** Trend lines into the newest row: the row above draws its half, the newest row none below. */
    @Test
    public void trendLinesMeetInTheNewestRow() throws Exception {
        Activity a = openOnNewest(ChartK3OldActivity1.class);
        // Trend lines are split between rows: the row above the newest holds the value the line
        // goes to, in mNextNumber.
        assertNextInRowAbove(a, R.id.row_ball, sum);
        assertNextInRowAbove(a, R.id.row_ball2, span);
        a = openOnNewest(ChartK3OldActivity6.class);
        assertNextInRowAbove(a, R.id.row_ball, sum);
        assertNextInRowAbove(a, R.id.row_ball2, span);
        Settings.setDirection(0, ctx);
        a = openOnNewest(Chartk3OldPDActivity.class);
        // The portrait chart carries span on row_ball and sum mod 3 on row_ball3. With sum 10,
        // row_ball3 must hold 1.
        assertNextInRowAbove(a, R.id.row_ball, span);
        assertNextInRowAbove(a, R.id.row_ball3, sum % 3);
        // -1 means the newest row has no following value, so it draws no line downward.
        assertEquals(-1, drawn(newestRow(a), R.id.row_ball, "mNextNumber"));
    }

    static void assertNextInRowAbove(Activity a, int id, int value) throws Exception {
        // count - 2 is the row just above the newest, so the list needs at least two rows.
        assertEquals(value, drawn(row(a, list(a).getCount() - 2), id, "mNextNumber"));
    }

    /** After scrolling, each row's dice images show that row's draw. */
    @Test
    public void scrolledRowsShowTheirOwnDice() throws Exception {
        scrollAndCheckDice(open(ChartK3OldActivity5.class));
        scrollAndCheckDice(open(Chartk3OldPDActivity.class));
    }

    /**
     * Five UP presses, each followed by a 0.4 s pause, scroll back through the history. Rows seen
     * after scrolling have been recycled, which is where stale dice would show.
     */
    void scrollAndCheckDice(Activity a) throws Exception {
        for (int i = 0; i < 5; i++) {
            press(a, KeyEvent.KEYCODE_DPAD_UP);
            TestHost.waitFor(() -> false, 0.4);
        }
        int first = list(a).getFirstVisiblePosition();
        // The first visible row must sit more than five rows above the bottom window, or the
        // scroll did not happen.
        assertTrue(first < list(a).getCount() - list(a).getChildCount() - 5);
        for (int i = 0; i < list(a).getChildCount(); i++) {
            // Visible child i shows list position first + i, so its draw is looked up by that
            // position.
            Lottery l = drawAt(a, first + i);
            for (int f = 1; f <= 6; f++) {
                // Face f must be visible exactly when one of the three numbers equals it, and
                // hidden otherwise.
                boolean drawn = l.getN(0) == f || l.getN(1) == f || l.getN(2) == f;
                View dice = list(a).getChildAt(i).findViewById(R.id.dice1 + f - 1);
                assertEquals(l.getPeriod() + " face " + f, drawn, dice.getVisibility() == View.VISIBLE);
            }
        }
    }

    /** The dice chart's face table counts today's draws, also after a pushed draw. */
    @Test
    public void faceTableCountsTodaysDraws() {
        Activity a = open(ChartK3OldActivity5.class);
        ListView faces = a.findViewById(R.id.listview2);
        // Row 0 of the face table is face 1. Its count must match a count made directly from
        // LotteryLab.
        assertEquals(facesToday(1), text(faces.getChildAt(0), R.id.item_2));
        int rows = list(a).getCount();
        server.drawNow(TYPE);
        assertTrue(TestHost.waitFor(() -> list(a).getCount() == rows + 1, 10));
        // Rechecked once the new row is in, so the count must include the pushed draw.
        assertEquals(facesToday(1), text(faces.getChildAt(0), R.id.item_2));
    }

    /**
     * Counts the matches of the face among the three numbers of each draw on the newest draw's day
     * (period / 1000). A triple of ones adds 3. The result is returned as text to compare with the
     * cell.
     */
    static String facesToday(int face) {
        int n = 0;
        for (Lottery l : LotteryLab.get(RuntimeEnvironment.getApplication()).getLotterys())
            for (int i = 0; i < 3; i++)
                if (l.getPeriod() / 1000 == newest().getPeriod() / 1000 && l.getN(i) == face)
                    n++;
        return n + "";
    }

    /** The portrait chart's category table: a refresh with no new draw leaves its fifth column as it was. */
    @Test
    public void categoryMissesStayOnRefresh() {
        Settings.setDirection(0, ctx);
        Activity a = open(Chartk3OldPDActivity.class);
        String before = column5(a);
        // A socket-state broadcast with state 5 makes the chart refresh without any new draw
        // coming in.
        a.sendBroadcast(new Intent("com.gardaza.lottery.action.socket_state").putExtra("com.gardaza.lottery.extra.socket_state", 5));
        TestHost.waitFor(() -> false, 0.3);
        assertEquals(before, column5(a));
    }

    /**
     * Joins the item_5 text of each visible row, with a space after each, so both order and
     * content are compared. Rows off screen are not included.
     */
    static String column5(Activity a) {
        ListView table = a.findViewById(R.id.listview3);
        String s = "";
        for (int i = 0; i < table.getChildCount(); i++)
            s += text(table.getChildAt(i), R.id.item_5) + " ";
        return s;
    }
}
