/*
 * Shows a chart of dice-lottery draws, each made of three faces from 1 to 6: one list row per draw
 * plus three side tables. LotteryAdapter builds each draw row by reusing tagged row views and
 * handing them to getListViewItem, which shows the dice, the sum and the big/small, odd/even and
 * pattern markers. getHot, getHot2 and getHot3 treat the highest index of mLotteries as the newest
 * draw and fill shared count arrays. MyAdapter, MyAdapter2 and the hot labels read those arrays,
 * so the counts must be computed before those views are drawn or notified. MyAdapter3 is a fixed
 * table listing the face combinations for each sum.
 */
package com.gardaza.oldK3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardaza.chart.RowBallwithBall;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressLint("NewApi")
public class ChartK3OldActivity5 extends BaseOldChartActivity{

	/**
	 * One label per face, 1 to 6 in order; getHot3 writes into them through showHot.
	 */
	private TextView mHot1,mHot2,mHot3,mHot4,mHot5,mHot6;
	private AlertDialog.Builder mBuilder;
	/**
	 * The current row's 14 text views: 0 period, 1 to 3 the faces as text, 4 the sum, 5 and 6
	 * big/small, 7 and 8 odd/even, 9 to 13 the pattern labels. The field is shared across rows and
	 * is repointed in each getView before getListViewItem reads it.
	 */
	protected TextView[] mTextViewList;
	/**
	 * Slots 0 to 5 are the die images for faces 1 to 6, and slots 6 to 11 are the count marks
	 * shown for the same faces. The array is shared and rebound per row by setTextViewList.
	 */
	protected ImageView []mImageView = new ImageView[12];
	private LotteryAdapter mAdapter;//格子内容
	private MyAdapter mMyAdapter;//统计
	private MyAdapter2 mMyAdapter2;
	private MyAdapter3 mMyAdapter3;
	/**
	 * One slot per entry of name. getHot2 sets a slot to 1 once its walk back from the newest draw
	 * meets that pattern, which stops the miss count for that slot.
	 */
	int[] flag = new int[17];
	private ListView mListView;

	/**
	 * Gives the row's main layout the fixed text height and sets the RowBallwithBall view to zero
	 * height, so that view takes no space in this chart.
	 */
	private void calcCellHeight(int position,View tempView){
		int _Height = Settings.TEXT_HEIGHT; // px
		final View convertView = tempView;
		LinearLayout item1 = (LinearLayout)convertView.findViewById(R.id.listLayout1);
		android.view.ViewGroup.LayoutParams para = item1.getLayoutParams();
		para.height = _Height;
		item1.setLayoutParams(para);
		RowBallwithBall item2 = (RowBallwithBall)convertView.findViewById(R.id.rowBallWithBall);
		android.view.ViewGroup.LayoutParams para2 = item2.getLayoutParams();
		para2.height = 0;
		item2.setLayoutParams(para2);
	}
	
