/*
 * Draws one row of a number chart whose columns start 13 cells in: the row's number in its column,
 * and optionally lines linking it to the numbers of the rows above and below. Column width and
 * margin come from the screen height in the constructor. setNumbers keeps the values and sets the
 * text colour from the status, and onDraw reads them. The view is not invalidated by setNumbers,
 * so a caller needs a later redraw to see a change.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBallBaseOdd extends View {
	private final static float CELL_Height = 25;
	private static int m_CellNum = 33;
	/**
	 * Columns skipped before this chart begins; only the left margin uses it.
	 */
	private static int m_CellBeginNum = 13;
	private float mMarginLeft = 0; // in px
	private int mCurrentNumber = 0;
	private int mPreviousNumber = 0;
	private int mNextNumber = 0;
	int mStatus = 0;
	private float mCellHeight; // in px
	private float mCellWidth; // in px
	private Paint mPaint;
	private Paint mTextPaint;
	private boolean mShowLine;

	public RowBallBaseOdd(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		float _addWidth = 0;
	
		// Each of the 33 columns gets an equal share of the height in dip less 37; at 367 dip that
		// is 10 dip per column.
		float _w = (Common.getHeightDip(context) - 37 - _addWidth)/ m_CellNum;
		mCellWidth = Common.dip2px(context, _w);
		mCellHeight = Common.dip2px(context, CELL_Height);
		// With 10 dip columns the margin is 30.5 + 13 * 10 = 160.5 dip.
		mMarginLeft = Common.dip2px(context, 30.5f + _addWidth + m_CellBeginNum * _w);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF6600"));
		mPaint.setStrokeWidth(0.5f);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.DEV_KERN_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.parseColor("#000000"));
		mTextPaint.setTextSize(Common.dip2px(getContext(), 20));

	}

	public void setNumbers(int currentNumber, int previousNumber, int nextNumber,
			boolean showLine, int status) {
		mStatus = status;
		
		// Status 2 gives blue text, 1 gives red, and anything else black.
		if(mStatus==2){ //Blue
			mTextPaint.setColor(Color.parseColor("#0000FF"));
		}else if(mStatus==1){ //Red
			mTextPaint.setColor(Color.parseColor("#FF0000"));
		}else{
			mTextPaint.setColor(Color.parseColor("#000000"));
		}
		
		mCurrentNumber = currentNumber;
		mPreviousNumber = previousNumber;
		mNextNumber = nextNumber;
		mShowLine = showLine;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A current number of -1 leaves the row blank.
		if (mCurrentNumber == -1)
			return;

		// Both line segments start here, 0.8 of a column into column mCurrentNumber and halfway
		// down the row.
		long x = Math.round(mMarginLeft + (mCurrentNumber - 0.2 + 1) * mCellWidth);
		long y = Math.round(0.5 * mCellHeight);

		// The text starts 8 dip left of the anchor, with its baseline 8 dip below 0.4 of the row
		// height.
		canvas.drawText(
				mCurrentNumber + "", Math.round(mMarginLeft + (mCurrentNumber - 0.2 + 1) * mCellWidth - Common.dip2px(getContext(), 8)),
				Math.round(0.4 * mCellHeight + Common.dip2px(getContext(), 8)),
				mTextPaint);

		if (!mShowLine) {
			return;
		}

		{
			long x1 = Math.round(mMarginLeft + (mPreviousNumber - 0.2 + 1) * mCellWidth);
			// Ends half a row above this view, at the middle of a same-height row above it.
			long y1 = Math.round(-0.5 * mCellHeight);
			if (mPreviousNumber != -1)
				canvas.drawLine(x, y, x1, y1, mPaint);
		}

		{
			long x2 = Math.round(mMarginLeft + (mNextNumber - 0.2 + 1) * mCellWidth);
			long y2 = Math.round(1.5 * mCellHeight);
			// Lines are drawn only to neighbours that are not -1.
			if (mNextNumber != -1)
				canvas.drawLine(x, y, x2, y2, mPaint);
		}

	}
}
