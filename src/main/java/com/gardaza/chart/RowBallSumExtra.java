/*
 * Marks three values in a single row, each as a filled circle with a label, in columns numbered
 * from 1. The constructor sets the geometry from the screen height, with columns 1.5 times the
 * base cell width. setNumbers stores the three values and looks up their labels. onDraw places a
 * circle and its label at each value's column. A zero in any of the three slots suppresses the
 * whole row.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBallSumExtra extends View {
	private final static float CELL_Height = 25;
	private float mMarginLeft = 0; // in px
	private int mCurrentNumber1 = 0;
	private int mCurrentNumber2 = 0;
	private int mCurrentNumber3 = 0;
	private String mNumberString1;
	private String mNumberString2;
	private String mNumberString3;
	private float mCellHeight; // in px
	private float mCellWidth; // in px
	private Paint mPaint;
	private Paint mTextPaint;

	public RowBallSumExtra(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Base cell in dip: the height less 30.5 split into 34 parts; at 370.5 dip that is 10 dip.
		float _w = (Common.getHeightDip(context) - 30.5f) / 34;
		// Each column is 9/6 of a base cell, so 15 dip in that example, stored in px.
		mCellWidth = Common.dip2px(context, _w)*9f/6f;
		mCellHeight = Common.dip2px(context, CELL_Height);
		int _marginWidth = 3;
		// The margin skips three base cells: 3 * 10 + 30.5 + 0.4 = 60.9 dip in that example.
		mMarginLeft = Common.dip2px(context, _marginWidth * _w + 30.5f+0.4f);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#00A8FF"));
		mPaint.setStrokeWidth(1);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG
				| Paint.DEV_KERN_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.parseColor("#FFFFFF"));
		mTextPaint.setTextSize(Common.dip2px(getContext(), 15));

	}

	public void setNumbers(int currentNumber1, int currentNumber2,
			int currentNumber3) {
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;

		// Each value indexes Common.NUMBER_STRING directly, so it must be a valid index for that
		// array or an ArrayIndexOutOfBoundsException is thrown here.
		mNumberString1 = Common.NUMBER_STRING[mCurrentNumber1];
		mNumberString2 = Common.NUMBER_STRING[mCurrentNumber2];
		mNumberString3 = Common.NUMBER_STRING[mCurrentNumber3];
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any zero value skips all three marks, not just that one.
		if (mCurrentNumber1 == 0 || mCurrentNumber2 == 0
				|| mCurrentNumber3 == 0)
			return;

		// Centre of column n is at margin + (n - 0.5) columns; for n = 2 in the example that is
		// 60.9 + 1.5 * 15 = 83.4 dip.
		long x1 = Math.round(mMarginLeft + (mCurrentNumber1 - 0.5) * mCellWidth);
		long y1 = Math.round(0.5 * mCellHeight);

		// The radius is 0.45 of the row height, so the circle fits inside the row.
		canvas.drawCircle(x1, y1, Math.round(0.45 * mCellHeight), mPaint);

		// The label starts 0.1 column right of the centre minus 8 dip, with its baseline 8 dip
		// below 0.4 of the row height.
		canvas.drawText(
				mNumberString1,
				Math.round(mMarginLeft + (mCurrentNumber1 - 0.4) * mCellWidth
						- Common.dip2px(getContext(), 8)),
				Math.round(0.4 * mCellHeight + Common.dip2px(getContext(), 8)),
				mTextPaint);

		long x2 = Math.round(mMarginLeft + (mCurrentNumber2 - 0.5) * mCellWidth);
		long y2 = Math.round(0.5 * mCellHeight);

		canvas.drawCircle(x2, y2, Math.round(0.45 * mCellHeight), mPaint);

		canvas.drawText(
				mNumberString2,
				Math.round(mMarginLeft + (mCurrentNumber2 - 0.4) * mCellWidth
						- Common.dip2px(getContext(), 8)),
				Math.round(0.4 * mCellHeight + Common.dip2px(getContext(), 8)),
				mTextPaint);

		long x3 = Math.round(mMarginLeft + (mCurrentNumber3 - 0.5) * mCellWidth);
		long y3 = Math.round(0.5 * mCellHeight);

		canvas.drawCircle(x3, y3, Math.round(0.45 * mCellHeight), mPaint);

		canvas.drawText(
				mNumberString3,
				Math.round(mMarginLeft + (mCurrentNumber3 - 0.4) * mCellWidth
						- Common.dip2px(getContext(), 8)),
				Math.round(0.4 * mCellHeight + Common.dip2px(getContext(), 8)),
				mTextPaint);

	}
}
