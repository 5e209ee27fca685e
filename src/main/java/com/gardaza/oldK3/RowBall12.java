/*
 * Draws one row of a three-number chart. The left part shows the three numbers as text in three
 * columns: blue when all three match, black when all differ, red when exactly two match. The right
 * part is a distribution area where each value owns a slot 1.5 columns wide, starting three
 * columns after the margin. Each distinct value is marked there either with a filled circle and
 * count badge or with plain colored text, depending on the needShowBall flag. setNumbers stores
 * the row and triggers a redraw, and onDraw picks a branch from the equality pattern of the three
 * numbers.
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

public class RowBall12 extends View {
	private float mCellWidth;					   	//单元格宽度
	private float mCellHeight;						//单元格高度
	private float mMarginLeft = 0;					//左边的边界值
	private int mCurrentNumber1 = 0;				//当前的第一个数字
	private int mCurrentNumber2 = 0;				//当前的第二个数字
	private int mCurrentNumber3 = 0;				//当前的第三个数字
	/**
	 * Rows with a period of 1 or less get a separator line along their top edge in onDraw.
	 */
	private int mPeriod;							//期数				  	
	private Boolean mNeedShowCircle;				//是否需要显示球 	  	
	private Paint mTextPaint;						//文字画笔1
	private Paint mTextPaint2;						//文字画笔2
	private Paint mTextPaint3;
	private Paint mText2Paint;						//不显示球时，标识号码的画笔
	private Paint mText2Paint2;
	private Paint mText2Paint3;
	private Paint mPaint3;
	private Context mContext;
	
	public RowBall12(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		
		mTextPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint3.setAntiAlias(true);
		mTextPaint3.setColor(Color.BLUE);
		mTextPaint3.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);	
		mPaint3 = new Paint();
		mPaint3.setAntiAlias(true);
		mPaint3.setStyle(Paint.Style.FILL);
		mPaint3.setColor(Color.parseColor("#FF0033"));
		mPaint3.setStrokeWidth(0.5f);
		
		// The same 34-column split of the Common.getHeightDip value minus 30.5 dip is used as in
		// the sibling row views; here the chart starts a fixed 31 dip from the left.
		float mSelfDipWidth = (Common.getHeightDip(context) - 30.5f ) / 34f;
		mCellWidth =Common.dip2px(context, mSelfDipWidth);
		mCellHeight = Settings.TEXT_HEIGHT;
		mMarginLeft = Common.dip2px(context, 31f);
		
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(Color.BLACK);
		mTextPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);	
		
		mTextPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mTextPaint2.setAntiAlias(true);
		mTextPaint2.setColor(Color.RED);
		mTextPaint2.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);		
		
		mText2Paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mText2Paint.setAntiAlias(true);
		mText2Paint.setColor(Color.BLACK);
		mText2Paint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);	
		
		mText2Paint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mText2Paint2.setAntiAlias(true);
		mText2Paint2.setColor(Color.RED);
		mText2Paint2.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);	
		
		mText2Paint3 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		mText2Paint3.setAntiAlias(true);
		mText2Paint3.setColor(Color.BLUE);
		mText2Paint3.setTextSize(BaseOldChartActivity.mNormalTxtSize * 2);
	}
	
	/**
	 * 设置号码、期数、是否需要显示圆圈
	 * @param currentNumber1 当前的第一个数字
	 * @param currentNumber2 当前的第二个数字
	 * @param currentNumber3 当前的第三个数字
	 * @param period 期数
	 * @param needShowBall 是否需要显示圆圈
	 */
	public void setNumbers(int currentNumber1, int currentNumber2, int currentNumber3, int period, Boolean needShowBall) 
	{
		mPeriod = period;
		mNeedShowCircle = needShowBall;
		
		mCurrentNumber1 = currentNumber1;
		mCurrentNumber2 = currentNumber2;
		mCurrentNumber3 = currentNumber3;
		invalidate();
	}
	
	/**
	 * 画某个数字
	 * @param canvas 
	 * @param number 值
	 * @param dispCount 显示的个数
	 */
	public void drawBallAndShowNum(Canvas canvas, int number, int dispCount) {
		// Paints are built anew on each call: white text at 1.5 times the base size for the digit,
		// a blue fill for the circle and a red fill for the count badge.
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(BaseOldChartActivity.mNormalTxtSize * 1.5f);		
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(Color.parseColor("#00A8FF"));
		mPaint.setStrokeWidth(1f);
		Paint mPaintRect = new Paint();
		mPaintRect.setAntiAlias(true);
		mPaintRect.setStyle(Paint.Style.FILL);
		mPaintRect.setColor(Color.RED);
		mPaintRect.setStrokeWidth(1f);
		//画圈圈
		long nX = Math.round(mMarginLeft + 3 * mCellWidth + (number - 0.5) * 1.5 * mCellWidth);
		long nY = (long) (0.5 * mCellHeight);
		canvas.drawCircle(nX, nY, Math.round(0.45*mCellHeight),mPaint); 
		
		String txtNumber = number +"";
		// The offsets apply factors 0.6 and 0.4 to metrics taken from mTextPaint, which is twice
		// the base size, while the digit itself is drawn with the 1.5x paint.
		int nTextWidth = (int) mTextPaint.measureText(txtNumber);
		Paint.FontMetrics fm = mTextPaint.getFontMetrics();
		int nTextHeight = (int) Math.ceil(fm.descent - fm.top);
		//写数字
		canvas.drawText(txtNumber, nX - nTextWidth/2 * 0.6f, Math.round(0.5 * mCellHeight) 
				+ nTextHeight/2 * 0.4f, textPaint); 
		//画个数显示
		if(dispCount > 1) {	
			float l = nX + 0.1f * mCellHeight;
			float t = nY - 0.5f * mCellHeight;
			float r = nX + 0.7f * mCellWidth;
			// The badge bottom is 0.9 of the circle centre y, so it ends just above the centre.
			float b = 0.9f * nY;
			
			canvas.drawRect(l, t, r, b, mPaintRect);
			Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			textPaint2.setAntiAlias(true);
			textPaint2.setColor(Color.WHITE);
			textPaint2.setTextSize(BaseOldChartActivity.mNormalTxtSize * 0.7f);
			canvas.drawText(dispCount+"", nX + mCellWidth * 0.3f, nY - 0.2f * mCellHeight, textPaint2); 
		}
	}
	
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
		// A 0 in any of the three fields means the row has no data, and nothing is drawn.
		if (mCurrentNumber1 != 0 && mCurrentNumber2 != 0 && mCurrentNumber3 != 0) 
		{
			if (mPeriod <= 1)
			{
				// The line runs at y 1 from x 0 to the pixel width converted from
				// Common.getHeightDip.
				canvas.drawLine(0, 1, Common.dip2px(mContext,Common.getHeightDip(mContext)), 1, mPaint3);
			}
			String szNumber1 = mCurrentNumber1 +"";
			int nTextWidth1 = (int) mTextPaint.measureText(szNumber1);
			
			Paint.FontMetrics fm = mTextPaint.getFontMetrics();
			int nTextHeight = (int) Math.ceil(fm.descent - fm.top);
			
			// The numbers are copied into an array so the all-different and pair branches can loop
			// over them by index.
			int[] num = new int[]{mCurrentNumber1,mCurrentNumber2,mCurrentNumber3};
			
			// All three equal: blue text on the left, and one ball with count 3 (or blue text) in
			// that value's slot.
			if (mCurrentNumber1 ==  mCurrentNumber2 
					&& mCurrentNumber2 == mCurrentNumber3)	//三个数一样
			{
				//前面还是要画数字
				canvas.drawText(mCurrentNumber1 + "", 
						Math.round(mMarginLeft + 0.6*mCellWidth - Common.dip2px(this.getContext(),8)), 
						Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint3); 
				
				canvas.drawText(mCurrentNumber2 + "", 
						Math.round(mMarginLeft + 1.6*mCellWidth- Common.dip2px(this.getContext(),8)), 
						Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint3); 
				
				canvas.drawText(mCurrentNumber3 + "", 
						Math.round(mMarginLeft + 2.6*mCellWidth - Common.dip2px(this.getContext(),8)), 
						Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint3); 
				
				//如果需要显示球，画球
				if (mNeedShowCircle) 
				{
					drawBallAndShowNum(canvas, mCurrentNumber3, 3);
				}
				else  	//如果需要不显示球，画数字
				{	
					canvas.drawText(mCurrentNumber3 + "", 
							Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber3 - 1) * 1.5 + 0.4) * mCellWidth)), 
							Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint3);
				} 
			}
			else if(  (mCurrentNumber1 !=  mCurrentNumber2 && mCurrentNumber1 != mCurrentNumber3
					&& mCurrentNumber2 != mCurrentNumber3))
			{
				for(int i = 0 ; i <= 2 ; i ++)
				{
					canvas.drawText(num[i] + "", 
							Math.round(mMarginLeft + (i+1-0.4)*mCellWidth - Common.dip2px(this.getContext(),8)), 
							Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint); 
					
					if (mNeedShowCircle) 
					{
						drawBallAndShowNum(canvas, num[i] ,1);
					}
					else  	
					{						
						canvas.drawText(num[i] + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((num[i] - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint);			
					}					
				}
			}
			else 
			{
				for(int i = 0 ; i <= 2 ; i ++)
				{
					//画普通数字
					canvas.drawText(num[i] + "", 
							Math.round(mMarginLeft + (i+1-0.4)*mCellWidth- Common.dip2px(this.getContext(),8)), 
							Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mTextPaint2); 
				}
				
				// The first and second numbers form the pair, shown with count 2 or red text. The
				// third is the single, shown with count 1 or black text.
				if(mCurrentNumber1 == mCurrentNumber2)		//第一个数与第二个数相等时
				{
					if (mNeedShowCircle) 
					{
						drawBallAndShowNum(canvas, mCurrentNumber3, 1);
						drawBallAndShowNum(canvas, mCurrentNumber1, 2);
					}
					else  	
					{
						canvas.drawText(mCurrentNumber3 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber3 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint);
						canvas.drawText(mCurrentNumber1 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber1 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint2);
					}
				}
				else if(mCurrentNumber3 == mCurrentNumber2)	//第二个数与第三个相等时
				{
					if (mNeedShowCircle) 
					{
						drawBallAndShowNum(canvas, mCurrentNumber1, 1);
						drawBallAndShowNum(canvas, mCurrentNumber2, 2);
					}
					else  	
					{
						canvas.drawText(mCurrentNumber3 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber3 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint2);
						canvas.drawText(mCurrentNumber1 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber1 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint);
					}
				}
				else	//第一个数与第三个相等时
				{
					if (mNeedShowCircle) 
					{
						drawBallAndShowNum(canvas, mCurrentNumber2, 1);
						drawBallAndShowNum(canvas, mCurrentNumber1, 2);
					}
					else  	
					{
						canvas.drawText(mCurrentNumber3 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber3 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint2);
						canvas.drawText(mCurrentNumber2 + "", 
								Math.round(mMarginLeft + 3*mCellWidth + (((mCurrentNumber2 - 1) * 1.5 + 0.4) * mCellWidth)), 
								Math.round(0.5 * mCellHeight) + nTextHeight/2 * 0.6f, mText2Paint);
					}
				}		
			}				
		}
	}
}
