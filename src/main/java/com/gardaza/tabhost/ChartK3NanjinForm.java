/*
 * Builds the column set for a chart page of this tab host. onCreate fills mModelList with six
 * LotteryModelObj entries, in list order tLotteryNo, tLotteryNum, tLotterySpread, tLotteryNumForm,
 * tLotterySumSpread and tLotterySpan. It switches the grid off and miss info on for every entry,
 * then calls the inherited onCreate and writes a start value to the config preferences.
 * getTextView and getPageName are overrides that return an indexed TextView and this page's fixed
 * label.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.gardaza.lotteryObj.LotteryEnum;
import com.gardaza.lotteryObj.LotteryModelObj;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Settings;

import java.util.Vector;

@SuppressLint("NewApi")
public class ChartK3NanjinForm extends ChartNewBaseK3 {

    /**
     * Indexes mTextViewList directly with no bounds check, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public TextView getTextView(int index) {
        return mTextViewList[index];
    };

    public void onCreate(Bundle savedInstanceState) {
        // The loop below applies these two flags to every entry. Here the grid is off and miss
        // info is on, unlike the sum page where both are on.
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
        // A text background of 0 is the fully transparent colour int, so the column's own
        // background colour shows through behind the text.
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

        LotteryModelObj _lNumForm = new LotteryModelObj();
        _lNumForm.setmModelType(LotteryEnum.tLotteryNumForm);
        _lNumForm.setmHeadHeight(50);
        _lNumForm.setmTextBgColor(0);
        _lNumForm.setmTextColor(Color.BLACK);
        _lNumForm.setmBlackGroundColor(Settings.mColor2);
        mModelList.add(_lNumForm);

        LotteryModelObj _lSumSd = new LotteryModelObj();
        _lSumSd.setmModelType(LotteryEnum.tLotterySumSpread);
        _lSumSd.setmHeadHeight(50);
        _lSumSd.setmTextBgColor(0);
        _lSumSd.setmTextColor(Color.BLACK);
        _lSumSd.setmBlackGroundColor(Settings.mColor3);
        // Of the six columns on this page, only the sum spread column turns line drawing on.
        _lSumSd.setmNeedShowLine(true);
        mModelList.add(_lSumSd);

        LotteryModelObj _lSpan = new LotteryModelObj();
        _lSpan.setmModelType(LotteryEnum.tLotterySpan);
        _lSpan.setmHeadHeight(50);
        _lSpan.setmTextBgColor(Color.parseColor("#e4f3fa"));
        _lSpan.setmTextColor(Color.BLACK);
        _lSpan.setmHeadBgColor(Color.parseColor("#d7eef6"));
        // The last column turns on the bottom external split that the first column turns off. The
        // four middle entries never set this flag.
        _lSpan.setmNeedButtomExternalSpiltPortrait(true);
        _lSpan.setmBlackGroundColor(Settings.mColor4);
        mModelList.add(_lSpan);

        // 设置是否需要显示表格和遗漏
        for (int _i = 0; _i < mModelList.size(); _i++) {
            mModelList.get(_i).setmNeedShowGrid(_needShowGrid);
            mModelList.get(_i).setmNeedShowMissInfo(_needShowMiss);
        }

        // mModelList already holds all six configured entries, with their flags, when the
        // inherited onCreate starts.
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate returns and overwrites the config key startNum with 15. The
        // sibling pages write 14 and 18 to the same key, so the value stored is the one from the
        // page created last.
        AndroidTools.setSharedPreferences(mContext, "config", "startNum", "15");
    }

    @Override
    protected String getPageName() {
        return "形态";
    }
}
