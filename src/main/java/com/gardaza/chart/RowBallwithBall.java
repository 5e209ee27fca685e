/*
 * Draws a row of numbered balls for a number selection chart. Each entry becomes a filled circle
 * in its column with its number in white. Entries that stand for more than one occurrence also get
 * a red corner badge showing the count. setNumbers takes the list, sets the cell size and a 50 dip
 * left margin, and folds entries that share a column into one; setMarginLeft can then lay the
 * columns out again from another left offset. onDraw draws the entries in list order.
 */
package com.gardaza.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.Vector;

/**
 * 查看号码选号走势图
 *
 */
@SuppressLint("DrawAllocation")
public class RowBallwithBall extends View {

    private Vector<LotteryNumObject> m_LotteryNumObjects;
    private float CELL_Height = Settings.TEXT_HEIGHT;
    private float mCellWidth;
    private float mCellHeight;
    private float mMarginLeft = 0 ;
    private int[] m_Times = new int[100];
    private Context mContext;
    private int mCellNum;



    public RowBallwithBall(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        m_LotteryNumObjects = new Vector<LotteryNumObject>();
        for (int _i = 0; _i < m_Times.length; _i++) {
            m_Times[_i] = 0;
        }
    }

    public void setMarginLeft(float dt) {
        // This divides by mCellNum, so it needs an earlier setNumbers call. It must also come
        // after setNumbers, which resets the margin to 50 dip.
        float _cellWidth = (Common.getHeightDip(mContext)-dt-7)/mCellNum;
        mCellWidth = Common.dip2px(mContext, _cellWidth);
        mCellHeight = Common.dip2px(mContext, CELL_Height);
        mMarginLeft = Common.dip2px(mContext, 0.5f+dt);
    }



    public void setNumbers(Vector<LotteryNumObject> vtLnumList,int cellNum) {

        // The caller's vector is kept by reference, so the merge below removes entries from the
        // caller's list too.
        m_LotteryNumObjects = vtLnumList;

        invalidate();

        float _cellWidth = (Common.getHeightDip(mContext)-53)/cellNum;
        mCellWidth = Common.dip2px(mContext, _cellWidth);
        mCellHeight = Common.dip2px(mContext, CELL_Height);
        mMarginLeft = Common.dip2px(mContext, 50);
        mCellNum = cellNum;
        // merge entries sharing a cell, summing their times
        for (int _i = m_LotteryNumObjects.size()-1;_i>=0;_i--) {
            LotteryNumObject _tmp = m_LotteryNumObjects.get(_i);
            // Walking from the end lets a later entry be removed without shifting indices still to
            // visit, and the earliest entry for each column survives. Cells 4, 7, 4 with times 1,
            // 1, 2 become cell 4 with 3 and cell 7 with 1.
            for (int _j = 0;_j<=_i-1;_j++) {
                if (_tmp.m_cellNum == m_LotteryNumObjects.get(_j).m_cellNum ) {
                    m_LotteryNumObjects.get(_j).m_times += _tmp.m_times;
                    m_LotteryNumObjects.remove(_i);
                    break;
                }
            }
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int _i = 0;_i <= m_LotteryNumObjects.size()-1;_i++) {
            LotteryNumObject _tmp = m_LotteryNumObjects.get(_i);

            Paint mTextBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            mTextBallPaint.setAntiAlias(true);
            mTextBallPaint.setColor(Color.WHITE);
            mTextBallPaint.setTextSize(Common.dip2px(getContext(), _tmp.m_txtSize));
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setColor(_tmp.m_cr);
            mPaint.setStrokeWidth(1f);

            Paint mPaintRect = new Paint();
            mPaintRect.setAntiAlias(true);
            mPaintRect.setStyle(Paint.Style.FILL);

            mPaintRect.setColor(Color.RED);
            mPaintRect.setStrokeWidth(1f);

            // Here m_cellNum is one-based: cell 3 with 30 px columns and a 50 px margin centres at
            // 125.
            long x = Math.round(mMarginLeft + (_tmp.m_cellNum - 0.5) * mCellWidth);
            long y = (long)(0.5 * mCellHeight);
            // The radius is 0.45 of the smaller cell side so the ball fits both ways; a 24 by 30
            // cell gives 11.
            float _r  = mCellHeight;
            if (mCellHeight> mCellWidth) _r = mCellWidth;
            canvas.drawCircle(x, y,Math.round(0.45 * _r), mPaint);

            float _addNum = (float)0.2;
            // Two-digit numbers start further left so the wider text stays over the ball.
            if (_tmp.m_cNum>=10) _addNum = (float)0.4;

            canvas.drawText("" + _tmp.m_cNum, Math.round(mMarginLeft + (_tmp.m_cellNum - 0.5) * mCellWidth - _addNum*_r), Math.round(0.55 * mCellHeight+Common.dip2px(getContext(),4)),mTextBallPaint);
            if (_tmp.m_times >1) {
                // The badge is a square half a radius wide in the ball's upper right quarter, and
                // the count is drawn inside it.
                canvas.drawRect(x, y-0.5f*_r,x+ 0.5f*_r, y ,mPaintRect);

                Paint _vPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
                _vPaint.setAntiAlias(true);
                _vPaint.setColor(Color.WHITE);
                _vPaint.setTextSize(Common.dip2px(getContext(), 10));
                canvas.drawText("" + _tmp.m_times, x+0.15f*_r, y-0.1f*_r,_vPaint);
            }
        }
    }
}
