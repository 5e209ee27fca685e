/*
 * Holds a current number with its previous and next numbers plus display settings in public
 * fields, set by constructors that each take one more argument than the last.
 */
package com.gardaza.others;

import android.graphics.Color;

public class LotteryNumObject {
    public int m_pNum;
    public int m_cNum;
    public int m_nNum;
    public int m_cr;
    public int m_cellNum;
    public int m_txtSize;
    public int m_bgPx;
    /**
     * No constructor sets this, so it stays 1 unless assigned from outside.
     */
    public int m_times = 1;
    /**
     * Only the eight-argument constructor replaces this blue default.
     */
    public int m_lineColor = Color.BLUE;
    public LotteryNumObject(int preNum,int curNum,int nextNum,int cr,int txtSize,int cellNum){
        m_pNum = preNum;
        m_cNum = curNum;
        m_nNum = nextNum;
        m_cr = cr;
        m_cellNum = cellNum;
        m_txtSize = txtSize;
    }
    /**
     * The delPx argument goes into m_bgPx; the six-argument constructor leaves that field at 0.
     */
    public LotteryNumObject(int preNum,int curNum,int nextNum,int cr,int txtSize,int cellNum,int delPx){
        m_pNum = preNum;
        m_cNum = curNum;
        m_nNum = nextNum;
        m_cr = cr;
        m_cellNum = cellNum;
        m_txtSize = txtSize;
        m_bgPx = delPx;
    }
    public LotteryNumObject(int preNum,int curNum,int nextNum,int cr,int txtSize,int cellNum,int delPx,int lineColor){
        m_pNum = preNum;
        m_cNum = curNum;
        m_nNum = nextNum;
        m_cr = cr;
        m_cellNum = cellNum;
        m_txtSize = txtSize;
        m_bgPx = delPx;
        m_lineColor = lineColor;
    }
}
