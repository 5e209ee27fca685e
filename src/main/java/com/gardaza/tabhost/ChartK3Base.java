/*
 * Builds the column configuration for a chart screen and then hands off to the inherited
 * ChartNewBaseK3 setup. onCreate creates nine LotteryModelObj entries in a fixed order: number,
 * draw, spread, three per-position spreads, sum spread, form, sum and span. The list is complete
 * before super.onCreate runs, so inherited code that reads mModelList during that call finds it
 * filled. delayRun binds mAdapter to the list view and scrolls to the newest row, and getTextView
 * gives indexed access to mTextViewList.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.gardaza.lotteryObj.LotteryEnum;
import com.gardaza.lotteryObj.LotteryModelObj;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChartK3Base extends ChartNewBaseK3 {
	/**
	 * This class reads the array but never fills it, so it must be assigned before getTextView is
	 * called or that call fails with a NullPointerException.
	 */
	protected TextView[] mTextViewList;
	@Override
	public TextView getTextView(int _index){
		return mTextViewList[_index];
	}
	private LotteryAdapter mAdapter;
	/**
	 * The adapter must be set before setSelection so the count refers to the bound data.
	 */
	private void delayRun() {
		mListView.setAdapter(mAdapter);
		// Selecting count minus one opens the list at its last row. With 40 rows it selects
		// position 39.
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setFocusable(false);

		// setRotation runs last, after the list is bound and positioned.
		setRotation();

	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	// A new Vector is created on every onCreate, so entries never pile up across recreations.
    	// The order of the add calls below is the order of the entries in the list.
    	mModelList = new Vector<LotteryModelObj>();
		
		// The number entry, and the sum and span entries further down, share one pattern: a head
		// background colour, a tinted text background and the bottom external split turned off.
		LotteryModelObj _lNo = new LotteryModelObj();
		_lNo.setmModelType(LotteryEnum.tLotteryNo);
		_lNo.setmHeadHeight(50);
		_lNo.setmTextBgColor(Color.parseColor("#e4f3fa"));
		_lNo.setmTextColor(Color.BLACK);
		_lNo.setmHeadBgColor(Color.parseColor("#d7eef6"));
		_lNo.setmNeedButtomExternalSpiltPortrait(false);
		mModelList.add(_lNo);
		
		LotteryModelObj _lNum = new LotteryModelObj();
		_lNum.setmModelType(LotteryEnum.tLotteryNum);
		_lNum.setmHeadHeight(50);
		_lNum.setmTextBgColor(Color.TRANSPARENT);
		_lNum.setmTextColor(Color.BLACK);
		_lNum.setmBlackGroundColor(Color.WHITE);
		mModelList.add(_lNum);
		
		LotteryModelObj _lNumSd = new LotteryModelObj();
		_lNumSd.setmModelType(LotteryEnum.tLotterySpread);
		_lNumSd.setmHeadHeight(50);
		_lNumSd.setmTextBgColor(Color.TRANSPARENT);
		_lNumSd.setmTextColor(Color.BLACK);
		_lNumSd.setmBlackGroundColor(Color.parseColor("#f1f7eb"));
		mModelList.add(_lNumSd);
		
		// The first, second and third per-position spread entries differ only in their model type.
		// Each shows a line and miss info over the same light background.
		LotteryModelObj _lFirstNumSpread = new LotteryModelObj();
		_lFirstNumSpread.setmModelType(LotteryEnum.tLotteryFirstNumSpread);
		_lFirstNumSpread.setmHeadHeight(50);
		_lFirstNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lFirstNumSpread.setmTextColor(Color.BLACK);
		_lFirstNumSpread.setmBlackGroundColor(Color.parseColor("#f2f7fb"));
		_lFirstNumSpread.setmNeedShowLine(true);
		_lFirstNumSpread.setmNeedShowMissInfo(true);
		mModelList.add(_lFirstNumSpread);
		
		LotteryModelObj _lSecondNumSpread = new LotteryModelObj();
		_lSecondNumSpread.setmModelType(LotteryEnum.tLotterySencodNumSpread);
		_lSecondNumSpread.setmHeadHeight(50);
		_lSecondNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lSecondNumSpread.setmTextColor(Color.BLACK);
		_lSecondNumSpread.setmBlackGroundColor(Color.parseColor("#f2f7fb"));
		_lSecondNumSpread.setmNeedShowLine(true);
		_lSecondNumSpread.setmNeedShowMissInfo(true);
		mModelList.add(_lSecondNumSpread);
		
		LotteryModelObj _lThirdNumSpread = new LotteryModelObj();
		_lThirdNumSpread.setmModelType(LotteryEnum.tLotteryThirdNumSpread);
		_lThirdNumSpread.setmHeadHeight(50);
		_lThirdNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lThirdNumSpread.setmTextColor(Color.BLACK);
		_lThirdNumSpread.setmBlackGroundColor(Color.parseColor("#f2f7fb"));
		_lThirdNumSpread.setmNeedShowLine(true);
		_lThirdNumSpread.setmNeedShowMissInfo(true);
		mModelList.add(_lThirdNumSpread);		
		
		// The sum spread enables the line but never calls setmNeedShowMissInfo, so it keeps
		// whatever default LotteryModelObj gives.
		LotteryModelObj _lSumSd = new LotteryModelObj();
		_lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
		_lSumSd.setmHeadHeight(50);
		_lSumSd.setmTextBgColor(Color.TRANSPARENT);
		_lSumSd.setmTextColor(Color.BLACK);
		_lSumSd.setmBlackGroundColor(Color.parseColor("#f2f7fb"));
		_lSumSd.setmNeedShowLine(true);
		mModelList.add(_lSumSd);
		
		LotteryModelObj _lNumForm = new LotteryModelObj();
		_lNumForm.setmModelType(LotteryEnum.tLotteryNumForm);
		_lNumForm.setmHeadHeight(50);
		_lNumForm.setmTextBgColor(Color.TRANSPARENT);
		_lNumForm.setmTextColor(Color.BLACK);
		_lNumForm.setmBlackGroundColor(Color.parseColor("#f2f7fb"));
		mModelList.add(_lNumForm);
		
		LotteryModelObj _lSum = new LotteryModelObj();
		_lSum.setmModelType(LotteryEnum.tLotterySum);
		_lSum.setmHeadHeight(50);
		_lSum.setmTextBgColor(Color.parseColor("#e4f3fa"));
		_lSum.setmTextColor(Color.BLACK);
		_lSum.setmHeadBgColor(Color.parseColor("#d7eef6"));
		_lSum.setmNeedButtomExternalSpiltPortrait(false);
		mModelList.add(_lSum);
		
		LotteryModelObj _lSpan = new LotteryModelObj();
		_lSpan.setmModelType(LotteryEnum.tLotterySpan);
		_lSpan.setmHeadHeight(50);
		_lSpan.setmTextBgColor(Color.parseColor("#e4f3fa"));
		_lSpan.setmTextColor(Color.BLACK);
		_lSpan.setmHeadBgColor(Color.parseColor("#d7eef6"));
		_lSpan.setmNeedButtomExternalSpiltPortrait(false);
		mModelList.add(_lSpan);
		
		// super.onCreate is called only after all nine entries are added.
		super.onCreate(savedInstanceState);
	}
}
