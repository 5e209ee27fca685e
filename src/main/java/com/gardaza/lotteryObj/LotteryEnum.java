/*
 * Declares seventeen constants in a fixed order, which any use of their ordinal values depends on.
 */
package com.gardaza.lotteryObj;

public enum LotteryEnum {
    tLotteryNo,
    tLotteryNum,
    tLotteyNumEx,
    tLotterySpread,
    tLotterySumSpread,
    tLotteryBigNumSpread,
    tLotteryOddNumSpread,
    tLotterySumTailSpread,
    tLotterySpanSpread,
    tLotteryNumForm,
    tLotteryFirstNumSpread,
    tLotterySencodNumSpread,
    tLotteryThirdNumSpread,
    tLotterySum,
    tLotterySpan,
    tLotterySum012,
    tLotteryNumFormEx
}
