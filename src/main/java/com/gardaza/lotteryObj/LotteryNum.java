/*
 * Shows the three numbers of each draw in a three-cell block and builds the labels of the bottom
 * statistics area. getLayout records the block's first cell index in the shared TextView vector,
 * and showNo writes the three trimmed number strings from there. getButtomLayout1 creates the four
 * bottom labels ("preselect area", "appearances on page", "max miss", "max run") and keeps them in
 * mVt. showBottomInfo then highlights the first one, so it requires getButtomLayout1 to have run.
 * showMissList does nothing for this block.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 显示号码
 *
 */
public class LotteryNum extends LotteryBase {
    public LotteryNum(Context ct,Boolean needSplit,int splitColor) {
        // Passes 3 to the base class, matching the three number cells.
        super(ct, 3);
        this.mNeedSplit=needSplit;
        mSpintColor=splitColor;
    }

    @Override
    public LinearLayout getLayout(Vector<TextView> vt) {
        mBgNum=vt.size();
        LinearLayout _lay=getLottoryNumLayout(vt, 3,mNeedSplit,mSpintColor);
        return _lay;
    }

    @Override
    public TextView getLayoutHead(float height) {
        TextView _txtNo = getTextView();
        String _showStr = "开奖号";
        _txtNo.setText(_showStr);
        _txtNo.setTextSize(this.getTextSize(_showStr, this.mWeight, height));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        return _txtNo;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        for (int _i = 0; _i <=2; _i++) {
            // Each trimmed string goes into cells mBgNum to mBgNum+2. getLayout must have set
            // mBgNum first.
            String _str=l.getS(_i).trim();
            vt.get(mBgNum+_i).setText(_str);
            vt.get(mBgNum+_i).setBackgroundColor(bgColor);
            vt.get(mBgNum+_i).setTextColor(getNumberColor(l));
            vt.get(mBgNum+_i).setTextSize(this.getTextSize(_str, this.mTotalCellCount, Settings.m_cellHeigt));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {

    }

    @Override
    public View getButtomLayout1() {
        // mVt is replaced on every call, so showBottomInfo highlights only the labels from the
        // latest layout.
        mVt=new Vector<TextView>();
        LinearLayout _lHead=new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        String[] _showStr={"预选区","当页出现","最大遗漏","最大连出",};
        for (int i = 0; i <=3; i++) {
            TextView _t=getTextView();
            _t.setText(_showStr[i]);
            mVt.add(_t);
            _t.setTextSize(this.getTextSize(_showStr[i], this.mWeight, 21));
            _t.setTextColor(-16777216);
            _lHead.addView(_t, getLayoutParamsHX(1));
            // When enabled, a split line follows every label, including the last.
            if (this.mLotteryModel.getmNeedButtomExternalSpiltPortrait()) {
                _lHead.addView(getSplitHX(this.mLotteryModel.getmButtomExternalSpiltColor()));
            }
        }
        return _lHead;
    }

    @Override
    public void showBottomInfo(ArrayList<Lottery> lotterys) {
        // Throws if getButtomLayout1 has not filled mVt yet. Only the preselect label gets the
        // preset background.
        mVt.get(0).setBackgroundColor(mLotteryModel.getmPresetBgColor());
        mVt.get(0).setTextColor(-16777216);
    }

}
