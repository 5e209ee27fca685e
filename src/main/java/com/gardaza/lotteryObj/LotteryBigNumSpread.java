/*
 * Shows, for each draw, the count that getBigCount returns (0 to 3) as a marker in one of four
 * cells, and gathers footer statistics of those counts over a recent window. getLayout claims four
 * consecutive slots of the shared vector, and showNo and showMissList address them as mBgNum plus
 * the count. All three statistics methods read the window size from the same page setting and need
 * at least that many draws in the list.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

public class LotteryBigNumSpread extends LotteryBase {

    public LotteryBigNumSpread(Context ct, Boolean needSplit, int splitColor) {
        super(ct, 4);
        mCellCount = 4;
        mNeedSplit = needSplit;
        mSpintColor = splitColor;
    }

    @Override
    public LinearLayout getLayout(Vector<TextView> mvt) {
        // The vector size is recorded before appending, so this column's cells are indexes mBgNum
        // to mBgNum+3.
        mBgNum = mvt.size();
        LinearLayout _lay = getLottoryNumLayout(mvt, 4, mNeedSplit, mSpintColor);
        return _lay;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        // Clearing first leaves only the cell at index getBigCount filled; a count of 2 writes "2"
        // into mBgNum+2. The size computed from mTotalCellCount is replaced when bold or grid mode
        // is on, and grid mode also replaces both colours.
        clearTextView(vt);
        String _str = "" + l.getBigCount();
        vt.get(mBgNum + l.getBigCount()).setText(_str);
        vt.get(mBgNum + l.getBigCount()).setTextColor(getNumberColor(l));
        vt.get(mBgNum + l.getBigCount()).setBackgroundColor(bgColor);
        vt.get(mBgNum + l.getBigCount()).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt));
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum + l.getBigCount()).getPaint().setFakeBoldText(true);
            vt.get(mBgNum + l.getBigCount()).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt, 1.2f));
        }
        if (mLotteryModel.getmNeedShowGrid()) {
            vt.get(mBgNum + l.getBigCount()).setBackgroundColor(getNumberColorBG(l));
            vt.get(mBgNum + l.getBigCount()).setTextColor(Color.WHITE);
            vt.get(mBgNum + l.getBigCount()).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        // Entries 4 to 7 of miss list 2 map onto cells 0 to 3. A zero entry leaves its cell
        // untouched, and the text is set two units below the fitted size.
        int _missCt = 2;
        for (int _i = 4; _i <= 7; _i++) {
            if (l.getMissList(_missCt)[_i] != 0) {
                String _str = "" + l.getMissList(_missCt)[_i];
                vt.get(mBgNum + _i - 4).setText(_str);
                vt.get(mBgNum + _i - 4).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum + _i - 4).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt) - 2);
            }
        }
    }

    @Override
    public LinearLayout getLayoutHead(float height) {
        TextView _txtNo = getTextView();
        String _showStr = "大数个数";
        _txtNo.setText(_showStr);
        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height / 2.0f));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo, getLayoutParamsHX(1));
        _lHead.addView(getSplitHX(mSpintColorHead));
        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);
        // Header labels 0 to 3 match the cell index used for each count.
        for (int _i = 0; _i <= 3; _i++) {
            TextView _t = getTextView();
            _t.setText("" + _i);
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t, getLayoutParams(1));
            if (_i != 3 && mNeedSplit) {
                _lLotteryNum.addView(getSplitSX(mSpintColorHead));
            }
        }
        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1));
        return _lHead;
    }

    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries, int lotteryId, int maxCt, int pos, int Color) {
        // Neighbour counts are read at lotteryId-1 and lotteryId+1, but whether they exist is
        // decided by pos against maxCt; -1 marks an absent neighbour. The x position is
        // mBeginWeight plus count times mCellWithCt, for example 8 + 2*1 = 10.
        Lottery l = mLotteries.get(lotteryId);
        int _cNum = l.getBigCount();
        int _pNum = -1;
        int _nNum = -1;
        if (pos > 0)
            _pNum = mLotteries.get(lotteryId - 1).getBigCount();
        if (pos < maxCt - 1)
            _nNum = mLotteries.get(lotteryId + 1).getBigCount();

        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pNum, _cNum, _nNum, Color, 18, (int) (mBeginWeight + _cNum * mCellWithCt), 0, Color);
        return _lLotteryNumObject;
    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
        // The window size comes from the page setting keyed by lottery type plus one. The list
        // must hold at least that many draws, or the first index goes negative.
        int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);
        int[] _numList = new int[]{0, 0, 0, 0};
        int[][] _contiueList = new int[mCount][mCellCount];
        int _i, _j;
        for (_i = 0; _i < mCount; _i++)
            for (_j = 0; _j < mCellCount; _j++)
                _contiueList[_i][_j] = 0;
        int _ct = lotterys.size();
        // Each row holds, per count value, how many draws in a row that value has been absent: 1
        // on the first window draw if missed, reset to 0 on a hit. Window counts 1,1,2 give maxima
        // 3,1,2,3 for values 0 to 3.
        for (_i = _ct - mCount; _i < _ct; _i++) {
            int _sum = lotterys.get(_i).getBigCount();
            for (_j = 0; _j < mCellCount; _j++) {
                if (_sum == _j) {
                    _contiueList[_i - _ct + mCount][_j] = 0;
                } else {
                    if (_i == _ct - mCount)
                        _contiueList[_i - _ct + mCount][_j] = 1;
                    else
                        _contiueList[_i - _ct + mCount][_j] = _contiueList[(_i - _ct + mCount - 1)][_j] + 1;
                }
            }
        }
        for (_i = 0; _i < mCellCount; _i++) {
            int _bigNum = 0;
            for (_j = 0; _j < mCount; _j++) {
                if (_contiueList[_j][_i] > _bigNum)
                    _bigNum = _contiueList[_j][_i];
            }
            _numList[_i] = _bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getContiueNum(ArrayList<Lottery> lotterys) {
        int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);
        int[] _numList = new int[]{0, 0, 0, 0};
        int[][] _contiueList = new int[mCount][mCellCount];
        int _i, _j;
        for (_i = 0; _i < mCount; _i++)
            for (_j = 0; _j < mCellCount; _j++)
                _contiueList[_i][_j] = 0;
        int _ct = lotterys.size();
        // Here a value's run grows by one on each consecutive hit and stays 0 on a miss, so the
        // result is its longest streak; window counts 1,1,2 give 0,2,1,0.
        for (_i = _ct - mCount; _i < _ct; _i++) {
            int _sum = lotterys.get(_i).getBigCount();
            for (_j = 0; _j < mCellCount; _j++) {
                if (_sum == _j) {
                    if (_i == _ct - mCount)
                        _contiueList[_i - _ct + mCount][_j] = 1;
                    else
                        _contiueList[_i - _ct + mCount][_j] = _contiueList[(_i - _ct + mCount - 1)][_j] + 1;
                }
            }
        }
        for (_i = 0; _i < mCellCount; _i++) {
            int _bigNum = 0;
            for (_j = 0; _j < mCount; _j++) {
                if (_contiueList[_j][_i] > _bigNum)
                    _bigNum = _contiueList[_j][_i];
            }
            _numList[_i] = _bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getAppearNum(ArrayList<Lottery> lotterys) {
        int[] _numList = new int[]{0, 0, 0, 0};
        int _ct = lotterys.size();
        int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);
        // Tallies each count over the window; getBigCount must stay within 0 to 3 to index the
        // four-slot array.
        for (int _i = _ct - mCount; _i < _ct; _i++) {
            int _sum = lotterys.get(_i).getBigCount();
            _numList[_sum]++;
        }
        return _numList;
    }
}
