/*
 * Draws a trend-chart column of ten cells, one per digit 0 to 9, for the last digit of the sum of
 * a draw's first three numbers (the "sum tail"). getLayout builds the cells and records where they
 * start in the shared TextView vector. showNo and showMissList then write into those cells by that
 * offset plus digit. getDrawLineObj supplies the previous, current and next tails for drawing
 * trend lines. getMaxMissNum, getContiueNum and getAppearNum compute per-digit statistics over the
 * most recent draws, with the window size read from page settings.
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

//和尾分布
public class LotterySumTailSpread extends LotteryBase {
    /**
     * Ten cells are used because a sum taken modulo 10 always falls in 0..9.
     */
    public LotterySumTailSpread(Context ct , Boolean needSplit,int splitColor) {
        super(ct,10);

        mNeedSplit = needSplit;
        mSpintColor = splitColor;
        mCellCount = 10;
    }

   @Override
    public LinearLayout getLayout(Vector<TextView> vt)
   {
       // mBgNum is the vector size before this column adds its cells. Every later call indexes a
       // cell as mBgNum plus a digit, so getLayout must run before showNo or showMissList.
       mBgNum = vt.size();
       LinearLayout _lay = getLottoryNumLayout(vt,mCellCount,mNeedSplit, mSpintColor);
       return _lay;
   }


    @Override
    public void showNo(Lottery l, Vector<TextView> vt,int textColor,int bgColor)
    {
        int _sum = 0;

        for(int _i = 0; _i <= 2; _i++)
            _sum += l.getN(_i);


        // Example: draw 3, 5, 6 sums to 14, so the tail is 4 and cell mBgNum+4 shows "4".
        _sum %=10;

        // The column is cleared first so that only the current tail's cell carries a number.
        clearTextView(vt);

        String _str = "" + _sum;

        vt.get(mBgNum+_sum).setText(_str);
        vt.get(mBgNum+_sum).setTextColor(getNumberColor(l));
        vt.get(mBgNum+_sum).setBackgroundColor(bgColor);

        vt.get(mBgNum+_sum).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt));
        //粗体处理
        if(mLotteryModel.getmNeedBold())
        {
            // Bold mode fakes a bold face and enlarges the text 1.2 times.
            vt.get(mBgNum+_sum).getPaint().setFakeBoldText(true);
            vt.get(mBgNum+_sum).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt,1.2f));
        }
        // Grid mode runs after bold mode and overrides it: it sets a per-number background, white
        // text, and resets the size to the unscaled value. The fake-bold flag set above stays on.
        if(mLotteryModel.getmNeedShowGrid())
        {
            vt.get(mBgNum+_sum).setBackgroundColor(getNumberColorBG(l));
            vt.get(mBgNum+_sum).setTextColor(Color.WHITE);
            vt.get(mBgNum+_sum).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt));
        }



    }

    public void showMissList(Lottery l,Vector<TextView> vt)
    {
        int _missCt =  5;

        for(int _i = 0; _i < mCellCount; _i++)
        {
            // Only nonzero entries of getMissList(5) are written. Digits with zero leave their
            // cell as clearTextView or showNo left it.
            if(l.getMissList(_missCt)[_i]!=0)
            {
                String _str = ""+l.getMissList(_missCt)[_i];
                vt.get(mBgNum+_i).setText(_str);
                vt.get(mBgNum+_i).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum+_i).setBackgroundColor(0);
                // Miss values are drawn two size units smaller than a regular number, with a
                // transparent background.
                vt.get(mBgNum+_i).setTextSize(getTextSize(_str,mCellWithCt,Settings.m_cellHeigt)-2);
            }

        }

    }

    public LinearLayout getLayoutHead(float height)
    {
        TextView _txtNo = getTextView();
        String _showStr = "和尾分布";

        _txtNo.setText(_showStr);
        _txtNo.setTextSize(getTextSize(_showStr,mWeight,height/2));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());

        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo,getLayoutParamsHX(1));

        _lHead.addView(getSplitHX(mSpintColorHead));

        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);

        for(int _i = 0; _i <= mCellCount-1; _i++)
        {
            TextView _t = getTextView();
            _t.setText(""+_i);
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t,getLayoutParams(1));

            // A separator goes between neighbouring digits but not after the last one, which gives
            // nine separators for ten cells.
            if(_i!=mCellCount-1&&mNeedSplit)
                _lLotteryNum.addView(getSplitSX(mSpintColorHead));
        }

        _lHead.addView(_lLotteryNum,getLayoutParamsHX(1));

        return _lHead;
    }


    //计算走势连线对象（前一期、本期、后一期的和尾）
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries,int lotteryId,int maxCt,int pos,int Color)
    {

        Lottery l = mLotteries.get(lotteryId);

        int _cSum = 0;
        for(int _i = 0; _i <= 2; _i++)
            _cSum += l.getN(_i);

        _cSum %=10;

        // A value of -1 marks a side that has no neighbouring draw. pos is the row inside the
        // shown range and maxCt is that range's length; lotteryId indexes the full list.
        int _pSum = -1,_nSum = -1;

        if(pos > 0)
        {
            _pSum = (mLotteries.get(lotteryId-1).getN(0)
                    +mLotteries.get(lotteryId-1).getN(1)
                    +mLotteries.get(lotteryId-1).getN(2));
            _pSum %=10;

        }

        if(pos < maxCt-1)
        {
            _nSum = (mLotteries.get(lotteryId+1).getN(0)
                    +mLotteries.get(lotteryId+1).getN(1)
                    +mLotteries.get(lotteryId+1).getN(2));
            _nSum %=10;
        }


        // The line point's position is mBeginWeight plus the current tail, so each row lands in
        // its digit's cell.
        LotteryNumObject _lLotteryNumObject = new LotteryNumObject(_pSum,_cSum,_nSum,Color,18,mBeginWeight+_cSum,0,Color);


        return _lLotteryNumObject;
    }

    //计算历史走势最大遗漏值
    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {

        // mCount is how many of the newest draws are scanned. The loops below run from index
        // size-mCount to size-1.
        int mCount = Settings.getPageConfig(mContext,""+(Settings.getLotteryType(mContext)+1),2);

        int[] _numList = new int[mCellCount];

        for (int _i = 0; _i < mCellCount; _i++)
            _numList[_i] = 0;

        // Sixteen columns are filled, but only the first mCellCount are read back below.
        int[][] _contiueList =new int[mCount][16];


        for(int _i = 0; _i < mCount; _i++)
            for(int _j = 0; _j < 16; _j++)
                _contiueList[_i][_j] = 0;


        int _ct = lotterys.size();



        for(int _i = _ct -  mCount ; _i < _ct; _i++)
        {

            int _sum = 0;

            for(int _j = 0; _j < 3; _j++)
                _sum += ( lotterys.get(_i).getN(_j));


            _sum %=10;

            // This is a running miss count: it is 0 on a hit, 1 on a miss in the first row,
            // otherwise the previous row plus 1. Example: for digit 3 with tails 3, 7, 7, 3, the
            // rows are 0, 1, 2, 0, so the maximum is 2.
            for(int _j = 0; _j < 16; _j++)
            {
                if(_sum==_j)
                {
                    _contiueList[_i-_ct+mCount][_j] = 0;
                }
                else
                {
                    if(_i==_ct -  mCount )
                        _contiueList[_i-_ct+mCount][_j]=1;
                    else
                        _contiueList[_i-_ct+mCount][_j]=_contiueList[_i-_ct+mCount-1][_j]+1;
                }
            }
        }


        // For each digit, the largest value over all rows is its longest gap.
        for(int _i = 0; _i < mCellCount; _i++)
        {

            int _bigNum = 0;

            for(int _j=0;_j < mCount; _j++)
            {
                if( _contiueList[_j][_i] > _bigNum)
                    _bigNum =  _contiueList[_j][_i];
            }

            _numList[_i] =  _bigNum;
        }

        return _numList;

    }

    //计算历史走势最大连续值
    public  int[] getContiueNum(ArrayList<Lottery> lotterys)
    {

        int mCount = Settings.getPageConfig(mContext,""+(Settings.getLotteryType(mContext)+1),2);

        int[] _numList = new int[mCellCount];

        for (int _i = 0; _i < mCellCount; _i++)
            _numList[_i] = 0;

        int[][] _contiueList = new int[mCount][mCellCount];


        for(int _i = 0; _i < mCount; _i++)
            for(int _j = 0; _j < mCellCount; _j++)
                _contiueList[_i][_j] = 0;


        int _ct = lotterys.size();



        for(int _i = _ct -  mCount ; _i < _ct; _i++)
        {

            int _sum = 0;

            for(int _j = 0; _j < 3; _j++)
                _sum += ( lotterys.get(_i).getN(_j));


            _sum %=10;

            // A streak count rises only while the digit repeats in consecutive draws; a miss
            // leaves the row at its initial 0. Example: for digit 7 with tails 7, 7, 2, 7, the
            // rows are 1, 2, 0, 1, so the maximum is 2.
            for(int _j = 0; _j < mCellCount; _j++)
            {
                if(_sum==_j)
                {
                    if(_i==_ct -  mCount)
                        _contiueList[_i-_ct+mCount][_j]=1;
                    else
                        _contiueList[_i-_ct+mCount][_j]=_contiueList[_i-_ct+mCount-1][_j]+1;
                }
            }
        }


        for(int _i = 0; _i < mCellCount; _i++)
        {

            int _bigNum = 0;

            for(int _j=0;_j < mCount; _j++)
            {
                if( _contiueList[_j][_i] > _bigNum)
                    _bigNum =  _contiueList[_j][_i];
            }

            _numList[_i] =  _bigNum;
        }

        return _numList;

    }

    //计算历史走势 出现次数
    public int[] getAppearNum(ArrayList<Lottery> lotterys)
    {

        int mCount = Settings.getPageConfig(mContext,""+(Settings.getLotteryType(mContext)+1),2);

        int[] _numList = new int[mCellCount];

        for (int _i = 0; _i < mCellCount; _i++)
            _numList[_i] = 0;


        int _ct = lotterys.size();


        for(int _i = _ct -  mCount ; _i < _ct; _i++)
        {

            int _sum = 0;

            for(int _j = 0; _j < 3; _j++)
                _sum += ( lotterys.get(_i).getN(_j));

            _sum %=10;

            // The tail is always 0..9, so it indexes the ten counters directly.
            _numList[_sum]++;
        }

        return _numList;

    }

}
