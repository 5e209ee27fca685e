/*
 * Checks that each non-K3 chart activity, opened against the stub LotteryServer, shows its game's
 * latest draw in the bottom row of its list. Each test reads the expected draw from server.fc and
 * opens the chart through newestRow, which also asserts that the list is scrolled to its end. It
 * then compares cell texts by index. The server is started before and stopped after every test;
 * the offline test stops it mid-test and clears the field so down() skips it.
 */
package com.gardaza.fccharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.TestHost;
import com.gardaza.newk3.R;
import com.gardaza.stubserver.FcFeeds;
import com.gardaza.stubserver.LotteryServer;
import com.gardaza.tabhost.ChartFC15X5Activity;
import com.gardaza.tabhost.ChartFC25X5Activity;
import com.gardaza.tabhost.ChartFC3DActivity;
import com.gardaza.tabhost.ChartFC6J1Activity;
import com.gardaza.tabhost.ChartFCQlcActivity;
import com.gardaza.tabhost.ChartFCSsqActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The other lotteries' charts on the replacement server's feeds: the newest row is that game's newest draw. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class FcChartsTest {
    private LotteryServer server;

    @Before
    public void up() throws Exception {
        server = LotteryServer.start(Integer.getInteger("stub.http.port", 18080), 60000);
    }

    @After
    public void down() {
        // Null after offlineAChartShowsItsOwnLastReply has already stopped the server itself.
        if (server != null)
            server.stop();
    }

    /** Opens a chart, waits for its rows and returns the cells of the newest (last, shown) row. */
    private static ViewGroup newestRow(Class<? extends Activity> chart) {
        Activity a = Robolectric.buildActivity(chart).setup().visible().get();
        ListView list = a.findViewById(R.id.listview);
        // The chart fills its list asynchronously, so waitFor polls, with a limit of 10, until an
        // adapter is set and at least one row view exists.
        assertTrue(TestHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0, 10));
        // The last adapter position must be the last visible one, so the child read below is the
        // newest draw rather than an earlier row.
        assertEquals(list.getAdapter().getCount() - 1, list.getLastVisiblePosition());
        // The bottom child view wraps the row; its first child is the group whose children are the
        // text cells.
        return (ViewGroup) ((ViewGroup) list.getChildAt(list.getChildCount() - 1)).getChildAt(0);
    }

    private static String cell(ViewGroup row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    /** Period, the balls in cells 1.., and each ball also in its value column (first value column at 'col0'). */
    private static void assertNumbers(ViewGroup row, String no, int[] balls, int col0) {
        assertEquals(no, cell(row, 0));
        for (int i = 0; i < balls.length; i++) {
            // A col0 of 0 marks charts whose value column index equals the ball itself (ball 12 in
            // cell 12), so the listing cells 1.. are not checked. With col0 4 (3D), a ball 7 at i
            // = 0 must appear in cell 1 and in cell 11.
            if (col0 != 0)
                assertEquals(String.valueOf(balls[i]), cell(row, 1 + i));
            assertEquals(String.valueOf(balls[i]), cell(row, col0 + balls[i]));
        }
    }

    @Test
    public void ssqShowsTheNewestDraw() {
        FcFeeds.Draw d = server.fc.latest("ssq");
        assertNumbers(newestRow(ChartFCSsqActivity.class), d.no, d.base, 0);
    }

    @Test
    public void fc25x5ShowsTheNewestDraw() {
        FcFeeds.Draw d = server.fc.latest("25x5Anhui");
        // The chart shows the period without its first two characters.
        assertNumbers(newestRow(ChartFC25X5Activity.class), d.no.substring(2), d.base, 5);
    }

    @Test
    public void fc15x5ShowsTheNewestDraw() {
        FcFeeds.Draw d = server.fc.latest("15x5Anhui");
        assertNumbers(newestRow(ChartFC15X5Activity.class), d.no.substring(2), d.base, 5);
    }

    @Test
    public void fc3dShowsTheNewestDraw() {
        FcFeeds.Draw d = server.fc.latest("3D");
        assertNumbers(newestRow(ChartFC3DActivity.class), d.no, d.base, 4);
    }

    @Test
    public void fc6j1ShowsTheNewestDraw() {
        FcFeeds.Draw d = server.fc.latest("6j1Anhui");
        ViewGroup row = newestRow(ChartFC6J1Activity.class);
        assertEquals(d.no.substring(2), cell(row, 0));
        for (int i = 0; i < 6; i++)
            assertEquals(String.valueOf(d.base[i]), cell(row, 1 + i));
        // The special number 1..12 is shown as one character of this string, chosen by position:
        // special 1 gives its first character and 12 its last.
        assertEquals(String.valueOf("鼠牛虎兔龙蛇马羊猴鸡狗猪".charAt(d.special - 1)), cell(row, 7));
    }

    @Test
    public void qlcShowsTheNewestDrawWithItsSpecialInRed() {
        FcFeeds.Draw d = server.fc.latest("qlc");
        ViewGroup row = newestRow(ChartFCQlcActivity.class);
        assertNumbers(row, d.no.substring(2), d.base, 0);
        // The special ball is checked in its own value column as a one-ball list, after the base
        // balls.
        assertNumbers(row, d.no.substring(2), new int[] { d.special }, 0);
        // Because col0 is 0, the special's column is child index special; that cell alone must be
        // drawn in red.
        assertEquals(Color.RED, ((TextView) row.getChildAt(d.special)).getCurrentTextColor());
    }

    @Test
    public void offlineAChartShowsItsOwnLastReply() {
        FcFeeds.Draw d = server.fc.latest("3D");
        // Both charts are opened while the server is up, so each gets a reply before going
        // offline.
        newestRow(ChartFC3DActivity.class);
        newestRow(ChartFCSsqActivity.class);
        server.stop();
        // Cleared so down() does not stop the server a second time.
        server = null;
        // With no server, the reopened 3D chart must still show the draw read before the stop, not
        // the ssq chart's data.
        assertNumbers(newestRow(ChartFC3DActivity.class), d.no, d.base, 4);
    }
}
