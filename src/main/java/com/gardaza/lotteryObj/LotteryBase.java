/*
 * Shared machinery for one column of a chart built from Android views. Subclasses build their
 * cells through getLayout, appending each TextView to a vector shared with other columns and
 * noting in mBgNum where their cells begin. showNo and showMissList then write one draw's values
 * into that slice. Every text size comes from getTextSize, which measures against a cell width
 * derived from mTotalCellCount and mCellWithCt, so setTotalCellCt and setLotteryModel must be
 * called before any layout or display method. The optional four-row footer is built into mVt by
 * getButtomLayout1 and filled by showBottomInfo from the statistics arrays that subclasses
 * override.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallWithLineEx;
import com.gardaza.newk3.Lottery;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

public abstract class LotteryBase {

    public abstract View getLayout(Vector<TextView> vt);

    public abstract View getLayoutHead(float height);

    public abstract void showNo(Lottery l, Vector<TextView> vt, int nowColor, int lastColor);

    public abstract void showMissList(Lottery l, Vector<TextView> vt);

    /**
     * Index in the shared TextView vector of this column's first cell; clearTextView and the
     * subclass display methods offset every access by it.
     */
    public int mBgNum;

    public Context mContext;
    public int mWeight;

    public int mSpintColor;
    public Boolean mNeedSplit;


    /**
     * Colours and flags for every cell come from this model, which is used without a null check,
     * so setLotteryModel must run first.
     */
    public LotteryModelObj mLotteryModel;
    public int mSpintColorHead = 0;

    /**
     * Returns a zero-filled array of the given length; the loop only repeats the zeros Java
     * already gives a new int array.
     */
    public int[] getList(int size) {
        int[] _numList = new int[size];
        for (int _i = 0; _i < size; _i++) {
            _numList[_i] = 0;
        }
        return _numList;
    }

    /**
     * Cells per row of this column, set by subclasses; mTotalCellCount below is the number of
     * cells across the whole chart and is the divisor for cell width in getTextSize.
     */
    public int mCellCount = 0;
    public int mTotalCellCount = 0;

    /**
     * The first size uses cellNum = mTotalCellCount*0.8, so the width limit is 0.8 of the full
     * span that getTextSize divides, not one cell; with bold on, the text is resized to
     * mCellWithCt cells at percent 1.1.
     */
    public void initTextView(TextView t, String showStr) {
        t.setText(showStr);
        t.setBackgroundColor(mLotteryModel.getmBlackGroundColor());
        t.setTextSize(getTextSize(showStr, mTotalCellCount * 0.8f, Settings.m_cellHeigt * 0.95f));
        if (mLotteryModel.getmNeedBold()) {
            t.getPaint().setFakeBoldText(true);
            t.setTextSize(getTextSize(showStr, mCellWithCt, Settings.m_cellHeigt, 1.1f));
        }
    }


    /**
     * Counts how many of the three drawn numbers equal num. One match or none both give the
     * no-same colour, two give the double colour and three the triple colour; for a draw of 2,2,5
     * and num 2 the count is 2.
     */
    public int getNumberColor(Lottery l, int num) {

        int _times = 0;
        for (int _i = 0; _i <= 2; _i++) {
            if (num == l.getN(_i))
                _times++;
        }
        return _times == 1 ? mLotteryModel.getmNoSameTxtColor() : _times == 2 ? mLotteryModel.getmDoubleSameTxtColor() : _times == 3 ? mLotteryModel.getmThreeSameTxtColor() : mLotteryModel.getmNoSameTxtColor();
    }

    /**
     * All three numbers equal gives the triple background. Otherwise equality of positions 0 and
     * 1, or of 1 and 2, gives the double background. The | operator evaluates both comparisons.
     */
    public int getNumberColorBG(Lottery l) {
        return l.getN(0) == l.getN(1) && l.getN(1) == l.getN(2) ? mLotteryModel.getmThreeSameTxtBgColor() : (l.getN(0) == l.getN(1) | l.getN(1) == l.getN(2)) ? mLotteryModel.getmDoubleSameTxtBgColor() : mLotteryModel.getmNoSameTxtBgColor();
    }

    public int getNumberColor(Lottery l) {
        return l.getN(0) == l.getN(1) && l.getN(1) == l.getN(2) ? mLotteryModel.getmThreeSameTxtColor() : (l.getN(0) == l.getN(1) | l.getN(1) == l.getN(2)) ? mLotteryModel.getmDoubleSameTxtColor() : mLotteryModel.getmNoSameTxtColor();
    }

    /**
     * Statistics hook for showBottomInfo; an override must return at least mCellCount entries.
     */
    public int[] getAppearNum(ArrayList<Lottery> lotterys) {
        return null;
    }

    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
        return null;
    }

    public int[] getContiueNum(ArrayList<Lottery> lotterys) {
        return null;
    }


    /**
     * Footer row 0 is blanked with the preset colour, and rows 1 to 3 receive appearance counts,
     * longest misses and longest runs. mVt holds the rows back to back, so row r, cell c is index
     * r*mCellCount+c; with mCellCount 4, index 9 is row 2, cell 1. getButtomLayout1 must have
     * built mVt first.
     */
    public void showBottomInfo(ArrayList<Lottery> lotterys) {
        int[] _numList = getAppearNum(lotterys);
        int[] _missList = getMaxMissNum(lotterys);
        int[] _contiueList = getContiueNum(lotterys);
        int _i;
        for (_i = 0; _i < mCellCount; _i++) {
            mVt.get(_i).setBackgroundColor(mLotteryModel.getmPresetBgColor());
            mVt.get(_i).setText("");
        }
        for (_i = mCellCount * 1; _i < mCellCount * 2; _i++) {
            String _num = "" + _numList[(_i - mCellCount)];
            mVt.get(_i).setText(_num);
            mVt.get(_i).setTextSize(getTextSize(_num, mCellWithCt, Settings.m_cellHeigt));
        }
        for (_i = mCellCount * 2; _i < mCellCount * 3; _i++) {
            String _num = "" + _missList[(_i - mCellCount * 2)];
            mVt.get(_i).setText(_num);
            mVt.get(_i).setTextSize(getTextSize(_num, mCellWithCt, Settings.m_cellHeigt));
        }
        for (_i = mCellCount * 3; _i < mCellCount * 4; _i++) {
            String _num = "" + _contiueList[(_i - mCellCount * 3)];
            mVt.get(_i).setText(_num);
            mVt.get(_i).setTextSize(getTextSize(_num, mCellWithCt, Settings.m_cellHeigt));
        }

    }

    public LotteryBase(Context ct, int weight) {
        mContext = ct;
        mWeight = weight;
    }

    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries, int lotteryId, int maxCt, int pos, int Color) {
        return null;
    }

    public void drawLine(Lottery l, RowBallWithLineEx rowLine, int Color) {

    }

    public View getButtomLayout2() {
        return null;
    }

    /**
     * Builds four rows of mCellCount cells, each row followed by a horizontal rule. Cells show
     * their row number until showBottomInfo overwrites them. Splitter views are not added to mVt,
     * so its indexes stay one per cell.
     */
    public View getButtomLayout1() {
        mVt = new Vector<TextView>();
        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        for (int _i = 0; _i <= 3; _i++) {
            LinearLayout _lNowApper = new LinearLayout(mContext);
            _lNowApper.setOrientation(LinearLayout.HORIZONTAL);
            for (int _j = 1; _j <= mCellCount; _j++) {
                TextView _t = getTextView();
                _t.setText("" + _i);
                _t.setTextColor(mLotteryModel.getmHeadTextColor());
                _lNowApper.addView(_t, getLayoutParams(1));
                mVt.add(_t);
                if (_j != mCellCount && mLotteryModel.getmNeedButtomInsideSpilt()) {
                    _lNowApper.addView(getSplitSX(mLotteryModel.getmButtomInsideSpiltColor()));
                }
            }
            _lHead.addView(_lNowApper, getLayoutParamsHX(1));
            _lHead.addView(getSplitHX(mLotteryModel.getmButtomInsideSpiltColor()));
        }
        return _lHead;
    }

    public int getWeight() {
        return mWeight;
    }

    public void setLotteryModel(LotteryModelObj LotteryModel) {
        this.mLotteryModel = LotteryModel;
    }

    public void setBeginWeight(int bw) {
        mBeginWeight = bw;
    }

    /**
     * Horizontal offset, in cells, where this column starts; subclasses add it when placing line
     * points.
     */
    public int mBeginWeight = 0;

    public void setTotalCellCt(int cellCt) {
        mTotalCellCount = cellCt;
    }

    /**
     * Width of one value cell, measured in chart cells; getTextSize multiplies the base cell width
     * by it.
     */
    public float mCellWithCt = 1;
    public Vector<TextView> mVt;

    protected TextView getTextView() {
        TextView _txtNo = new TextView(mContext);
        _txtNo.setGravity(Gravity.CENTER);
        _txtNo.setIncludeFontPadding(false);
        return _txtNo;
    }

    /**
     * Zero width plus a weight makes equal weights share the row width evenly; getLayoutParamsHX
     * does the same vertically.
     */
    protected LinearLayout.LayoutParams getLayoutParams(float weight) {
        LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, weight);
        return _lp;
    }

    protected LinearLayout.LayoutParams getLayoutParamsHX(float weight) {
        LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, weight);
        return _lp;
    }

    /**
     * Appends exactly size TextViews to vt, left to right. Splitters go only into the layout, so
     * vt positions stay one per cell.
     */
    protected LinearLayout getLottoryNumLayout(Vector<TextView> vt, int size, Boolean needSplit, int splitColor) {
        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);
        for (int _i = 0; _i < size; _i++) {
            TextView _t = getTextView();
            vt.add(_t);
            _lLotteryNum.addView(_t, getLayoutParams(1));
            if (_i != size - 1 && needSplit) {
                _lLotteryNum.addView(getSplitSX(splitColor));
            }
        }
        _lLotteryNum.setBackgroundColor(mLotteryModel.getmBlackGroundColor());
        return _lLotteryNum;
    }

    public View getSplitSX(int color) {
        View _view = new View(mContext);
        // Thickness is dip2px applied twice to 0.1, truncated to int and raised to 1 pixel when
        // that gives 0. A color of 0 selects the default grey.
        int _tmp = (int) (Common.dip2px(mContext, Common.dip2px(mContext, 0.1f)));
        if (_tmp == 0)
            _tmp = 1;
        ViewGroup.LayoutParams _p = new ViewGroup.LayoutParams(_tmp,
                ViewGroup.LayoutParams.FILL_PARENT);
        _view.setLayoutParams(_p);
        _view.setBackgroundColor(color == 0 ? Color.parseColor("#cccccc") : color);
        return _view;
    }

    public View getSplitSX(int color, float weight) {
        View _view = new View(mContext);
        int _tmp = (int) (Common.dip2px(mContext, Common.dip2px(mContext, weight)));
        if (_tmp == 0)
            _tmp = 1;
        ViewGroup.LayoutParams _p = new ViewGroup.LayoutParams(_tmp,
                ViewGroup.LayoutParams.FILL_PARENT);
        _view.setLayoutParams(_p);
        _view.setBackgroundColor(color == 0 ? Color.parseColor("#cccccc") : color);
        return _view;
    }

    protected View getSplitHX(int color) {
        // Same thickness rule as getSplitSX, but horizontal, with black when color is 0.
        int _tmp = (int) (Common.dip2px(mContext, Common.dip2px(mContext, 0.1f)));
        if (_tmp == 0)
            _tmp = 1;
        View _view = new View(mContext);
        ViewGroup.LayoutParams _p = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, _tmp);
        _view.setLayoutParams(_p);
        _view.setBackgroundColor(color == 0 ? Color.BLACK : color);
        return _view;
    }

    public LinearLayout getHeadLayout(float height, String showStr, int beginNum, int endNum) {
        TextView _txtNo = getTextView();
        _txtNo.setText(showStr);
        _txtNo.setTextSize(getTextSize(showStr, mWeight, height / 2.0f));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo, getLayoutParamsHX(1));
        _lHead.addView(getSplitHX(mSpintColorHead));
        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);
        for (int _i = beginNum; _i <= endNum; _i++) {
            TextView _t = getTextView();
            String _str = "" + _i;
            _t.setText(_str);
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t, getLayoutParams(1));
            // Every number cell is sized from endNum's text, so all cells share one size fitted to
            // the last label.
            _t.setTextSize(getTextSize("" + endNum, mCellWithCt, height / 2.0f));
            if (_i != endNum && mNeedSplit) {
                _lLotteryNum.addView(getSplitSX(mSpintColorHead));
            }
        }
        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1));
        return _lHead;
    }

    public View getWufuBottom() {
        return null;
    }

    public View getLuAnBottom() {
        return null;
    }

    public View getLuAnBottomBlack() {
        return null;
    }

    public void showLuAuBottomBlack(int pID) {
    }

    public void showWufuBottom() {
    }

    public void showLuAuBottom(int pID) {
    }

    // Shrinks the text size from 44 until the text fits within the cell.
    protected int getTextSize(String s, float cellNum, float CellHeight, float percent) {
        // The base width is Common.getHeightDip divided by mTotalCellCount, multiplied by cellNum
        // and truncated to an int.
        float _cellWith = Common.getHeightDip(mContext) / mTotalCellCount;
        _cellWith = (int) (_cellWith * cellNum);
        Paint _txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String _displayText = s;
        int _txtSize = 44;
        _txtPaint.setTextSize(_txtSize);
        float _textWidth = _txtPaint.measureText(_displayText);
        Paint.FontMetrics sF = _txtPaint.getFontMetrics();
        // Height runs from the font's top line to its descent, so the space above the glyphs
        // counts against the cell.
        int _height = (int) Math.ceil(sF.descent - sF.top);
        // percent is applied twice to the width. At 0.88 the width is capped at 0.88 and then
        // tested at 0.88 again, about 0.77 of the cells. At 1.1 it is capped to 0.9 and then
        // tested at 1.1, about 0.99, while the height limit becomes 1.1 times CellHeight.
        _cellWith = percent <= 0.9 ? _cellWith * percent : _cellWith * 0.9f;
        while ((_height > CellHeight * percent) | (_textWidth > _cellWith * percent)) {
            _txtSize--;
            _txtPaint.setTextSize(_txtSize);
            _textWidth = _txtPaint.measureText(_displayText);
            sF = _txtPaint.getFontMetrics();
            _height = (int) Math.ceil(sF.descent - sF.top);
        }
        return _txtSize;
    }


    protected int getTextSize(String s, float cellNum, float CellHeight) {
        // The default percent is 0.88.
        return getTextSize(s, cellNum, CellHeight, 0.88f);
    }

    public void clearTextView(Vector<TextView> vt) {
        // Blanks this column's mCellCount cells from mBgNum and makes them transparent, so the
        // previous value does not linger when the next draw is written.
        for (int _i = 0; _i < mCellCount; _i++) {
            vt.get(mBgNum + _i).setText("");
            vt.get(mBgNum + _i).setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
