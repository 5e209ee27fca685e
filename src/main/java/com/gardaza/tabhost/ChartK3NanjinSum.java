/*
 * Configures the sum chart page. onCreate builds seven LotteryModelObj entries in mModelList:
 * number, num, spread, sum spread, sum tail spread, sum 012 and span. It turns both grid and miss
 * info on for every entry, then calls the inherited onCreate and writes 14 to the config key
 * startNum. The three sum columns draw lines and set extra text background colours for their
 * no-same, double-same or three-same cases. getPageName supplies the fixed label for this page.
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
public class ChartK3NanjinSum extends ChartNewBaseK3 {
    public void onCreate(Bundle savedInstanceState) {
        // Both flags are true here, so the loop below gives every column a grid and miss info.
        Boolean _needShowGrid = true;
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
        _lNum.setmTextBgColor(0);
        _lNum.setmTextColor(Color.BLACK);
        _lNum.setmBlackGroundColor(Color.WHITE);
        mModelList.add(_lNum);

        LotteryModelObj _lNumSd = new LotteryModelObj();
        _lNumSd.setmModelType(LotteryEnum.tLotterySpread);
        _lNumSd.setmHeadHeight(50);
        _lNumSd.setmTextBgColor(0);
        _lNumSd.setmTextColor(Color.BLACK);
        _lNumSd.setmBlackGroundColor(Settings.mColor1);
        mModelList.add(_lNumSd);

        // The sum spread, sum tail spread and sum 012 columns all set mNeedShowLine to true. The
        // span column at the end sets it to false explicitly.
        LotteryModelObj _lSumSd = new LotteryModelObj();
        _lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
        _lSumSd.setmHeadHeight(50);
        _lSumSd.setmTextBgColor(0);
        _lSumSd.setmTextColor(Color.BLACK);
        _lSumSd.setmNeedShowLine(true);
        // Only the no-same case gets its own text background here. The double-same and three-same
        // cases keep whatever LotteryModelObj defaults to.
        _lSumSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
        _lSumSd.setmBlackGroundColor(Settings.mColor2);
        mModelList.add(_lSumSd);

        LotteryModelObj _lSumTailSd = new LotteryModelObj();
        _lSumTailSd.setmModelType(LotteryEnum.tLotterySumTailSpread);
        _lSumTailSd.setmHeadHeight(50);
        _lSumTailSd.setmTextBgColor(0);
        _lSumTailSd.setmTextColor(Color.BLACK);
        _lSumTailSd.setmBlackGroundColor(Settings.mColor3);
        _lSumTailSd.setmNeedShowLine(true);
        _lSumTailSd.setmNoSameTxtBgColor(Color.parseColor("#3e4346"));
        mModelList.add(_lSumTailSd);

        // This column gives the same colour to all three same-count cases, so their text
        // backgrounds do not tell them apart.
        LotteryModelObj _lSum012 = new LotteryModelObj();
        _lSum012.setmModelType(LotteryEnum.tLotterySum012);
        _lSum012.setmHeadHeight(50);
        _lSum012.setmTextBgColor(0);
        _lSum012.setmTextColor(Color.BLACK);
        _lSum012.setmBlackGroundColor(Settings.mColor4);
        _lSum012.setmNeedShowLine(true);
        _lSum012.setmNoSameTxtBgColor(Color.parseColor("#5d353d"));
        _lSum012.setmDoubleSameTxtBgColor(Color.parseColor("#5d353d"));
        _lSum012.setmThreeSameTxtBgColor(Color.parseColor("#5d353d"));
        mModelList.add(_lSum012);

        LotteryModelObj _lNumSpan = new LotteryModelObj();
        _lNumSpan.setmModelType(LotteryEnum.tLotterySpan);
        _lNumSpan.setmHeadHeight(50);
        _lNumSpan.setmTextBgColor(0);
        _lNumSpan.setmTextColor(Color.BLACK);
        // The span column reuses Settings.mColor3, the same background as the sum tail column two
        // entries earlier.
        _lNumSpan.setmBlackGroundColor(Settings.mColor3);
        _lNumSpan.setmNeedShowLine(false);
        mModelList.add(_lNumSpan);

        // 设置是否需要显示表格和遗漏
        for (int _i = 0; _i < mModelList.size(); _i++) {
            mModelList.get(_i).setmNeedShowGrid(_needShowGrid);
            mModelList.get(_i).setmNeedShowMissInfo(_needShowMiss);
        }

        // All seven entries and their flags are set before the inherited onCreate starts.
        super.onCreate(savedInstanceState);
        // Overwrites the shared config key startNum with 14, this page's value.
        AndroidTools.setSharedPreferences(mContext, "config", "startNum", "14");
    }

    @Override
    protected String getPageName() {
        return "和值";
    }
}
