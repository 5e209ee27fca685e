/*
 * Configures a chart screen with six columns and builds its bottom strip from per-column views.
 * onCreate fills mModelList, turns grid and miss info off for every entry, and calls
 * super.onCreate. After that call it writes a start number and two layout settings. createButtom
 * sizes the bottom layout and adds each entry's LuAn bottom view, with optional splitters.
 * showBottomInfo passes the latest draw's short period to the first entry. If no draws are loaded,
 * the activity is restarted instead.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardaza.lotteryObj.LotteryBase;
import com.gardaza.lotteryObj.LotteryEnum;
import com.gardaza.lotteryObj.LotteryModelObj;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChartK3LuAnBase extends ChartNewBaseK3 {	
	@Override
	public void createButtom() {
		LinearLayout _layHead = (LinearLayout) findViewById(R.id.buttom);
		// The whole strip takes the bottom colour of entry 0, so mLotteryModelList must not be
		// empty here.
		_layHead.setBackgroundColor(mLotteryModelList.get(0).mLotteryModel.getmButtomColor());
		ViewGroup.LayoutParams params = _layHead.getLayoutParams();
		// The height is eight cell heights converted from dip to pixels. For example, an
		// m_cellHeigt of 20 gives 160 dip before conversion.
		params.height = (int) Common.dip2px(mContext, Settings.m_cellHeigt * 8.0f);
		_layHead.setLayoutParams(params);
		for (int _i = 0; _i < mLotteryModelList.size(); _i++) {
			LotteryBase _l = mLotteryModelList.get(_i);
			// Entries without a LuAn bottom view add nothing, not even a splitter.
			if(_l.getLuAnBottom() != null){
				_layHead.addView(_l.getLuAnBottom(), getLayoutParams(_l
						.getWeight()));
				if (_l.mLotteryModel.mNeedSpilt) {
					// Entry 0 can receive two splitters when it also asks for an external split.
					if (_i == 0) {
						_layHead.addView(mLotteyNo.getSplitSX(
								Color.BLACK, 0.3f));
					}
					if (_l.mLotteryModel
							.getmNeedButtomExternalSpiltPortrait()) {
						_layHead.addView(mLotteyNo.getSplitSX(
								Color.BLACK, 0.3f));
					}
				}
			}
		}
	}
	
	@Override
	public void showBottomInfo() {
		// With a null or empty draw list, the screen restarts and nothing is shown. This guard
		// also prevents the size()-1 index below from becoming -1.
		if (mLotteries == null || mLotteries.size() < 1) {
			Common.restart(this);
			return;
		}
		// Only the last draw, the newest in list order, supplies the period.
		int _nowP = mLotteries.get(mLotteries.size() - 1).getShortPeriod();
		this.mLotteryModelList.get(0).showLuAuBottom(_nowP);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		mModelList = new Vector<LotteryModelObj>();

		LotteryModelObj _lNo = new LotteryModelObj();
		_lNo.setmModelType(LotteryEnum.tLotteryNo);
		_lNo.setmHeadHeight(50);
		_lNo.setmTextBgColor(Color.parseColor("#b9dbe7"));
		_lNo.setmTextColor(Color.BLACK);
		_lNo.setmHeadBgColor(Color.parseColor("#b9dbe7"));
		_lNo.setmNeedButtomExternalSpiltPortrait(false);
		mModelList.add(_lNo);

		LotteryModelObj _lNum = new LotteryModelObj();
		// This screen uses tLotteyNumEx for the draw column, while the other chart screens use
		// tLotteryNum.
		_lNum.setmModelType(LotteryEnum.tLotteyNumEx);
		_lNum.setmHeadHeight(50);
		_lNum.setmTextBgColor(Color.TRANSPARENT);
		_lNum.setmTextColor(Color.BLACK);
		_lNum.setmBlackGroundColor(Color.parseColor("#f2f0f1"));
		mModelList.add(_lNum);

		LotteryModelObj _lNumSd = new LotteryModelObj();
		_lNumSd.setmModelType(LotteryEnum.tLotterySpread);
		_lNumSd.setmHeadHeight(50);
		_lNumSd.setmTextBgColor(Color.TRANSPARENT);
		_lNumSd.setmTextColor(Color.BLACK);
		_lNumSd.setmBlackGroundColor(Settings.mColor1);
		mModelList.add(_lNumSd);

		LotteryModelObj _lSpanSd = new LotteryModelObj();
		_lSpanSd.setmModelType(LotteryEnum.tLotterySpanSpread);
		_lSpanSd.setmHeadHeight(50);
		_lSpanSd.setmTextBgColor(Color.TRANSPARENT);
		_lSpanSd.setmTextColor(Color.BLACK);
		_lSpanSd.setmNeedShowLine(true);
		// The span spread, sum spread and sum-012 entries set their own same-count text background
		// colours on top of the shared line setting.
		_lSpanSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		_lSpanSd.setmBlackGroundColor(Settings.mColor2);
		mModelList.add(_lSpanSd);

		LotteryModelObj _lSumSd = new LotteryModelObj();
		_lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
		_lSumSd.setmHeadHeight(50);
		_lSumSd.setmTextBgColor(Color.TRANSPARENT);
		_lSumSd.setmTextColor(Color.BLACK);
		_lSumSd.setmNeedShowLine(true);
		_lSumSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
		_lSumSd.setmBlackGroundColor(Settings.mColor3);
		mModelList.add(_lSumSd);

		LotteryModelObj _lFormEx = new LotteryModelObj();
		_lFormEx.setmModelType(LotteryEnum.tLotterySum012);
		_lFormEx.setmHeadHeight(50);
		_lFormEx.setmTextBgColor(Color.TRANSPARENT);
		_lFormEx.setmTextColor(Color.BLACK);
		_lFormEx.setmNeedShowLine(true);
		_lFormEx.setmNoSameTxtBgColor(Color.parseColor("#5d353d"));
		_lFormEx.setmDoubleSameTxtBgColor(Color.parseColor("#5d353d"));
		_lFormEx.setmThreeSameTxtBgColor(Color.parseColor("#5d353d"));
		_lFormEx.setmBlackGroundColor(Settings.mColor4);
		mModelList.add(_lFormEx);

		// Every entry gets grid and miss info turned off, whatever was set on it above.
		for (int _i = 0; _i < mModelList.size(); _i++) {
			mModelList.get(_i).setmNeedShowGrid(false);
			mModelList.get(_i).setmNeedShowMissInfo(false);
		}

		super.onCreate(savedInstanceState);

		// These writes run after super.onCreate, so the inherited setup in this call still sees
		// the earlier saved values.
		AndroidTools.setSharedPreferences(mContext, "config", "startNum", "18");
		Settings.setLayoutIsShowMiss(mContext,0);
		Settings.setLayoutNumType(mContext, 0);
	}
	@Override
	protected String getPageName() {
		// This fixed title string replaces the inherited page name.
		return "六安白板";
	}
}
