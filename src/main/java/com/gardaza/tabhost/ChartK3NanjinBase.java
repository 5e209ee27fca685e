/*
 * Configures a six-column chart screen with number, draw, spread, sum spread, big-number spread
 * and odd-number spread entries. All entries get the same grid and miss-info flags, and then
 * super.onCreate runs. Afterwards a start number of "13" is saved to the "config" preferences.
 * getPageName is not overridden, so the inherited page name is used.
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
public class ChartK3NanjinBase extends ChartNewBaseK3 {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These two flags are applied to every entry by the loop at the end of list building: grid
		// off and miss info on.
		Boolean _needShowGrid = false;
		Boolean _needShowMiss = true;
				
		mModelList = new Vector<LotteryModelObj>();
		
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
		// The spread entries take their backgrounds in order from Settings.mColor1 to mColor4.
		mModelList.add(_lNumSd);
		
		
		LotteryModelObj _lSumSd = new LotteryModelObj();
		_lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
		_lSumSd.setmHeadHeight(50);
		_lSumSd.setmTextBgColor(Color.TRANSPARENT);
		_lSumSd.setmTextColor(Color.BLACK);
		_lSumSd.setmNeedShowLine(true);
		_lSumSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		_lSumSd.setmBlackGroundColor(Settings.mColor2);
		mModelList.add(_lSumSd);
		
		// The big and odd spreads set the same colour for the no-same, double-same and three-same
		// cases, so those cases look alike on screen.
		LotteryModelObj _lBig = new LotteryModelObj();
		_lBig.setmModelType(LotteryEnum.tLotteryBigNumSpread);
		_lBig.setmHeadHeight(50);
		_lBig.setmTextBgColor(Color.TRANSPARENT);
		_lBig.setmTextColor(Color.BLACK);
		_lBig.setmNeedShowLine(true);
		_lBig.setmNoSameTxtBgColor(Color.parseColor("#5d353d"));
		_lBig.setmDoubleSameTxtBgColor(Color.parseColor("#5d353d"));
		_lBig.setmThreeSameTxtBgColor(Color.parseColor("#5d353d"));
		_lBig.setmBlackGroundColor(Settings.mColor3);
		mModelList.add(_lBig);
		
		LotteryModelObj _lOdd = new LotteryModelObj();
		_lOdd.setmModelType(LotteryEnum.tLotteryOddNumSpread);
		_lOdd.setmHeadHeight(50);
		_lOdd.setmTextBgColor(Color.TRANSPARENT);
		_lOdd.setmTextColor(Color.BLACK);
		_lOdd.setmNeedShowLine(true);
		_lOdd.setmNoSameTxtBgColor(Color.parseColor("#5d353d"));
		_lOdd.setmDoubleSameTxtBgColor(Color.parseColor("#5d353d"));
		_lOdd.setmThreeSameTxtBgColor(Color.parseColor("#5d353d"));
		_lOdd.setmBlackGroundColor(Settings.mColor4);
		mModelList.add(_lOdd);
		

		// Any per-entry grid or miss setting made above would be overwritten here.
		for(int _i=0;_i<mModelList.size();_i++){
			mModelList.get(_i).setmNeedShowGrid(_needShowGrid);
			mModelList.get(_i).setmNeedShowMissInfo(_needShowMiss);
		}
		
		super.onCreate(savedInstanceState);

		// The start number is saved only after super.onCreate has finished.
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "13");
	}
}
