/*
 * Draws one row of a trend chart as a single number placed in its own column. When lines are
 * enabled, it also draws segments from that column up to the previous row's column and down to the
 * next row's column. setNumbers stores the three values and the line flag and picks the text
 * colour; onDraw reads them.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.oldK3.BaseOldChartActivity;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class RowBallZhuhe extends View {
	private static final float CELL_Height = Settings.TEXT_HEIGHT;
	private static int m_CellNum = 38;
	private static int m_CellBeginNum = 30;
	private float mCellWidth;
	private float mCellHeight;
	private float mMarginLeft = 0;
	private int mCurrentNumber = 0;
	private int mPreviousNumber = 0;
	private int mNextNumber = 0;
	private boolean mShowLine;
	private Paint mPaint;
	private Paint mTextPaint;
	int mStatus = 0;

	public RowBallZhuhe(Context context, AttributeSet attrs) {
		super(context, attrs);
		int _addDip = 0;
		// The height in dip, less 37, is split into 38 columns, and this row's columns start 36
		// dip plus 30 column widths from the left. For 417 dip, each column is 10 dip and the
		// margin is 336 dip.
		float _cellWidth = (Common.getHeightDip(context)-37-_addDip)/m_CellNum;
		mCellWidth = Common.dip2px(context, _cellWidth);
		mCellHeight = CELL_Height;
		mMarginLeft = Common.dip2px(context, 36+_addDip+m_CellBeginNum*_cellWidth);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF6600"));
		mPaint.setStrokeWidth(0.5f);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize);		
	}

	public void setNumbers(int currentNumber, int previousNumber,
			int nextNumber, boolean showLine,int status) {
		mStatus = status;
		// Status 2 gives blue text, 1 gives red, and any other value gives black.
		if (mStatus == 2) {
			mTextPaint.setColor(Color.BLUE);
		}else if (mStatus == 1) {
			mTextPaint.setColor(Color.RED);
		}else {
			mTextPaint.setColor(Color.BLACK);
		}
		mCurrentNumber = currentNumber;
		mPreviousNumber = previousNumber;
		mNextNumber = nextNumber;
		mShowLine = showLine;

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// A current number of -1 means this row has no number, so neither text nor lines are
		// drawn.
		if (mCurrentNumber == -1)
			return;

		int _withC = (int) mTextPaint.measureText(mCurrentNumber + "");
		Paint.FontMetrics sF = mTextPaint.getFontMetrics();
		int i = (int) Math.ceil((sF.descent - sF.top));

		// This is the centre of zero-based column mCurrentNumber; number 4 with 20 px columns
		// lands at the margin plus 90.
		long x = Math.round(mMarginLeft + (mCurrentNumber - 0.5+1)
				* mCellWidth);
		long y = Math.round(0.5 * mCellHeight);
		// The text is centred by half its measured width and lowered below the row middle by 0.6
		// of half the rounded-up text height. The halving is integer division, so a height of 25
		// gives 12 * 0.6 = 7.2.
		canvas.drawText(mCurrentNumber + "", x - _withC / 2, Math
				.round(0.5 * mCellHeight)
				+ (int) Math.ceil((sF.descent - sF.top)) / 2 * 0.6f,
				mTextPaint);

		if (mShowLine) {
			long x1 = Math.round(mMarginLeft
					+ (mPreviousNumber - 0.5+1) * mCellWidth);
			long y1 = Math.round(-(0.5) * mCellHeight);
			// A -1 neighbour skips only its own segment.
			if (mPreviousNumber != -1)
				canvas.drawLine(x, y, x1, y1, mPaint);
			
			long x2 = Math.round(mMarginLeft
					+ (mNextNumber - 0.5+1) * mCellWidth);
			long y2 = Math.round(1.5 * mCellHeight);
			if (mNextNumber != -1)
				canvas.drawLine(x, y, x2, y2, mPaint);
		}

	}
}
