/*
 * Shows one number position of each draw as a row of six cells, placing the drawn value in the
 * cell that matches it, and builds the per-value statistics for that position. getLayout records
 * mBgNum, the index in the shared TextView vector where this block's cells begin. showNo and
 * showMissList then write into cells mBgNum to mBgNum+5, so getLayout must run first.
 * getDrawLineObj gives the trend-line point for one draw. The three statistics methods scan only
 * the newest draws, up to a count taken from the page settings for the current lottery type.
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
 * 第一位号码分布
 *
 */
public class LotteryFirstNumSpread extends LotteryBase {
    /**
     * Index passed to Lottery.getN to choose the draw position this block shows. The constructor
     * sets it to 0. getLayoutHead switches the heading text when it is 1 or 2.
     */
    protected int _nowNum;
    public LotteryFirstNumSpread(Context ct,Boolean needSplit,int splitColor) {
        super(ct, 6);
        this.mCellCount=6;
        this.mNeedSplit=needSplit;
        this.mSpintColor=splitColor;
        _nowNum = 0;
    }

    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        // The vector's size before this block's cells are added becomes the block's first cell
        // index. Every later call offsets from it.
        mBgNum=vt.size();
        LinearLayout _lay=getLottoryNumLayout(vt, mCellCount,mNeedSplit,mSpintColor);
        return _lay;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        clearTextView(vt);
        String _str=l.getN(_nowNum)+"";
        // Value v goes in cell mBgNum+v-1. For example, with mBgNum 10 and a drawn 4, the value
        // lands at index 13. A value outside 1..6 indexes another block's cell or fails.
        int _num=l.getN(_nowNum)+mBgNum-1;
        initTextView(vt.get(_num), _str);
        vt.get(_num).setTextColor(this.getNumberColor(l));
        if (this.mLotteryModel.getmNeedBold()) {
            vt.get(_num).getPaint().setFakeBoldText(true);
            vt.get(_num).setTextSize(this.getTextSize("1"+_str, mCellWithCt,Settings.m_cellHeigt,1.2f));
        }
        // Runs after the bold branch, so with the grid on it overrides the text color with white
        // (-1) and replaces the bold text size.
        if(this.mLotteryModel.getmNeedShowGrid()){
            vt.get(_num).setBackgroundColor(this.getNumberColorBG(l));
            vt.get(_num).setTextColor(-1);
            vt.get(_num).setTextSize(this.getTextSize(_str, mCellWithCt,Settings.m_cellHeigt));
        }

    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        // The miss list is fetched at index _nowNum+13, so each position reads its own list. Zero
        // entries are skipped and keep whatever text the cell already had.
        int _missCt=_nowNum+13;
        for (int _i = 0; _i < mCellCount; _i++) {
            if(l.getMissList(_missCt)[_i]!=0){
                String _str=""+l.getMissList(_missCt)[_i];
                vt.get(mBgNum+_i).setText(_str);
                vt.get(mBgNum+_i).setTextColor(mLotteryModel.getmMissTxtColor());
                vt.get(mBgNum+_i).setTextSize(this.getTextSize(""+_str, this.mTotalCellCount*0.2f, Settings.m_cellHeigt,0.7f)-2);
            }
        }
    }

    @Override
    public LinearLayout getLayoutHead(float height) {
        String _showStr="第一位号码分布";
        if(_nowNum==1)_showStr="第二位号码分布";
        if (_nowNum==2)_showStr="第三位号码分布";
        return getHeadLayout(height, _showStr, 1 , mCellCount);
    }

    @Override
    public LotteryNumObject getDrawLineObj(ArrayList<Lottery> mLotteries, int lotteryId, int maxCt, int pos, int Color) {
        Lottery l=mLotteries.get(lotteryId);
        int _cNum=l.getN(_nowNum);
        int _pNum=-1,_nNum=-1;
        // pos, not lotteryId, decides the edges. The first visible row has no previous value and
        // the last has no next one, and both stay -1.
        if(pos>0){
            _pNum=mLotteries.get(lotteryId-1).getN(_nowNum);
        }
        if(pos<maxCt-1){
            _nNum=mLotteries.get(lotteryId+1).getN(_nowNum);
        }
        // The x offset is mBeginWeight plus (value-1) cell widths. For example, a drawn 3 is
        // placed two cell widths right of mBeginWeight.
        LotteryNumObject _lLotteryNumObject=new LotteryNumObject(_pNum,_cNum,_nNum,Color,18,(int) (mBeginWeight+(_cNum-1)*mCellWithCt),0,Color);
        return _lLotteryNumObject;
    }

    @Override
    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
        // The window size comes from page config key (lottery type + 1), setting 2. The list must
        // hold at least that many draws, or the start index goes negative.
        int _nowCt=Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext)+1)+"", 2);
        int[] _numList=getList(mCellCount);
        int[][] _contiueList=new int[_nowCt][mCellCount];
        for (int i = 0; i < _nowCt; i++) {
            for (int j = 0; j < mCellCount; j++) {
                _contiueList[i][j]=0;
            }
        }
        int _ct=lotterys.size();
        for (int i = _ct-_nowCt; i< _ct; i++) {
            int _sum=lotterys.get(i).getN(_nowNum);
            for (int j = 0; j < mCellCount; j++) {
                // Miss runs: a cell resets to 0 when its value is drawn, otherwise it adds 1 to
                // the row above, and the first row starts at 1. For window values 2,5,5, value 1
                // runs 1,2,3 (max 3) and value 5 runs 1,0,0 (max 1).
                if(_sum-1==j){
                    _contiueList[i-_ct+_nowCt][j]=0;
                }else{
                    if (i==_ct-_nowCt) {
                        _contiueList[i-_ct+_nowCt][j]=1;
                    }else
                        _contiueList[i-_ct+_nowCt][j]=_contiueList[i-_ct+_nowCt-1][j]+1;
                }
            }
        }

        for (int j = 0; j < mCellCount; j++) {
            int _bigNum=0;
            for (int i = 0; i < _nowCt; i++) {
                if(_contiueList[i][j]>_bigNum)
                    _bigNum=_contiueList[i][j];
            }
            _numList[j]=_bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getContiueNum(ArrayList<Lottery> lotterys) {
        int _nowCt=Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext)+1)+"", 2);
        int[] _numList=getList(mCellCount);
        int[][] _contiueList=new int[_nowCt][mCellCount];
        for (int i = 0; i < _nowCt; i++) {
            for (int j = 0; j < mCellCount; j++) {
                _contiueList[i][j]=0;
            }
        }
        int _ct=lotterys.size();
        for (int i = _ct-_nowCt; i< _ct; i++) {
            int _sum=lotterys.get(i).getN(_nowNum);
            for (int j = 0; j < mCellCount; j++) {
                // Appearance runs: only the drawn value's cell counts up, and every other cell
                // stays at its initial 0, which breaks its run. For window values 5,5,2, value 5
                // runs 1,2,0 (max 2).
                if(_sum-1==j){
                    if (i==_ct-_nowCt) {
                        _contiueList[i-_ct+_nowCt][j]=1;
                    }else
                        _contiueList[i-_ct+_nowCt][j]=_contiueList[i-_ct+_nowCt-1][j]+1;
                }
            }
        }

        for (int j = 0; j < mCellCount; j++) {
            int _bigNum=0;
            for (int i = 0; i < _nowCt; i++) {
                if(_contiueList[i][j]>_bigNum)
                    _bigNum=_contiueList[i][j];
            }
            _numList[j]=_bigNum;
        }
        return _numList;
    }

    @Override
    public int[] getAppearNum(ArrayList<Lottery> lotterys) {
        int[] _numList=getList(mCellCount);
        int _ct=lotterys.size();
        int _nowCt=Settings.getPageConfig(mContext, (Settings.getLotteryType(mContext)+1)+"", 2);
        for (int i = _ct-_nowCt; i< _ct; i++) {
            int _sum=lotterys.get(i).getN(_nowNum);
            // A drawn value outside 1..6 throws ArrayIndexOutOfBoundsException here.
            _numList[_sum-1]++;
        }
        return _numList;
    }

}
