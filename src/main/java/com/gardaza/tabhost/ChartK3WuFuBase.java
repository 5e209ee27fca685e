/*
 * Defines a chart page with its own bottom summary bar. onCreate builds six columns with grid and
 * miss info off, calls the inherited onCreate, writes 18 to startNum, and resets two layout
 * settings to 0. createButtom fills the R.id.buttom layout with each lottery's Wufu bottom view,
 * separated by thin black split lines. showBottomInfo refreshes that summary through the first
 * entry of mLotteryModelList. Both methods read index 0 of mLotteryModelList, so it must not be
 * empty when they run. Except for the two leading columns, column backgrounds come from
 * Settings.mColor1 to mColor4.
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
public class ChartK3WuFuBase extends ChartNewBaseK3 {
    /**
     * The first lottery's model supplies the background colour for the whole bar, whatever colours
     * the other entries carry.
     */
    public void createButtom() {
        LinearLayout _layHead = (LinearLayout) findViewById(R.id.buttom);
        _layHead.setBackgroundColor(mLotteryModelList.get(0).mLotteryModel
                .getmButtomColor());
        ViewGroup.LayoutParams params1 = _layHead.getLayoutParams();
        // The bar is four cell heights tall, given in dp and converted to pixels. A cell height of
        // 25, for example, gives 100 dp before dip2px scales it.
        params1.height = (int) Common.dip2px(mContext,
                Settings.m_cellHeigt * 4F);
        _layHead.setLayoutParams(params1);

        for (int _i = 0; _i < mLotteryModelList.size(); _i++) {
            // An entry whose getWufuBottom returns null adds nothing, not even split lines. Other
            // entries are added with layout params built from their weight.
            LotteryBase _l = mLotteryModelList.get(_i);

            // 底部统计结果
            if (_l.getWufuBottom() != null) {
                _layHead.addView(_l.getWufuBottom(),
                        getLayoutParams(_l.getWeight()));
                if (_l.mLotteryModel.mNeedSpilt) {
                    // Whenever the first entry needs splits, a 0.3 black split is added after its
                    // view.
                    if (_i == 0) {
                        _layHead.addView(mLotteyNo.getSplitSX(Color.BLACK,
                                (float) 0.3));
                    }
                    // Any entry with the external portrait flag adds a split here, so the first
                    // entry can end up with two splits in a row.
                    if (_l.mLotteryModel.getmNeedButtomExternalSpiltPortrait()) {
                        _layHead.addView(mLotteyNo.getSplitSX(Color.BLACK,
                                (float) 0.3));
                    }
                }
            }
        }

    }

    /**
     * Only the first lottery is asked to show its Wufu bottom. The other entries are not called
     * here.
     */
    public void showBottomInfo() {
        mLotteryModelList.get(0).showWufuBottom();
    }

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
        // This page uses tLotteyNumEx here and tLotteryNumFormEx later, in place of the plain
        // number and form types used on the other pages.
        _lNum.setmModelType(LotteryEnum.tLotteyNumEx);
        _lNum.setmHeadHeight(50);
        _lNum.setmTextBgColor(0);
        _lNum.setmTextColor(Color.BLACK);
        _lNum.setmBlackGroundColor(Color.parseColor("#f2f0f1"));
        mModelList.add(_lNum);

        LotteryModelObj _lNumSd = new LotteryModelObj();
        _lNumSd.setmModelType(LotteryEnum.tLotterySpread);
        _lNumSd.setmHeadHeight(50);
        _lNumSd.setmTextBgColor(0);
        _lNumSd.setmTextColor(Color.BLACK);
        _lNumSd.setmBlackGroundColor(Settings.mColor1);
        mModelList.add(_lNumSd);

        LotteryModelObj _lSpanSd = new LotteryModelObj();
        _lSpanSd.setmModelType(LotteryEnum.tLotterySpanSpread);
        _lSpanSd.setmHeadHeight(50);
        _lSpanSd.setmTextBgColor(0);
        _lSpanSd.setmTextColor(Color.BLACK);
        _lSpanSd.setmNeedShowLine(true);
        _lSpanSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
        _lSpanSd.setmBlackGroundColor(Settings.mColor2);
        mModelList.add(_lSpanSd);

        LotteryModelObj _lSumSd = new LotteryModelObj();
        _lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
        _lSumSd.setmHeadHeight(50);
        _lSumSd.setmTextBgColor(0);
        _lSumSd.setmTextColor(Color.BLACK);
        _lSumSd.setmNeedShowLine(true);
        _lSumSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
        _lSumSd.setmBlackGroundColor(Settings.mColor3);
        mModelList.add(_lSumSd);

        LotteryModelObj _lFormEx = new LotteryModelObj();
        _lFormEx.setmModelType(LotteryEnum.tLotteryNumFormEx);
        _lFormEx.setmHeadHeight(50);
        _lFormEx.setmTextBgColor(0);
        _lFormEx.setmTextColor(Color.BLACK);
        _lFormEx.setmNeedShowLine(false);
        _lFormEx.setmNoSameTxtBgColor(Color.parseColor("#5d353d"));
        _lFormEx.setmDoubleSameTxtBgColor(Color.parseColor("#5d353d"));
        _lFormEx.setmThreeSameTxtBgColor(Color.parseColor("#5d353d"));
        _lFormEx.setmBlackGroundColor(Settings.mColor4);
        mModelList.add(_lFormEx);

        // 设置是否需要显示表格和遗漏
        for (int _i = 0; _i < mModelList.size(); _i++) {
            // Grid and miss info are forced off for all six columns, with literal values instead
            // of flag variables.
            mModelList.get(_i).setmNeedShowGrid(false);
            mModelList.get(_i).setmNeedShowMissInfo(false);
        }

        // All six columns are configured before the inherited onCreate starts.
        super.onCreate(savedInstanceState);
        AndroidTools.setSharedPreferences(mContext, "config", "startNum", "18");
        // After startNum is set to 18, the layout miss setting and the number type are both reset
        // to 0 for this context each time the page is created.
        Settings.setLayoutIsShowMiss(mContext, 0);
        Settings.setLayoutNumType(mContext, 0);
    }

    @Override
    protected String getPageName() {
        return "芜湖白板";
    }
}
