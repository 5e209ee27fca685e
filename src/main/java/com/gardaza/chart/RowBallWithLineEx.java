/*
 * Draws the connecting lines of one trend chart row. For each entry in a list it draws one segment
 * up toward the previous row's column and one down toward the next row's column, each starting
 * half a cell away from the entry's own column. setNumbers supplies the list, sets the cell width
 * from the screen size and sets the cell height from settings or from the caller. onDraw then
 * walks the list in order and stops at the first entry whose m_cNum is -1. Each entry carries its
 * own left offset and line colour, so entries can sit at different horizontal positions.
 */
package com.gardaza.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.Vector;

/**
 * 复式倾向分析选号走势图
 *
 */
public class RowBallWithLineEx extends View {

    private Vector<LotteryNumObject> m_LotteryNumObjects;
    private Paint mPaint;
    private Paint mPaint1;
    private int CELL_Height = 21;
    private float mCellWidth;
    private float mCellHeight;
    private float mMarginLeft = 0;
    Context m_Context;
    private Paint mTextPaint;
    int mStatus = 0;

    public RowBallWithLineEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context = context;
        m_LotteryNumObjects = new Vector<LotteryNumObject>();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(1.5f);

        mPaint1 = new Paint();
        mPaint1.setAntiAlias(true);
        mPaint1.setStyle(Paint.Style.FILL);
        mPaint1.setColor(Color.BLACK);
        mPaint1.setStrokeWidth(2.5f);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(Common.px2dip(getContext(), 20));

    }

    /**
     * The screen extent, less splitNum, is split into cellNum columns, using x in ROTATION_0 and y
     * otherwise; an extent of 1080 less 80 over 25 columns gives 40 per column. A nonzero
     * cellHeight is taken as pixels and replaces the height derived from Settings.m_cellHeigt.
     */
    public void setNumbers(Vector<LotteryNumObject> vtLnumList, int cellNum, Float numAdd,int cellHeight,int splitNum) {
        CELL_Height = (int)Settings.m_cellHeigt;
        mCellHeight = Common.dip2px(m_Context, CELL_Height);
        invalidate();
        m_LotteryNumObjects = vtLnumList;
        Point _pPoint = AndroidTools.getZB(m_Context);
        if (Settings.getLayoutDirection(m_Context) == Surface.ROTATION_0) {
            mCellWidth = (float)(_pPoint.x-splitNum)/cellNum;
        }else
        {
            mCellWidth = (float)(_pPoint.y-splitNum)/cellNum;
        }
        if (cellHeight == 0) {
            mCellHeight = Common.dip2px(m_Context, CELL_Height);
        }else {
            mCellHeight = cellHeight;
        }
        mMarginLeft = 0;
    }

    public void SetMarginLeft(int px) {
        mMarginLeft = px;
    }

    @SuppressLint("DrawAllocation")
	@Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int _i = 0; _i < m_LotteryNumObjects.size(); _i++)
        {
            LotteryNumObject _tmp = m_LotteryNumObjects.get(_i);
            Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            _paint.setAntiAlias(true);
            _paint.setColor(_tmp.m_cr);
            _paint.setTextSize(Common.dip2px(getContext(),_tmp.m_txtSize));

            if (_tmp.m_cNum == -1) break;
            float _addNum = (float)0.5;
            // The margin is taken from each entry's m_bgPx and replaces any value set earlier, so
            // every entry is placed from its own offset.
            mMarginLeft = _tmp.m_bgPx;
            // The entry sits in zero-based column m_cellNum, so with 40 px columns and m_cellNum
            // 3, _x = (3 + 0.5) * 40 = 140. The previous and next ends shift by m_pNum - m_cNum
            // and m_nNum - m_cNum columns, and sit half a row above and below.
            long _x = Math.round(mMarginLeft + (_tmp.m_cellNum -  _addNum+1) * mCellWidth);
            long _y = Math.round(0.5 * mCellHeight);
            long x1 = Math.round(mMarginLeft + (_tmp.m_pNum - _tmp.m_cNum + _tmp.m_cellNum-(0.5)+1) * mCellWidth);
            long y1 = Math.round(-(0.5) * mCellHeight);
            long x2 = Math.round(mMarginLeft + (_tmp.m_nNum - _tmp.m_cNum + _tmp.m_cellNum - 0.5+1) * mCellWidth);
            long y2 = Math.round(1.5 * mCellHeight);

            // These are the slope and intercept of each segment through the cell centre. For a 40
            // by 20 cell with m_cNum 5 and m_pNum 7: _x is 140, _y is 10, x1 is 220 and y1 is -10,
            // so _k1 = 20 / -80 = -0.25 and _b1 = 45.
            double _k1 = (double)(_y - y1) / (double)(_x - x1);
            double _b1 = (double)(_y - _k1 * _x);
            double _k2 = (double)(_y - y2) / (double)(_x - x2);
            double _b2 = (double)(_y - _k2 * _x);

            long _newX1, _newY1;
            long _newX2, _newY2;
            // The segment is shortened to start half a cell width from the centre, on the side
            // facing its far end. In the example, _newX1 = 160 and _newY1 = -0.25 * 160 + 45 = 5.
            if (_x > x1)
                _newX1 = Math.round(_x - 0.5 * mCellWidth);
            else
                _newX1 = Math.round(_x + 0.5 * mCellWidth);
            // When both ends share a column the slope is undefined, so the start stays at the
            // centre; the segment is not drawn in that case.
            if (_x == x1)  _newX1 = _x;
            _newY1 = Math.round(_k1 * _newX1 + _b1);

            if (_x > x2)
                _newX2 = Math.round(_x - 0.5 * mCellWidth);
            else
                _newX2 = Math.round(_x + 0.5 * mCellWidth);
            _newY2 = Math.round(_k2 * _newX2 + _b2);

            Paint _Paint = new Paint();
            _Paint.setAntiAlias(true);
            _Paint.setStyle(Paint.Style.FILL);
            _Paint.setColor(_tmp.m_lineColor);
            _Paint.setStrokeWidth(1.5f);

            // A segment is drawn only when its far end lies in another column and the neighbour
            // exists, since -1 marks a missing previous or next number.
            if (_x != x1 && _tmp.m_pNum != -1) {
                canvas.drawLine(_newX1, _newY1, x1, y1, _Paint);
            }
            if (_x != x2 && _tmp.m_nNum != -1) {
                canvas.drawLine(_newX2, _newY2, x2, y2, _Paint);
            }
        }	}

}
