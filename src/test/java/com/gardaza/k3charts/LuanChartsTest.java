/*
 * Runs the shared checks against two K3 charts for the 六安 station, with start() loading the
 * default type under that city.
 */
package com.gardaza.k3charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.tabhost.ChartK3LuAnBase;
import com.gardaza.tabhost.ChartLuanBlackActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The 六安 station's K3 charts (安徽版). */
public class LuanChartsTest extends K3ChartTest {
    @Before
    public void load() throws Exception {
        start("六安");
    }

    /** Also: the column headers are sized to the cells, so they can be read. */
    @Test
    public void luanBlackShowsNewestDraw() throws Exception {
        ChartLuanBlackActivity a = open(ChartLuanBlackActivity.class);
        List<String> row = newestRow(a);
        assertSpanAndSum(row);
        for (int id : new int[] {R.id.txtQiHao, R.id.txt1, R.id.txt2})
            assertTrue(((TextView) a.findViewById(id)).getTextSize() > 4);
    }

    @Test
    public void luAnBaseShowsNewestDraw() throws Exception {
        List<String> row = newestRow(open(ChartK3LuAnBase.class));
        assertSpanAndSum(row);
    }
}
