/*
 * Draws the odd-count distribution column of a trend chart as four cells for the values 0 to 3,
 * and computes statistics for each cell over a recent window of draws. getLayout records in mBgNum
 * where this column's cells begin in the shared TextView vector, and showNo, showMissList and the
 * line-drawing offset all index from that base, so getLayout must run first. getMaxMissNum,
 * getContiueNum and getAppearNum each scan the last N draws, with N read from page settings,
 * treating a draw's odd count as the index of the cell it hits.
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

/**
 * 奇号个数 - 分布
 */
public class LotteryOddNumSpread extends LotteryBase {

    private Vector<TextView> mVt;

    /**
     * With four cells, mCellWithCt is 4 / 4 = 1, so in getDrawLineObj the line point moves one
     * unit to the right for each extra odd number.
     */
    public LotteryOddNumSpread(Context ct, Boolean needSplit, int splitColor) {
        super(ct,4);
        mCellCount = 4;
        mNeedSplit=needSplit;
        mSpintColor=splitColor;
        mCellWithCt = mCellCount / 4;
    }

    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        // The vector size taken before the cells are laid out becomes the base index of this
        // column, so cell k sits at vt.get(mBgNum + k).
        mBgNum = vt.size();
        LinearLayout _lay=this.getLottoryNumLayout(vt, 4,mNeedSplit,mSpintColor);
        return _lay;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        clearTextView(vt);
        String _str =  l.getOddCount() + "";
        // The odd count picks the cell: a draw with two odd numbers writes into mBgNum + 2, so the
        // count has to lie between 0 and 3 to stay inside this column.
        vt.get(mBgNum+l.getOddCount()).setText(_str);

        vt.get(mBgNum+l.getOddCount()).setTextColor(getNumberColor(l));
        vt.get(mBgNum+l.getOddCount()).setBackgroundColor(bgColor);
        vt.get(mBgNum+l.getOddCount()).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt));
        //加粗显示
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum+l.getOddCount()).getPaint().setFakeBoldText(true);
            // Bold mode replaces the default size, sizing against mCellWithCt with a 1.2 factor
            // instead of mTotalCellCount.
            vt.get(mBgNum+l.getOddCount()).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt, 1.2f));
        }
        //实心点显示
        if (mLotteryModel.getmNeedShowGrid() ) {
            // This block runs after the bold block, so when both options are on, the size set here
            // wins while the fake-bold paint flag stays set.
            vt.get(mBgNum+l.getOddCount()).setBackgroundColor(getNumberColorBG(l));
            vt.get(mBgNum+l.getOddCount()).setTextColor(Color.WHITE);
            vt.get(mBgNum+l.getOddCount()).setTextSize(getTextSize(_str,mCellWithCt, Settings.m_cellHeigt));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        // Missing list 2 is read at slots 0 to 3, one per cell. A zero slot is skipped, so that
        // cell keeps whatever clearTextView left in it.
        int _missCt = 2;
        for (int _i = 0; _i<=3; _i++) {
            if (l.getMissList(_missCt)[_i] != 0) {
                String _str = l.getMissList(_missCt)[_i] + "";
                vt.get(mBgNum+_i).setText(_str);
                vt.get(mBgNum+_i).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum+_i).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt) - 2);
            }
        }
    }

    @Override
    public LinearLayout getLayoutHead(float height) {
        TextView _txtNo = getTextView();
        String _showStr = "奇数个数";
        _txtNo.setText(_showStr);
        // The title is sized to half the given height because the header stacks two rows: the
        // title, then the digits 0 to 3.
        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height / 2));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());

        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo,getLayoutParamsHX(1));
        _lHead.addView(getSplitHX(mSpintColorHead));
        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);
        for (int _i = 0; _i<=3;_i++) {
            TextView _t = getTextView();
            _t.setText(_i + "");
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t,getLayoutParams(1));
            // A separator goes between digits only, never after the last one, and only when
            // splitting is on.
            if (_i != 3 ) {
                if (mNeedSplit) {
                    _lLotteryNum.addView(getSplitSX(mSpintColorHead));
                }
            }
        }
        _lHead.addView(_lLotteryNum,getLayoutParamsHX(1));
        return _lHead;
    }


    /**
     * 画连线
     */
    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries, int lotteryId, int maxCt, int pos, int Color) {
        Lottery l = mLotteries.get(lotteryId);
        int _cNum = l.getOddCount();
        // -1 stands for no neighbour: the first position (pos 0) has no previous point and the
        // last (maxCt - 1) has no next.
        int _pNum = -1;
        int _nNum = -1;
        if (pos > 0 ) {
            _pNum = mLotteries.get(lotteryId - 1).getOddCount();
        }
        if (pos < maxCt - 1) {
            _nNum = mLotteries.get(lotteryId + 1).getOddCount();
        }
        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pNum, _cNum, _nNum, Color, 18, (int) (mBeginWeight + _cNum * mCellWithCt), 0, Color);

        return _lLotteryNumObject;

    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
        // The window size comes from page config and needs at least mCount draws; a shorter list
        // makes the first index negative.
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1) + "", 2);
        int[] _numList = new int[]{0, 0, 0, 0};
        int[][] _contiueList = new int[mCount][mCellCount];

        for (int _i=0; _i<mCount;_i++) {
            for (int _j=0; _j<mCellCount; _j++) {
                _contiueList[_i][_j] = 0;
            }
        }


        int _ct = lotterys.size();
        // Tracks the current miss streak for each cell. A hit resets it to 0, and a miss adds one
        // to the row above, or gives 1 in the first row. For odd counts 1, 3, 1, cell 0 runs 1, 2,
        // 3 and cell 1 runs 0, 1, 0.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getOddCount();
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

        // Each cell's result is the largest streak in its column, so the example above gives 3 for
        // cell 0 and 1 for cell 1.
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
        int[] _numList = new int[]{0, 0, 0, 0};
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1) + "", 2);
        int[][] _contiueList = new int[mCount][mCellCount];

        for (int _i=0; _i<mCount;_i++) {
            for (int _j=0; _j<mCellCount; _j++) {
                _contiueList[_i][_j] = 0;
            }
        }


        int _ct = lotterys.size();
        // Only hits are written here, and a miss leaves the row at 0, which breaks the run. For
        // odd counts 2, 2, 0, 2, cell 2 runs 1, 2, 0, 1, so its maximum is 2.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getOddCount();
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
        int[] _numList = new int[]{0, 0, 0, 0};
        int _ct = lotterys.size();
        // Counts how often each odd count appears in the window; odd counts 1, 3, 1 give {0, 2, 0,
        // 1}.
        for (int _i=_ct-mCount; _i<_ct;_i++) {
            int _sum = lotterys.get(_i).getOddCount();
            _numList[_sum] = _numList[_sum] + 1;
        }
        return _numList;
    }



}
