/*
 * Draws one row of a line chart with the same value-to-column mapping as the 3-based row view,
 * using smaller text. Here the column width and left margin are not computed in the view; the
 * caller supplies them through setNumbershw, and setNumbers then supplies the row's values.
 */
package com.gardaza.oldK3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Settings;

public class RowBallold6hezhi extends View {
	private float mCellWidth;					  	//单元格宽度
	private float mCellHeight;						  	//单元格高度
	private float mMarginLeft = 0;				  	//左边的边界值
	private int mCurrentNumber = 0;				  	//当前的数字
	private int mPreviousNumber = 0;			  	//当前数字的上一行的数字
	private int mNextNumber = 0;				  	//当前数字的下一行的数字
	private boolean mShowLine;			  	//是否需要画上、下连接线
				
	private Paint mPaint;							//画线画笔	
	private Paint mTextPaint;
	 int mStatus = 0; //0普 1上 2下
	/**
	 * The geometry fields stay 0 until setNumbershw runs. Without that call, every number and line
	 * collapses onto x 0 and y 0.
	 */
	public RowBallold6hezhi(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF6600"));
		mPaint.setStrokeWidth(0.5f);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 1.3f);
	}
	/**
	 * Stores the column width and left margin, and takes the row height from Settings.TEXT_HEIGHT.
	 * It does not call invalidate, so the new geometry shows on the next redraw, such as the one
	 * setNumbers requests.
	 */
	public void setNumbershw(float marginleft , float cellWidth)
	{
		mCellWidth= cellWidth;
		mCellHeight= Settings.TEXT_HEIGHT;
		mMarginLeft =marginleft;			
	}
	
	public void setNumbers(int number, int preNumber, int nextNumber, boolean needShowBall, int status) 
	{
		// Status 2 turns the text blue, 1 red and anything else black.
		mStatus = status;
		if (mStatus==2) {
			mTextPaint.setColor(Color.BLUE);
		}
		else if (mStatus==1) {
			mTextPaint.setColor(Color.RED);
		}
		else{
			mTextPaint.setColor(Color.BLACK);
		}
		
		mCurrentNumber = number;
		mPreviousNumber = preNumber;
		mNextNumber = nextNumber;
		mShowLine = needShowBall;
		invalidate();
	}
	
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		if (mCurrentNumber != 0) 
		{
			String szNumber = mCurrentNumber +"";
			int nTextWidth = (int) mTextPaint.measureText(szNumber);
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			int nTextHeight = (int) Math.ceil(fm.descent - fm.top);

			// Value n is centred at margin + (n - 2.5) columns; with width 20 px and margin 0, a
			// value of 4 lands at x 30.
			long sx = Math.round(mMarginLeft + (mCurrentNumber - 0.5 - 2) * mCellWidth);

			long sy = Math.round(0.5 * mCellHeight);
			long ex = 0;
			long ey = 0;
			canvas.drawText(szNumber, 
					sx - nTextWidth/2, 
					Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint);
			if(mShowLine) {
				//画当前点与上一个点的连接线
				ex = Math.round(mMarginLeft + (mPreviousNumber - 0.5 - 2) * mCellWidth);
				ey = Math.round(-0.5 * mCellHeight);
				if(mPreviousNumber  != 0) 
					canvas.drawLine(sx, sy, ex, ey, mPaint);
				//画当前点与下一个点的连接线
				ex = Math.round(mMarginLeft + (mNextNumber - 0.5 - 2) * mCellWidth);
				ey = Math.round(1.5 * mCellHeight);
				if(mNextNumber != 0) 
					canvas.drawLine(sx, sy, ex, ey, mPaint);
			}			
		}
	}
}
