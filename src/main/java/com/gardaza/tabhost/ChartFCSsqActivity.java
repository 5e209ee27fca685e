/*
 * Charts a game whose draws hold base numbers and one special number. Downloaded JSON is parsed
 * into LotteryNumbers, and createLNList counts each number in a 49-slot array and refreshes the
 * list. Each list row has 50 cells: the issue, 33 base cells and 16 special cells, collected in
 * that order by getTextViewList. getListViewItem places numbers by index into those cells. In one
 * mode it colours them as balls; in the other it leaves base numbers as plain text and draws the
 * special number on a RowBallWithLine, linked to the rows above and below. resetTextSize derives
 * cell width from the screen, writes the shared Settings.m_cellHeigt, and sizes the 49 header
 * labels. It runs in onCreate and again after each successful load.
 */
package com.gardaza.tabhost;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallWithLine;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartFCSsqActivity extends ChartOtherBaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Base number n counts in slot n-1 and special number s in slot s+32, so 33 base and 16
		// special values fit in 49 slots.
		mHotArray = new int[49];
		resetTextSize();
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "10");
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.chart_ssq;
	}

	@Override
	protected int getListId() 
	{
		return R.layout.list_item_ssq;
	}
	
	@Override
	protected void getListViewItem(int position, View convertView, Vector<TextView> textViews) 
	{
		int i = 0, j = 0;
		// Resets text, colour and background on every reused cell. Indices 0..11 and 23..33 get
		// one tint, and 12..22 and 34 onward get the other, which bands the base columns in groups
		// of eleven.
		for (i = 0; i < textViews.size(); i++)
		{
			textViews.get(i).setText("");
			textViews.get(i).setTextSize(mTextSize);
			textViews.get(i).setTextColor(Color.BLACK);
			
			if (i <= 11)
				textViews.get(i).setBackgroundColor(Color.rgb(0xff, 0xff, 0xee));
			else if (i <= 22)
				textViews.get(i).setBackgroundColor(Color.rgb(0xe8, 0xf3, 0xff));
			else if (i <= 33)
				textViews.get(i).setBackgroundColor(Color.rgb(0xff, 0xff, 0xee));
			else
				textViews.get(i).setBackgroundColor(Color.rgb(0xe8, 0xf3, 0xff));
		}
				
		LotteryNumbers lotteryNumbers = mLotteryNumberVector.get(position);
		TextView textView = textViews.get(0);
		textView.setText(String.valueOf(lotteryNumbers.getNo()));

		// Sized to fit the two-character sample "88" in one cell; used only for the line-chart
		// number below.
		int textSize = Common.getTextSize("88", mCellWithDp * 1, Settings.m_cellHeigt, 1.2f);
		if (m_needShowBall)
		{
			for (j = 0; j < lotteryNumbers.getBaseNumCt(); j++)
			{
				textViews.get(lotteryNumbers.getBaseNum(j)).setText(String.valueOf(lotteryNumbers.getBaseNum(j)));
				textViews.get(lotteryNumbers.getBaseNum(j)).setBackgroundColor(m_Red);
				textViews.get(lotteryNumbers.getBaseNum(j)).setTextColor(Color.WHITE);
			}
			j = lotteryNumbers.getSpecialNum(0);
			// Special cells start after the 33 base cells, so special 5 goes into textViews[38].
			textViews.get(j + 33).setText(String.valueOf(j));
			textViews.get(j + 33).setBackgroundColor(m_Blue);
			textViews.get(j + 33).setTextColor(Color.WHITE);
		}
		else
		{
			// Text mode writes base numbers only. The special number is not written into a cell;
			// it is drawn by the line view.
			for (j = 0; j < lotteryNumbers.getBaseNumCt(); j++)
			{
				textViews.get(lotteryNumbers.getBaseNum(j)).setText(String.valueOf(lotteryNumbers.getBaseNum(j)));
			}
			
			Vector<LotteryNumObject> lotteryNumObjectVector = new Vector<LotteryNumObject>();
			// Runs once, for special index 0.
			for (i = 0; i <= 0; i++)
			{
				int _pNum = -1;
				int _nNum = -1;
				// For special number 5 this gives 37, passed as the object's last argument.
				int _bNum = i * 10 + 32 + lotteryNumbers.getSpecialNum(i);
				
				// The neighbours default to -1 at the first and last rows, where there is no row
				// above or below.
				if (position > 0)
					_pNum = mLotteryNumberVector.get(position - 1).getSpecialNum(i);
				if (position < mLotteryNumberVector.size() - 1)
					_nNum = mLotteryNumberVector.get(position + 1).getSpecialNum(i);
				
				int _cNum = lotteryNumbers.getSpecialNum(i);
				
				LotteryNumObject lotteryNumObject = new LotteryNumObject(_pNum, _cNum, _nNum, Color.BLACK, textSize, _bNum);
				lotteryNumObjectVector.add(lotteryNumObject);
			}
			RowBallWithLine rowBallWithLine = (RowBallWithLine) convertView.findViewById(R.id.rowBallWithLine);
			float addf = 2.5f;
			// Takes 6.5 instead of 2.5 whenever the layout direction is not 0.
			if (Settings.getLayoutDirection(mContext) != 0)
				addf = 6.5f;
			rowBallWithLine.setNumbers(lotteryNumObjectVector, 49, addf);
		}
		
		// Runs after the cells are filled and replaces every text size set earlier in this method
		// with one computed from the sample "11".
		for (i = 0; i < textViews.size(); i++)
		{
			textViews.get(i).setIncludeFontPadding(false);
			String sizeText = "11";
			if (sizeText == "")
				sizeText = "1";
			int cellNum = 1;
			// The issue cell at index 0 is sized as if three cells wide.
			if (i == 0)
				cellNum = 3;
			textViews.get(i).setTextSize(Common.getTextSize(sizeText, mCellWithDp * cellNum, Settings.m_cellHeigt, 1.05f));
		}
	}

	/**
	 * The order of adds fixes the indices: 0 is the issue, 1..33 are base numbers 1..33, and
	 * 34..49 are special numbers 1..16. getListViewItem depends on this order.
	 */
	protected void getTextViewList(View convertView, Vector<TextView> textViews) 
	{
		textViews.clear();
		TextView txtNum = (TextView) convertView.findViewById(R.id.itemNum);
		textViews.add(txtNum);
		
		textViews.add((TextView) convertView.findViewById(R.id.itemR1));
		textViews.add((TextView) convertView.findViewById(R.id.itemR2));
		textViews.add((TextView) convertView.findViewById(R.id.itemR3));
		textViews.add((TextView) convertView.findViewById(R.id.itemR4));
		textViews.add((TextView) convertView.findViewById(R.id.itemR5));
		textViews.add((TextView) convertView.findViewById(R.id.itemR6));
		textViews.add((TextView) convertView.findViewById(R.id.itemR7));
		textViews.add((TextView) convertView.findViewById(R.id.itemR8));
		textViews.add((TextView) convertView.findViewById(R.id.itemR9));
		textViews.add((TextView) convertView.findViewById(R.id.itemR10));
		textViews.add((TextView) convertView.findViewById(R.id.itemR11));
		textViews.add((TextView) convertView.findViewById(R.id.itemR12));
		textViews.add((TextView) convertView.findViewById(R.id.itemR13));
		textViews.add((TextView) convertView.findViewById(R.id.itemR14));
		textViews.add((TextView) convertView.findViewById(R.id.itemR15));
		textViews.add((TextView) convertView.findViewById(R.id.itemR16));
		textViews.add((TextView) convertView.findViewById(R.id.itemR17));
		textViews.add((TextView) convertView.findViewById(R.id.itemR18));
		textViews.add((TextView) convertView.findViewById(R.id.itemR19));
		textViews.add((TextView) convertView.findViewById(R.id.itemR20));
		textViews.add((TextView) convertView.findViewById(R.id.itemR21));
		textViews.add((TextView) convertView.findViewById(R.id.itemR22));
		textViews.add((TextView) convertView.findViewById(R.id.itemR23));
		textViews.add((TextView) convertView.findViewById(R.id.itemR24));
		textViews.add((TextView) convertView.findViewById(R.id.itemR25));
		textViews.add((TextView) convertView.findViewById(R.id.itemR26));
		textViews.add((TextView) convertView.findViewById(R.id.itemR27));
		textViews.add((TextView) convertView.findViewById(R.id.itemR28));
		textViews.add((TextView) convertView.findViewById(R.id.itemR29));
		textViews.add((TextView) convertView.findViewById(R.id.itemR30));
		textViews.add((TextView) convertView.findViewById(R.id.itemR31));
		textViews.add((TextView) convertView.findViewById(R.id.itemR32));
		textViews.add((TextView) convertView.findViewById(R.id.itemR33));
		
		textViews.add((TextView) convertView.findViewById(R.id.itemB1));
		textViews.add((TextView) convertView.findViewById(R.id.itemB2));
		textViews.add((TextView) convertView.findViewById(R.id.itemB3));
		textViews.add((TextView) convertView.findViewById(R.id.itemB4));
		textViews.add((TextView) convertView.findViewById(R.id.itemB5));
		textViews.add((TextView) convertView.findViewById(R.id.itemB6));
		textViews.add((TextView) convertView.findViewById(R.id.itemB7));
		textViews.add((TextView) convertView.findViewById(R.id.itemB8));
		textViews.add((TextView) convertView.findViewById(R.id.itemB9));
		textViews.add((TextView) convertView.findViewById(R.id.itemB10));
		textViews.add((TextView) convertView.findViewById(R.id.itemB11));
		textViews.add((TextView) convertView.findViewById(R.id.itemB12));
		textViews.add((TextView) convertView.findViewById(R.id.itemB13));
		textViews.add((TextView) convertView.findViewById(R.id.itemB14));
		textViews.add((TextView) convertView.findViewById(R.id.itemB15));
		textViews.add((TextView) convertView.findViewById(R.id.itemB16));
	}
	
	protected void createLNList(String json) 
	{
		mLotteryNumberVector.clear();
		for (int i = 0; i < mHotArray.length; i++)
		{
			mHotArray[i] = 0;
		}
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");

			// Reads the array from its end, so the last JSON entry becomes row 0.
			for (int i = jsonArray.length() - 1; i >= 0; i--) {
				JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
				String no = jsonObject1.getString("no");
				LotteryNumbers lotteryNumbers = new LotteryNumbers();
				// Unlike the other chart, "no" is stored whole.
				lotteryNumbers.setNo(no);
				String lotteryNum = jsonObject1.getString("number");
				int status = jsonObject1.getInt("status");
				if (status == 3) {
					JSONObject jsonObject2 = new JSONObject(lotteryNum);
					String redNum = jsonObject2.getString("redBalls");
					String blueNum = jsonObject2.getString("blueBalls");
					
					redNum = redNum.substring(1, redNum.length() - 1);
					blueNum = blueNum.substring(1, blueNum.length() - 1);
					
					String[] redStrArray = redNum.split(",");
					int redLength = redStrArray.length;
					for (int j = 0; j < redLength; j++)
					{
						// Removes the quotes around each element before parsing, so "07" becomes
						// 7.
						int num = Integer.parseInt(redStrArray[j].substring(1, redStrArray[j].length() - 1));
						lotteryNumbers.addBaseNum(num);
						mHotArray[num - 1]++;
					}
					int sNum = Integer.parseInt(blueNum.substring(1, blueNum.length() - 1));
					// Special 1 lands in slot 33, just after base 33's slot 32.
					mHotArray[sNum + 32]++;
					lotteryNumbers.addSpecialNum(sNum);
					mLotteryNumberVector.add(lotteryNumbers);
				}
			}
			
			refreshListView();
			// Header sizes are recomputed after every successful load, not on a JSONException.
			resetTextSize();
		} catch (JSONException e) {
			// Rows parsed before the exception remain and are shown, but resetTextSize is skipped.
			e.printStackTrace();
			refreshListView();
		}
	}

	protected String getJsonUrl() 
	{
		return "http://api.chart.example/issue/result/gameNo/ssq";
	}

	protected void resetTextSize()
	{
		// Writes a static shared through Settings, so every later reader of m_cellHeigt sees 21.
		Settings.m_cellHeigt = 21;
		// Splits the screen into 56 cells across the width in direction 0, otherwise across the
		// height. A 1120-pixel side gives 20 px per cell before conversion to dp.
		if (Settings.getLayoutDirection(mContext) == 0)
		{
			mCellWithPx = screenWidth / 56;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);
		}
		else
		{
			mCellWithPx = screenHeight / 56;
			mCellWithDp = Common.px2dip(mContext, mCellWithPx);
		}
		
		mTextSize = Common.getTextSize("88", mCellWithDp * 1, Settings.m_cellHeigt, 1.0f);
		// In layout direction 0 the row text is made 3 smaller than the fitted size.
		if (Settings.getLayoutDirection(mContext) == 0)
			mTextSize -= 3;
		
		// Collects the 49 header labels; they are sized together below.
		Vector<TextView> textViewVector = new Vector<TextView>();
		textViewVector.add((TextView) findViewById(R.id.txt1));
		textViewVector.add((TextView) findViewById(R.id.txt2));
		textViewVector.add((TextView) findViewById(R.id.txt3));
		textViewVector.add((TextView) findViewById(R.id.txt4));
		textViewVector.add((TextView) findViewById(R.id.txt5));
		textViewVector.add((TextView) findViewById(R.id.txt6));
		textViewVector.add((TextView) findViewById(R.id.txt7));
		textViewVector.add((TextView) findViewById(R.id.txt8));
		textViewVector.add((TextView) findViewById(R.id.txt9));
		textViewVector.add((TextView) findViewById(R.id.txt10));
		textViewVector.add((TextView) findViewById(R.id.txt11));
		textViewVector.add((TextView) findViewById(R.id.txt12));
		textViewVector.add((TextView) findViewById(R.id.txt13));
		textViewVector.add((TextView) findViewById(R.id.txt14));
		textViewVector.add((TextView) findViewById(R.id.txt15));
		textViewVector.add((TextView) findViewById(R.id.txt16));
		textViewVector.add((TextView) findViewById(R.id.txt17));
		textViewVector.add((TextView) findViewById(R.id.txt18));
		textViewVector.add((TextView) findViewById(R.id.txt19));
		textViewVector.add((TextView) findViewById(R.id.txt20));
		textViewVector.add((TextView) findViewById(R.id.txt21));
		textViewVector.add((TextView) findViewById(R.id.txt22));
		textViewVector.add((TextView) findViewById(R.id.txt23));
		textViewVector.add((TextView) findViewById(R.id.txt24));
		textViewVector.add((TextView) findViewById(R.id.txt25));
		textViewVector.add((TextView) findViewById(R.id.txt26));
		textViewVector.add((TextView) findViewById(R.id.txt27));
		textViewVector.add((TextView) findViewById(R.id.txt28));
		textViewVector.add((TextView) findViewById(R.id.txt29));
		textViewVector.add((TextView) findViewById(R.id.txt30));
		textViewVector.add((TextView) findViewById(R.id.txt31));
		textViewVector.add((TextView) findViewById(R.id.txt32));
		textViewVector.add((TextView) findViewById(R.id.txt33));
		textViewVector.add((TextView) findViewById(R.id.txt34));
		textViewVector.add((TextView) findViewById(R.id.txt35));
		textViewVector.add((TextView) findViewById(R.id.txt36));
		textViewVector.add((TextView) findViewById(R.id.txt37));
		textViewVector.add((TextView) findViewById(R.id.txt38));
		textViewVector.add((TextView) findViewById(R.id.txt39));
		textViewVector.add((TextView) findViewById(R.id.txt40));
		textViewVector.add((TextView) findViewById(R.id.txt41));
		textViewVector.add((TextView) findViewById(R.id.txt42));
		textViewVector.add((TextView) findViewById(R.id.txt43));
		textViewVector.add((TextView) findViewById(R.id.txt44));
		textViewVector.add((TextView) findViewById(R.id.txt45));
		textViewVector.add((TextView) findViewById(R.id.txt46));
		textViewVector.add((TextView) findViewById(R.id.txt47));
		textViewVector.add((TextView) findViewById(R.id.txt48));
		textViewVector.add((TextView) findViewById(R.id.txt49));
		
		// Uses a 0.8 factor, smaller than the 1.0 used for mTextSize, so headers come out at or
		// below the row text size.
		int textSize = Common.getTextSize("88", mCellWithDp * 1, Settings.m_cellHeigt, 0.8f);
		for (int i = 0; i < textViewVector.size(); i++)
		{
			textViewVector.get(i).setTextSize(textSize);
		}
	}

	/**
	 * The page name and the text name return the same label.
	 */
	@Override
	protected String getPageName() 
	{
		return "双色球";
	}

	@Override
	protected String getTextName() 
	{
		return "双色球";
	}
}
