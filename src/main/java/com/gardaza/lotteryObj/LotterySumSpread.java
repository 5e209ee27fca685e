/*
 * Renders a trend-chart column with one cell per possible sum of a draw's first three numbers,
 * covering sums 3 to 18 in 16 cells. getLayout stores mBgNum as the base index in the shared
 * TextView vector. showNo highlights the current sum's cell and showMissList fills in miss counts.
 * getDrawLineObj gives the raw sums of a draw and of its neighbours, and the three statistics
 * methods scan the last mCount draws taken from the page config.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Vector;

public class LotterySumSpread extends LotteryBase {

    public LotterySumSpread(Context ct,Boolean needSplit,int splitColor) {
        super(ct,16);
        mNeedSplit = needSplit;
        mSpintColor = splitColor;

        mCellCount = 16;
    }
    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        // This is the vector size before this column's views are added, and it serves as the index
        // of the cell for sum 3.
        mBgNum = vt.size();
        LinearLayout _lay = getLottoryNumLayout(vt, 16,mNeedSplit,mSpintColor);
        return _lay;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt,int textColor,int bgColor) {
        // A draw of 4, 5 and 6 sums to 15 and lights cell mBgNum + 12 with the text "15".
        int _sum = 0;
        for (int _i=0;_i<=2;_i++) {
            _sum += l.getN(_i);
        }

        clearTextView(vt);
        String _str = _sum + "";

        // sums 3..18 map to cells 0..15
        vt.get(mBgNum + _sum - 3).setText(_str);

        vt.get(mBgNum + _sum - 3).setTextColor(getNumberColor(l));

        vt.get(mBgNum + _sum - 3).setBackgroundColor(bgColor);
        vt.get(mBgNum + _sum - 3).setTextSize(getTextSize(_str, mCellWithCt,  Settings.m_cellHeigt));
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum + _sum - 3).getPaint().setFakeBoldText(true);
            // Two-digit sums keep the factor 1.0, so only one-digit sums are enlarged in bold
            // mode.
            float _addFloat = 1.2f;
            if (_sum >= 10) {
                _addFloat = 1.0f;
            }
            vt.get(mBgNum + _sum - 3).setTextSize(getTextSize(_str, mCellWithCt,  Settings.m_cellHeigt,_addFloat));
        }

        // Grid mode runs last and replaces the background, the text colour and the bold-scaled
        // size set above.
        if (mLotteryModel.getmNeedShowGrid()) {
            vt.get(mBgNum + _sum - 3).setBackgroundColor(getNumberColorBG(l));
            vt.get(mBgNum + _sum - 3).setTextColor(Color.WHITE);
            vt.get(mBgNum + _sum - 3).setTextSize(getTextSize(_str, mCellWithCt,  Settings.m_cellHeigt));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        // Miss values come from the list keyed by 3 and are read for all 16 cells, so that list
        // must hold at least 16 entries.
        int _missCt = 3 * 1;
        for (int _i=0;_i<16;_i++) {
            if (l.getMissList(_missCt)[_i] != 0) {
                String _str = l.getMissList(_missCt)[_i] + "";
                vt.get(mBgNum + _i).setText(_str);
                vt.get(mBgNum + _i).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum + _i).setBackgroundColor(0);
                vt.get(mBgNum + _i).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt) - 2);
            }
        }
    }

    @Override
    public LinearLayout getLayoutHead(float height) {
        String _showStr = "和值分布";

        return getHeadLayout(height, _showStr, 3,mCellCount + 2);
    }

    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries,int lotteryId,int maxCt,int pos,int Color) {
        Lottery l = mLotteries.get(lotteryId);
        int _cSum = 0;
        for (int _i=0;_i<=2;_i++) {
            _cSum += l.getN(_i);
        }

        // Neighbour sums stay unreduced here, so the -1 for a missing previous or next draw cannot
        // collide with a real sum from 3 to 18.
        int _pSum = -1;
        int _nSum = -1;
        if (pos > 0) {
            _pSum = mLotteries.get(lotteryId - 1).getN(0)+mLotteries.get(lotteryId - 1).getN(1)+mLotteries.get(lotteryId - 1).getN(2);
        }
        if (pos < maxCt-1) {
            _nSum = mLotteries.get(lotteryId + 1).getN(0)+mLotteries.get(lotteryId + 1).getN(1)+mLotteries.get(lotteryId + 1).getN(2);
        }

        // For sum 15 the weight is mBeginWeight + 12, which is the column of that sum.
        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pSum, _cSum, _nSum, Color, 18,  mBeginWeight + _cSum - 3, 0, Color);
        return _lLotteryNumObject;
    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery>  lotterys) {
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int[] dims = new int[]{mCount,16};
        // Index i holds the result for sum i + 3.
        int[] _numList = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int[][] _contiueList = (int[][]) Array.newInstance(Integer.TYPE, dims);
        for (int _i=0;_i<mCount;_i++) {
            for (int _j=0;_j<16;_j++) {
                _contiueList[_i][_j] = 0;
            }
        }
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            for (int _j=0;_j<16;_j++) {
                // A hit resets the cell's streak to 0 and a miss extends it, starting at 1 in the
                // window's first row. With sums 10, 12, 10, cell 7 reads 0, 1, 0 and cell 9 reads
                // 1, 0, 1.
                if (_sum - 3 == _j) {
                    _contiueList[_i - _ct + mCount][_j] = 0;
                } else {
                    if (_i == _ct-mCount) {
                        _contiueList[_i-_ct+mCount][_j] = 1;
                    } else {
                        _contiueList[_i-_ct+mCount][_j] = _contiueList[_i-_ct+mCount-1][_j]+1;
                    }
                }
            }
        }

        // The largest streak per cell over the window is the result.
        for (int _i = 0;_i<16;_i++) {
            int _bigNum = 0;
            for (int _j = 0;_j<mCount;_j++) {
                if (_contiueList[_j][_i] > _bigNum) {
                    _bigNum = _contiueList[_j][_i];
                }
            }
            _numList[_i] = _bigNum;
        }

        return _numList;
    }

    @Override
    public int[] getContiueNum(ArrayList<Lottery>  lotterys) {
        int[] _numList = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int[] dims = new int[]{mCount,16};
        int[][] _contiueList = (int[][]) Array.newInstance(Integer.TYPE, dims);

        for (int _i=0;_i<mCount;_i++) {
            for (int _j=0;_j<16;_j++) {
                _contiueList[_i][_j] = 0;
            }
        }
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            for (int _j=0;_j<16;_j++) {
                // Cells that were not hit keep their initial 0, so a run ends as soon as another
                // sum appears. With sums 9, 9, 11, cell 6 reads 1, 2, 0 and yields 2.
                if (_sum - 3 == _j) {
                    if (_i == _ct-mCount) {
                        _contiueList[_i-_ct+mCount][_j] = 1;
                    } else {
                        _contiueList[_i-_ct+mCount][_j] = _contiueList[_i-_ct+mCount-1][_j]+1;
                    }
                }
            }
        }

        for (int _i = 0;_i<16;_i++) {
            int _bigNum = 0;
            for (int _j = 0;_j<mCount;_j++) {
                if (_contiueList[_j][_i] > _bigNum) {
                    _bigNum = _contiueList[_j][_i];
                }
            }
            _numList[_i] = _bigNum;
        }

        return _numList;
    }

    @Override
    public int[] getAppearNum(ArrayList<Lottery>  lotterys) {
        int[] _numList = new int[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            // A sum outside 3 to 18 makes this index fall outside the 16 counters and throws.
            _numList[_sum-3]++;
        }
        return _numList;
    }
}
