/*
 * Turns downloaded JSON draw records into the rows of a number chart, counting how often each
 * number was drawn in a 30-slot array. createLNList fills mLotteryNumberVector and mHotArray, then
 * asks for a list refresh. getTextViewList gathers a row's 34 cells in a fixed order, and
 * getListViewItem writes one draw into those cells by index. It draws the numbers either as balls
 * or as text in the cell whose index equals the number, and it adds three summary ratios.
 * mTextSize, set by resetTextSize from the stored orientation, is applied to every cell.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gardaza.chart.RowBallwithBall;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.LotteryNumObject;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ChartFCQlcActivity extends ChartOtherBaseActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Number n is counted in slot n-1, so every drawn value, base or special, must lie in
		// 1..30.
		mHotArray = new int[30];
		resetTextSize();
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "9");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_qlc;
	}
	
	protected int getListId()
	{
		return R.layout.list_item_qlc;
	}
	
	protected void getListViewItem(int position, View convertView, Vector<TextView> textViews)
	{
		int i = 0, j = 0;
		// Every cell is blanked first because row views are reused, and values from an earlier
		// draw would otherwise stay visible.
		for (i = 0; i < textViews.size(); i++)
		{
			textViews.get(i).setText("");
			textViews.get(i).setTextSize(mTextSize);
		}
				
		LotteryNumbers lotteryNumbers = mLotteryNumberVector.get(position);
		TextView textView = textViews.get(0);
		textView.setText(String.valueOf(lotteryNumbers.getNo()));
		
		if (m_needShowBall)
		{
			int tmpNum = 0;
			Vector<LotteryNumObject> lotteryNumObjectVector = new Vector<LotteryNumObject>();
			for (int k = 0; k < lotteryNumbers.getBaseNumCt(); k++)
			{
				tmpNum = lotteryNumbers.getBaseNum(k);
				// Base balls take m_Blue and the special ball takes m_Red; each object carries the
				// number itself as its last argument.
				LotteryNumObject lotteryNumObject = new LotteryNumObject(-1, tmpNum, -1, m_Blue, mTextSize, tmpNum);
				lotteryNumObjectVector.add(lotteryNumObject);
			}
			
			tmpNum = lotteryNumbers.getSpecialNum(0);
			LotteryNumObject lotteryNumObject = new LotteryNumObject(-1, tmpNum, -1, m_Red, mTextSize, tmpNum);
			lotteryNumObjectVector.add(lotteryNumObject);
			
			RowBallwithBall rowBall = (RowBallwithBall) convertView.findViewById(R.id.rowBallWithBall);
			rowBall.setNumbers(lotteryNumObjectVector, 39);
		}
		else
		{
			// In text mode the cell index equals the number, so 7 goes into textViews[7]. Index 0
			// holds the issue and the summaries sit at 31..33, which leaves 1..30 for the numbers.
			for (j = 0; j < lotteryNumbers.getBaseNumCt(); j++)
			{
				textViews.get(lotteryNumbers.getBaseNum(j)).setText(String.valueOf(lotteryNumbers.getBaseNum(j)));
				textViews.get(lotteryNumbers.getBaseNum(j)).setTextColor(Color.BLACK);
			}
			j = lotteryNumbers.getSpecialNum(0);
			textViews.get(j).setText(String.valueOf(j));
			textViews.get(j).setTextColor(Color.RED);
		}
		
		int oneNum = 0;
		int twoNum = 0;
		int threeNum = 0;
		int bigNum = 0;
		int smallNum = 0;
		int qNum = 0;
		int eNum = 0;
		
		int tmpNum = 0;
		// Runs getBaseNumCt()+1 times, and the last pass reads the special number. For base 3, 12,
		// 18, 22, 25, 27 and special 30, the summaries become "1:2:4", "5:2" and "3:4" (odd count
		// first).
		for (i = 0; i <= lotteryNumbers.getBaseNumCt(); i++) 
		{
			if (i == lotteryNumbers.getBaseNumCt())
				tmpNum = lotteryNumbers.getSpecialNum(0);
			else
				tmpNum = lotteryNumbers.getBaseNum(i);
			
			if (tmpNum <= 10)
				oneNum++;
			else if(tmpNum <= 20)
				twoNum++;
			else
				threeNum++;
			
			if (tmpNum > 15)
				bigNum++;
			else
				smallNum++;

			if (tmpNum % 2 == 0)
				eNum++;
			else
				qNum++;
		}
		textViews.get(31).setText(String.valueOf(oneNum) + ":" + String.valueOf(twoNum) + ":" + String.valueOf(threeNum));
		textViews.get(32).setText(String.valueOf(bigNum) + ":" + String.valueOf(smallNum));
		textViews.get(33).setText(String.valueOf(qNum) + ":" + String.valueOf(eNum));
		
		textViews.get(31).setTextColor(Color.BLACK);
		textViews.get(32).setTextColor(Color.BLACK);
		textViews.get(33).setTextColor(Color.BLACK);
	}

	@Override
	protected void getTextViewList(View convertView, Vector<TextView> textViews) 
	{
		textViews.clear();
		TextView txtNum = (TextView) convertView.findViewById(R.id.itemNum);
		textViews.add(txtNum);
		
		for (int i = 1; i <= 25; i++)
		{
			int addNum = i - 1;
			if (i > 15)
				addNum++;
			textViews.add((TextView) convertView.findViewById(R.id.item1 + addNum));
		}
		
		// These five cells follow the 25 above, so the number cells fill indices 1..30 and the
		// next three adds land at 31, 32 and 33.
		for (int i = 0; i <= 4; i++)
			textViews.add((TextView) convertView.findViewById(R.id.item3a + i));
		
		textViews.add((TextView) convertView.findViewById(R.id.item3qb));
		textViews.add((TextView) convertView.findViewById(R.id.itemdxb));
		textViews.add((TextView) convertView.findViewById(R.id.itemqeb));
	}

	@Override
	protected void createLNList(String json) 
	{
		mLotteryNumberVector.clear();
		for (int i = 0; i < mHotArray.length; i++)
		{
			mHotArray[i] = 0;
		}
		try 
		{
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("data");

			// Walks the array from its end, so the last JSON entry becomes row 0.
			for (int i = jsonArray.length() - 1; i >= 0; i--) {
				JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
				String noStr = jsonObject1.getString("no");
				LotteryNumbers lotteryNumbers = new LotteryNumbers();
				// Drops the first two characters of "no", so a seven-character value keeps its
				// last five.
				lotteryNumbers.setNo(noStr.substring(2, noStr.length()));
				String lotteryNum = jsonObject1.getString("number");
				int status = jsonObject1.getInt("status");
				// Only entries with status 3 produce a row; the rest are skipped and leave the
				// counts untouched.
				if (status == 3) 
				{
					JSONObject jsonObject2 = new JSONObject(lotteryNum);
					String redNum = jsonObject2.getString("redBalls");
					String blueNum = jsonObject2.getString("blueBalls");
					
					// Strips the outer brackets, so the text ["03","12"] becomes "03","12" before
					// splitting.
					redNum = redNum.substring(1, redNum.length() - 1);
					blueNum = blueNum.substring(1, blueNum.length() - 1);
					
					String[] redStrArray = redNum.split(",");
					int redLength = redStrArray.length;
					for (int j = 0; j < redLength; j++)
					{
						// Each element loses its first and last character (the quotes), so "03"
						// parses as 3.
						int num = Integer.parseInt(redStrArray[j].substring(1, redStrArray[j].length() - 1));
						lotteryNumbers.addBaseNum(num);
						mHotArray[num - 1]++;
					}
					int sNum = Integer.parseInt(blueNum.substring(1, blueNum.length() - 1));
					// The special number shares the same 30 slots as the base numbers.
					mHotArray[sNum - 1]++;
					lotteryNumbers.addSpecialNum(sNum);
					mLotteryNumberVector.add(lotteryNumbers);
				}
			}
			refreshListView();
		} 
		catch (JSONException e) 
		{
			// Rows added before the failure stay in mLotteryNumberVector and are still shown.
			e.printStackTrace();
			refreshListView();
		}
	}

	@Override
	protected String getJsonUrl() {
		return "http://api.chart.example/issue/result/gameNo/qlc";
	}

	@Override
	protected void resetTextSize() 
	{
		// Landscape gives 12 and any other stored value gives 18.
		String sharedConfig = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
		if (sharedConfig.equals("landscape"))
			mTextSize = 12;
		else
			mTextSize = 18;
	}

	@Override
	protected String getPageName() {
		return "七乐彩";
	}

	@Override
	protected String getTextName() 
	{
		return "七乐彩";
	}
}
