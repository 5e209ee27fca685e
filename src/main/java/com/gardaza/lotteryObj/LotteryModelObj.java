/*
 * Holds the display settings read by the lottery column classes: colors for headings, text, grid
 * lines, split lines, the bottom area and the three-, two- and no-repeat number styles, along with
 * flags that turn lines, splits, bold text, grid mode and miss info on or off. All colors are
 * packed ARGB ints. The fields are plain data, reached either directly or through matching getters
 * and setters that have no other logic. Only the ten-argument constructor assigns values, and
 * every field it skips keeps its initializer.
 */
package com.gardaza.lotteryObj;

import android.graphics.Color;

public class LotteryModelObj {
    public int mBlackGroundColor = 0;
    /**
     * -16777216 is 0xFF000000, opaque black. The same literal is used for every black default
     * here.
     */
    public int mHeadTextColor = -16777216;
    public int mTextColor = -16777216;
    public int mTextBgColor = 0;
    public int mSplitColor = 0;
    public int mHeadHeight = 50;
    public int mLineColor = -16777216;
    public Boolean mNeedShowLine = false;
    public Boolean mNeedSpilt = true;
    public int mHeadBgColor = 0;
    /**
     * -1 is 0xFFFFFFFF, opaque white.
     */
    public int mButtomColor = -1;
    public int mNoSameTxtColor = Color.BLACK;
    public int mDoubleSameTxtColor = Color.parseColor("#b40100");
    public int mThreeSameTxtColor = Color.parseColor("#208eff");
    public int mNoSameTxtBgColor = Color.parseColor("#0e6433");
    public int mDoubleSameTxtBgColor = Color.parseColor("#b40100");
    public int mThreeSameTxtBgColor = Color.parseColor("#208eff");
    public int mMissTxtColor = Color.parseColor("#848484");
    /**
     * This field alone is package-private and a primitive. The other flags are boxed Boolean.
     */
    boolean mNeedShowGrid = false;
    /**
     * Boxed flags are unboxed when used in conditions, as LotteryFirstNumSpread does with
     * getmNeedBold(). Setting any of them to null would therefore throw NullPointerException
     * there.
     */
    public Boolean mNeedBold = true;
    public int mPresetBgColor = Color.parseColor("#d7eef6");
    public int mButtomInsideSpiltColor = 0;
    public int mButtomExternalSpiltColor = -16777216;
    public Boolean mNeedButtomInsideSpilt = true;
    public Boolean mNeedButtomExternalSpiltLandscape = true;
    public Boolean mNeedButtomExternalSpiltPortrait = true;
    public Boolean mNeedShowMissInfo = false;


    public int getmMissTxtColor() {
        return mMissTxtColor;
    }

    public void setmMissTxtColor(int mMissTxtColor) {
        this.mMissTxtColor = mMissTxtColor;
    }

    public boolean getmNeedShowGrid() {
        return mNeedShowGrid;
    }

    public void setmNeedShowGrid(boolean mNeedShowGrid) {
        this.mNeedShowGrid = mNeedShowGrid;
    }

    public Boolean getmNeedBold() {
        return mNeedBold;
    }

    public void setmNeedBold(Boolean mNeedBold) {
        this.mNeedBold = mNeedBold;
    }

    public int getmPresetBgColor() {
        return mPresetBgColor;
    }

    public void setmPresetBgColor(int mPresetBgColor) {
        this.mPresetBgColor = mPresetBgColor;
    }

    public int getmButtomColor() {
        return mButtomColor;
    }

    public void setmButtomColor(int mButtomColor) {
        this.mButtomColor = mButtomColor;
    }

    public int getmButtomInsideSpiltColor() {
        return mButtomInsideSpiltColor;
    }

    public void setmButtomInsideSpiltColor(int mButtomInsideSpiltColor) {
        this.mButtomInsideSpiltColor = mButtomInsideSpiltColor;
    }

    public int getmButtomExternalSpiltColor() {
        return mButtomExternalSpiltColor;
    }

    public void setmButtomExternalSpiltColor(int mButtomExternalSpiltColor) {
        this.mButtomExternalSpiltColor = mButtomExternalSpiltColor;
    }

    public Boolean getmNeedButtomInsideSpilt() {
        return mNeedButtomInsideSpilt;
    }

    public void setmNeedButtomInsideSpilt(Boolean mNeedButtomInsideSpilt) {
        this.mNeedButtomInsideSpilt = mNeedButtomInsideSpilt;
    }

    public Boolean getmNeedButtomExternalSpiltLandscape() {
        return mNeedButtomExternalSpiltLandscape;
    }

    public void setmNeedButtomExternalSpiltLandscape(Boolean mNeedButtomExternalSpiltLandscape) {
        this.mNeedButtomExternalSpiltLandscape = mNeedButtomExternalSpiltLandscape;
    }

    public Boolean getmNeedButtomExternalSpiltPortrait() {
        return mNeedButtomExternalSpiltPortrait;
    }

    public void setmNeedButtomExternalSpiltPortrait(Boolean mNeedButtomExternalSpiltPortrait) {
        this.mNeedButtomExternalSpiltPortrait = mNeedButtomExternalSpiltPortrait;
    }

    public int getmHeadBgColor() {
        return mHeadBgColor;
    }

