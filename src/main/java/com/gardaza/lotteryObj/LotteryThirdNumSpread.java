/*
 * Reuses LotteryFirstNumSpread's whole column and changes only _nowNum, which is set to 2 after
 * the parent constructor runs.
 */
package com.gardaza.lotteryObj;

import android.content.Context;

//定位
public class LotteryThirdNumSpread extends LotteryFirstNumSpread {
    public LotteryThirdNumSpread(Context ct, Boolean needSplit,int splitColor) {
        super(ct,needSplit,splitColor);
         _nowNum = 2;
    }
}
