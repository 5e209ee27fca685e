/*
 * Renders a six-cell distribution block: each of a draw's three values v fills the cell at v - 1,
 * under a header of the digits 1 to 6. getLayout stores in mBgNum the index of the block's first
 * cell in the shared vector. showNo and showMissList write at mBgNum plus 0 to 5, so getLayout
 * must come first. getAppearNum, getMaxMissNum and getContiueNum each read a window size from
 * Settings.getPageConfig and scan that many of the latest draws. They return one figure per value:
 * the number of occurrences, the longest absence and the longest run of consecutive presence.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 基本号码
 * 
 */
public class LotteryNumSpread extends LotteryBase {

	/**
	 * Six cells, one per value 1 to 6. mCellCount also sizes the rows of the statistics tables
	 * below.
	 */
	public LotteryNumSpread(Context ct, Boolean needSplit, int splitColor) {
		super(ct, 6);
		mCellCount = 6;
		mNeedSplit = needSplit;
		mSpintColor = splitColor;
	}

	/**
	 * 取得基本号码显示内容
	 * 
	 * @param vt
	 *            ：显示的内容列表
	 * @return LinearLayout
	 */
	@Override
	public LinearLayout getLayout(Vector<TextView> vt) {
		mBgNum = vt.size();
		LinearLayout _lay = getLottoryNumLayout(vt, 6,
				mNeedSplit, mSpintColor);
		return _lay;
	}

