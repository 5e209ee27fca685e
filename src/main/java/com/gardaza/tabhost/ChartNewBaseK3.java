/*
 * Builds a lottery trend chart screen with a header strip, one ListView row per draw and a bottom
 * statistics strip, all made of the same ordered list of column objects. createModel turns each
 * LotteryModelObj in mModelList into a LotteryBase column and gives it a begin weight, so all
 * columns share one weighted horizontal grid of mTotalCt units. onCreate then passes that total to
 * every column, sizes rows with calcCellheight and builds the head and bottom views. The adapter
 * creates each column's TextViews once per inflated row and refills them through getListViewItem,
 * which also collects line-drawing objects for RowBallWithLineEx. mModelList must already hold the
 * models when onCreate runs createModel.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.chart.RowBallWithLineEx;
import com.gardaza.lotteryObj.LotteryBase;
import com.gardaza.lotteryObj.LotteryBigNumSpread;
import com.gardaza.lotteryObj.LotteryFirstNumSpread;
import com.gardaza.lotteryObj.LotteryModelObj;
import com.gardaza.lotteryObj.LotteryNo;
import com.gardaza.lotteryObj.LotteryNum;
import com.gardaza.lotteryObj.LotteryNumEx;
import com.gardaza.lotteryObj.LotteryNumForm;
import com.gardaza.lotteryObj.LotteryNumFormEx;
import com.gardaza.lotteryObj.LotteryNumSpread;
import com.gardaza.lotteryObj.LotteryOddNumSpread;
import com.gardaza.lotteryObj.LotterySecondNumSpread;
import com.gardaza.lotteryObj.LotterySpan;
import com.gardaza.lotteryObj.LotterySpanSpread;
import com.gardaza.lotteryObj.LotterySum;
import com.gardaza.lotteryObj.LotterySum012;
import com.gardaza.lotteryObj.LotterySumSpread;
import com.gardaza.lotteryObj.LotterySumTailSpread;
import com.gardaza.lotteryObj.LotteryThirdNumSpread;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Common;
import com.gardaza.others.LotteryNumObject;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * 新版图表基类
 *
 */
@SuppressLint("NewApi")
public class ChartNewBaseK3 extends BaseChartK3Activity {

	/**
	 * Running sum of column weights; after createModel it is the width, in weight units, of the
	 * whole grid.
	 */
	protected int mTotalCt = 0;
	/**
	 * Columns in the order of mModelList; delayRun indexes this vector by mModelList's size, so
	 * both are expected to have the same length.
	 */
	protected Vector<LotteryBase> mLotteryModelList;
	protected Vector<LotteryModelObj> mModelList;
	/**
	 * Base row height in pixels, set by calcCellheight.
	 */
	protected int mCellHeightPx;
	/**
	 * Count of leftover pixels from the integer division in calcCellheight; rows whose position
	 * within a page is at most this value get one extra pixel.
	 */
	protected int mAddHeightIdx;
	private LotteryAdapter mAdapter;
	protected TextView[] mTextViewList;

	// 第N个TextView
	public TextView getTextView(int i) {
		return mTextViewList[i];
	}

	/**
	 * Pushes the current grid and miss-info settings into every column model, then rebuilds the
	 * list so rows are bound again with them.
	 */
	private void delayRun() {
		Boolean needShowGrid = Settings.getLayoutNumType(mContext) == 1;
		Boolean needShowMiss = Settings.getIsShowMiss(mContext) == 1;

		for (int i = 0; i < mModelList.size(); i++) {
			mLotteryModelList.get(i).mLotteryModel.setmNeedShowGrid(needShowGrid);
			mLotteryModelList.get(i).mLotteryModel.setmNeedShowMissInfo(needShowMiss);
		}

		// A fresh adapter is attached instead of notifying the old one, so rows are inflated again
		// and the new settings apply to every column view.
		if (mAdapter != null) {
			mAdapter = null;
			mAdapter = new LotteryAdapter(mLotteryIds);
			mListView.setAdapter(mAdapter);
			// Scrolls to the last row, the draw with the highest adapter position.
			mListView.setSelection(mAdapter.getCount() - 1);
		} else {
			mListView.setAdapter(mAdapter);
			mListView.setSelection(mAdapter.getCount() - 1);
			mListView.setFocusable(false);
		}
	}

