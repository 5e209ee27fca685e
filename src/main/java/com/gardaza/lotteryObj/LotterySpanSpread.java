/*
 * Draws the span distribution column as six cells for spans 0 to 5, and computes the same windowed
 * statistics as the odd-count column, keyed by span instead. getLayout stores the column's base
 * index in mBgNum for showNo, showMissList and the line offset. The statistics methods take the
 * last N draws, with N from page settings, and each needs at least N draws in the list.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 跨度 - 分布
 */
public class LotterySpanSpread extends LotteryBase {

    public LotterySpanSpread(Context ct, Boolean needSplit,  int splitColor) {
        super(ct,6);
        // mCellWithCt is not assigned here, so line offsets and bold sizing use the value
        // LotteryBase leaves in it.
        mCellCount = 6;
        mNeedSplit=needSplit;
        mSpintColor=splitColor;
    }

    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        mBgNum = vt.size();
        LinearLayout _lay=this.getLottoryNumLayout(vt, mCellCount,mNeedSplit,mSpintColor);
        return _lay;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        clearTextView(vt);
        String _str =  l.getSpan() + "";
        // The span picks the cell at mBgNum + span, so only spans 0 to 5 stay within this column.
        vt.get(mBgNum+l.getSpan()).setText(_str);
        vt.get(mBgNum+l.getSpan()).setTextColor(getNumberColor(l));
        vt.get(mBgNum+l.getSpan()).setBackgroundColor(bgColor);
        vt.get(mBgNum+l.getSpan()).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt));
        //加粗显示
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum+l.getSpan()).getPaint().setFakeBoldText(true);
            vt.get(mBgNum+l.getSpan()).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt, 1.2f));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        int _missCt = 2;
        // Reads slots 4 to 7 of missing list 2, the same list the odd-count column reads at slots
        // 0 to 3, and writes them into the first four cells. Slot 6, for example, goes to mBgNum +
        // 2. Cells 4 and 5 get no miss value.
        for (int _i = 4; _i<=7; _i++) {
            if (l.getMissList(_missCt)[_i] != 0) {
                String _str = l.getMissList(_missCt)[_i] + "";
                vt.get(mBgNum+ _i - 4).setText(_str);
                vt.get(mBgNum+ _i - 4).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum+ _i - 4).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt) - 2);
            }
        }
    }

    @Override
    public LinearLayout getLayoutHead(float height) {
        String _showStr = "跨度走势";
        // The header labels run from 0 to mCellCount - 1, that is 0 to 5.
        return getHeadLayout(height, _showStr, 0, mCellCount-1);
    }

    /**
     * 画连线
     */
    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries, int lotteryId, int maxCt, int pos, int Color) {
        Lottery l = mLotteries.get(lotteryId);
        int _cNum = l.getSpan();
        int _pNum = -1;
        int _nNum = -1;
        if (pos > 0 ) {
            _pNum = mLotteries.get(lotteryId - 1).getSpan();
        }
        if (pos < maxCt - 1) {
            _nNum = mLotteries.get(lotteryId + 1).getSpan();
        }
        // The x offset grows with the span, so a span of 3 lands at mBeginWeight + 3 *
        // mCellWithCt.
        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pNum, _cNum, _nNum, Color, 18, (int) (mBeginWeight + _cNum * mCellWithCt), 0, Color);
        return _lLotteryNumObject;
    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1) + "", 2);
        int[] _numList = getList(mCellCount);
        int[][] _contiueList = new int[mCount][mCellCount];

        for (int _i=0; _i<mCount;_i++) {
            for (int _j=0; _j<mCellCount; _j++) {
                _contiueList[_i][_j] = 0;
            }
        }


        int _ct = lotterys.size();
        // Miss streak for each of the six cells: 0 on a hit, otherwise the row above plus one,
        // with the first row starting at 1. For spans 0, 5, 5, cell 0 runs 0, 1, 2 and cell 5 runs
        // 1, 0, 0.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getSpan();
            for (int _j=0; _j<mCellCount; _j++) {
                if (_sum == _j) {
                    _contiueList[_i-_ct+mCount][_j] = 0;
                } else {
                    if (_i == _ct-mCount) {
                        _contiueList[_i-_ct+mCount][_j] = 1;
                    } else {
                        _contiueList[_i-_ct+mCount][_j] = _contiueList[_i-_ct+mCount-1][_j] + 1;
                    }
                }
            }
        }

        // Each cell keeps the largest miss streak in its column, giving 2 for cell 0 and 1 for
        // cell 5 in the example above.
        for (int _i = 0; _i < mCellCount; _i++) {
            int _bigNum = 0;
            for (int _j=0; _j<mCount;_j++) {
                if (_contiueList[_j][_i] > _bigNum) {
                    _bigNum = _contiueList[_j][_i];
                }
            }
            _numList[_i] = _bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getContiueNum(ArrayList<Lottery> lotterys) {
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1) + "", 2);
        int[] _numList = getList(mCellCount);
        int[][] _contiueList = new int[mCount][mCellCount];

        for (int _i=0; _i<mCount;_i++) {
            for (int _j=0; _j<mCellCount; _j++) {
                _contiueList[_i][_j] = 0;
            }
        }


        int _ct = lotterys.size();
        // Rows are written only on a hit, so a miss leaves 0 and ends the run. For spans 2, 2, 4,
        // 2, cell 2 runs 1, 2, 0, 1.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getSpan();
            for (int _j=0; _j<mCellCount; _j++) {
                if (_sum == _j) {
                    if (_i == _ct-mCount) {
                        _contiueList[_i-_ct+mCount][_j] = 1;
                    } else {
                        _contiueList[_i-_ct+mCount][_j] = _contiueList[_i-_ct+mCount-1][_j] + 1;
                    }
                }
            }
        }

        for (int _i = 0; _i < mCellCount; _i++) {
            int _bigNum = 0;
            for (int _j=0; _j<mCount;_j++) {
                if (_contiueList[_j][_i] > _bigNum) {
                    _bigNum = _contiueList[_j][_i];
                }
            }
            _numList[_i] = _bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getAppearNum(ArrayList<Lottery> lotterys) {
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1) + "", 2);
        int[] _numList = getList(mCellCount);
        int _ct = lotterys.size();
        // Adds one to the slot of each draw's span in the window, so a span outside 0 to 5 falls
        // outside the six-slot array.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getSpan();
            _numList[_sum] = _numList[_sum] + 1;
        }
        return _numList;
    }

}
