/*
 * Custom view for one chart row that draws a blue numbered ball and lines to the balls of the
 * previous and next rows. It uses the same 35-cell grid as RowBall19, but the balls start 15 cells
 * in. setNumbers only stores values and requests no redraw.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBall22 extends View {

	private float mMarginLeft = 0;
	private Paint mPaint;
	private Paint mTextPaint;
	private int mCurrentNumber1 = 0;
	private int mPreviousNumber = 0;
	private String mNumberString1;
	private int mNextNumber = 0;
	private final static float CELL_Height = 25f;
	private float mCellWidth;
	private float mCellHeight;

	public RowBall22(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		float widthDip = ((Common.getWidthDip(context) / 11f * 9) - 30.5f) / 35f;
		mCellWidth = Common.dip2px(context, widthDip);
		mCellHeight = Common.dip2px(context, CELL_Height);
		// Example: on a 360 dip wide screen a cell is about 7.54 dip, so the margin is 30.5 + 15 *
		// 7.54 ≈ 143.7 dip.
		mMarginLeft = Common.dip2px(context, 30.5f + 15f * widthDip);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#00A8FF"));
		mPaint.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.WHITE);
		mTextPaint.setTextSize(Common.dip2px(getContext(), 15));
	}

	public void setNumbers(int currentNumber1, int previousNumber,
			int nextNumber) {
		mCurrentNumber1 = currentNumber1;
		// mNumberString1 is null until this runs, so this call must precede the first draw.
		// currentNumber1 must be a valid index of Common.NUMBER_STRING.
		mNumberString1 = Common.NUMBER_STRING[mCurrentNumber1];
		mPreviousNumber = previousNumber;
		mNextNumber = nextNumber;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		long x1;
    long y1;
    long x2;
    long y2;

    // Number n centres n - 0.5 cells past the margin, so 1 sits in the middle of the first cell
    // and 4 in the middle of the fourth.
    x1 = Math.round((double) (mMarginLeft + (mCurrentNumber1 - 0.5)
		    * mCellWidth));
    y1 = Math.round((double) (0.5 * mCellHeight));
		canvas.drawCircle(x1, y1,
				Math.round((double) (0.45 * mCellHeight)), mPaint);

		// The label's x is 0.15 cell right of the centre, less 8 dip, and its baseline is 0.4 row
		// plus 8 dip, which puts the text over the ball.
		canvas.drawText(mNumberString1,
				Math.round((double) (mMarginLeft + (mCurrentNumber1 - 0.35)
						* mCellWidth - Common.dip2px(getContext(), 8))), Math
						.round((double) (0.4 * mCellHeight + Common.dip2px(
								getContext(), 8))), mTextPaint);

		x2 = Math.round((double) (mMarginLeft + (mPreviousNumber - 0.5)
				* mCellWidth));
		// The previous row's centre lies half a row above this view's top. This line has no
		// sentinel check and is always drawn.
		y2 = Math.round((double) (-0.5 * mCellHeight));
		canvas.drawLine((float) x1, (float) y1, x2, (float) y2, mPaint);

		x2 = Math.round((double) (mMarginLeft + (mNextNumber - 0.5)
				* mCellWidth));
		y2 = Math.round((double) (1.5 * mCellHeight));
		// -1 marks the last row, which has no line to a next ball
		if (mNextNumber != -1)
			canvas.drawLine((float) x1, (float) y1, x2, (float) y2, mPaint);
	}
}