	protected LotteryNumForm mLotteryNumForm;

	protected LotteryNum mLotteyNum;

	protected LotteryNumEx mLotteyNumEx;

	protected LotterySum012 mLotterySum012;

	protected LotteryNumSpread mLotteyNumSpread;

	protected LotterySum mLotterySum;

	protected LotterySpan mLotterySpan;

	protected LotteryNo mLotteyNo;

	protected LotteryNumFormEx mLotteryNumFormEx;// 形态(除大小)

	protected LotteryBigNumSpread mLotteryBigNumSpread;// 大小走势

	protected LotteryOddNumSpread mLotteryOddNumSpread;// 单双走势

	protected LotterySumSpread mLotterySumSpread;

	protected LotterySpanSpread mLotterySpanSpread;// 跨度走势

	protected LotterySumTailSpread mLotterySumTailSpread;// 和尾走势

	protected LotteryFirstNumSpread mLotteryFirstNumSpread; // 第一位走势

	protected LotterySecondNumSpread mLotterySecondNumSpread;// 第二位走势

	protected LotteryThirdNumSpread mLotteryThirdNumSpread;// 第三位走势

	/**
	 * The begin weight is read before the column's own weight is added, so each column starts
	 * where the previous one ends. For example, a tLotteryNo column of weight 2 followed by a
	 * tLotteyNumEx column of weight 3 gives begin weights 0 and 2 and leaves mTotalCt at 5. Model
	 * types without a case are skipped, and if a type appears twice its field keeps only the last
	 * instance.
	 */
	protected void createModel() {
		for (int i = 0; i < mModelList.size(); i++) {
			switch (mModelList.get(i).mModelType) {
			case tLotteryNumFormEx:// 形态(除大小)
				mLotteryNumFormEx = new LotteryNumFormEx(mContext, true, 0);
				mLotteryNumFormEx.setBeginWeight(mTotalCt);
				mLotteryNumFormEx.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryNumFormEx);
				mTotalCt += mLotteryNumFormEx.getWeight();
				break;
			case tLotteryNo:
				// mLotteyNo also creates every divider in the head, bottom and row layouts, so a
				// model list with split columns needs a tLotteryNo entry.
				mLotteyNo = new LotteryNo(mContext);
				mLotteyNo.setBeginWeight(mTotalCt);
				mLotteyNo.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteyNo);
				mTotalCt += mLotteyNo.getWeight();
				break;
			case tLotteyNumEx:// 不用形态
				// LotteryNumEx and LotteryNum are the only columns here built with false as the
				// second constructor argument.
				mLotteyNumEx = new LotteryNumEx(mContext, false, 0);
				mLotteyNumEx.setBeginWeight(mTotalCt);
				mLotteyNumEx.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteyNumEx);
				mTotalCt += mLotteyNumEx.getWeight();
				break;
			case tLotteryNum:// 不用形态
				mLotteyNum = new LotteryNum(mContext, false, 0);
				mLotteyNum.setBeginWeight(mTotalCt);
				mLotteyNum.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteyNum);
				mTotalCt += mLotteyNum.getWeight();
				break;
			case tLotteryBigNumSpread:// 大小走势
				mLotteryBigNumSpread = new LotteryBigNumSpread(mContext, true, 0);
				mLotteryBigNumSpread.setBeginWeight(mTotalCt);
				mLotteryBigNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryBigNumSpread);
				mTotalCt += mLotteryBigNumSpread.getWeight();
				break;
			case tLotteryOddNumSpread:// 单双走势
				mLotteryOddNumSpread = new LotteryOddNumSpread(mContext, true, 0);
				mLotteryOddNumSpread.setBeginWeight(mTotalCt);
				mLotteryOddNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryOddNumSpread);
				mTotalCt += mLotteryOddNumSpread.getWeight();
				break;
			case tLotterySpread:
				mLotteyNumSpread = new LotteryNumSpread(mContext, true, 0);
				mLotteyNumSpread.setBeginWeight(mTotalCt);
				mLotteyNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteyNumSpread);
				mTotalCt += mLotteyNumSpread.getWeight();
				break;
			case tLotterySumSpread:
				mLotterySumSpread = new LotterySumSpread(mContext, true, 0);
				mLotterySumSpread.setBeginWeight(mTotalCt);
				mLotterySumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySumSpread);
				mTotalCt += mLotterySumSpread.getWeight();
				break;
			case tLotterySumTailSpread:// 和尾走势
				mLotterySumTailSpread = new LotterySumTailSpread(mContext, true, 0);
				mLotterySumTailSpread.setBeginWeight(mTotalCt);
				mLotterySumTailSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySumTailSpread);
				mTotalCt += mLotterySumTailSpread.getWeight();
				break;
			case tLotteryFirstNumSpread:// 第一位走势
				mLotteryFirstNumSpread = new LotteryFirstNumSpread(mContext, true, 0);
				mLotteryFirstNumSpread.setBeginWeight(mTotalCt);
				mLotteryFirstNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryFirstNumSpread);
				mTotalCt += mLotteryFirstNumSpread.getWeight();
				break;
			case tLotterySencodNumSpread:// 第二位走势
				mLotterySecondNumSpread = new LotterySecondNumSpread(mContext, true, 0);
				mLotterySecondNumSpread.setBeginWeight(mTotalCt);
				mLotterySecondNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySecondNumSpread);
				mTotalCt += mLotterySecondNumSpread.getWeight();
				break;
			case tLotteryThirdNumSpread:// 第三位走势
				mLotteryThirdNumSpread = new LotteryThirdNumSpread(mContext, true, 0);
				mLotteryThirdNumSpread.setBeginWeight(mTotalCt);
				mLotteryThirdNumSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryThirdNumSpread);
				mTotalCt += mLotteryThirdNumSpread.getWeight();
				break;
			case tLotterySpanSpread:
				mLotterySpanSpread = new LotterySpanSpread(mContext, true, 0);
				mLotterySpanSpread.setBeginWeight(mTotalCt);
				mLotterySpanSpread.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySpanSpread);
				mTotalCt += mLotterySpanSpread.getWeight();
				break;
			case tLotteryNumForm:
				mLotteryNumForm = new LotteryNumForm(mContext, true, 0);
				mLotteryNumForm.setBeginWeight(mTotalCt);
				mLotteryNumForm.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotteryNumForm);
				mTotalCt += mLotteryNumForm.getWeight();
				break;
			case tLotterySpan:
				mLotterySpan = new LotterySpan(mContext);
				mLotterySpan.setBeginWeight(mTotalCt);
				mLotterySpan.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySpan);
				mTotalCt += mLotterySpan.getWeight();
				break;
			case tLotterySum:
				mLotterySum = new LotterySum(mContext);
				mLotterySum.setBeginWeight(mTotalCt);
				mLotterySum.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySum);
				mTotalCt += mLotterySum.getWeight();
				break;
			case tLotterySum012:
				mLotterySum012 = new LotterySum012(mContext, true, 0);
				mLotterySum012.setBeginWeight(mTotalCt);
				mLotterySum012.setLotteryModel(mModelList.get(i));
				mLotteryModelList.add(mLotterySum012);
				mTotalCt += mLotterySum012.getWeight();
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter is created before the columns exist; rows are only built once it is
		// attached, in onResume, delayRun or executeBCReceiver.
		mAdapter = new LotteryAdapter(mLotteryIds);
		// Index of the last draw in mLotteries.
		m_nowNum = mLotteries.size() - 1;
		mListView.setDividerHeight(0);
		mLotteryModelList = new Vector<LotteryBase>();

		// 动态创建列表
		createModel();

		// The final total is only known after every column is created, so this loop must run after
		// createModel.
		for (int i = 0; i < mLotteryModelList.size(); i++) {
			mLotteryModelList.get(i).setTotalCellCt(mTotalCt);
		}

		// Must run before createButtom, which sizes the bottom strip from Settings.m_cellHeigt set
		// here.
		calcCellheight();

		// Header setup failures are swallowed, leaving the screen without the custom header.
		try {
			LinearLayout newHead = (LinearLayout) findViewById(R.id.newHead);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
			newHead.addView(AllAreaSettings.getNewHeadLayout(mContext), lp);

			TextView txtView = (TextView) newHead.findViewById(AllAreaSettings.mTxtNumId);
			txtView.setText(AllAreaSettings.getSetName());
		} catch (Exception e) {
		}
		// createHead and createButtom read the first column and mLotteyNo; if one throws, the
		// steps after it in this block are skipped silently.
		try {
			createHead();
			createButtom();
			showBottomInfo();
		} catch (Exception e) {
		}

		setRotation();
	}

	/**
	 * 计算高度
	 */
	public void calcCellheight() {
		// 总列表-时间列-开号走势=所有投注列表
		int totalHeight = (int) (screenWidth - 65 - Common.dip2px(mContext, 76));
		// Number of rows per page from settings, keyed by the lottery type plus one.
		int mCount = Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2);

		// The available length is split into the page's rows plus four more, matching the bottom
		// strip that createButtom makes four cell heights tall. For example, 1000 px with 30 rows
		// gives 34 slots of 29 px.
		mCellHeightPx = totalHeight / (mCount + 4);
		// The fractional part of the exact slot size times the slot count recovers the leftover
		// pixels; in the example 1000 − 29 × 34 = 14, though truncating the float result can give
		// one less.
		mAddHeightIdx = (int) ((totalHeight / (mCount + 4f) - mCellHeightPx) * (mCount + 4));
		// Stored in dp so createButtom can scale it back to pixels.
		Settings.m_cellHeigt = Common.px2dip(mContext, mCellHeightPx);
	}

	// 延时刷新列表
	@Override
	protected void refreshListViewNew() {
		// The Handler is bound to the calling thread's looper, so delayRun runs on that thread
		// about half a second later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				delayRun();
			}
		}, 500L);
	}

	/*********************** 适配器代码 ************************/
	@SuppressLint("InflateParams")
	protected class LotteryAdapter extends ArrayAdapter<Integer> {

		/**
		 * Items are lottery ids, used as indexes into mLotteries.
		 */
		public LotteryAdapter(ArrayList<Integer> lotterys) {
			super(mContext, android.R.layout.simple_list_item_1, lotterys);
		}

		@Override
		public int getCount() {
			if (super.getCount() == 0)
				return 0;
			return super.getCount();
		}

		@SuppressLint({ "InflateParams", "ResourceAsColor" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cellHeight = mCellHeightPx;

			// Spreads the leftover pixels over the first rows of each page so a full page comes
			// close to the computed length.
			if (position % Settings.getPageConfig(mContext, "" + (Settings.getLotteryType(mContext) + 1), 2) <= mAddHeightIdx) {
				cellHeight++;
			}

			// 动态创建ListView的方式
			ViewHolder holder;
			// The height is applied only when a row is inflated; a recycled row keeps the height
			// it was built with, while cellHeight is still passed on for drawing.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.list_base_item, null);
				LinearLayout item = (LinearLayout) convertView.findViewById(R.id.lstItem);
				ViewGroup.LayoutParams params = item.getLayoutParams();
				params.height = cellHeight;
				item.setLayoutParams(params);
				// 走势大图
				RowBallWithLineEx rowBall = (RowBallWithLineEx) convertView.findViewById(R.id.rowBall);
				ViewGroup.LayoutParams params2 = rowBall.getLayoutParams();
				rowBall.setLayoutParams(params2);
				// params2 is the same object already given to rowBall, so setting its height after
				// setLayoutParams still changes that view's parameters.
				params2.height = cellHeight;
				// Each column appends its TextViews to the holder's vector in column order, and
				// the show methods in getListViewItem read them from the same vector.
				setTextViewList(convertView, holder.mTextViewList);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			getListViewItem(position, convertView, this, holder.mTextViewList, cellHeight);

			if (position == getCount() - 1) {
				// Binding the last row also hands that draw and its id to setLottery.
				int lotteryId = getItem(getCount() - 1);
				Lottery l = mLotteries.get(lotteryId);

				setLottery(l, lotteryId);

			}

			return convertView;
		}

		/**
		 * Keeps one row's column TextViews so a recycled row is refilled without building them
		 * again.
		 */
		class ViewHolder {
			public Vector<TextView> mTextViewList = new Vector<TextView>();

			public ViewHolder() {
				mTextViewList.clear();
			}
		}
	}

	/**
	 * 创建分割线(竖线)
	 * 
	 * @return
	 */
	protected View getSplitSX(int color) {
		View view = new View(mContext);
		// The 0.1 dp width goes through dip2px twice and is truncated; it is raised to 1 px so the
		// line never disappears. A colour of 0 falls back to black.
		int tmp = (int) Common.dip2px(mContext, Common.dip2px(mContext, 0.1F));
		if (tmp == 0) {
			tmp = 1;
		}
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(tmp, ViewGroup.LayoutParams.FILL_PARENT);
		view.setLayoutParams(p);
		view.setBackgroundColor(color == 0 ? Color.BLACK : color);
		return view;
	}

	protected LinearLayout.LayoutParams getLayoutParams(float weight) {
		// Zero width with a weight means the column width comes only from its weight share, so
		// using the same weights in head, rows and bottom keeps the columns aligned.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
		return lp;
	}

	/**
	 * 创建分割线(横线)
	 * 
	 * @return
	 */
	protected View getSplitHX() {
		// Same width rule as getSplitSX, applied here as the line's height.
		int tmp = (int) Common.dip2px(mContext, Common.dip2px(mContext, 0.1F));
		if (tmp == 0) {
			tmp = 1;
		}
		View view = new View(mContext);
		ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, tmp);
		view.setLayoutParams(p);
		view.setBackgroundColor(Color.parseColor("#272727"));
		return view;
	}

	/**
	 * 初始化textview
	 * 
	 * @return
	 */
	protected TextView getTextView() {
		TextView txtNo = new TextView(mContext);
		txtNo.setGravity(Gravity.CENTER);
		return txtNo;
	}

	/**
	 * 获取开奖号码1~size个布局
	 * 
	 * @param TextViewList
	 * @param beginNum
	 * @param size
	 * @return
	 */
	protected LinearLayout getLottoryNumLayout(TextView[] TextViewList, int beginNum, int size, int splitColor) {
		// Fills TextViewList from beginNum to beginNum + size − 1 with equal-weight centred
		// TextViews, with a divider between neighbours but none after the last. For example,
		// beginNum 3 and size 3 fill indexes 3, 4 and 5 and add two dividers, so the array needs
		// at least six slots.
		LinearLayout lotteryNumLayout = new LinearLayout(mContext);
		lotteryNumLayout.setOrientation(LinearLayout.HORIZONTAL);
		lotteryNumLayout.setGravity(Gravity.CENTER);

		for (int i = 0; i < size; i++) {
			TextViewList[beginNum + i] = getTextView();
			lotteryNumLayout.addView(TextViewList[beginNum + i], getLayoutParams(1));
			if (i != size - 1) {
				lotteryNumLayout.addView(getSplitSX(splitColor));
			}
		}

		return lotteryNumLayout;
	}

	/***************** 底部统计信息 *******************************/

	protected void showBottomInfo() {
		// Each column computes its own statistics from all draws, and only when at least one draw
		// exists; exceptions are swallowed so a failing column leaves the strip partly filled.
		try {
			if (mLotteries.size() > 0) {
				for (int i = 0; i < mLotteryModelList.size(); i++) {
					mLotteryModelList.get(i).showBottomInfo(mLotteries);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 底部统计信息
	 */
	protected void createButtom() {
		LinearLayout layHead = (LinearLayout) findViewById(R.id.buttom);
		// The strip background comes from the first column, so the list must not be empty.
		layHead.setBackgroundColor(mLotteryModelList.get(0).mLotteryModel.getmButtomColor());
		ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) layHead.getLayoutParams();
		// Four cell heights, the same four slots reserved in calcCellheight.
		params.height = (int) Common.dip2px(mContext, Settings.m_cellHeigt * 4.0F);
		layHead.setLayoutParams(params);

		for (int i = 0; i < mLotteryModelList.size(); i++) {
			LotteryBase lotteryBase = mLotteryModelList.get(i);
			layHead.addView(lotteryBase.getButtomLayout1(), getLayoutParams(lotteryBase.getWeight()));

			if (lotteryBase.mLotteryModel.mNeedSpilt) {
				// The first column gets a divider when it needs one, and a second when its model
				// also asks for an external portrait divider.
				if (i == 0) {
					layHead.addView(mLotteyNo.getSplitSX(Color.BLACK, 0.3F));
				}

				if (lotteryBase.mLotteryModel.getmNeedButtomExternalSpiltPortrait()) {
					layHead.addView(mLotteyNo.getSplitSX(Color.BLACK, 0.3F));
				}
			}
		}
	}

	/**
	 * 头部信息
	 */
	protected void createHead() {
		LinearLayout layHead = (LinearLayout) findViewById(R.id.head);
		layHead.setBackgroundColor(mLotteryModelList.get(0).mLotteryModel.getmHeadBgColor());

		for (int i = 0; i < mLotteryModelList.size(); i++) {
			LotteryBase lotteryBase = mLotteryModelList.get(i);
			// Header cells use the same weights and dividers as setTextViewList, so they line up
			// with the row cells.
			layHead.addView(lotteryBase.getLayoutHead(50F), getLayoutParams(lotteryBase.getWeight()));

			if (lotteryBase.mLotteryModel.mNeedSpilt) {// 添加分割线
				layHead.addView(mLotteyNo.getSplitSX(Color.BLACK, 0.3F));
			}
		}
	}

	/*********************** 创建View代码 ************************/
	@SuppressLint("InlinedApi")
	protected void setTextViewList(View convertView, Vector<TextView> mTextViewList) {
		LinearLayout lView = (LinearLayout) convertView.findViewById(R.id.view);

		for (int i = 0; i < mLotteryModelList.size(); i++) {
			LotteryBase lotteryBase = mLotteryModelList.get(i);
			lView.addView(lotteryBase.getLayout(mTextViewList), getLayoutParams(lotteryBase.getWeight()));
			if (lotteryBase.mLotteryModel.mNeedSpilt) {// 添加分割线
				lView.addView(mLotteyNo.getSplitSX(Color.BLACK, 0.3F));
			}
		}
	}

	/**
	 * ListView的图形逻辑实现
	 * 
	 * @param position
	 * @param adapter
	 * @param cellHeight
	 */
	public void getListViewItem(int position, View convertView, LotteryAdapter adapter, Vector<TextView> vt, int cellHeight) {
		int lotteryId = adapter.getItem(position);

		// An id outside mLotteries calls Common.restart.
		if (lotteryId < 0 || lotteryId > mLotteries.size() - 1) {
			Common.restart(this);
		}

		Lottery lottery = mLotteries.get(lotteryId);
		Vector<LotteryNumObject> numObjects = new Vector<LotteryNumObject>();

		for (int i = 0; i < mLotteryModelList.size(); i++) {
			LotteryBase lotteryBase = mLotteryModelList.get(i);
			LotteryModelObj lotteryModelObj = lotteryBase.mLotteryModel;

			// Each column writes its cells for this draw, then adds miss values and line data when
			// its model enables them.
			lotteryBase.showNo(lottery, vt, lotteryModelObj.getmTextColor(), lotteryModelObj.getmTextBgColor());

			if (lotteryModelObj.getmNeedShowMissInfo()) {
				lotteryBase.showMissList(lottery, vt);
			}

			if (lotteryModelObj.getmNeedShowLine()) {
				numObjects.add(lotteryBase.getDrawLineObj(mLotteries, lotteryId, adapter.getCount(), position, lotteryModelObj.getmLineColor()));
			}
		}

		// The trend image is updated only when at least one column draws lines, and it receives
		// mTotalCt so its positions use the same weight grid as the cells.
		if (numObjects.size() > 0) {
			// 走势大图
			RowBallWithLineEx _rollBallNext = (RowBallWithLineEx) convertView.findViewById(R.id.rowBall);
			_rollBallNext.setNumbers(numObjects, mTotalCt, 0f, cellHeight, 4);
		}
	}

	/**
	 * 获取行的跨度
	 * 
	 * @param n1
	 * @param n2
	 * @param n3
	 * @return
	 */
	public int getSpan(int n1, int n2, int n3) {
		// Difference between the largest and smallest of three numbers; for 2, 5 and 3 the sorted
		// array is 2, 3, 5, giving 3.
		int k;
		int[] n = { n1, n2, n3 };
		Arrays.sort(n);

		k = n[2] - n[0];
		return k;
	}

	/**
	 * 获取相等数
	 * 
	 * @param n1
	 * @param n2
	 * @param n3
	 * @return
	 */
	public int getEqual(int n1, int n2, int n3) {
		// Returns the value shared by any two of the three numbers, or 0 when all differ; for 4,
		// 2, 4 it returns 4.
		int k = 0;

		if (n1 == n2) {
			k = n1;
		} else if (n1 == n3) {
			k = n1;
		} else if (n2 == n3) {
			k = n2;
		}

		return k;
	}

	/********************* 统计冷热代码 ***************************/

	int[] countList = new int[6];
	/**
	 * Each array has six slots, indexed by number minus one, so numbers 1 to 6 are counted.
	 */
	int[] countList2 = new int[6];

	public void getHot() {
		try {
			for (int i = 0; i < countList.length; i++) {
				countList[i] = 0;
			}

			for (int i = 0; i < countList2.length; i++) {
				countList2[i] = 0;
			}

			int totalLotteryCount = mLotteries.size();

			// With mPeriod 11 the recent window is the last 10 draws; a period of 1 or less uses
			// Settings.MAX_LOTTERY_COUNT instead.
			int period = mPeriod <= 1 ? Settings.MAX_LOTTERY_COUNT : mPeriod - 1;

			for (int i = 0; i < period; i++) {
				// Walks back from the newest draw; with too few draws or a number outside 1 to 6
				// the exception is swallowed and the counts stay partial.
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList[lottery.getN(j) - 1]++;
				}
			}

			// Counts the Settings.MAX_LOTTERY_COUNT draws just older than the recent window into
			// the second array.
			for (int i = period; i < Settings.MAX_LOTTERY_COUNT + period; i++) {
				Lottery lottery = mLotteries.get(totalLotteryCount - 1 - i);
				for (int j = 0; j < 3; j++) {
					countList2[lottery.getN(j) - 1]++;
				}
			}

		} catch (Exception e) {
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.chart_base;
	}

	@Override
	protected void executeBCReceiver() {
		// Row height is recomputed before a new adapter is attached, so the rows are inflated
		// again at the new height.
		calcCellheight();

		mAdapter = null;
		mAdapter = new LotteryAdapter(mLotteryIds);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
		mListView.setDividerHeight(0);

		// 统计
		showBottomInfo();

	}

	@Override
	protected void onResume() {
		super.onResume();
		calcCellheight();
		getMissInfo();
		showBottomInfo();

		// Detaching and reattaching makes the ListView drop its recycled rows, so they are
		// inflated again with the height from calcCellheight.
		mListView.setAdapter(null);
		mListView.setAdapter(mAdapter);
		mListView.setSelection(mAdapter.getCount() - 1);
	}

	@Override
	protected String getPageName() {
		return "新版界面";
	}
}
