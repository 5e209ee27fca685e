/*
 * Shows a draw's sum value in one cell with a one-line text header, plus a bottom block of four
 * rows that start empty. getLayout appends one TextView and stores its index in mBgNum for showNo.
 * getButtomLayout1 creates mVt, which showBottomInfo then reads, so their call order matters.
 * There is no missing-value display for this column.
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
 * 和值
 */
public class LotterySum extends LotteryBase {

    public LotterySum(Context ct) {
        super(ct,2);
    }

    @Override
    public View getLayoutHead(float height) {
        TextView _txtNo = getTextView();
        String _showStr = "和值";
        _txtNo.setText(_showStr);
        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        return _txtNo;
    }

    @Override
    public TextView getLayout(Vector<TextView> vt) {
        TextView _txtNo = getTextView();
        // The size is taken before the add, so mBgNum is the index of the appended view.
        mBgNum = vt.size();
        vt.add(_txtNo);
        return _txtNo;
    }

    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        String _str =  l.getSumValue() + "";
        vt.get(mBgNum).setText(_str);
        vt.get(mBgNum).setBackgroundColor(bgColor);

        // Unlike the span column, the caller's textColor is used as given rather than one derived
        // from the draw.
        vt.get(mBgNum).setTextColor(textColor);
        // Sizing uses a fixed width of 2 instead of a field, and bold mode below replaces it with
        // a mCellWithCt-based size scaled by 1.2.
        vt.get(mBgNum).setTextSize(getTextSize(_str, 2f, Settings.m_cellHeigt));
        //加粗显示
        if (mLotteryModel.getmNeedBold()) {
            vt.get(mBgNum).getPaint().setFakeBoldText(true);
            vt.get(mBgNum).setTextSize(getTextSize(_str, mCellWithCt, Settings.m_cellHeigt, 1.2f));
        }
    }

    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
    }


    @Override
    public View getButtomLayout1() {
        mVt = new Vector<>();
        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        // Four rows, each followed by a separator when the landscape separator option is set.
        for (int _i = 0; _i <= 3;_i++) {
            TextView _t = getTextView();
            _t.setText("");
            mVt.add(_t);
            _lHead.addView(_t,getLayoutParamsHX(1));
            //下部显示图例中间拆解线
            if (mLotteryModel.getmNeedButtomExternalSpiltLandscape()) {
                _lHead.addView(getSplitHX(mLotteryModel.getmButtomExternalSpiltColor()));
            }
        }
        return _lHead;
    }

    @Override
    public void showBottomInfo(ArrayList<Lottery> lotterys) {
        // mVt exists only after getButtomLayout1 has run, and only the first row is given the
        // preset background.
        mVt.get(0).setBackgroundColor(mLotteryModel.getmPresetBgColor());
    }
}
