/*
 * Custom view for one chart row that draws red lines from the current number's cell centre up to
 * the previous row's number and down to the next row's. Column x positions come from a margin and
 * a cell width derived from the screen width. setNumbers stores the numbers and requests a redraw.
 * A value of 0 means no number and suppresses the drawing tied to it.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBall extends View {
	private float mMarginLeft = 0;
	private Paint mPaint;
	private Paint mTextPaint;
	private int mCurrentNumber = 0;
	private int mPreviousNumber = 0;
	private int mNextNumber = 0;
	private String mNumberString;
	private boolean mShowLine;
	private final static float CELL_Height = 30f;
	private float mCellWidth;
	private float mCellHeight;

	public RowBall(Context context, AttributeSet attrs) {
		super(context, attrs);

		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		float spanWidth = Common.dip2px(context, 0.1f);
		// Example: with a 1080 px screen and spanWidth coming out as 1, mMarginLeft = (1080 - 16)
		// / 10 = 106.4. Then widthDip = 107.4 and mCellWidth = 9 * 107.4 / 16 ≈ 60.4.
		mMarginLeft = (screenWidth - 16 * spanWidth) / 10;
		float widthDip = mMarginLeft + spanWidth;

		mCellWidth = (9 * widthDip) / 16;
		mCellHeight = Common.dip2px(context, CELL_Height);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#D74A49"));
		mPaint.setStrokeWidth(3);
		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(Common.dip2px(getContext(), 12));
	}

	public void setNumbers(int currentNumber, int previousNumber,
			int nextNumber, boolean showLine) {
		mCurrentNumber = currentNumber;
		mPreviousNumber = previousNumber;
		mNextNumber = nextNumber;
		// currentNumber indexes Common.NUMBER_STRING, so it must be a valid index of that array.
		mNumberString = Common.NUMBER_STRING[mCurrentNumber];
		mShowLine = showLine;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long x1, y1, x2, y2;
		if (mCurrentNumber != 0) {
			// Number n sits at mMarginLeft + (n - 2.5) * mCellWidth. So 3 lands half a cell right
			// of the margin, and each step moves one cell.
			x1 = Math.round((double) (mMarginLeft + (mCurrentNumber - 2 - 0.5)
					* mCellWidth));
			y1 = Math.round((double) (0.5 * mCellHeight));
			if (mShowLine) {
				x2 = Math.round((double) (mMarginLeft + (mPreviousNumber - 2 - 0.5)
						* mCellWidth));
				// Half a row above the top edge is where the previous row's centre lies, and 1.5
				// rows down is the next row's centre, so each line spans into the adjacent row.
				y2 = Math.round((double) (-0.5 * mCellHeight));
				if (mPreviousNumber != 0) {
					canvas.drawLine((float) x1, (float) y1, x2, (float) y2,
							mPaint);
				}

				x2 = Math.round((double) (mMarginLeft + (mNextNumber - 2 - 0.5)
						* mCellWidth));
				y2 = Math.round((double) (1.5 * mCellHeight));
				if (mNextNumber != 0) {
					canvas.drawLine((float) x1, (float) y1, x2, (float) y2,
							mPaint);
				}
			}
		}
	}
}
