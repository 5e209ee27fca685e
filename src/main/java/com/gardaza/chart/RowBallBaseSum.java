/*
 * Draws one row of a sum chart: the row's sum as text in its column, plus optional lines up to the
 * previous row's sum and down to the next one's. Geometry is set once in the constructor from the
 * screen height, and setNumbers stores the values and status colour used by onDraw. Unlike the
 * other rows, 0 means no value here. The sum shifts left by column offsets of 2.5 and 2.9.
 * Single-digit values also get an extra 0.3-column shift.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBallBaseSum extends View {
	private final static float CELL_Height = 25;
	private static int m_CellNum = 33;
	/**
	 * Columns before this chart starts; with 10 dip columns the margin is 30.5 + 17 * 10 = 200.5
	 * dip.
	 */
	private static int m_CellBeginNum = 17;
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

	public RowBallBaseSum(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		float _addWidth = 0;
	
		float _w = (Common.getHeightDip(context) - 37 - _addWidth)/ m_CellNum;
		mCellWidth = Common.dip2px(context, _w);
		mCellHeight = Common.dip2px(context, CELL_Height);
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
		
		// Text colour follows status: 2 blue, 1 red, other values black.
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
		// A sum of 0 means an empty row and nothing is drawn.
		if (mCurrentNumber == 0)
			return;

		// single-digit numbers are shifted right by a fraction of a cell
		double _addP = mCellWidth*0.3;
		if(mCurrentNumber>9)
			_addP = 0;
		
		// Line anchor: margin plus (sum - 2.5) columns plus the shift; for 5 that is margin + 2.8
		// columns, and for 12 it is margin + 9.5 columns.
		long x = Math.round(mMarginLeft + (mCurrentNumber - 0.5 -2) * mCellWidth + _addP);
		long y = Math.round(0.5 * mCellHeight);

		// The text starts 0.4 of a column left of the anchor, so 5 begins at margin + 2.4 columns.
		canvas.drawText(
				mCurrentNumber + "", Math.round(mMarginLeft + (mCurrentNumber - 2.9) * mCellWidth + _addP),
				Math.round(0.45 * mCellHeight + Common.dip2px(getContext(), 8)),
				mTextPaint);

		if (!mShowLine) {
			return;
		}

		{
			_addP = 0;
			// Uses the same single-digit rule as the current value, so each line ends at the
			// neighbour's anchor point.
			if(mPreviousNumber<=9)
				_addP = mCellWidth*0.3;
			
			long x1 = Math.round(mMarginLeft + (mPreviousNumber - 0.5 -2) * mCellWidth + _addP);
			long y1 = Math.round(-0.5 * mCellHeight);
			// A neighbouring sum of 0 gets no line.
			if (mPreviousNumber != 0)
				canvas.drawLine(x, y, x1, y1, mPaint);
		}

		{
			_addP = 0;
			if(mNextNumber<=9)
				_addP = mCellWidth*0.3;
			
			long x2 = Math.round(mMarginLeft + (mNextNumber - 0.5 -2) * mCellWidth + _addP);
			
			// One and a half rows down, at the middle of a same-height row below this one.
			long y2 = Math.round(1.5 * mCellHeight);
			if (mNextNumber != 0)
				canvas.drawLine(x, y, x2, y2, mPaint);
		}

	}
}