    public void setmHeadBgColor(int mHeadBgColor) {
        this.mHeadBgColor = mHeadBgColor;
    }

    public int getmHeadTextColor() {
        return mHeadTextColor;
    }

    public void setmHeadTextColor(int mHeadTextColor) {
        this.mHeadTextColor = mHeadTextColor;
    }

    public int getmLineColor() {
        return mLineColor;
    }

    public void setmLineColor(int mLineColor) {
        this.mLineColor = mLineColor;
    }

    /**
     * Stays null unless set by the ten-argument constructor or the setter.
     */
    public LotteryEnum mModelType;

    public LotteryEnum getmModelType() {
        return mModelType;
    }

    public void setmModelType(LotteryEnum mModelType) {
        this.mModelType = mModelType;
    }

    public int getmBlackGroundColor() {
        return mBlackGroundColor;
    }

    public void setmBlackGroundColor(int mBlackGroundColor) {
        this.mBlackGroundColor = mBlackGroundColor;
    }

    public int getmTextColor() {
        return mTextColor;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public int getmTextBgColor() {
        return mTextBgColor;
    }

    public void setmTextBgColor(int mTextBgColor) {
        this.mTextBgColor = mTextBgColor;
    }

    public int getmSplitColor() {
        return mSplitColor;
    }

    public void setmSplitColor(int mSplitColor) {
        this.mSplitColor = mSplitColor;
    }


    public Boolean getmNeedShowLine() {
        return mNeedShowLine;
    }

    public void setmNeedShowLine(Boolean mNeedShowLine) {
        this.mNeedShowLine = mNeedShowLine;
    }

    public Boolean getmNeedSpilt() {
        return mNeedSpilt;
    }

    public void setmNeedSpilt(Boolean mNeedSpilt) {
        this.mNeedSpilt = mNeedSpilt;
    }

    public Boolean getmNeedShowMissInfo() {
        return mNeedShowMissInfo;
    }

    public void setmNeedShowMissInfo(Boolean mNeedShowMissInfo) {
        this.mNeedShowMissInfo = mNeedShowMissInfo;
    }

    public int getmHeadHeight() {
        return mHeadHeight;
    }

    public void setmHeadHeight(int mHeadHeight) {
        this.mHeadHeight = mHeadHeight;
    }


    public int getmNoSameTxtColor() {
        return mNoSameTxtColor;
    }

    public void setmNoSameTxtColor(int mNoSameTxtColor) {
        this.mNoSameTxtColor = mNoSameTxtColor;
    }

    public int getmDoubleSameTxtColor() {
        return mDoubleSameTxtColor;
    }

    public void setmDoubleSameTxtColor(int mDoubleSameTxtColor) {
        this.mDoubleSameTxtColor = mDoubleSameTxtColor;
    }

    public int getmThreeSameTxtColor() {
        return mThreeSameTxtColor;
    }

    public void setmThreeSameTxtColor(int mThreeSameTxtColor) {
        this.mThreeSameTxtColor = mThreeSameTxtColor;
    }

    public int getmNoSameTxtBgColor() {
        return mNoSameTxtBgColor;
    }

    public void setmNoSameTxtBgColor(int mNoSameTxtBgColor) {
        this.mNoSameTxtBgColor = mNoSameTxtBgColor;
    }

    public int getmDoubleSameTxtBgColor() {
        return mDoubleSameTxtBgColor;
    }

    public void setmDoubleSameTxtBgColor(int mDoubleSameTxtBgColor) {
        this.mDoubleSameTxtBgColor = mDoubleSameTxtBgColor;
    }

    public int getmThreeSameTxtBgColor() {
        return mThreeSameTxtBgColor;
    }

    public void setmThreeSameTxtBgColor(int mThreeSameTxtBgColor) {
        this.mThreeSameTxtBgColor = mThreeSameTxtBgColor;
    }

    public LotteryModelObj() {
    }

    /**
     * This constructor and the two below it store none of their arguments, so each field keeps its
     * declared default.
     */
    public LotteryModelObj(int pNum, int cNum, int nNum, int cr, int size, int cellNum) {
    }

    public LotteryModelObj(int pNum, int cNum, int nNum, int cr, int size, int cellNum, float addWidth) {
    }

    public LotteryModelObj(int pNum, int cNum, int nNum, int cr, int size, int cellNum, float addWidth, int color) {
    }

    /**
     * Sets ten fields. The headBlackGroundColor argument goes to mBlackGroundColor, not
     * mHeadBgColor. Head text and head background, bottom, grid, bold, preset and repeat-style
     * colors keep their defaults.
     */
    public LotteryModelObj(LotteryEnum ModelType, int headBlackGroundColor, int HeadHeight, int TextColor, int TextBgColor, Boolean NeedShowLine, int LineColor, Boolean NeedSpilt, int SplitColor, Boolean NeedShowMissInfo) {
        mModelType = ModelType;
        mBlackGroundColor = headBlackGroundColor;
        mTextColor = TextColor;
        mTextBgColor = TextBgColor;
        mSplitColor = SplitColor;
        mHeadHeight = HeadHeight;
        mLineColor = LineColor;
        mNeedShowLine = NeedShowLine;
        mNeedSpilt = NeedSpilt;
        mNeedShowMissInfo = NeedShowMissInfo;
    }
}
