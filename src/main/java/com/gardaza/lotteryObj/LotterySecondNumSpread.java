/*
 * Behaves as LotteryFirstNumSpread with the same arguments, except that _nowNum is set to 1 after
 * the parent constructor runs.
 */
package com.gardaza.lotteryObj;

import android.content.Context;

public class LotterySecondNumSpread extends LotteryFirstNumSpread {

    public LotterySecondNumSpread(Context ct, Boolean needSplit,  int splitColor) {
        super(ct, needSplit,splitColor);
        _nowNum=1;
    }

}