	/**
	 * Colours a count by bucket: 14 and up dark red, 11 to 13 orange, 6 and below olive, otherwise
	 * pale with dark text. With the 20 draws used by getHot3 there are 60 faces, so each face
	 * averages 10. For example 15 is shown dark red, 12 orange and 8 pale.
	 */
	public void showHot(TextView hot,int num) {
		if(num >= 14) {
			hot.setBackgroundColor(Color.parseColor("#CC3300"));  
			hot.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (num >= 11) {
			hot.setBackgroundColor(Color.parseColor("#FF6600"));  
			hot.setTextColor(Color.parseColor("#ffffff"));
		}
		else if (num <= 6) {
			hot.setBackgroundColor(Color.parseColor("#A9A941"));
			hot.setTextColor(Color.parseColor("#ffffff"));
		}else{
			hot.setBackgroundColor(Color.parseColor("#EBF3FF"));
			hot.setTextColor(Color.parseColor("#272727"));
		}
		hot.setText(num + "");
	}
	
	/**
	 * Looks up the row's views by id and stores them in the shared arrays. mTextViewList must
	 * already point at a 14-slot array, which getView ensures.
	 */
	protected void setTextViewList(View convertView) {
		mTextViewList[0] = (TextView)convertView.findViewById(R.id.item_1);
		mTextViewList[1] = (TextView)convertView.findViewById(R.id.item_2);
		mTextViewList[2] = (TextView)convertView.findViewById(R.id.item_3);
		mTextViewList[3] = (TextView)convertView.findViewById(R.id.item_4);
		mTextViewList[4] = (TextView)convertView.findViewById(R.id.item_5);
		mTextViewList[5] = (TextView)convertView.findViewById(R.id.item_6);
		mTextViewList[6] = (TextView)convertView.findViewById(R.id.item_7);
		mTextViewList[7] = (TextView)convertView.findViewById(R.id.item_8);
		mTextViewList[8] = (TextView)convertView.findViewById(R.id.item_9);
		mTextViewList[9] = (TextView)convertView.findViewById(R.id.item_10);
		mTextViewList[10] = (TextView)convertView.findViewById(R.id.item_11);
		mTextViewList[11] = (TextView)convertView.findViewById(R.id.item_12);
		mTextViewList[12] = (TextView)convertView.findViewById(R.id.item_13);
		mTextViewList[13] = (TextView)convertView.findViewById(R.id.item_14);
		
		mImageView[0] = (ImageView)convertView.findViewById(R.id.dice1);
		mImageView[1] = (ImageView)convertView.findViewById(R.id.dice2);
		mImageView[2] = (ImageView)convertView.findViewById(R.id.dice3);
		mImageView[3] = (ImageView)convertView.findViewById(R.id.dice4);
		mImageView[4] = (ImageView)convertView.findViewById(R.id.dice5);
		mImageView[5] = (ImageView)convertView.findViewById(R.id.dice6);
		mImageView[6] = (ImageView)convertView.findViewById(R.id.num1);
		mImageView[7] = (ImageView)convertView.findViewById(R.id.num2);
		mImageView[8] = (ImageView)convertView.findViewById(R.id.num3);
		mImageView[9] = (ImageView)convertView.findViewById(R.id.num4);
		mImageView[10] = (ImageView)convertView.findViewById(R.id.num5);
		mImageView[11] = (ImageView)convertView.findViewById(R.id.num6);
	}
	
	/**
	 * Fills one draw row in the shared views: it shows the die images, marks repeated faces, then
	 * sets the sum, the big/small and odd/even cells, and the pattern labels. The faces are used
	 * as array indexes minus one, so each must be between 1 and 6.
	 */
	protected void getListViewItem(int position, View convertView, LotteryAdapter adapter) {
		int lotteryId = adapter.getItem(position);
		
		Lottery l = mLotteries.get(lotteryId);
		int n1 = l.getN(0);
		int n2 = l.getN(1);
		int n3 = l.getN(2);
		int he =n1 + n2 + n3;
			
		// This sorted copy serves only the consecutive check further down. n1, n2 and n3 keep the
		// draw order.
		int[] n = {n1, n2, n3};
		Arrays.sort(n);
		
		// Recycled rows still carry the previous draw's images, so every die is hidden and every
		// mark cleared before this draw's faces are shown.
		mImageView[0].setVisibility(View.GONE);
		mImageView[1].setVisibility(View.GONE);
		mImageView[2].setVisibility(View.GONE);
		mImageView[3].setVisibility(View.GONE);
		mImageView[4].setVisibility(View.GONE);
		mImageView[5].setVisibility(View.GONE);
		mImageView[6].setImageResource(0);
		mImageView[7].setImageResource(0);
		mImageView[8].setImageResource(0);
		mImageView[9].setImageResource(0);
		mImageView[10].setImageResource(0);
		mImageView[11].setImageResource(0);
		
		// A triple shows one die plus the num3 mark, half a row high, under that face.
		if(n1 == n2 && n2 == n3){
			mImageView[n1-1].setVisibility(View.VISIBLE);
			mImageView[n1-1+6].setImageResource(R.drawable.num3);
			ViewGroup.LayoutParams ps = mImageView[n1-1+6].getLayoutParams();
			ps.height = Settings.TEXT_HEIGHT/2;
			mImageView[n1-1+6].setLayoutParams(ps);
			
		}else if(n1 == n2 && n2 != n3){
			mImageView[n1-1].setVisibility(View.VISIBLE);
			mImageView[n1-1+6].setImageResource(R.drawable.num2);
			mImageView[n3-1].setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ps = mImageView[n1-1+6].getLayoutParams();
			ps.height = Settings.TEXT_HEIGHT/2;
			mImageView[n1-1+6].setLayoutParams(ps);
		}else if(n1 == n3 && n2 != n3){
			mImageView[n1-1].setVisibility(View.VISIBLE);
			mImageView[n1-1+6].setImageResource(R.drawable.num2);
			mImageView[n2-1].setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ps = mImageView[n1-1+6].getLayoutParams();
			ps.height = Settings.TEXT_HEIGHT/2;
			mImageView[n1-1+6].setLayoutParams(ps);
		}else if(n2 == n3 && n1 != n2){
			mImageView[n2-1].setVisibility(View.VISIBLE);
			mImageView[n2-1+6].setImageResource(R.drawable.num2);
			mImageView[n1-1].setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams ps = mImageView[n2-1+6].getLayoutParams();
			ps.height = Settings.TEXT_HEIGHT/2;
			mImageView[n2-1+6].setLayoutParams(ps);
		}else{
			mImageView[n1-1].setVisibility(View.VISIBLE);
			mImageView[n2-1].setVisibility(View.VISIBLE);
			mImageView[n3-1].setVisibility(View.VISIBLE);
		}
		
		mTextViewList[1].setText(l.getS(0));
		mTextViewList[2].setText(l.getS(1));
		mTextViewList[3].setText(l.getS(2));
		mTextViewList[4].setText(he+"");

		// Sums 11 to 18 are marked big in cell 5, and sums 3 to 10 small in cell 6. A sum of 10 is
		// small. The cell that is not marked is cleared, because rows are reused.
		if (he > 10) {
			mTextViewList[5].setText("大");
			mTextViewList[5].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[6].setText("");
			mTextViewList[6].setBackgroundResource(0);
		}else{
			mTextViewList[5].setText("");
			mTextViewList[6].setText("小");
			mTextViewList[6].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[5].setBackgroundResource(0);
		}
		
		// An odd sum fills cell 7 and an even sum fills cell 8. For example 2,2,5 gives 9, which
		// is odd.
		if(he%2 != 0){
			mTextViewList[7].setText("单");
			mTextViewList[8].setText("");
			mTextViewList[7].setBackgroundColor(Color.parseColor("#1DB1A7"));
			mTextViewList[8].setBackgroundResource(0);
		}else{
			mTextViewList[7].setText("");
			mTextViewList[8].setText("双");
			mTextViewList[8].setBackgroundColor(Color.parseColor("#1DB1A7"));
			mTextViewList[7].setBackgroundResource(0);
		}
		
		// Cells 9 to 13 are reset to black, empty and unshaded, so only the labels chosen below
		// remain from this draw.
		for (int _i = 9; _i <= 13; ++_i) {
			mTextViewList[_i].setTextColor(Color.BLACK);
		}
		mTextViewList[5].setTextColor(Color.BLACK);
		mTextViewList[6].setTextColor(Color.BLACK);
		
		mTextViewList[9].setText("");
		mTextViewList[10].setText("");
		mTextViewList[11].setText("");
		mTextViewList[12].setText("");
		mTextViewList[13].setText("");
		
		mTextViewList[9].setBackgroundResource(0);
		mTextViewList[10].setBackgroundResource(0);
		mTextViewList[11].setBackgroundResource(0);
		mTextViewList[12].setBackgroundResource(0);
		mTextViewList[13].setBackgroundResource(0);
		
		// A triple gets only 三同. All-distinct faces get 三不同 and 二不同, plus 三连 when the sorted faces
		// are consecutive (4,2,3 sorts to 2,3,4). Any pair gets 二同 and 二不同.
		if(n1 == n2 && n2 == n3){
			mTextViewList[9].setText("三同");
			mTextViewList[9].setBackgroundColor(Color.parseColor("#DFD1BD"));
		}else if(n1 != n2 && n2 != n3 && n1 != n3){
			if(n[2]-n[1]==1 && n[1]-n[0]==1){
				mTextViewList[12].setText("三连");
				mTextViewList[11].setText("二不同");
				mTextViewList[10].setText("三不同");
				
				mTextViewList[10].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[12].setBackgroundColor(Color.parseColor("#DFD1BD"));
			}else{
				mTextViewList[11].setText("二不同");
				mTextViewList[10].setText("三不同");
				mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
				mTextViewList[10].setBackgroundColor(Color.parseColor("#DFD1BD"));
			}
		}else{
			mTextViewList[13].setText("二同");
			mTextViewList[11].setText("二不同");
			mTextViewList[11].setBackgroundColor(Color.parseColor("#DFD1BD"));
			mTextViewList[13].setBackgroundColor(Color.parseColor("#DFD1BD"));
		}
		
	}
	
	/**
	 * Returns the largest face minus the smallest. For example 5,2,4 sorts to 2,4,5, which gives
	 * 3.
	 */
	public int getSpan(int n1,int n2,int n3){
		int []n = {n1,n2,n3};
		Arrays.sort(n);
		int k = n[2]-n[0];
		return k;
	}
	
	/**
	 * Returns the repeated face, or 0 when all three differ. For example 3,5,3 matches n1 == n3
	 * and gives 3.
	 */
	public int getEqual(int n1,int n2,int n3){
		int k = 0;
		if(n1 == n2){
			k = n1;
		}else if (n1 == n3) { 
			k = n1;
		}else if (n2 == n3) {
			k = n2;
		}
		return k;
	}
	
	/**
	 * Counts how often each face appeared in two windows that follow each other: countList covers
	 * the newest period draws and countList2 covers the MAX_LOTTERY_COUNT draws before those. Both
	 * arrays are zeroed first, so repeat calls do not add up. If the history is shorter than a
	 * window, the out-of-range read throws, the catch ends the counting there, and the counts
	 * gathered so far remain.
	 */
	public void getHot() {
		try {
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}
			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}
			Lottery lottery;
			int t = mLotteries.size();
			int n;
			int period;
			// Window size: mPeriod of 0 or 1 uses MAX_LOTTERY_COUNT draws, otherwise mPeriod - 1
			// draws (for 512 the newest draw's short period). With mPeriod 31, countList holds the newest 30 draws.
			if (mPeriod<=1) {
				period = Settings.MAX_LOTTERY_COUNT;
			}else {
				period = getTodayCount();
			}
			// Index i = 0 is the newest draw. A face value n goes into slot n - 1.
			for (int i = 0; i < period; i++) {
				lottery = mLotteries.get(t - 1 - i);
				for (int j = 0; j < 3; j++) {
					n = lottery.getN(j);
					countList[n - 1]++;
				}
			}

			// This loop starts where the first one stopped, so no draw is counted in both arrays.
			for (int i = period; i < Settings.MAX_LOTTERY_COUNT + period; i++) {
				lottery = mLotteries.get(t - 1 - i);
				for (int j = 0; j < 3; j++) {
					n = lottery.getN(j);
					countList2[n - 1]++;
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * The arrays below feed MyAdapter and MyAdapter2, which only read them. getHot and getHot2
	 * zero and refill them.
	 */
	int[] countList = new int[6];
	int[] countList2 = new int[6];
	/**
	 * Pattern counts for the newest window, with one slot per entry of name.
	 */
	int[] countList3 = new int[17];
	/**
	 * Pattern counts for the MAX_LOTTERY_COUNT draws that come before the newest window.
	 */
	int[] countList4 = new int[17];
	/**
	 * For each pattern, the number of draws back from the newest until its last hit.
	 */
	int[] yilouList = new int[17];
	/**
	 * The order here fixes what each slot index means in getHot2 and which label MyAdapter2 shows
	 * on each row.
	 */
	String[] name = {"三同","二同","三不同","全单","全双","全大","全小","11","22","33","44","55","66","123","234","345","456"};
	/**
	 * Walks every draw from newest to oldest. Draws inside the newest window add to countList3,
	 * draws in the following window add to countList4, and every draw can extend the miss counts
	 * in yilouList. Each of the four arrays is zeroed first. An exception ends the walk and keeps
	 * whatever was counted so far.
	 */
	public void getHot2() {
		try {
			for (int i = 0; i < countList3.length; i++) {
				countList3[i] = 0;
			}
			for (int i = 0; i < countList4.length; i++) {
				countList4[i] = 0;
			}
			for (int i = 0; i < yilouList.length; i++) {
				yilouList[i] = 0;
			}
			for (int i = 0; i < flag.length; i++) {
				flag[i] = 0;
			}
			Lottery lottery;
			int t = mLotteries.size();
			int n1,n2,n3;
			int period;
			// Same window as getHot: mPeriod of 0 or 1 means MAX_LOTTERY_COUNT draws, otherwise
			// mPeriod - 1 draws (for 512 the newest draw's short period).
			if (mPeriod<=1) {
				period = Settings.MAX_LOTTERY_COUNT;
			}else {
				period = getTodayCount();
			}
			for (int i = 0; i < t; i++) {
				lottery = mLotteries.get(t - 1 - i);
				n1 = lottery.getN(0);
				n2 = lottery.getN(1);
				n3 = lottery.getN(2);
				int[] n = {n1, n2, n3};
				Arrays.sort(n);
				
				if(i<period){
					// Type slots: 0 for a triple, 2 for all faces different, 1 for anything else
					// (a pair).
					if(n1 == n2 && n2 == n3){
						countList3[0]++;
					}else if(n1 != n2 && n2 != n3 && n1 != n3){
						if (n1 != n2 && n2 != n3 && n1 != n3) {
							countList3[2]++;
						}
							
					}else{
						countList3[1]++;
					}
					
					// The all-odd/all-even and all-big (4 to 6)/all-small (1 to 3) slots count
					// only when all three faces agree. A draw such as 1,2,5 adds to none of these
					// four slots.
					if(n1%2 == 1 && n2%2 == 1 && n3%2 == 1){
						countList3[3]++;
					}else if (n1%2 == 0 && n2%2 == 0 && n3%2 == 0) {
						countList3[4]++;
					}
					if(n1 > 3 && n2 > 3 && n3 > 3){
						countList3[5]++;
					}else if (n1 <=3 && n2 <= 3 && n3 <= 3) {
						countList3[6]++;
					}
					// Pair slots 7 to 12 are chosen by the repeated face. A triple such as 3,3,3
					// also counts in slot 9. The else-if chain adds at most one slot per draw.
					if ((n1 == n2 && n1 ==1) || (n2 == n3 && n2 ==1) || (n1 == n3 && n1 ==1)) {
						countList3[7]++;
					}else if((n1 == n2 && n1 ==2) || (n2 == n3 && n2 ==2) || (n1 == n3 && n1 ==2)){
						countList3[8]++;
					}else if((n1 == n2 && n1 ==3) || (n2 == n3 && n2 ==3) || (n1 == n3 && n1 ==3)){
						countList3[9]++;
					}else if((n1 == n2 && n1 ==4) || (n2 == n3 && n2 ==4) || (n1 == n3 && n1 ==4)){
						countList3[10]++;
					}else if((n1 == n2 && n1 ==5) || (n2 == n3 && n2 ==5) || (n1 == n3 && n1 ==5)){
						countList3[11]++;
					}else if((n1 == n2 && n1 ==6) || (n2 == n3 && n2 ==6) || (n1 == n3 && n1 ==6)){
						countList3[12]++;
					}
					// Straight slots 13 to 16 use the sorted copy, so 5,3,4 counts as 345.
					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						countList3[13]++;
					}else if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						countList3[14]++;
					}else if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						countList3[15]++;
					}else if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						countList3[16]++;
					}
				}
				
				// The second window takes indexes from period up to period + MAX_LOTTERY_COUNT -
				// 1, the same split that getHot uses.
				if(i<period + Settings.MAX_LOTTERY_COUNT && i>= period){
					if(n1 == n2 && n2 == n3){
						countList4[0]++;
					}else if(n1 != n2 && n2 != n3 && n1 != n3){
						if (n1 != n2 && n2 != n3 && n1 != n3) {
							countList4[2]++;
						}
					}else{
						countList4[1]++;
					}
					
					if(n1%2 == 1 && n2%2 == 1 && n3%2 == 1){
						countList4[3]++;
					}else if (n1%2 == 0 && n2%2 == 0 && n3%2 == 0) {
						countList4[4]++;
					}
					if(n1 > 3 && n2 > 3 && n3 > 3){
						countList4[5]++;
					}else if (n1 <=3 && n2 <= 3 && n3 <= 3) {
						countList4[6]++;
					}
					if ((n1 == n2 && n1 ==1) || (n2 == n3 && n2 ==1) || (n1 == n3 && n1 ==1)) {
						countList4[7]++;
					}else if((n1 == n2 && n1 ==2) || (n2 == n3 && n2 ==2) || (n1 == n3 && n1 ==2)){
						countList4[8]++;
					}else if((n1 == n2 && n1 ==3) || (n2 == n3 && n2 ==3) || (n1 == n3 && n1 ==3)){
						countList4[9]++;
					}else if((n1 == n2 && n1 ==4) || (n2 == n3 && n2 ==4) || (n1 == n3 && n1 ==4)){
						countList4[10]++;
					}else if((n1 == n2 && n1 ==5) || (n2 == n3 && n2 ==5) || (n1 == n3 && n1 ==5)){
						countList4[11]++;
					}else if((n1 == n2 && n1 ==6) || (n2 == n3 && n2 ==6) || (n1 == n3 && n1 ==6)){
						countList4[12]++;
					}
					if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
						countList4[13]++;
					}else if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
						countList4[14]++;
					}else if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
						countList4[15]++;
					}else if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
						countList4[16]++;
					}
				}
				// Each pattern still unflagged either adds one miss or, on its first hit, becomes
				// flagged and stops counting. If the two newest draws are not triples and the
				// third is, yilouList[0] ends at 2. A pattern that never appears ends at the total
				// number of draws.
				for(int j= 0;j < flag.length;j++){
					if(flag[j] == 0){
						if (j == 0) {
							if (n1 == n2 && n2 == n3) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 1) {
							// Slot 1 uses the reverse test: it counts draws whose faces all differ
							// and stops at the first draw with any repeated face, triples
							// included.
							if (n1 != n2 && n2 != n3 && n1 != n3) {
								yilouList[j]++;
							}else {
								flag[j] = 1;
							}
						}else if (j == 2) {
							if (n1 != n2 && n2 != n3 && n1 != n3) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 3) {
							if (n1%2 == 1 && n2%2 == 1 && n3%2 == 1) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 4) {
							if (n1%2 == 0 && n2%2 == 0 && n3%2 == 0) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 5) {
							if (n1 > 3 && n2 > 3 && n3 > 3) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 6) {
							if (n1 <= 3 && n2 <= 3 && n3 <= 3) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 7) {
							if ((n1 == n2 && n1 ==1) || (n2 == n3 && n2 ==1) || (n1 == n3 && n1 ==1)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 8) {
							if ((n1 == n2 && n1 ==2) || (n2 == n3 && n2 ==2) || (n1 == n3 && n1 ==2)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 9) {
							if ((n1 == n2 && n1 ==3) || (n2 == n3 && n2 ==3) || (n1 == n3 && n1 ==3)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 10) {
							if ((n1 == n2 && n1 ==4) || (n2 == n3 && n2 ==4) || (n1 == n3 && n1 ==4)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 11) {
							if ((n1 == n2 && n1 ==5) || (n2 == n3 && n2 ==5) || (n1 == n3 && n1 ==5)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 12) {
							if ((n1 == n2 && n1 ==6) || (n2 == n3 && n2 ==6) || (n1 == n3 && n1 ==6)) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 13) {
							if (n[0] == 1 && n[1] == 2 && n[2] == 3) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 14) {
							if (n[0] == 2 && n[1] == 3 && n[2] == 4) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 15) {
							if (n[0] == 3 && n[1] == 4 && n[2] == 5) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}else if (j == 16) {
							if (n[0] == 4 && n[1] == 5 && n[2] == 6) {
								flag[j] = 1;
							}else {
								yilouList[j]++;
							}
						}
					}
				}
			}
			if(flag[0] == 0 && flag[1] == 0 && flag[2] == 0 && flag[3] == 0 && flag[4] == 0 
					 && flag[5] == 0 && flag[6] == 0 && flag[7] == 0 && flag[8] == 0 && flag[9] == 0 
					 && flag[10] == 0 && flag[11] == 0 && flag[12] == 0 && flag[13] == 0 && flag[14] == 0
					 && flag[15] == 0 && flag[16] == 0){
			}
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Left empty: this screen's miss counts come from getHot2 instead.
	 */
	@Override
	public void getMissInfo() {
		
		
	} 
	/**
	 * Counts faces over the 20 newest draws in a local array and colours the six hot labels from
	 * it. With fewer than 20 draws the read throws, and the partial counts are shown. The labels
	 * must already be looked up, so this runs after findViewById in onCreate.
	 */
	public void getHot3(){
		int[] countList = new int[6];
		try {
			Lottery lottery;
			int t = mLotteries.size();
			for (int i = 0; i < 20; i++) {
				lottery = mLotteries.get(t - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}
		} catch (Exception e) {
			
		}

		showHot(mHot1, countList[0]);
		showHot(mHot2, countList[1]);
		showHot(mHot3, countList[2]);
		showHot(mHot4, countList[3]);
		showHot(mHot5, countList[4]);
		showHot(mHot6, countList[5]);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chartk3old5;
	}

	/**
	 * Rebuilds the row adapter from the current ids, refreshes the newest draw, recomputes all
	 * counts and then notifies the two count lists. MyAdapter3 is fixed and is not notified, and
	 * getHot3 writes the hot labels directly.
	 */
	@Override
	protected void executeBDreceiver() {
		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		// Guarded because getItem(getCount() - 1) has no item to read when the list is empty.
		if (mAdapter.getCount() > 0)
			setLottery(mLotteries.get(mAdapter.getItem(mAdapter.getCount() - 1)));
		this.mListView.setAdapter(mAdapter);
		// Scrolls to the last row, which holds the newest draw.
		mListView.setSelection(mAdapter.getCount() - 1);
		getHot();
		getHot2();
		getHot3();
		mMyAdapter.notifyDataSetChanged();
		mMyAdapter2.notifyDataSetChanged();
		
	}

	/**
	 * Detaching and reattaching the same adapter makes the list rebuild its rows through getView
	 * after calcCellheight has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		calcCellheight();
		mListView.setAdapter(null);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
	}
	
	
	/**
	 * Sets up the hot labels and the adapters and computes the counts before any list is attached.
	 * The lists themselves are wired in a delayed callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		calcCellheight();
		mHot1 = (TextView) findViewById(R.id.hot_1);
		mHot2 = (TextView) findViewById(R.id.hot_2);
		mHot3 = (TextView) findViewById(R.id.hot_3);
		mHot4 = (TextView) findViewById(R.id.hot_4);
		mHot5 = (TextView) findViewById(R.id.hot_5);
		mHot6 = (TextView) findViewById(R.id.hot_6);


		mAdapter = new LotteryAdapter(mLotteryIds);
		if (mAdapter.getCount() > 0)
			setLottery(mLotteries.get(mAdapter.getItem(mAdapter.getCount() - 1)));
		// The counts are ready before MyAdapter and MyAdapter2 exist, so the first draw of those
		// lists already shows them.
		getHot();
		getHot2();
		
		mMyAdapter = new MyAdapter();
		mMyAdapter2 = new MyAdapter2();
		mMyAdapter3 = new MyAdapter3();
		mListView = (ListView) findViewById(R.id.listview);
		mListView2 = (ListView) findViewById(R.id.listview2);
		mListView3 = (ListView) findViewById(R.id.listview3);
		mListView4 = (ListView) findViewById(R.id.listview4);

		// The adapters are attached 50 ms later on this thread's looper, after onCreate returns.
		// All four ListView fields are assigned just above, before the callback can run.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				mListView.setAdapter(mAdapter);
				mListView.setSelection(mAdapter.getCount() - 1);
				mListView2.setAdapter(mMyAdapter);
				mListView3.setAdapter(mMyAdapter2);
				mListView4.setAdapter(mMyAdapter3);
				mListView.setFocusable(false);	
				mListView2.setFocusable(false);	
				mListView3.setFocusable(false);	
				mListView4.setFocusable(false);	
				setRotation();

			}
		}, 50);
	
		Settings.get().setStartState(2, mContext);
		
		getHot3();
	}
	
	/**
	 * A fixed 16-row table: row p lists the sorted face combinations whose sum is p + 3. It reads
	 * no draw data.
	 */
	class MyAdapter3 extends BaseAdapter{

		@Override
		public int getCount() {
			return 16;
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_6, null);
				holder.item1 = (TextView)convertView.findViewById(R.id.item_1);
				holder.item2 = (TextView)convertView.findViewById(R.id.item_2);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows 8 and up cover sums 11 to 18 and are shaded, the same split as the big mark in
			// getListViewItem.
			if (position < 8) {
				convertView.setBackgroundResource(0);
			}else {
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			}
			// Position 0 is the smallest possible sum, 3, and position 15 the largest, 18.
			holder.item1.setText((position+3)+"");
			if (position == 0) {
				holder.item2.setText("111");
			}else if(position == 1){
				holder.item2.setText("112");
			}else if(position == 2){
				holder.item2.setText("113,122");
			}else if(position == 3){
				holder.item2.setText("114,123,222");
			}else if(position == 4){
				holder.item2.setText("115,124,133,223");
			}else if(position == 5){
				holder.item2.setText("116,125,134,224,233");
			}else if(position == 6){
				holder.item2.setText("126,135,144,225,234,333");
			}else if(position == 7){
				holder.item2.setText("136,145,226,235,244,334");
			}else if(position == 8){
				holder.item2.setText("146,155,236,245,335,344");
			}else if(position == 9){
				holder.item2.setText("156,246,255,336,345,444");
			}else if(position == 10){
				holder.item2.setText("166,256,346,355,445");
			}else if(position == 11){
				holder.item2.setText("266,356,446,455");
			}else if(position == 12){
				holder.item2.setText("366,456,555");
			}else if(position == 13){
				holder.item2.setText("466,556");
			}else if(position == 14){
				holder.item2.setText("566");
			}else if(position == 15){
				holder.item2.setText("666");
			}
			
			
			return convertView;
		}
		
		class ViewHolder{
			TextView item1;
			TextView item2;
		}
	}
	
	/**
	 * Shows one row per pattern: its name, the counts in the newest and the following window, and
	 * its miss count. getHot2 must have filled these arrays first.
	 */
	class MyAdapter2 extends BaseAdapter{

		@Override
		public int getCount() {
			return 17;
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_5, null);
				holder.item1 = (TextView)convertView.findViewById(R.id.item_1);
				holder.item2 = (TextView)convertView.findViewById(R.id.item_2);
				holder.item3 = (TextView)convertView.findViewById(R.id.item_3);
				holder.item4 = (TextView)convertView.findViewById(R.id.item_4);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The shading bands group the rows: 0 to 2 type, 3 to 6 odd/even/big/small, 7 to 12
			// pairs, 13 to 16 straights.
			if (position < 3) {
				convertView.setBackgroundResource(0);
			}else if(position < 7){
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			}else if(position < 13){
				convertView.setBackgroundResource(0);
			}else{
				convertView.setBackgroundColor(Color.parseColor("#DFD1BD"));
			}
			holder.item1.setText(name[position]+"");
			holder.item2.setText(countList3[position]+"");
			holder.item3.setText(countList4[position]+"");
			holder.item4.setText(yilouList[position]+"");
			return convertView;
		}
		
		class ViewHolder{
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
		}
	}
	
	/**
	 * Shows one row per face with that face's die image and its counts in getHot's two windows.
	 */
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return 6;
		}

		@Override
		public Object getItem(int item) {
			return item;
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.list_item_chart11_7, null);
				holder.image1 = (ImageView)convertView.findViewById(R.id.item_1);
				holder.item1 = (TextView)convertView.findViewById(R.id.item_2);
				holder.item2 = (TextView)convertView.findViewById(R.id.item_3);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (position == 0) {
				holder.image1.setImageResource(R.drawable.dice1);
			}else if(position == 1){
				holder.image1.setImageResource(R.drawable.dice2);
			}else if(position == 2){
				holder.image1.setImageResource(R.drawable.dice3);
			}else if(position == 3){
				holder.image1.setImageResource(R.drawable.dice4);
			}else if(position == 4){
				holder.image1.setImageResource(R.drawable.dice5);
			}else if(position == 5){
				holder.image1.setImageResource(R.drawable.dice6);
			}
			
			holder.item1.setText(countList[position]+"");
			holder.item2.setText(countList2[position]+"");
			return convertView;
		}
		
		class ViewHolder{
			ImageView image1;
			TextView item1;
			TextView item2;
		}
	}
	
	/**
	 * Converts dp to pixels and rounds half up. For example, at density 1.5, 5 dp gives 7.5 + 0.5
	 * = 8 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	 }
	
	private ListView mListView2;
	private ListView mListView3;
	private ListView mListView4;

	/**
	 * Each item is an id used as a key into mLotteries. Row order follows mLotteryIds, with the
	 * newest draw expected in the last row.
	 */
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}


		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;
			return super.getCount();

		}
		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// first_tag 2 marks a row inflated from list_k3old5. A recycled row tagged 1 comes
			// from another layout and is inflated again. Otherwise its TextView array is taken
			// back from second_tag, and its views are looked up again for the one shared mImageView.
			if (null == convertView) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_k3old5, null);
				convertView.setTag(R.id.first_tag, 2);
				mTextViewList = new TextView[14];
				setTextViewList(convertView);
				convertView.setTag(R.id.second_tag, mTextViewList);
			} else {
				int tag = ((Integer) convertView.getTag(R.id.first_tag)).intValue();
				if (tag == 1) {
					convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_k3old5, null);
					convertView.setTag(R.id.first_tag, 2);
					mTextViewList = new TextView[14];
					setTextViewList(convertView);
					convertView.setTag(R.id.second_tag, mTextViewList);
				} else {
					mTextViewList = (TextView[]) convertView.getTag(R.id.second_tag);
					setTextViewList(convertView);
				}
					
			
			}
			// The height is set on every bind, so reused rows are sized the same as new ones.
			calcCellHeight(position, convertView);
			// 最近一期数据
			if (position == this.getCount() - 1) {
				int lotteryId = this.getItem(this.getCount() - 1);
				Lottery l = (Lottery) mLotteries.get(lotteryId);
				setLottery(l);
			}
			// Of the 14 cells, the first 9 get 1.5 times the normal size and the last 5, the
			// pattern labels, get 0.9 times.
			for (int i = 0; i < mTextViewList.length - 5; ++i) {
				mTextViewList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize*1.5f);
			}
			for (int i = mTextViewList.length - 5; i < mTextViewList.length; ++i)
				mTextViewList[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTxtSize * 0.9f);
			
			int lotteryId = this.getItem(position);
			Lottery l = mLotteries.get(lotteryId);
			
			// For lottery type 512 the period cell shows the last three characters of the period
			// string, which needs at least three characters. Other types use the short period
			// string.
			if(Settings.get().getLotteryType() == 512) {
				String period = "" + Common.getPeriod(l.getPeriodString());
				mTextViewList[0].setText(period.subSequence(period.length()-3,period.length()));
			}else {
				mTextViewList[0].setText(l.getShortPeriodString());
			}
			
			// Must come after setTextViewList, because getListViewItem writes through the shared
			// arrays bound to this row.
			getListViewItem(position, convertView, this);

			return convertView;
		}

	}

}
