/*
 * Custom view for one chart row that draws a beige ball labelled with the current number's text
 * written twice, and draws nothing when the number is 0. It uses half-width cells starting 23 full
 * cells into the same 35-cell row area as RowBall19. It draws no connecting lines, so it keeps no
 * neighbour numbers.
 */
package com.gardaza.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;

public class RowBall21 extends View {

	private float mMarginLeft = 0;
	private Paint mPaint;
	private Paint mTextPaint;
	private int mCurrentNumber1 = 0;
	private String mNumberString1;
	private final static float CELL_Height = 25f;
	private float mCellWidth;
	private float mCellHeight;

	public RowBall21(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		float widthDip = ((Common.getWidthDip(context) / 11f * 9) - 30.5f) / 35f;
		// Half of a full cell. onDraw scales this by 5/3, so each number step is 5/6 of a full
		// cell.
		mCellWidth = Common.dip2px(context, widthDip / 2f);
		mCellHeight = Common.dip2px(context, CELL_Height);
		mMarginLeft = Common.dip2px(context, 30.5f + 23f * widthDip);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#DFD1BD"));
		mPaint.setStrokeWidth(1);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(Common.dip2px(getContext(), 15));
	}

	public void setNumbers(int currentNumber1) {
		mCurrentNumber1 = currentNumber1;
		// currentNumber1 must be a valid index of Common.NUMBER_STRING. No redraw is requested
		// here.
		mNumberString1 = Common.NUMBER_STRING[mCurrentNumber1];
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(mCurrentNumber1 != 0){
			long x1;
	    long y1;

	    // Number n centres at mMarginLeft + (n - 0.6) * 5/6 full cells. So 1 lands a third of a
	    // cell past the margin, and 6 lands 4.5 cells past it.
	    x1 = Math.round((double) (mMarginLeft + (mCurrentNumber1 - 0.6)
			    * mCellWidth * 5. / 3.));
	    y1 = Math.round((double) (0.5 * mCellHeight));
			canvas.drawCircle(x1, y1,
					Math.round((double) (0.45 * mCellHeight)), mPaint);

			canvas.drawText(mNumberString1 + mNumberString1,
					Math.round((double) (mMarginLeft + (mCurrentNumber1 - 0.6)
							* mCellWidth * 5. / 3. - Common.dip2px(getContext(), 8))), Math
							.round((double) (0.4 * mCellHeight + Common.dip2px(
									getContext(), 8))), mTextPaint);
		}
	}
}
