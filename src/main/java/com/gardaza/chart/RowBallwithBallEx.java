/*
 * Draws a compact row of numbered balls for a number selection chart. Each entry is a filled
 * circle in its column with its number in black, centred both ways. setNumbers takes the list,
 * sizes cells with Settings.m_cellHeigt as the height and a 50 dip left margin, and folds entries
 * sharing a column into one by summing their times. setMarginLeft can afterwards move the columns
 * to another left offset. onDraw reads only the column, number and colour of each entry.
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
 * 缩小版选号走势图 k3
 *
 */
@SuppressLint("DrawAllocation")
public class RowBallwithBallEx extends View {

    private Vector<LotteryNumObject> m_LotteryNumObjects;
    private float CELL_Height = Settings.TEXT_HEIGHT;
    private float mCellWidth;
    private float mCellHeight;
    private float mMarginLeft = 0 ;
    private int[] m_Times = new int[100];
    private Context mContext;
    private int mCellNum;



    public RowBallwithBallEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        m_LotteryNumObjects = new Vector<LotteryNumObject>();
        for (int _i = 0; _i < m_Times.length; _i++) {
            m_Times[_i] = 0;
        }
    }

    public void setMarginLeft(float dt) {
        // This divides by mCellNum, so setNumbers must run first; calling it afterwards also keeps
        // its margin from being reset to 50 dip.
        float _cellWidth = (Common.getHeightDip(mContext)-dt)/mCellNum;
        mCellWidth = Common.dip2px(mContext, _cellWidth);
        mCellHeight = Common.dip2px(mContext, CELL_Height);
        mMarginLeft = Common.dip2px(mContext, 0.5f+dt);
    }



    public void setNumbers(Vector<LotteryNumObject> vtLnumList,int cellNum) {

        // The list is kept by reference, so the merge below removes entries from the caller's
        // vector.
        m_LotteryNumObjects = vtLnumList;

        invalidate();

        float _cellWidth = (Common.getHeightDip(mContext)-53)/cellNum;
        mCellWidth = Common.dip2px(mContext, _cellWidth);
        CELL_Height = Settings.m_cellHeigt;
        mCellHeight = Common.dip2px(mContext, CELL_Height);
        mMarginLeft = Common.dip2px(mContext, 50);
        mCellNum = cellNum;
        // merge entries sharing a cell, summing their times
        for (int _i = m_LotteryNumObjects.size()-1;_i>=0;_i--) {
            LotteryNumObject _tmp = m_LotteryNumObjects.get(_i);
            // Scanning from the end keeps the earliest entry for each column and removes later
            // ones without disturbing indices still to visit; for cells 2, 5, 2, the last entry is
            // folded into the first.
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
            mTextBallPaint.setColor(Color.BLACK);
            if (m_LotteryNumObjects.size() == 1) {
            }
            int base = 15;
            float persent = 1.7f;
            // The text size takes a base size for the cell height and scales it by 1.7 and by the
            // screen height over 1080, so a screen 2160 high doubles it.
            mTextBallPaint.setTextSize((Common.getTextSize("6", base, Settings.m_cellHeigt, 1.0f)*persent*Settings.screenHeight/1080));
            Paint mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);

            mPaint.setColor(_tmp.m_cr);
            mPaint.setStrokeWidth(1f);


            // The column centre comes from one-based m_cellNum, and the radius is 0.43 of the
            // smaller cell side.
            long x = Math.round(mMarginLeft + (_tmp.m_cellNum - 0.5) * mCellWidth);
            long y = (long)(0.5 * mCellHeight);
            float _r  = mCellHeight;
            if (mCellHeight> mCellWidth) _r = mCellWidth;
            canvas.drawCircle(x, y,Math.round(0.43 * _r), mPaint);

            if (_tmp.m_cNum>=10) ;
            Paint.FontMetrics _sF = mTextBallPaint.getFontMetrics();
            // The measured width lets the number be centred on the ball's x.
            float _textWidth = mTextBallPaint.measureText(_tmp.m_cNum+"");
            // baseline that centres the text vertically in the cell
            float _height = mCellHeight/2 - _sF.descent + (_sF.descent- _sF.ascent)/2.0f;
            // With a 40 px cell, ascent -15 and descent 5, the baseline is 20 - 5 + 10 = 25, so
            // the glyphs span 10 to 30 around the middle at 20.
            canvas.drawText("" + _tmp.m_cNum, Math.round(mMarginLeft + (_tmp.m_cellNum - 0.5) * mCellWidth - _textWidth/2), Math.round(_height),mTextBallPaint);
        }
    }
}
