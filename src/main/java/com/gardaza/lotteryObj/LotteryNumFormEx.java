/*
 * Renders a four-cell block of per-draw counts, with a header that has a title row over one label
 * per cell. getLayout stores the block's starting index in mBgNum, and showNo offsets from it, so
 * getLayout must run first. The miss list, the bottom info and the first bottom row are all left
 * empty here.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.Lottery;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 号码形态
 * 
 */
public class LotteryNumFormEx extends LotteryBase {

    /**
     * Passes 4 to the base constructor and does not set mCellCount. getLayout and the header
     * hard-code four cells instead.
     */
    public LotteryNumFormEx(Context ct,Boolean needSplit,int splitColor){
        super(ct,4);
        mNeedSplit=needSplit;
        mSpintColor=splitColor;
    }
    /**
     * 取得基本号码显示内容
     * @param vt
     * @return LinearLayout
     */
    @Override
    public LinearLayout getLayout(Vector<TextView> vt){
        // showNo writes the cells from mBgNum through mBgNum + 3.
        mBgNum=vt.size();
        LinearLayout _lay=getLottoryNumLayout(vt,4,mNeedSplit,mSpintColor);
        return _lay;
    }

    /**
     * 取得表头
     * @param height
     * @return View
     */
    @Override
    public View getLayoutHead(float height){
        String _showStr;
        TextView _txtNo = getTextView();
        _showStr = "号码形态";
        _txtNo.setText(_showStr);
        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height / 2f));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());

        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        _lHead.addView(_txtNo, getLayoutParamsHX(1f));
        _lHead.addView(getSplitHX(mSpintColorHead));

        LinearLayout _lLotteryNum = new LinearLayout(mContext);
        _lLotteryNum.setOrientation(LinearLayout.HORIZONTAL);
        _lLotteryNum.setGravity(Gravity.CENTER);
        String[] _numShowStr = {"奇","偶","大","小"};
        for (int _i = 1; _i <= 4; _i++)
        {
            TextView _t = getTextView();
            _t.setText(_numShowStr[_i - 1]);
            _t.setTextColor(mLotteryModel.getmHeadTextColor());
            _lLotteryNum.addView(_t, getLayoutParams(1f));
            // Dividers are added only between labels and only when mNeedSplit is set, so there are
            // at most three.
            if (_i == 4 || !mNeedSplit)
                continue;
            _lLotteryNum.addView(getSplitSX(mSpintColorHead));
        }

        _lHead.addView(_lLotteryNum, getLayoutParamsHX(1f));
        return _lHead;

    }
    /**
     * 显示基本号码内容
     * @param l ：要显示的lottery内容
     * @param vt ：显示的列表
     * @param textColor：文本色
     * @param bgColor：背景色
     * @return void
     */
    @Override
    public void showNo(Lottery l,Vector<TextView> vt,int textColor,int bgColor){

        // The second and fourth values are 3 minus the first and third, so the counts are taken
        // over three values. An odd count of 2 yields 2 and 1.
        int[] _numCt = { l.getOddCount(), 3 - l.getOddCount(), l.getBigCount(), 3 - l.getBigCount() };

        // All four cells get new text on every call, so nothing is cleared first.
        for (int _i = 0; _i<=3 ; _i++)
        {
            String _str = _numCt[_i]+"";
            vt.get(mBgNum+_i).setText(_str);
            // Cells holding getOddCount and getBigCount share one shade, and their complements
            // share the other.
            if (_i == 2 | _i == 0)
            {
                vt.get(mBgNum+_i).setBackgroundColor(Color.parseColor("#e5eedb"));
            }
            else
            {
                vt.get(mBgNum+_i).setBackgroundColor(Color.parseColor("#dce0ec"));
            }
            vt.get(mBgNum+_i).setTextColor(getNumberColor(l));
            vt.get(mBgNum+_i).setTextSize(getTextSize(_str, mTotalCellCount, Settings.m_cellHeigt));
        }
    }

    /**
     * 显示遗漏
     * @param l ：要显示的lottery内容
     * @param vt ：显示的列表
     * @return void
     */
    @Override
    public void showMissList(Lottery l, Vector<TextView> vt)
    {
    }

    /**
     * 显示下方的信息
     * @param lotterys
     * @return void
     */
    @Override
    public void showBottomInfo(ArrayList<Lottery> lotterys){

    }

    /**
     * 取得下方的第一行布局
     * @return View
     */
    @Override
    public View getButtomLayout1(){
        // Returns null because this block has no first bottom row.
        return null;
    }

}
