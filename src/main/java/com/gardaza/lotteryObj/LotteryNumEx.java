/*
 * Works like LotteryNum and shows the three numbers of each draw in three cells with the same
 * bottom label area. It differs in passing 5 to the base class and in shrinking the heading text
 * size by 5. getLayout must run before showNo so that mBgNum points at this block's cells.
 * getButtomLayout1 must run before showBottomInfo so that mVt exists.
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
 * 扩展类
 *
 */
public class LotteryNumEx extends LotteryBase {
    public LotteryNumEx(Context ct,Boolean needSplit,int splitColor) {
        // Passes 5 to the base class, while getLayout still builds only three number cells.
        super(ct, 5);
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
        // The heading size is the fitted size minus 5, smaller than in LotteryNum.
        _txtNo.setTextSize(this.getTextSize(_showStr, this.mWeight, height)-5);
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        return _txtNo;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        for (int _i = 0; _i <=2; _i++) {
            // Writes the three trimmed number strings into cells mBgNum to mBgNum+2.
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
        // Rebuilt on each call. showBottomInfo reads index 0 of the newest set.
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
            if (this.mLotteryModel.getmNeedButtomExternalSpiltPortrait()) {
                _lHead.addView(getSplitHX(this.mLotteryModel.getmButtomExternalSpiltColor()));
            }
        }
        return _lHead;
    }

    @Override
    public void showBottomInfo(ArrayList<Lottery> lotterys) {
        // Requires getButtomLayout1 to have filled mVt first.
        mVt.get(0).setBackgroundColor(mLotteryModel.getmPresetBgColor());
        mVt.get(0).setTextColor(-16777216);
    }
}
