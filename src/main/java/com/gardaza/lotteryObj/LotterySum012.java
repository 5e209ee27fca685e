/*
 * Renders one trend-chart column that classifies each draw by the remainder of the sum of its
 * first three numbers divided by 3, which gives three cells labelled 0, 1 and 2. getLayout must
 * run first, because it records mBgNum, the offset in the shared TextView vector where this
 * column's cells begin. showNo and showMissList then write through that offset. getDrawLineObj
 * supplies the residues of a draw and of its neighbours for the connecting line. getMaxMissNum,
 * getContiueNum and getAppearNum compute statistics over the most recent mCount draws, where
 * mCount is read from the page config for the current lottery type.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Vector;

public class LotterySum012  extends LotteryBase{

    /**
     * Fixes the column at three cells and keeps the split flag and colour, which both the body
     * layout and the cell row of the header use.
     */
    public LotterySum012(Context ct,Boolean needSplit,int splitColor) {
        super(ct,3);
        mNeedSplit = needSplit;
        mSpintColor = splitColor;

        mCellCount = 3;
    }
    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        // The vector size is taken before this column's views are laid out, and it is used as the
        // index of cell 0, so the cell for residue r is always mBgNum + r.
        mBgNum = vt.size();
        LinearLayout _lay = getLottoryNumLayout(vt, mCellCount,mNeedSplit,mSpintColor);
        return _lay;
    }
     @Override
     public void showNo(Lottery l, Vector<TextView> vt,int textColor,int bgColor) {
         // For a draw of 2, 3 and 5 the sum is 10 and 10 % 3 = 1, so cell mBgNum + 1 receives the
         // text "1".
         int _sum = 0;
         for (int _i=0;_i<=2;_i++) {
             _sum += l.getN(_i);
         }

         // remainder of the sum by 3 selects the cell (0, 1 or 2)
         _sum = _sum % 3;

        clearTextView(vt);
         String _str = _sum + "";

         vt.get(mBgNum + _sum).setText(_str);
         vt.get(mBgNum + _sum).setTextColor(getNumberColor(l));
         vt.get(mBgNum + _sum).setBackgroundColor(bgColor);
         vt.get(mBgNum + _sum).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt));

        // Bold mode sets the size again with a 1.2 factor on top of the plain size set just above.
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum + _sum).getPaint().setFakeBoldText(true);
            vt.get(mBgNum + _sum).setTextSize(getTextSize(_str, mCellWithCt,  Settings.m_cellHeigt,1.2f));
        }
        // Grid mode runs last, so its per-draw background, white text and unscaled size replace
        // what was set above, while the fake-bold flag stays on.
        if (mLotteryModel.getmNeedShowGrid()) {
            vt.get(mBgNum + _sum).setBackgroundColor(getNumberColorBG(l));
            vt.get(mBgNum + _sum).setTextColor(Color.WHITE);
            vt.get(mBgNum + _sum).setTextSize(getTextSize(_str, mCellWithCt,  Settings.m_cellHeigt));
        }
     }

     @Override
     public void showMissList(Lottery l, Vector<TextView> vt) {
         // Miss values for this column come from the list keyed by 12. Cells whose value is 0 are
         // skipped and keep whatever they already show.
         int _missCt = 3 * 4;
         for (int _i=0;_i<mCellCount;_i++) {
            if (l.getMissList(_missCt)[_i] != 0) {
                String _str = l.getMissList(_missCt)[_i] + "";
                vt.get(mBgNum + _i).setText(_str);

                vt.get(mBgNum + _i).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum + _i).setBackgroundColor(0);
                // Miss numbers are two size units smaller than hit numbers and sit on colour 0,
                // which is fully transparent in Android's ARGB format.
                vt.get(mBgNum + _i).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt) - 2);
            }
         }
     }

    @Override
    public LinearLayout getLayoutHead(float height) {
        TextView _txtNo = getTextView();
        String _showStr = AllAreaSettings.m012Name;
        _txtNo.setText(_showStr);
        _txtNo.setTextSize(getTextSize(_showStr,mWeight,height/2));

        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());

        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo,getLayoutParamsHX(1.0f));
        _lHead.addView(getSplitHX(mSpintColorHead));
        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);

        // Labels 0 to mCellCount-1 match the residues. When splitting is on, a vertical separator
        // follows every label except the last.
        for (int _i=0;_i<=mCellCount-1;_i++) {
            TextView _t = getTextView();
            _t.setText(_i + "");
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t, getLayoutParams(1.0f));
            if (_i != mCellCount - 1 && mNeedSplit) {
                _lLotteryNum.addView(getSplitSX(mSpintColorHead));
            }
        }
        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1.0f));
        return _lHead;
    }

    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries,int lotteryId,int maxCt,int pos,int Color) {
        Lottery l = mLotteries.get(lotteryId);
        int _cSum = 0;
        for (int _i=0;_i<=2;_i++) {
            _cSum += l.getN(_i);
        }
        _cSum = _cSum % 3;

        // -1 marks a missing neighbour: the first row has no previous draw and the last row has no
        // next one. Java's % keeps the sign, so -1 % 3 stays -1 after the reductions below and
        // remains distinct from the residues 0 to 2.
        int  _pSum = -1;
        int  _nSum = -1;
        if (pos > 0) {
            _pSum = mLotteries.get(lotteryId - 1).getN(0)+mLotteries.get(lotteryId - 1).getN(1)+mLotteries.get(lotteryId - 1).getN(2);
        }
        if (pos < maxCt-1) {
            _nSum = mLotteries.get(lotteryId + 1).getN(0)+mLotteries.get(lotteryId + 1).getN(1)+mLotteries.get(lotteryId + 1).getN(2);
        }

        _pSum = _pSum % 3;
        _nSum = _nSum % 3;

        // The weight mBeginWeight plus the residue places the point in the cell for 0, 1 or 2.
        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pSum, _cSum, _nSum, Color, 18,  mBeginWeight + _cSum, 0, Color);
        return _lLotteryNumObject;
    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery>  lotterys) {
        // The window covers the last mCount entries of lotterys, so lotterys must hold at least
        // mCount draws or the first get call throws.
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int[] _numList = new int[mCellCount];
        for (int _i = 0;_i<mCellCount;_i++) {
            _numList[_i] = 0;
        }
        int[] dims = new int[]{mCount,mCellCount};
        // Row k corresponds to draw _ct - mCount + k, and each entry holds the current miss streak
        // of a cell at that draw.
        int[][] _contiueList = (int[][]) Array.newInstance(Integer.TYPE, dims);
        for (int _i=0;_i<mCount;_i++) {
            for (int _j=0;_j<mCellCount;_j++) {
                _contiueList[_i][_j] = 0;
            }
        }
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            _sum = _sum % 3;

            for (int _j=0;_j<mCellCount;_j++) {
                // A hit resets the streak to 0 and a miss adds one to the previous row's count.
                // The first row starts at 1 because nothing earlier is examined. With residues 1,
                // 0, 0, 1, cell 2 reads 1, 2, 3, 4 and cell 1 reads 0, 1, 2, 0.
                if (_sum == _j) {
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

        // Each cell's result is the largest streak in its column, which is 0 when mCount is 0.
        for (int _i = 0;_i < mCellCount;_i++) {
            int _bigNum = 0;
            for (int _j = 0;_j < mCount;_j++) {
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
        int[] _numList = new int[mCellCount];
        for (int _i = 0;_i<mCellCount;_i++) {
            _numList[_i] = 0;
        }
        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int[] dims = new int[]{mCount,mCellCount};
        int[][] _contiueList = (int[][]) Array.newInstance(Integer.TYPE, dims);
        for (int _i=0;_i<mCount;_i++) {
            for (int _j=0;_j<mCellCount;_j++) {
                _contiueList[_i][_j] = 0;
            }
        }
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            _sum = _sum % 3;
            for (int _j=0;_j<mCellCount;_j++) {
                // Only hit cells are written here: a hit extends the previous row's run, and a
                // miss keeps the 0 from initialisation, which breaks the run. With residues 1, 1,
                // 0, 1, cell 1 reads 1, 2, 0, 1, so its maximum is 2.
                if (_sum == _j) {
                    if (_i == _ct-mCount) {
                        _contiueList[_i-_ct+mCount][_j] = 1;
                    } else {
                        _contiueList[_i-_ct+mCount][_j] = _contiueList[_i-_ct+mCount-1][_j]+1;
                    }
                }
            }
        }

        for (int _i = 0;_i < mCellCount;_i++) {
            int _bigNum = 0;
            for (int _j = 0;_j < mCount;_j++) {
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
        int[] _numList = new int[mCellCount];
        for (int _i = 0;_i<mCellCount;_i++) {
            _numList[_i] = 0;
        }

        int mCount = Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext) + 1)+"", 2);
        int _ct = lotterys.size();
        for (int _i=_ct-mCount;_i < _ct;_i++) {
            int _sum = 0;
            for (int _j=0;_j<3;_j++) {
                _sum += lotterys.get(_i).getN(_j);
            }
            _sum = _sum % 3;
            // Non-negative sums give residues 0 to 2, so each draw increments exactly one counter.
            // With residues 1, 1, 0 the result is {1, 2, 0}.
            _numList[_sum]++;
        }

        return _numList;
    }
}
