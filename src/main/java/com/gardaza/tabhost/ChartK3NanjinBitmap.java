/*
 * Configures an eight-column chart screen with number, draw, spread, three per-position spreads,
 * sum and span entries, then runs the inherited setup. Grid is forced off and miss info on for
 * every entry before super.onCreate. Afterwards a start number of "16" is saved to the "config"
 * preferences. getPageName supplies this screen's own title.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;

import com.gardaza.lotteryObj.LotteryEnum;
import com.gardaza.lotteryObj.LotteryModelObj;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChartK3NanjinBitmap extends ChartNewBaseK3 {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mModelList = new Vector<LotteryModelObj>();

		// These flags are applied to every entry by the loop that follows the last add.
		Boolean _needShowGrid = false;
		Boolean _needShowMiss = true;
		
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
		_lNumSd.setmBlackGroundColor(Settings.mColor1);
		mModelList.add(_lNumSd);
		
		// Each per-position spread takes its own background, mColor2 to mColor4, and the same
		// no-same text colour. Their explicit miss-info true is matched by the loop anyway.
		LotteryModelObj _lFirstNumSpread = new LotteryModelObj();
		_lFirstNumSpread.setmModelType(LotteryEnum.tLotteryFirstNumSpread);
		_lFirstNumSpread.setmHeadHeight(50);
		_lFirstNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lFirstNumSpread.setmTextColor(Color.BLACK);
		_lFirstNumSpread.setmBlackGroundColor(Settings.mColor2);
		_lFirstNumSpread.setmNeedShowLine(true);
		_lFirstNumSpread.setmNeedShowMissInfo(true);
		_lFirstNumSpread.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		mModelList.add(_lFirstNumSpread);
		
		LotteryModelObj _lSecondNumSpread = new LotteryModelObj();
		_lSecondNumSpread.setmModelType(LotteryEnum.tLotterySencodNumSpread);
		_lSecondNumSpread.setmHeadHeight(50);
		_lSecondNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lSecondNumSpread.setmTextColor(Color.BLACK);
		_lSecondNumSpread.setmBlackGroundColor(Settings.mColor3);
		_lSecondNumSpread.setmNeedShowLine(true);
		_lSecondNumSpread.setmNeedShowMissInfo(true);
		_lSecondNumSpread.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		mModelList.add(_lSecondNumSpread);
		
		LotteryModelObj _lThirdNumSpread = new LotteryModelObj();
		_lThirdNumSpread.setmModelType(LotteryEnum.tLotteryThirdNumSpread);
		_lThirdNumSpread.setmHeadHeight(50);
		_lThirdNumSpread.setmTextBgColor(Color.TRANSPARENT);
		_lThirdNumSpread.setmTextColor(Color.BLACK);
		_lThirdNumSpread.setmBlackGroundColor(Settings.mColor4);
		_lThirdNumSpread.setmNeedShowLine(true);
		_lThirdNumSpread.setmNeedShowMissInfo(true);
		_lThirdNumSpread.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		mModelList.add(_lThirdNumSpread);

		// Unlike the number entry, the sum and span entries turn the bottom external split on.
		// Both also share the mColor3 background used by the second position spread.
		LotteryModelObj _lSum = new LotteryModelObj();
		_lSum.setmModelType(LotteryEnum.tLotterySum);
		_lSum.setmHeadHeight(50);
		_lSum.setmTextBgColor(Color.parseColor("#e4f3fa"));
		_lSum.setmTextColor(Color.BLACK);
		_lSum.setmHeadBgColor(Color.parseColor("#d7eef6"));
		_lSum.setmNeedButtomExternalSpiltPortrait(true);
		_lSum.setmBlackGroundColor(Settings.mColor3);
		mModelList.add(_lSum);
		
		LotteryModelObj _lSpan = new LotteryModelObj();
		_lSpan.setmModelType(LotteryEnum.tLotterySpan);
		_lSpan.setmHeadHeight(50);
		_lSpan.setmTextBgColor(Color.parseColor("#e4f3fa"));
		_lSpan.setmTextColor(Color.BLACK);
		_lSpan.setmHeadBgColor(Color.parseColor("#d7eef6"));
		_lSpan.setmNeedButtomExternalSpiltPortrait(true);
		_lSpan.setmBlackGroundColor(Settings.mColor3);
		mModelList.add(_lSpan);
		
		// The loop overwrites any grid or miss setting made on individual entries above.
		for(int _i=0;_i<mModelList.size();_i++){
			mModelList.get(_i).setmNeedShowGrid(_needShowGrid);
			mModelList.get(_i).setmNeedShowMissInfo(_needShowMiss);
		}
		
		super.onCreate(savedInstanceState);

		// The start number is saved after super.onCreate, so the inherited setup in this call does
		// not see it.
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "16");
	}
	@Override
	protected String getPageName() {
		// This fixed title string replaces the inherited page name.
		return "位图";
	}
}
