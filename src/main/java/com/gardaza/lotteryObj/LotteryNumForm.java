/*
 * Renders a three-column block that classifies a draw by its first three values (all equal,
 * exactly two equal, or all different) and computes statistics for those three columns over recent
 * draws. getLayout stores in mBgNum where this block's cells start in the shared TextView vector.
 * showNo and showMissList address cells as mBgNum plus a column offset, so getLayout must run
 * before them. The three statistics methods read a window size from Settings.getPageConfig, walk
 * that many of the latest draws, and bucket each one with getNumCt into column 0, 1 or 2.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 号码形态
 * 
 */
public class LotteryNumForm extends LotteryBase {

	/**
	 * Passes 9 to the base constructor and fixes three cells, then splits mWeight evenly among
	 * them; for example an mWeight of 90 gives a cell width of 30. showNo and the header use that
	 * width to size text.
	 */
	public LotteryNumForm(Context ct, Boolean needSplit, int splitColor) {
		super(ct, 9);
		mCellCount = 3;
		mNeedSplit = needSplit;
		mSpintColor = splitColor;
		mCellWithCt = mWeight
				/ mCellCount;
	}

	@Override
	public LinearLayout getLayout(Vector<TextView> vt) {
		// The vector's size at this point is the index of this block's first cell, and later
		// methods offset from it.
		mBgNum = vt.size();
		LinearLayout _lay = getLottoryNumLayout(vt, mCellCount,
				mNeedSplit, mSpintColor);
		return _lay;
	}

	/**
	 * 显示基本号码内容
	 * 
	 * @param l
	 *            ：要显示的lottery内容
	 * @param vt
	 *            ：显示的列表
	 * @param textColor
	 *            ：文本色
	 * @param bgColor
	 *            ：背景色
	 * @return void
	 */
	@Override
	public void showNo(Lottery l, Vector<TextView> vt, int textColor,
			int bgColor) {
		// Calls clearTextView first because only one of the three cells is written below, so a
		// label from an earlier call would otherwise stay.
		clearTextView(vt);

		String _showStr;
		int _bgColor;
		TextView _t;

		// The all-equal test must come first, since three equal values also pass the pair test
		// below. Example: 2,2,5 goes to the second cell at mBgNum + 1, and 1,3,6 goes to the
		// third.
		if (l.getN(0) == l.getN(1) && l.getN(1) == l.getN(2)) {
			_showStr = "三同";
			_t = vt.get(mBgNum);
			_bgColor = Color.parseColor("#3e659c");
		} else if (l.getN(0) == l.getN(1) | l.getN(1) == l.getN(2)
				| l.getN(0) == l.getN(2)) {
			_showStr = "二同";
			_t = vt.get(mBgNum + 1);
			_bgColor = Color.parseColor("#b40100");
		} else {
			_showStr = "三不同";
			_t = vt.get(mBgNum + 2);
			_bgColor = Color.parseColor("#3e4346");
		}
		_t.setText(_showStr);

		// Sizes text for one cell by passing the cell width mCellWithCt and Settings.m_cellHeigt
		// to getTextSize.
		_t.setTextSize(getTextSize(_showStr, mCellWithCt,
				Settings.m_cellHeigt));
		_t.setBackgroundColor(_bgColor);
		_t.setTextColor(Color.WHITE);
	}

