/*
 * Checks the 全国 组合 chart: its bottom row shows the newest draw and sum, and its ball row holds the
 * span in a private field.
 */
package com.gardaza.k3charts;

import static org.junit.Assert.assertEquals;

import com.gardaza.chart.RowBallZhuhe;
import com.gardaza.newk3.R;
import com.gardaza.tabhost.Chartk3ZhuHeActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/** The 组合 chart of the 全国版. */
public class ZhuheChartTest extends K3ChartTest {
    @Test
    public void zhuheShowsNewestDraw() throws Exception {
        // start() runs here rather than in @Before, with the default type.
        start("全国");
        Chartk3ZhuHeActivity a = open(Chartk3ZhuHeActivity.class);
        List<String> row = newestRow(a);
        assertEquals(sum, row.get(row.size() - 1));
        // mCurrentNumber is private, so reflection reads it from the newest row's RowBallZhuhe,
        // and its string form must equal the span.
        Field f = RowBallZhuhe.class.getDeclaredField("mCurrentNumber");
        f.setAccessible(true);
        assertEquals(span, "" + f.get(newestRowView(a).findViewById(R.id.rowBallZhuhe)));
    }
}