	/**
	 * 取得表头
	 * 
	 * @param height
	 * @return LinearLayout
	 */
	@Override
    public LinearLayout getLayoutHead(float height) {
	       String _showStr;
	        TextView _txtNo = getTextView();
	        _showStr = "基本号码分布";
	        _txtNo.setText(_showStr);
	        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height / 2f));
	        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());

	        LinearLayout _lHead = new LinearLayout(mContext);
	        _lHead.setOrientation(LinearLayout.VERTICAL);
	        _lHead.addView(_txtNo, getLayoutParamsHX(1f));
	        _lHead.addView(getSplitHX(mSpintColorHead));

	        LinearLayout _lLotteryNum = new LinearLayout(mContext);
	        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
	        _lLotteryNum.setGravity(Gravity.CENTER);
	        for (int _i = 1; _i <= 6; _i++)
	        {
	            TextView _t = getTextView();
	            _t.setText(_i+"");
	            _t.setTextColor(mLotteryModel.getmHeadTextColor());
	            _lLotteryNum.addView(_t, getLayoutParams(1f));
	            if (_i == 6 || !mNeedSplit)
	                continue;
	            _lLotteryNum.addView(getSplitSX(mSpintColorHead));
	        }

	        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1f));
	        return _lHead;
	    }

	 /**
     * 显示基本号码内容
     * @param l ：要显示的lottery内容
     * @param vt ：显示的列表
     * @param textColor：文本色
     * @param bgColor：背景色
     * @return void
     */
	@Override
	public void showNo(Lottery l, Vector<TextView> vt, int textColor,
			int bgColor) {
		
		// Clears the cells first because only the cells for drawn values are written, and the rest
		// must not keep an earlier draw.
		clearTextView(vt);
		
		for (int _i = 0; _i <= 2; _i++) {
			// Value v maps to cell mBgNum + v - 1, so 4 lands at mBgNum + 3. A repeated value
			// rewrites the same cell.
			int _num = mBgNum + l.getN(_i) - 1;
			// An exception for one position, for example from vt.get with an index outside the
			// vector, is swallowed, and the remaining positions still render.
			try
			{
				String _str = l.getS(_i).trim();				
				vt.get(_num).setText(_str);
				vt.get(_num).setTextColor(getNumberColor(l, l.getN(_i)));
				vt.get(_num).setBackgroundColor(bgColor);
				vt.get(_num).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt));
				// The overrides apply in order. Bold text is resized with the 1.2 factor, then
				// grid mode replaces the colors and resizes again, so when both are on the grid
				// size wins.
				if (mLotteryModel.getmNeedBold()){
					vt.get(_num).getPaint().setFakeBoldText(true);
					vt.get(_num).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt, 1.2f));
				}
				if (mLotteryModel.getmNeedShowGrid()){
					vt.get(_num).setBackgroundColor(getNumberColor(l, l.getN(_i)));
					vt.get(_num).setTextColor(Color.WHITE);
					vt.get(_num).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt));
				}
			}
			catch(Exception ex)
			{}
		}
	}

	 /**
     * 显示遗漏
     * @param l ：要显示的lottery内容
     * @param vt ：显示的列表
     * @return void
     */
	@Override
	public void showMissList(Lottery l, Vector<TextView> vt) {
		// Miss list 1 supplies one entry per cell. Zero entries are skipped and leave the cell
		// unchanged; shown ones get a transparent background and text 2 units smaller.
		int _missCt = 1;
		for (int _i = 0; _i < 6; _i++) {
			if (l.getMissList(_missCt)[_i] != 0) {
				String _str=l.getMissList(_missCt)[_i]+"";
				vt.get(mBgNum + _i)
						.setText(_str);
				vt.get(mBgNum + _i).setTextColor(
						mLotteryModel.getmMissTxtColor());
				vt.get(mBgNum+_i).setBackgroundColor(Color.TRANSPARENT);
				vt.get(mBgNum+_i).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt)-2);
			}
		}

		
	}
	
	
	@Override
	 public int[] getAppearNum(ArrayList<Lottery> lotterys) {
		 int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext)+1), 2);
	    	int[] _numList=new int[]{0,0,0,0,0,0};
	        int _i;
	        int _ct = lotterys.size();
	        for (_i = _ct - mCount; _i < _ct; _i++)
	        {
	        	// Every value of every draw in the window is counted at index value - 1, so a
	        	// repeated value in one draw counts twice.
	        	for (int _j=0;_j<3;_j++){
			    	int _num = lotterys.get(_i).getN(_j);
			    	_numList[_num-1]++;	        		
	        	}//for (int _j=0;_j<3;_j++)
	        }
	        return _numList;
		 
	 }
	
	@Override
	 public int[] getMaxMissNum(ArrayList<Lottery> lotterys)
	    {
	        // Window size read from page config. lotterys must hold at least this many draws, or
	        // get is called with a negative index.
	        int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext)+1), 2);
	        int[] _numList = {0,0,0,0,0,0};
	        int[][] _contiueList = new int[mCount][mCellCount];
	        for (int _i = 0; _i < mCount; _i++)
	        {
	            for (int _j = 0; _j < mCellCount; _j++)
	            {
	                _contiueList[_i][_j] = 0;
	            }
	        }

	        int _ct = lotterys.size();
	        for (int _i = _ct - mCount; _i < _ct; _i++)
	        {
	            for (int _j=0;_j<=2;_j++){
		        	int _sum = lotterys.get(_i).getN(_j);
		        	if (_sum==1){
		        		Log.e("","");
		        	}
		            // After each draw, columns of drawn values are 0 and every other column is the
		            // previous row plus one, or 1 in the first row. Repeating this for each
		            // position gives the same row, because every pass reads only the previous row.
		            // Example: draws {1,2,3} then {4,5,6} give column 5 the values 1,0 and column
		            // 0 the values 0,1.
		            for (int _k = 0; _k < mCellCount; _k++)
		            {
		                if (_sum - 1 == _k)
		                {
		                    _contiueList[_i - _ct + mCount][_k] = 0;	                    
		                }
		                else
		                {
		                	// A column that matches another position of the same draw is not
		                	// advanced, so it keeps its 0.
		                	Boolean _needContinue=false;
		                	for (int _l=0;_l<=2;_l++)
		                	{
		                		if (lotterys.get(_i).getN(_l)-1==_k)
		                			_needContinue=true;
		                	}
		                	if (!_needContinue){	                    
		                        if (_i == (_ct - mCount))
		                        _contiueList[_i - _ct + mCount][_k] = 1;
		                        else
		                          _contiueList[_i - _ct + mCount][_k] = _contiueList[_i - _ct + mCount - 1][_k] + 1;
		                		
		                	}
		                }
		            }//for (int _k = 0; _k < mCellCount; _k++)	            	
	            }//for (int _j=0;_j<=2;_j++)
	        }

	        // The maximum per column is the longest stretch of draws in the window without that
	        // value.
	        for (int _i = 0; _i < mCellCount; _i++)
	        {
	            int _bigNum = 0;
	            for (int _j = 0; _j < mCount; _j++)
	            {
	                if (_contiueList[_j][_i] > _bigNum)
	                {
	                    _bigNum = _contiueList[_j][_i];
	                }
	            }

	            _numList[_i] = _bigNum;
	        }
	        return _numList;
	    }
	 
	 
	 @Override
	 public int[] getContiueNum(ArrayList<Lottery> lotterys)
        {
	    	
            int[] _numList = {0,0,0,0,0,0};
            int mCount = Settings.getPageConfig(mContext,"" + (Settings.getLotteryType(mContext)+1), 2);
        	int[][] _contiueList=new int[mCount][mCellCount];
            for (int _i = 0; _i < mCount; _i++)
            {
                for (int _j = 0; _j < mCellCount; _j++)
                {
                    _contiueList[_i][_j] = 0;
                }
            }

            int _ct = lotterys.size();
            for (int _i = _ct - mCount; _i < _ct; _i++)
            {
	            for (int _j=0;_j<=2;_j++){
		        	int _sum = lotterys.get(_i).getN(_j);
		            for (int _k = 0; _k < mCellCount; _k++)
		            {
		                // Only columns of drawn values are advanced from the previous row, and
		                // absent ones stay 0, which ends their run. Example: value 3 present in
		                // the first two draws but not the third gives 1,2,0, so its longest streak
		                // is 2.
		                if ((_sum - 1) == _k)
		                {
		                	if (_i == (_ct - mCount))
		                		_contiueList[_i - _ct + mCount][_k] = 1;
		                	else
		                		_contiueList[_i - _ct + mCount][_k] = _contiueList[_i - _ct + mCount - 1][_k] + 1;                        
		                }
		            }//for (int _k = 0; _k < mCellCount; _k++)	            	            	
	            }//for (int _j=0;_j<=2;_j++)
            }

            for (int _i = 0; _i < mCellCount; _i++)
            {
                int _bigNum = 0;
                for (int _j = 0; _j < mCount; _j++)
                {
                    if (_contiueList[_j][_i] > _bigNum)
                    {
                        _bigNum = _contiueList[_j][_i];
                    }
                }
                _numList[_i] = _bigNum;
            }
	         return _numList;
	    }




}