	/**
	 * 显示遗漏
	 * 
	 * @param l
	 *            ：要显示的lottery内容
	 * @param vt
	 *            ：显示的列表
	 * @return void
	 */
	@Override
	public void showMissList(Lottery l, Vector<TextView> vt) {
		int _missCt = 6;
		// Entries 0, 4 and 1 of miss list 6 fill cells 0, 1 and 2 in that order, which matches
		// getNumCt mapping status index 4 to column 1.
		int[] _numList = {0,4,1};
		for (int _i = 0; _i < 3; _i++) {
			// Zero entries are skipped, which leaves that cell unchanged. Shown values are drawn 2
			// units smaller than getTextSize returns.
			if (l.getMissList(_missCt)[_numList[_i]] != 0) {
				String _str = l.getMissList(_missCt)[_numList[_i]] + "";
				vt.get(mBgNum + _i).setText(_str);
				vt.get(mBgNum + _i).setTextColor(mLotteryModel.getmMissTxtColor());
				vt.get(mBgNum + _i).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt)-2);
			}
		}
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
	        _showStr = "号码形态";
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
	        String[] _strList = { "三同", "二同",  "三不同"};
	        for (int _i = 0; _i < mCellCount; _i++) {
	            TextView _t = getTextView();
	            _t.setText(_strList[_i]);
	            _t.setTextColor(mLotteryModel.getmHeadTextColor());
	            _t.setTextSize(getTextSize(_strList[_i], mCellWithCt, Settings.m_cellHeigt));
	            _lLotteryNum.addView(_t, getLayoutParams(1f));
	            // Dividers go only between cells, so three cells with mNeedSplit give two dividers
	            // and none after the last.
	            if (_i == mCellCount - 1 || !mNeedSplit) {
	                continue;
	            }
	            _lLotteryNum.addView(getSplitSX(mSpintColorHead));
	        }
	        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1f));
	        
	        return _lHead;
	    }

	 @Override
	    public int[] getMaxMissNum(ArrayList<Lottery> lotterys) {
		    // Window size read from page config, keyed by lottery type plus one. lotterys must
		    // hold at least this many draws, or get is called with a negative index and throws.
		    int mCount = Settings.getPageConfig(mContext,"" + (Settings.getLotteryType(mContext)+1), 2);
	        int[] _numList = getList(mCellCount);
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
	            int _sum = getNumCt(lotterys.get(_i));
	            for (int _j = 0; _j < mCellCount; _j++)
	            {
	                // Each row holds the number of draws since the column's category last
	                // appeared. A matching draw resets it to 0; otherwise it is the previous row
	                // plus one, or 1 in the first row. Example: categories 1,0,0 give column 2 the
	                // values 1,2,3.
	                if (_sum == _j)
	                {
	                    _contiueList[_i - _ct + mCount][_j] = 0;
	                }
	                else if (_i == (_ct - mCount))
	                {
	                    _contiueList[_i - _ct + mCount][_j] = 1;
	                }
	                else
	                {
	                    _contiueList[_i - _ct + mCount][_j] = _contiueList[_i - _ct + mCount - 1][_j] + 1;
	                }
	            }
	        }

	        // The largest value in each column is the longest gap in the window. With a window of
	        // 0, every entry is 0.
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
	    public int[] getContiueNum(ArrayList<Lottery> lotterys){
		    int mCount = Settings.getPageConfig(mContext,"" + (Settings.getLotteryType(mContext)+1), 2);
	        int[] _numList = getList(mCellCount);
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
	        	int _sum = getNumCt(lotterys.get(_i));
	            for (int _j = 0; _j < mCellCount; _j++)
	            {
	                // Only the matching column is advanced from the previous row, while the others
	                // keep the 0 set above, which ends their run. Example: categories 0,0,2 give
	                // column 0 the values 1,2,0, so its maximum is 2.
	                if (_sum == _j)
	                {
	                   if (_i == (_ct - mCount))
	                   {
	                       _contiueList[_i - _ct + mCount][_j] = 1;
	                   }
	                   else
	                   {
	                       _contiueList[_i - _ct + mCount][_j] = _contiueList[_i - _ct + mCount - 1][_j] + 1;
	                   }
	                }
	             }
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
	 
	 /**
	  * Maps status flags to a column: index 0 to 0, index 1 to 2 and index 4 to 1. Later checks
	  * override earlier ones, and when no flag is set the result is 0.
	  */
	 private int getNumCt(Lottery l){
		 int _num=0;
		 if (l.getStatus()[0])
			 _num = 0;
         if (l.getStatus()[1])
        	 _num = 2;

         if (l.getStatus()[4])
        	 _num = 1;
         return _num;
	 }

	 
	    /**
		 * 获取基本走势出现次数
		 * @param lotterys
		 * @return int[]
		 */
		
		@Override
		 public int[] getAppearNum(ArrayList<Lottery> lotterys) {
			 int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext)+1), 2);
		    	int[] _numList = getList(mCellCount);
		        int _i;
		        int _ct = lotterys.size();
		        for (_i = _ct - mCount; _i < _ct; _i++)
		        {
		        	int _num = getNumCt(lotterys.get(_i));
		        	// Adds one for each draw in the window to the column getNumCt picks.
		        	_numList[_num]++;
		        }
		        return _numList;
			 
		 }
		 

}
