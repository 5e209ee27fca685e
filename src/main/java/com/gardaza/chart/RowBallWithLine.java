/*
 * Draws several numbers in one chart row from a list of LotteryNumObject entries. Each entry
 * supplies its column, shown value, colour and text size, and can link by a line to the previous
 * and next rows. The constructor sets a default geometry, and setNumbers replaces it using the
 * given column count and the shared cell height from Settings. setMarginLeft can then refit the
 * columns to a different margin. onDraw walks the list, placing each number and its lines.
 */
package com.gardaza.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.Vector;

public class RowBallWithLine extends View {
	/**
	 * Static, so the value written by setNumbers applies to every instance of this view.
	 */
	private static float CELL_Height = 21;
	private static int m_CellNum = 33;
	private static int m_CellBeginNum = 9;
	private float mMarginLeft = 0; // in px
	private float mCellHeight; // in px
	private float mCellWidth; // in px
	private Paint mPaint;
	private Paint mTextPaint;
	/**
	 * Starts empty, so the view draws nothing until setNumbers supplies a list.
	 */
	private Vector<LotteryNumObject> m_LotteryNumObjects;
	Context m_Context;
	private int mCellNum;
	int mStatus = 0;
	private float mNumAdd = 0;

	public RowBallWithLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_Context = context;
		m_LotteryNumObjects = new Vector<LotteryNumObject>();

		float _addWidth = 0;

		float _w = (Common.getHeightDip(context) - 57 - _addWidth) / m_CellNum;
		mCellWidth = Common.dip2px(context, _w);
		mCellHeight = Common.dip2px(context, CELL_Height);
		mMarginLeft = Common.dip2px(context, 50.5f + _addWidth + m_CellBeginNum
				* _w);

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

	public void setNumbers(Vector<LotteryNumObject> vtLnumList, int cellNum,
			Float numAdd) {
		// invalidate only schedules a redraw, so the fields set below are in place before onDraw
		// runs.
		this.invalidate();

		m_LotteryNumObjects = vtLnumList;
		mCellNum = cellNum;
		// Column width uses the given cellNum and a fixed 57 dip reserve, replacing the
		// constructor's 33-column layout.
		float _w = (Common.getHeightDip(m_Context) - 57) / cellNum;
		
		CELL_Height = Settings.m_cellHeigt;
		
		mCellHeight = Common.dip2px(m_Context, CELL_Height);
		
		mCellWidth = Common.dip2px(m_Context, _w);
		// The margin drops the skipped-columns term from the constructor, so columns start right
		// after 50.5 dip.
		mMarginLeft = Common.dip2px(m_Context, 50.5f);
		mNumAdd = numAdd;

	}

	/**
	 * Refits the columns to a margin of dt dip: with a height of 367 and dt of 47, 32 columns each
	 * get 10 dip. This relies on mCellNum set by setNumbers.
	 */
	public void setMarginLeft(float dt) {
		float _w = (Common.getHeightDip(m_Context) - dt) / mCellNum;
		mCellWidth = Common.dip2px(m_Context, _w);
		mCellHeight = Common.dip2px(m_Context, CELL_Height);
		mMarginLeft = Common.dip2px(m_Context, dt + 0.5f);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < m_LotteryNumObjects.size(); i++) {
			LotteryNumObject lnobj = m_LotteryNumObjects.get(i);

			// A paint is built per entry because colour and text size differ between entries.
			Paint _textPaint = new Paint(Paint.ANTI_ALIAS_FLAG
					| Paint.DEV_KERN_TEXT_FLAG);
			_textPaint.setAntiAlias(true);
			_textPaint.setColor(lnobj.m_cr);
			_textPaint.setTextSize(Common.dip2px(getContext(), lnobj.m_txtSize));

			// The first entry with value -1 ends the loop, so entries after it are not drawn.
			if (lnobj.m_cNum == -1)
				break;

			// Two-digit values sit 0.2 column further left than single digits.
			float _addt = 0.4f;
			if (lnobj.m_cNum >= 10) {
				_addt = 0.6f;
			}

			long x = Math.round(mMarginLeft
					+ (lnobj.m_cellNum - _addt + 1) * mCellWidth);
			long y = Math.round(0.5 * mCellHeight);

			// mNumAdd reduces the 8 dip left shift of the text, moving it right.
			canvas.drawText(
					lnobj.m_cNum + "",
					Math.round(x - Common.dip2px(getContext(), 8 - mNumAdd)),
					Math.round(0.35 * mCellHeight
							+ Common.dip2px(getContext(), 8)), _textPaint);

			// The line target is this entry's column shifted by the difference between the
			// previous and current values, taken 0.8 column into that cell.
			long x1 = Math
					.round(mMarginLeft
							+ (lnobj.m_pNum - lnobj.m_cNum + lnobj.m_cellNum
									- 0.2 + 1) * mCellWidth);
			// Half a row above the view; the next-row line ends half a row below it.
			long y1 = Math.round(-0.5 * mCellHeight);
			if (lnobj.m_pNum != -1)
				canvas.drawLine(x, y, x1, y1, mPaint);

			long x2 = Math
					.round(mMarginLeft
							+ (lnobj.m_nNum - lnobj.m_cNum + lnobj.m_cellNum
									- 0.2 + 1) * mCellWidth);
			long y2 = Math.round(1.5 * mCellHeight);
			if (lnobj.m_nNum != -1)
				canvas.drawLine(x, y, x2, y2, mPaint);
		}

	}
}
