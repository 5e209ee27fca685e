/*
 * Draws one row of a number chart: the current number as text centered in its column and, when
 * enabled, orange segments toward the previous and next rows' numbers, so stacked rows form a
 * connected line. setNumbershw sets the column geometry and repaints, setNumbers sets the values,
 * the line flag and the color status, and onDraw reads both.
 */
package com.gardaza.oldK3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Settings;

/**
 * 单行球 用于显示遗漏，
 * 
 */
public class RowBallold6kuadu extends View{
	private float mCellWidth = 0, mCellHeight = 0;
	private float mMarginLeft = 0;
	/**
	 * A value of -1 suppresses drawing: for the current number nothing is drawn, and for a
	 * neighbour only the line to it is skipped.
	 */
	private int mCurrentNumber = 0, mPreviousNumber = 0, mNextNumber = 0;
	private boolean mShowLine = false;
	private Paint mPaint;
	private Paint mTextPaint = new Paint();//画背后的字体
	/**
	 * Chooses the text color in setNumbers: 2 picks blue, 1 red, anything else black.
	 */
	int mStatus = 0;
	public RowBallold6kuadu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCellHeight = Settings.TEXT_HEIGHT;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF6600"));
		mPaint.setStrokeWidth(0.5f); // 设置空心的线的宽度,单位为px
		mTextPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); 
		mTextPaint.setAntiAlias(true); // 消除显示带来的锯齿效应
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 1.3f); // 以px为单位
	}

	/**
	 * 设置大小，每个球占的宽度
	 * 
	 * @param marginLeft
	 * @param cellWidth
	 */
	public void setNumbershw(float marginLeft, float cellWidth) {
		mCellWidth = cellWidth;
		mCellHeight = Settings.TEXT_HEIGHT;
		mMarginLeft = marginLeft;
		invalidate();
	}

	/**
	 * 设置球的值,画线
	 * 
	 * @param currentNumber
	 *            当前期的设置，为-1，表示当前期投注了，初始为0
	 * @param perviousNumber
	 *            前一期值为-1，表示前前期当前期都投注了，前一期初始为0
	 * @param nextNumber
	 *            后一期初始为0
	 * @param showLine
	 *            是否显示连线，太多的行号都应该画线，只有遗漏的才不画线。倍数号码-遗漏大咖数（放在后一期，并标红）
	 * @param status 当前期这列为红色区 
	 */
	public void setNumbers(int currentNumber, int perviousNumber,
			int nextNumber, boolean showLine,int status ) {
		// 某一期 对应某一个数字 为-1，表示本期投注了这个数字，此时显示倍数为空，下一期也为空，但本期是要传参数的
		mStatus = status;
		if(mStatus == 2){
			mTextPaint.setColor(Color.BLUE);
		}else if(mStatus == 1){
			mTextPaint.setColor(Color.RED);
		}else{
			mTextPaint.setColor(Color.BLACK);
		}
		// Unlike setNumbershw, this does not call invalidate, so the new values appear on the next
		// draw of this view.
		mCurrentNumber = currentNumber;
		mPreviousNumber = perviousNumber;
		mNextNumber = nextNumber;
		mShowLine = showLine;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCurrentNumber != -1) {
			int _withC = (int) mTextPaint.measureText(""+mCurrentNumber);
			Paint.FontMetrics sF = mTextPaint.getFontMetrics();
			int i = (int)Math.ceil(sF.descent - sF.top);
			// Column n is centered at marginLeft + (n + 0.5) * cellWidth: margin 10, width 20 and
			// number 3 give x = 80, and the text starts half its measured width left of that.
			long x = Math.round(mMarginLeft + (mCurrentNumber - 0.5 + 1)
					* mCellWidth);
			long y = Math.round(0.5 * mCellHeight);
			// The baseline is the row middle plus 0.6 of half the ceiled text height; the halving
			// is integer division before the float multiply.
			canvas.drawText("" + mCurrentNumber, x - _withC/2,
					Math.round(0.5 * mCellHeight) + (int)Math.ceil(sF.descent - sF.top)/2*0.6f, mTextPaint);
			if (mShowLine) {
				// previous
				long x2 = Math.round(mMarginLeft + (mPreviousNumber - 0.5 + 1)
						* mCellWidth);
				// Neighbour centers are one cell height away: -0.5 * cellHeight lies above this
				// view's top and 1.5 * cellHeight below its bottom.
				long y2 = Math.round(-0.5 * mCellHeight);

				if (mPreviousNumber != -1) // -1这列上前一期已经开了，所以不画线
					canvas.drawLine(x, y, x2, y2, mPaint);
				// next
				long x3 = Math.round(mMarginLeft + (mNextNumber - 0.5 + 1)
						* mCellWidth);
				long y3 = Math.round(1.5 * mCellHeight);
				if (mNextNumber != -1)// -1这列上后一期已经开了，所以不画线
					canvas.drawLine(x, y, x3, y3, mPaint);
			}
		}
	}
}
