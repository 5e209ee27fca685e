/*
 * Draws one row of a line chart: a single number in the column that matches its value, colored by
 * a status code, and optionally joined by line segments to the numbers in the rows above and
 * below. The constructor fixes the geometry once from the screen size. setNumbers stores the row's
 * values and requests a redraw, and onDraw reads them back.
 */
package com.gardaza.oldK3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.Settings;

public class RowBall11 extends View {
	private float CELL_Height = Settings.TEXT_HEIGHT;	//单元格高度 - Settings.TEXT_HEIGHT
	private float mCellWidth = 0;				  	//单元格宽度
	private float mCellHeight = 0;				  	//单元格高度
	private float mMarginLeft = 0;				  	//左边的边界值
	private int mCurrentNumber = 0;				  	//当前的数字
	private int mPreviousNumber = 0;			  	//当前数字的上一行的数字
	private int mNextNumber = 0;				  	//当前数字的下一行的数字
	private boolean mShowLine = false;			  	//是否需要画上、下连接线				
	private Paint mPaint;							//画线画笔	
	private Paint mTextPaint = new Paint();
	 int mStatus = 0; //0普 1上 2下
	public RowBall11(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		int mSpace = 0;
		// Column width in dip is the value from Common.getHeightDip, less a 30.5 dip header, split
		// into 34 equal columns.
		float mSelfDipWidth = (Common.getHeightDip(context) - 30.5f - mSpace) / 34f;
		mCellWidth = Common.dip2px(context, mSelfDipWidth);
		mCellHeight = CELL_Height;
		
		int mHeadLeft = 28;
		float right = 0.4f;
		// The chart area starts after the 30.5 dip header, plus 28 columns, plus 0.4 dip, then is
		// converted to pixels.
		float left = Common.dip2px(context, 30.5f + mSpace + mSelfDipWidth*mHeadLeft+right);
		mMarginLeft = left;
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#FF6600"));
		mPaint.setStrokeWidth(0.5f);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);
	}
	
	public void setNumbers(int number, int preNumber, int nextNumber, boolean needShowBall, int status) 
	{
		// Status 2 turns the text blue, 1 red and anything else black. The paint is shared, so the
		// color stays until the next call.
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
		// -1 marks an empty row. 0 is a real value and is drawn in the first column.
		if (mCurrentNumber != -1) 
		{
			String szNumber = mCurrentNumber +"";
			int nTextWidth = (int) mTextPaint.measureText(szNumber);
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			int nTextHeight = (int) Math.ceil(fm.descent - fm.top);
			 
			// Value n is centred at margin + (n + 0.5) columns; with margin 300 px, width 10 px
			// and n = 3, sx = 335.
			long sx = Math.round(mMarginLeft + (mCurrentNumber - 0.5 + 1) * mCellWidth);
			long sy = Math.round(0.5 * mCellHeight);
			long ex = 0;
			long ey = 0;
			canvas.drawText(szNumber, 
					sx - nTextWidth/2, 
					Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint);
			if(mShowLine) {
				//画当前点与上一个点的连接线
				ex = Math.round(mMarginLeft + (mPreviousNumber - 0.5 + 1) * mCellWidth);
				// Half a cell height above the top edge is the centre of the row above; 1.5 cell
				// heights down is the centre of the row below.
				ey = Math.round(-0.5 * mCellHeight);
				if(mPreviousNumber  != -1) 
					canvas.drawLine(sx, sy, ex, ey, mPaint);
				
				//画当前点与下一个点的连接线
				ex = Math.round(mMarginLeft + (mNextNumber - 0.5 + 1) * mCellWidth);
				ey = Math.round(1.5 * mCellHeight);
				if(mNextNumber != -1) 
					canvas.drawLine(sx, sy, ex, ey, mPaint);
			}			
		}
	}
}
