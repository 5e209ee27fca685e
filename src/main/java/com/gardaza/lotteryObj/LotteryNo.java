/*
 * Builds a lottery chart's period-number column and several alternative bottom panels from nested
 * weighted LinearLayouts, then fills those panels from draw history and from per-type miss
 * statistics. Each panel builder replaces the shared mVt vector and appends its TextViews in a
 * fixed order, and its paired show method writes into mVt by hard-coded index, so a show method
 * must run after its own builder. Miss lists come from the MissFragment classes' getMissInfosEx,
 * are sorted by descending current miss with ContentComparatorEx, and their top entries are shown
 * with the miss counts coloured red.
 */
package com.gardaza.lotteryObj;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.miss.MissFragment.MissInfo;
import com.gardaza.miss.MissFragment2;
import com.gardaza.miss.MissFragment3;
import com.gardaza.miss.MissFragment4;
import com.gardaza.miss.MissFragment5;
import com.gardaza.miss.MissFragment6;
import com.gardaza.miss.MissFragment7;
import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

/**
 * Relies on LotteryBase for mVt, mTotalCellCount, mWeight, mBgNum, mLotteryModel and the layout
 * and text-size helpers; because every panel builder here assigns a new mVt, only the panel built
 * most recently can be filled by the show methods.
 */
public class LotteryNo extends LotteryBase {
	private Context mContext;
	public LotteryNo(Context ct) {
		super(ct, 2);
		mContext = ct;
	}
	
	/**
	 * Builds the dark panel that showBottomInfo2 fills. mVt receives 14 top-row cells (0–13), then
	 * 12 bottom-row cells (14–25) whose last one is wider and later holds the legend, then two
	 * cells per statistic slot, 36 in all (26–61); showBottomInfo2 uses exactly these indices, so
	 * any added, removed or reordered mVt.add shifts every later slot.
	 */
	@Override
    public View getButtomLayout2() {
        mVt = new Vector<TextView>();
        LinearLayout _layAllBottom = new LinearLayout(mContext);
        _layAllBottom.setOrientation(LinearLayout.VERTICAL);
        _layAllBottom.setBackgroundColor(Color.parseColor("#212121"));
        LinearLayout _layTop = new LinearLayout(mContext);
        _layTop.setOrientation(LinearLayout.HORIZONTAL);
        
        String _showStr = "昨日未出号码";
        TextView _t = getTextView();
        _t.setText(_showStr);
        // The label sits at weight 1 of the 1 + 8 in _layTop, so it gets one ninth of the row;
        // with mTotalCellCount 18 the width passed for sizing is 2.
        _t.setTextSize(this.getTextSize(_showStr, (float)mTotalCellCount/9, Settings.m_cellHeigt, 1.0f));
        _t.setBackgroundColor(Color.parseColor("#7c3114"));
        _t.setTextColor(Color.WHITE);
        _layTop.addView(_t, this.getLayoutParams(1));
        
        LinearLayout _layShowNoApperNum = new LinearLayout(mContext);
        _layShowNoApperNum.setOrientation(LinearLayout.VERTICAL);
        // The combination grid takes the other eight ninths and is split into two rows of equal
        // weight with a divider under them.
        _layTop.addView(_layShowNoApperNum, this.getLayoutParams(8));
        
        LinearLayout _layShowNoApperNumTop = new LinearLayout(mContext);
        _layShowNoApperNumTop.setOrientation(LinearLayout.HORIZONTAL);
        _layShowNoApperNum.addView(_layShowNoApperNumTop, this.getLayoutParamsHX(1));
        
        LinearLayout _layShowNoApperNumBottom = new LinearLayout(mContext);
        _layShowNoApperNumBottom.setOrientation(LinearLayout.HORIZONTAL);
        _layShowNoApperNum.addView(_layShowNoApperNumBottom, this.getLayoutParamsHX(1));
        _layShowNoApperNum.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
        
        for(int i=0; i<14; i++) {
            TextView _tNum = this.getTextView();
            // The "1,1,1" text is only a placeholder; showBottomInfo2 clears every cell and then
            // writes the combinations. These cells are sized with the label string, not their own
            // text, so all grid cells share one size.
            _tNum.setText("1,1,1");
            _tNum.setTextColor(Color.WHITE);
            _tNum.setTextSize(this.getTextSize(_showStr, (float)mTotalCellCount/9, Settings.m_cellHeigt, 1.0f));
            _layShowNoApperNumTop.addView(_tNum, this.getLayoutParams(1));
            mVt.add(_tNum);
        }
        
        // Eleven cells of weight 1 plus a last cell of weight 3 add up to 14 units, the same as
        // the 14 cells of the top row, so the two rows' columns line up.
        for(int i=0; i<12; i++) {
            int _wt = 1;
            if(i == 11) {
                _wt = 3;
            }
            TextView _tNum = this.getTextView();
            _tNum.setText("1,1,1");
            _tNum.setTextColor(Color.WHITE);
            _tNum.setTextSize(this.getTextSize(_showStr, (float)mTotalCellCount/9, Settings.m_cellHeigt, 1.0f));
            _layShowNoApperNumBottom.addView(_tNum, this.getLayoutParams(_wt));
            mVt.add(_tNum);
        }
        
        // The upper band gets weight 2 against the lower band's 6 (added at the end), so it takes
        // a quarter of the panel height.
        _layAllBottom.addView(_layTop, this.getLayoutParamsHX(2));
        _layAllBottom.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
        
        LinearLayout _layBottom = new LinearLayout(mContext);
        _layBottom.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout _layBottomLeft = new LinearLayout(mContext);
        _layBottomLeft.setOrientation(LinearLayout.VERTICAL);
        String _showTop = "即时遗漏";
        TextView _tTop = this.getTextView();
        // Bottom gravity here and top gravity on the second label push the two words together, so
        // they read as one centred two-line title.
        _tTop.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        _layBottomLeft.addView(_tTop, this.getLayoutParamsHX(1));
        _tTop.setTextColor(Color.WHITE);
        
        _tTop.setText(_showTop);
        _tTop.setTextSize(this.getTextSize(_showTop, (float)mTotalCellCount/10, Settings.m_cellHeigt, 1.0f));
        _tTop.setBackgroundColor(Color.parseColor("#00386f"));
        
        String _showBottom = "前三统计";
        TextView _tBottom = this.getTextView();
        _tBottom.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        _layBottomLeft.addView(_tBottom, this.getLayoutParamsHX(1));
        _tBottom.setTextColor(Color.WHITE);
        
        _tBottom.setText(_showBottom);
        _tBottom.setBackgroundColor(Color.parseColor("#00386f"));
        // Left label column weight 1 against the right side's 8 repeats the upper band's 1:8
        // split, so both label columns have the same width.
        _layBottom.addView(_layBottomLeft, this.getLayoutParams(1));
        _tBottom.setTextSize(this.getTextSize(_showBottom, (float)mTotalCellCount/10, Settings.m_cellHeigt, 1.0f));
        
        LinearLayout _layBottomRight = new LinearLayout(mContext);
        _layBottomRight.setOrientation(LinearLayout.HORIZONTAL);
        
        _layBottom.addView(_layBottomRight, this.getLayoutParams(8));
        
        LinearLayout _layBottomNum = new LinearLayout(mContext);
        _layBottomNum.setOrientation(LinearLayout.VERTICAL);
        // The statistic rows take weight 11 of the right side and the QR block takes 2, so the
        // rows get 11/13 of that width.
        _layBottomRight.addView(_layBottomNum, this.getLayoutParams(11));
        
        // Row labels are in the same order as the six miss lists that showBottomInfo2 loads (k =
        // 0…5), which is how each row gets its data.
        String[] _strList = {"三同号单选", "二同号单选", "三不同号单选", "二同号复选", "二不同号单选", "和值"};
        
        // Float estimate of one statistic row's width; with mTotalCellCount 18: 18/9 = 2, ×8 = 16,
        // /14 ≈ 1.143, ×11 ≈ 12.57, /4 ≈ 3.14, ×1.2 ≈ 3.77.
        float _layTxtWith = (float)mTotalCellCount/9 * 8/14 *11/4*1.2f;
        
        // Sized for a sample as long as a full slot (numbers, current count, badge, maximum), so
        // real slot text fits the row height of 0.8 cells.
        int _txtSize = this.getTextSize("1,1,1(2567 最大  23456)", _layTxtWith, Settings.m_cellHeigt*0.8f, 1.0f);
        for(int i=0; i<=5; i++) {
            LinearLayout _layTmp = new LinearLayout(mContext);
            _layTmp.setOrientation(LinearLayout.HORIZONTAL);
            _layBottomNum.addView(_layTmp, this.getLayoutParamsHX(1));
            _layBottomNum.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
            
            // Column 0 is the type name at weight 0.7; columns 1–3 are three equal slots for the
            // three top-ranked entries of that type.
            for(int j=0; j<=3; j++) {
                float _weight = 1;
                if(j==0) {
                    _weight = 0.7f;
                }
                LinearLayout _layTmpHx = new LinearLayout(mContext);
                _layTmpHx.setOrientation(LinearLayout.HORIZONTAL);
                _layTmp.addView(_layTmpHx, this.getLayoutParams(_weight));
                _layTmp.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
                if(j==0) {
                    TextView _t1 = this.getTextView();
                    _layTmpHx.addView(_t1, this.getLayoutParams(1));
                    _t1.setText(_strList[i]);
                    _t1.setTextColor(Color.WHITE);            
                    _t1.setTextSize(_txtSize);                
                    _t1.setGravity(Gravity.CENTER_VERTICAL);
                } else{
                    // Gives the same value as _txtSize, since the arguments are identical; it is
                    // recomputed for each slot.
                    int _NewtxtSize = this.getTextSize("1,1,1(2567 最大  23456)", _layTxtWith, Settings.m_cellHeigt*0.8f, 1.0f);
                                        
                    TextView _t1 = this.getTextView();
                    // Placeholder for the current-miss text; showBottomInfo2 replaces it with
                    // "a,b,c(N期".
                    _t1.setText("1,1,1(256");
                    // Red is the default colour of the slot text; showBottomInfo2 only adds white
                    // spans over parts of it, so whatever is not spanned stays red.
                    _t1.setTextColor(Color.parseColor("#c62727"));
                    _t1.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
                    // Each slot reads across three parts: current miss right-aligned at weight 3,
                    // the maximum badge column at 1.2, and the maximum value left-aligned at 2.
                    _layTmpHx.addView(_t1, this.getLayoutParams(3));
                    
                    LinearLayout _layShowTxt = new LinearLayout(mContext);
                    _layShowTxt.setOrientation(LinearLayout.VERTICAL);
                    _layTmpHx.addView(_layShowTxt, this.getLayoutParams(1.2f));
                    
                    TextView _t2 = this.getTextView();
                    _t2.setBackgroundColor(Color.parseColor("#324ea0"));
                    _t2.setText("最大");
                    _t2.setTextColor(Color.WHITE);
                    
                    LinearLayout _tm1 = new LinearLayout(mContext);
                    LinearLayout _tm2 = new LinearLayout(mContext);
                    _layShowTxt.addView(_tm1, this.getLayoutParamsHX(1));
                    // The badge gets weight 15 between two empty spacers of weight 1, leaving a
                    // thin gap above and below the blue background.
                    _layShowTxt.addView(_t2, this.getLayoutParamsHX(15));
                    _layShowTxt.addView(_tm2, this.getLayoutParamsHX(1));
                    
                    TextView _t3 = this.getTextView();
                    _t3.setText("256)");
                    _t3.setTextColor(Color.parseColor("#c62727"));
                    _layTmpHx.addView(_t3, this.getLayoutParams(2));
                    _t1.setTextSize(_NewtxtSize);
                    _t2.setTextSize(_NewtxtSize);
                    _t3.setTextSize(_NewtxtSize);
                    
                    _t3.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
                    // Each slot appends its left text then its right text, so row k, slot i lands
                    // at 26 + 6k + 2i and the index after it; row 1, slot 2 gives 36 and 37.
                    mVt.add(_t1);
                    mVt.add(_t3);
                    // Index 25 is the wide last cell of the bottom grid row, later used for the
                    // legend; it is given the slot font size each pass, with the same value every
                    // time.
                    mVt.get(25).setTextSize(_NewtxtSize);
                }
            }
        }
        
        LinearLayout _layBottomEwm = new LinearLayout(mContext);
        _layBottomEwm.setOrientation(LinearLayout.VERTICAL);
        _layBottomRight.addView(_layBottomEwm, this.getLayoutParams(2));

        // Width estimate for the QR caption; with mTotalCellCount 18: 2 × 8 / 14 × 2 ≈ 2.29.
        float _layWith = (float)mTotalCellCount/9 * 8/14 *2;
        
        TextView _txtEwm = this.getTextView();
        _txtEwm.setTextColor(Color.WHITE);

        String _ewmStr = "扫一扫，下载手机助手";
        _txtEwm.setText(_ewmStr);
        // This caption uses scale 1.1f, while getEwmLayout uses 1.0f for the same string.
        _txtEwm.setTextSize(this.getTextSize(_ewmStr, _layWith, Settings.m_cellHeigt, 1.1f));
        _txtEwm.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        
        _layBottomEwm.addView(_txtEwm, this.getLayoutParamsHX(1));
        ImageButton _layEwm = new ImageButton(mContext);
        // CENTER_INSIDE scales the QR drawable down to fit the button without cropping it.
        _layEwm.setImageResource(R.drawable.ewm);
        _layEwm.setScaleType(ScaleType.CENTER_INSIDE);
        _layEwm.setBackgroundColor(Color.parseColor("#212121"));
        _layBottomEwm.addView(_layEwm, this.getLayoutParamsHX(5));
            
        _layAllBottom.addView(_layBottom, this.getLayoutParamsHX(6));
        return _layAllBottom;
    }
	
	/**
	 * The weight argument is not a layout weight: it is passed only to getTextSize as the
	 * caption's width, and the caller sets the block's real layout weight. Caption and image are
	 * stacked at a 1:6 height ratio, both on bgColor.
	 */
	private LinearLayout getEwmLayout(float weight, int txtColor, int bgColor) {
        LinearLayout _layBottomEwm = new LinearLayout(mContext);
        _layBottomEwm.setOrientation(LinearLayout.VERTICAL);
        
        float _layWith = weight;
        
        TextView _txtEwm = this.getTextView();
        _txtEwm.setTextColor(txtColor);
        
        String _ewmStr = "扫一扫，下载手机助手";
        _txtEwm.setText(_ewmStr);
        _txtEwm.setTextSize(this.getTextSize(_ewmStr, _layWith, Settings.m_cellHeigt, 1.0f));
        _txtEwm.setBackgroundColor(bgColor);
        _txtEwm.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        
        _layBottomEwm.addView(_txtEwm, this.getLayoutParamsHX(1));
        ImageButton _layEwm = new ImageButton(mContext);
        _layEwm.setImageResource(R.drawable.ewm);
        _layEwm.setScaleType(ScaleType.CENTER_INSIDE);
        _layEwm.setBackgroundColor(bgColor);
        
        _layBottomEwm.addView(_layEwm, this.getLayoutParamsHX(6));
        
        return _layBottomEwm;
    }
   
    /**
     * Header cell for the period column, sized from the column weight and the given height,
     * coloured by the lottery model.
     */
    @Override
    public View getLayoutHead(float height) {
        TextView _txtNo = this.getTextView();
        String _showStr = "期次";
        _txtNo.setText("期次");
        _txtNo.setTextSize(getTextSize(_showStr, mWeight, height));
        _txtNo.setTextColor(mLotteryModel.getmHeadTextColor());
        return _txtNo;
    }

    /**
     * Records the new view's index before appending it, so mBgNum is its position in vt; showNo
     * must get the same vector. mBgNum holds one index, so a later call overwrites it.
     */
    @Override
    public TextView getLayout(Vector<TextView> vt) {
        TextView _txtNo = new TextView(mContext);
        _txtNo.setGravity(Gravity.CENTER);
        mBgNum = vt.size();
        
        vt.add(_txtNo);
        return _txtNo;
    }

    /**
     * Usually the draw's short period string. For lottery type 512 it takes the last three
     * characters of Common.getPeriod's decimal text, e.g. 123045 gives "045"; text shorter than
     * three characters would make subSequence throw.
     */
    public String getPid(Lottery l) {
        String _rst = l.getShortPeriodString();
        if(Settings.get().getLotteryType() == 512) {
            String period = ""+Common.getPeriod(l.getPeriodString());
            _rst = (String) period.subSequence(period.length()-3, period.length());
        }
        return _rst;
    }
    
    @Override
    public void showNo(Lottery l, Vector<TextView> vt, int textColor, int bgColor) {
        // Trimmed before being set and sized, so surrounding spaces do not reduce the fitted text
        // size.
        String _str = this.getPid(l).trim();
        vt.get(mBgNum).setText(_str);
        vt.get(mBgNum).setBackgroundColor(bgColor);
        vt.get(mBgNum).setTextColor(textColor);
        // Fitted to the full mTotalCellCount width at scale 0.8.
        vt.get(mBgNum).setTextSize(this.getTextSize(_str, this.mTotalCellCount, Settings.m_cellHeigt, 0.8f));
        
        // A draw whose short period is 1 gets a fixed pink background; it is set after the bgColor
        // call, so it replaces that colour.
        if(l.getShortPeriod()==1) {
            vt.get(mBgNum).setBackgroundColor(Color.parseColor("#d67eb1"));
        }
    }
    
    @Override
    public void showMissList(Lottery l, Vector<TextView> vt) {
        
    }
	
	/**
	 * Dark version of the six-area panel that showLuAuBottom fills. mVt gets the three preselect
	 * number cells (0–2), then the info cells: 3 for the first type row, 4 and 5 for the two lines
	 * of the middle row, and 6 for the third row.
	 */
	@Override
    public View getLuAnBottomBlack() {
	    mVt = new Vector<TextView>();
	    LinearLayout _layReturnBottom = new LinearLayout(mContext);
	    _layReturnBottom.setOrientation(LinearLayout.VERTICAL);
	    _layReturnBottom.setBackgroundColor(Color.parseColor("#212121"));
	    for(int i=0; i<=2; i++) {
	        LinearLayout _layYuXuan = new LinearLayout(mContext);
	        _layYuXuan.setOrientation(LinearLayout.HORIZONTAL);
	        _layReturnBottom.addView(_layYuXuan, this.getLayoutParamsHX(1));
	        _layReturnBottom.addView(this.getSplitHX(Color.parseColor("#303031")));
	        // Column weights: 5 for the number and label, 6, 6 and 16 for blank cell groups, 2 for
	        // a trailing column; 35 units per row.
	        int[] _weightList = {5, 6, 6, 16, 2};	        
	        for(int j=0; j<_weightList.length; j++) {
	            if(j==0) {
	                LinearLayout _layTmp = new LinearLayout(mContext);
	                _layYuXuan.addView(_layTmp, this.getLayoutParams(_weightList[j]));
	                _layTmp.setBackgroundColor(Color.parseColor("#262726"));
	                TextView _t = this.getTextView();
	                _t.setText("123");	                
	                // Sized to fit "009", a three-digit period, in a width taken from
	                // Common.getHeightDip, not from the column weights.
	                int _txtSize = Common.getTextSize("009", Common.getHeightDip(mContext)/33*2, Settings.m_cellHeigt, 0.8f);
                    
	                _t.setTextSize(_txtSize);	                
	                _t.setBackgroundColor(Color.parseColor("#e4f3fa"));
	                _t.setTextColor(Color.WHITE);	
                    // The later of the two background calls is the one that takes effect, so the
                    // number cell shows the dark column colour.
                    _t.setBackgroundColor(Color.parseColor("#262726"));

	                mVt.add(_t);
	                _layTmp.addView(_t, this.getLayoutParams(2));
	                _layTmp.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
	                
	                TextView _t1 = this.getTextView();

	                _t1.setText("预选区");
	                _layTmp.addView(_t1, this.getLayoutParams(3));
	                // Label fitted to the container's weight of 5 and then made 3 smaller.
	                _t1.setTextSize(getTextSize("预选区", _weightList[j], Settings.m_cellHeigt)-3);
	                _t1.setTextColor(Color.WHITE);  
	                _t1.setBackgroundColor(Color.parseColor("#262726"));
	            } else {
	                LinearLayout _layTmp = new LinearLayout(mContext);
	                if(j==1) {
	                    _layTmp.setBackgroundColor(Color.parseColor("#262726"));
	                }
	                if(j==2) {
                        _layTmp.setBackgroundColor(Color.parseColor("#212121"));
                    }
	                if(j==3) {
	                    _layTmp.setBackgroundColor(Color.parseColor("#262726"));
	                }
	                if(j==4) {
                        _layTmp.setBackgroundColor(Color.parseColor("#212121"));
                    }
	                if(j==5) {
                        _layTmp.setBackgroundColor(Color.parseColor("#262726"));
                    }
	                _layTmp.setOrientation(LinearLayout.HORIZONTAL);
	                _layYuXuan.addView(_layTmp, this.getLayoutParams(_weightList[j]));
	                
	                // The last column gets only its coloured container and no cells.
	                if(j != _weightList.length-1) {
	                    // One cell per weight unit, each at weight 1, so cells are equally wide
	                    // across columns; the 16-unit column holds 16.
	                    for(int k=0; k<_weightList[j]; k++) {
	                        TextView _t = this.getTextView();
	                        _layTmp.addView(_t, this.getLayoutParams(1));
	                        _layTmp.addView(this.getSplitSX(Color.parseColor("#303031")));
	                    }
	                }
                    
	            }
	            // Divider after every column except the last, so none closes the row edge.
	            if(j != _weightList.length-1) {
                    _layYuXuan.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
                }
	        }
	    }
	    
	    LinearLayout _layLuAnButtom = new LinearLayout(mContext);
	    _layLuAnButtom.setOrientation(LinearLayout.HORIZONTAL);
	    // The lower block has weight 5 against three preselect rows of weight 1 each, giving it
	    // 5/8 of the panel height.
	    _layReturnBottom.addView(_layLuAnButtom, this.getLayoutParamsHX(5));
	    _layReturnBottom.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
	    
	    LinearLayout _layTitle = new LinearLayout(mContext);
        _layTitle.setOrientation(LinearLayout.HORIZONTAL);
        _layLuAnButtom.addView(_layTitle, this.getLayoutParams(2));
        _layLuAnButtom.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
        _layTitle.setBackgroundColor(Color.parseColor("#7c3114"));
        for(int i=0; i<=1; i++) {
            TextView _t = this.getTextView();
            // The titles are written one character per line with \n, so each is fitted as a single
            // character "预" in a width of 1.
            _t.setTextSize(getTextSize("预", 1, Settings.m_cellHeigt));
            _t.setTextColor(Color.WHITE);
            
            _layTitle.addView(_t, this.getLayoutParams(1));
            if(i==0) {
                _t.setText("昨\n日\n未\n出");
            } else {
                _t.setText("8\n0\n期\n以\n上");
            }
        }
        
        LinearLayout _layTitle1 = new LinearLayout(mContext);
        _layTitle1.setOrientation(LinearLayout.VERTICAL);
        _layLuAnButtom.addView(_layTitle1, this.getLayoutParams(3));
        _layLuAnButtom.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
        _layTitle1.setBackgroundColor(Color.parseColor("#00386f"));
        String[] _showStr = {"三同号单选", "二同号单选", "三不同号单选" };
        // The middle type label gets weight 2 because its info row holds two lines; the 1:2:1
        // heights line up with the info column below.
        for(int i=0; i<=2; i++) {
            int _txtSize = 1;
            if(i==1) {
                _txtSize = 2;
            }
            TextView _t = this.getTextView();
            _layTitle1.addView(_t, this.getLayoutParamsHX(_txtSize));
            _t.setText(_showStr[i]);
            _t.setTextColor(Color.WHITE);
            // All three labels are fitted against the longest name, so they share one size.
            _t.setTextSize(getTextSize("三不同号单选", 3, Settings.m_cellHeigt, 1.1f));
            if(i!=2) {
                _layTitle1.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
            }
        }
        
        LinearLayout _layInfo = new LinearLayout(mContext);
        _layInfo.setOrientation(LinearLayout.VERTICAL);

        // Info column at weight 24, between the title columns (2 + 3) and the QR block (6).
        _layLuAnButtom.addView(_layInfo, this.getLayoutParams(24));
        _layLuAnButtom.addView(this.getSplitSX(Color.parseColor("#4d4c4c")));
        for(int i=0; i<=2; i++) {
            // The middle row is a weight-2 box holding two stacked cells, which become mVt 4 and
            // 5; rows 0 and 2 are single cells, 3 and 6.
            if(i==1) {
                LinearLayout _layTmp = new LinearLayout(mContext);
                _layTmp.setOrientation(LinearLayout.VERTICAL);
                _layInfo.addView(_layTmp, this.getLayoutParamsHX(2));                
                for(int k=0; k<=1; k++) {
                    TextView _t = this.getTextView();
                    _layTmp.addView(_t, this.getLayoutParamsHX(1));
                    
                    // The type name is placeholder text; showLuAuBottom overwrites these cells
                    // with the long-missing entries.
                    _t.setText(_showStr[i]);
                    _t.setTextColor(Color.WHITE);
                    _t.setTextSize(getTextSize("我", 10, Settings.m_cellHeigt)-3);
                    _t.setGravity(Gravity.CENTER_VERTICAL);
                    mVt.add(_t);
                    if(k==0) {
                        _layTmp.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
                    }
                }
            } else {
                TextView _t = this.getTextView();
                _layInfo.addView(_t, this.getLayoutParamsHX(1));
                
                _t.setText(_showStr[i]);
                _t.setTextColor(Color.WHITE);
                _t.setTextSize(getTextSize("我", 10, Settings.m_cellHeigt)-3);
                _t.setGravity(Gravity.CENTER_VERTICAL);
                mVt.add(_t);
            }
            if(i!=2) {
                _layInfo.addView(this.getSplitHX(Color.parseColor("#4d4c4c")));
            }
        }
	    
	    LinearLayout _layEWM = new LinearLayout(mContext);
	    _layEWM.setOrientation(LinearLayout.HORIZONTAL);
        _layLuAnButtom.addView(_layEWM, this.getLayoutParams(6));
        _layLuAnButtom.addView(this.getSplitSX(Color.BLACK));
        
        // The 6 passed as caption width equals the QR container's layout weight.
        LinearLayout _layShowEwm =  getEwmLayout(6, Color.WHITE, Color.parseColor("#212121"));
        _layEWM.addView(_layShowEwm, this.getLayoutParams(1));
	    return _layReturnBottom;
	}
	
    @Override
    public void showLuAuBottomBlack(int pID) {
        
    }
    
    /**
     * Light version of getLuAnBottom's dark twin with the same mVt indices (0–2 numbers, 3–6
     * info). Here the number cell stands alone, the label is its own column, the four cell groups
     * use Settings.mColor1–mColor4, and the last group has cells.
     */
    @Override
    public View getLuAnBottom() {
        mVt = new Vector<TextView>();
        LinearLayout _layReturnBottom = new LinearLayout(mContext);
        _layReturnBottom.setOrientation(LinearLayout.VERTICAL);
        _layReturnBottom.addView(this.getSplitHX(Color.BLACK));
        _layReturnBottom.setBackgroundColor(Color.parseColor("#f2f0f1"));
        for(int i=0; i<=2; i++) {
            LinearLayout _layYuXuan = new LinearLayout(mContext);
            _layYuXuan.setOrientation(LinearLayout.HORIZONTAL);
            _layReturnBottom.addView(_layYuXuan, this.getLayoutParamsHX(1));
            _layReturnBottom.addView(this.getSplitHX(Color.BLACK));
            // Weights add up to 38: number 2, label 5, then groups of 6, 6, 16 and 3 cells.
            int[] _weightList = {2, 5,6, 6, 16, 3};            
            for(int j=0; j<_weightList.length; j++) {
                if(j==0) {
                    TextView _t = this.getTextView();
                    _t.setText("123");
                    _t.setTextSize(this.getTextSize("123", _weightList[j], Settings.m_cellHeigt));
                    _t.setBackgroundColor(Color.parseColor("#e4f3fa"));
                    _t.setTextColor(Color.BLACK);
                    mVt.add(_t);
                    _layYuXuan.addView(_t, this.getLayoutParams(_weightList[j]));
                } else if(j==1) {
                    TextView _t = this.getTextView();
                    _t.setText("预选区");
                    _layYuXuan.addView(_t, this.getLayoutParams(_weightList[j]));
                    _t.setTextSize(this.getTextSize("预选区", _weightList[j], Settings.m_cellHeigt)-3);
                    _t.setTextColor(Color.BLACK);
                } else {
                    LinearLayout _layTmp = new LinearLayout(mContext);
                    if(j==2) {
                        _layTmp.setBackgroundColor(Settings.mColor1);
                    }
                    if(j==3) {
                        _layTmp.setBackgroundColor(Settings.mColor2);
                    }
                    if(j==4) {
                        _layTmp.setBackgroundColor(Settings.mColor3);
                    }
                    if(j==5) {
                        _layTmp.setBackgroundColor(Settings.mColor4);
                    }
                    _layTmp.setOrientation(LinearLayout.HORIZONTAL);
                    _layYuXuan.addView(_layTmp, this.getLayoutParams(_weightList[j]));
                    
                    // Unlike the dark layout, every group here, including the last, is filled with
                    // one transparent-divided cell per weight unit.
                    for(int k=0; k<_weightList[j]; k++) {
                        TextView _t = this.getTextView();
                        _layTmp.addView(_t, this.getLayoutParams(1));
                        _layTmp.addView(this.getSplitSX(Color.TRANSPARENT));
                    }
                    
                }
                if(j != _weightList.length-1) {
                    _layYuXuan.addView(this.getSplitSX(Color.BLACK));
                }
            }
        }
        
        LinearLayout _layLuAnButtom = new LinearLayout(mContext);
        _layLuAnButtom.setOrientation(LinearLayout.HORIZONTAL);
        _layReturnBottom.addView(_layLuAnButtom, this.getLayoutParamsHX(5));
        _layReturnBottom.addView(this.getSplitHX(Color.BLACK));
        
        LinearLayout _layTitle = new LinearLayout(mContext);
        _layTitle.setOrientation(LinearLayout.HORIZONTAL);
        _layLuAnButtom.addView(_layTitle, this.getLayoutParams(2));
        _layLuAnButtom.addView(this.getSplitSX(Color.BLACK));
        _layTitle.setBackgroundColor(Color.parseColor("#ca4c47"));
        for(int i=0; i<=1; i++) {
            TextView _t = this.getTextView();
            _t.setTextSize(getTextSize("预", 1, Settings.m_cellHeigt));
            _t.setTextColor(Color.WHITE);
            
            _layTitle.addView(_t, this.getLayoutParams(1));
            if(i==0) {
                _t.setText("昨\n日\n未\n出");
            } else {
                _t.setText("8\n0\n期\n以\n上");
            }
        }
        
        LinearLayout _layTitle1 = new LinearLayout(mContext);
        _layTitle1.setOrientation(LinearLayout.VERTICAL);
        _layLuAnButtom.addView(_layTitle1, this.getLayoutParams(5));
        _layLuAnButtom.addView(this.getSplitSX(Color.BLACK));
        _layTitle1.setBackgroundColor(Color.parseColor("#324ea0"));
        String[] _showStr = {"三同号单选", "二同号单选", "三不同号单选" };
        for(int i=0; i<=2; i++) {
            int _txtSize = 1;
            if(i==1) {
                _txtSize = 2;
            }
            TextView _t = this.getTextView();
            _layTitle1.addView(_t, this.getLayoutParamsHX(_txtSize));
            _t.setText(_showStr[i]);
            _t.setTextColor(Color.WHITE);
            // All three labels are fitted against the longest name in a width of 5, matching the
            // column weight.
            _t.setTextSize(getTextSize("三不同号单选", 5, Settings.m_cellHeigt));
            
            _layTitle1.addView(this.getSplitHX(Color.BLACK));
        }
        
        LinearLayout _layInfo = new LinearLayout(mContext);
        _layInfo.setOrientation(LinearLayout.VERTICAL);

        // Info column weight 25; a divider follows each info row, including the last.
        _layLuAnButtom.addView(_layInfo, this.getLayoutParams(25));
        _layLuAnButtom.addView(this.getSplitSX(Color.BLACK));
        for(int i=0; i<=2; i++) {
            if(i==1) {
                LinearLayout _layTmp = new LinearLayout(mContext);
                _layTmp.setOrientation(LinearLayout.VERTICAL);
                _layInfo.addView(_layTmp, this.getLayoutParamsHX(2));                
                for(int k=0; k<=1; k++) {
                    TextView _t = this.getTextView();
                    _layTmp.addView(_t, this.getLayoutParamsHX(1));
                    
                    _t.setText(_showStr[i]);
                    _t.setTextColor(Color.BLACK);
                    _t.setTextSize(getTextSize("我", 10, Settings.m_cellHeigt)-3);
                    _t.setGravity(Gravity.CENTER_VERTICAL);
                    mVt.add(_t);
                    if(k==0) {
                        _layTmp.addView(this.getSplitHX(Color.BLACK));
                    }
                }
            } else {
                TextView _t = this.getTextView();
                _layInfo.addView(_t, this.getLayoutParamsHX(1));
                
                _t.setText(_showStr[i]);
                _t.setTextColor(Color.BLACK);
                _t.setTextSize(getTextSize("我", 10, Settings.m_cellHeigt)-3);
                _t.setGravity(Gravity.CENTER_VERTICAL);
                mVt.add(_t);
            }
            _layInfo.addView(this.getSplitHX(Color.BLACK));
        }
        
        LinearLayout _layEWM = new LinearLayout(mContext);
        _layEWM.setOrientation(LinearLayout.HORIZONTAL);
        _layLuAnButtom.addView(_layEWM, this.getLayoutParams(6));
        _layLuAnButtom.addView(this.getSplitSX(Color.BLACK));
        
        LinearLayout _layShowEwm =  getEwmLayout(6, Color.BLACK, Color.parseColor("#f2f0f1"));
        _layEWM.addView(_layShowEwm, this.getLayoutParams(1));
        return _layReturnBottom;
    }
    
    /**
     * Builds a single-row panel whose six data cells are mVt 0–5, one per miss type, filled by
     * showWufuBottom in the order of the labels.
     */
    @Override
    public View getWufuBottom() {
        mVt = new Vector<TextView>();
        LinearLayout _layReturnBottom = new LinearLayout(mContext);
        _layReturnBottom.setOrientation(LinearLayout.VERTICAL);
        LinearLayout _lWufuBottom = new LinearLayout(mContext);
        _lWufuBottom.setOrientation(LinearLayout.HORIZONTAL);
        _layReturnBottom.addView(this.getSplitHX(Color.BLACK));
        _layReturnBottom.addView(_lWufuBottom, this.getLayoutParamsHX(1));        
        
        TextView _t = this.getTextView();
        
        String _showStr = "即\n时\n遗\n漏\n \n前\n三\n统\n计";
        
        _t.setText(_showStr);
        _t.setTextColor(Color.BLACK);
        // The nine-line vertical title is fitted to a height of 6/9 of a cell at scale 0.7.
        _t.setTextSize(this.getTextSize(_showStr, 20, Settings.m_cellHeigt*6.0f/9,0.7f));
        _t.setBackgroundColor(Color.parseColor("#a4c8d6"));
        
        _lWufuBottom.addView(_t, this.getLayoutParams(2));        
                
        // The extra 0.3f argument gives a thinner separator than the default split.
        _lWufuBottom.addView(this.getSplitSX(Color.BLACK, 0.3f));
        
        LinearLayout _layType = new LinearLayout(mContext);
        _layType.setOrientation(LinearLayout.VERTICAL);
        _lWufuBottom.addView(_layType, this.getLayoutParams(5));
        _lWufuBottom.addView(this.getSplitSX(Color.BLACK, 0.3f));
        
        // Label order matches the six lists in showWufuBottom; the spaces pad the labels away from
        // the cell edges.
        String[] _strList = {" 三同号单选 ", " 二同号单选 ", " 三不同号单选 ", " 二同号复选 ", " 二不同号单选 ", " 和值 "};
        
        for(int i=0; i<_strList.length; i++) {
            TextView _tv = this.getTextView();
            _tv.setGravity(Gravity.CENTER_VERTICAL);
            _tv.setText(_strList[i]);
            // Every label is fitted against the longest one, so all six share one size.
            int _txtSize = this.getTextSize(" 三不同号单选 ", 5, Settings.m_cellHeigt*0.9f, 1.0f);
            _tv.setTextSize(_txtSize);
            _tv.setTextColor(Color.WHITE);
            _tv.setBackgroundColor(Color.parseColor("#7c3114"));
            
            // The last label gets a blue background and no divider above it; each earlier label
            // gets a divider added before it.
            if(i==_strList.length-1) {
                _tv.setBackgroundColor(Color.parseColor("#324ea0"));
            } else{
                _layType.addView(this.getSplitHX(Color.BLACK));
            }
            _layType.addView(_tv, this.getLayoutParamsHX(1));        
            
        }
        
        LinearLayout _layRight = new LinearLayout(mContext);
        _layRight.setOrientation(LinearLayout.HORIZONTAL);
        
        LinearLayout _layShowData = new LinearLayout(mContext);
        _layShowData.setOrientation(LinearLayout.VERTICAL);
        // Data column weight mTotalCellCount − 12 beside the QR block's 6; with 20 cells that is
        // 8:6.
        _layRight.addView(_layShowData, this.getLayoutParams(mTotalCellCount-7-5));
        
        for(int i=0; i<=5; i++) {
            TextView _tv = this.getTextView();
            _tv.setGravity(Gravity.CENTER_VERTICAL);
            _layShowData.addView(_tv, this.getLayoutParamsHX(1));   
            _tv.setBackgroundColor(Color.parseColor("#f2f0f1"));
            mVt.add(_tv);
            if(i!=5) {
                _layShowData.addView(this.getSplitHX(Color.BLACK));     
            }
        }        
        
        LinearLayout _layShowEwm =  getEwmLayout(6, Color.BLACK, Color.parseColor("#f2f0f1"));
        _layRight.addView(_layShowEwm, this.getLayoutParams(6));
        // With title 2 and labels 5, the right part at mTotalCellCount − 7 makes the three weights
        // add up to mTotalCellCount, e.g. 2 + 5 + 13 for 20.
        _lWufuBottom.addView(_layRight, this.getLayoutParams(mTotalCellCount-7));
        
        _lWufuBottom.addView(this.getSplitSX(Color.TRANSPARENT, 0.3f));
        _lWufuBottom.addView(this.getSplitSX(Color.TRANSPARENT, 0.3f));
        
        return _layReturnBottom;
    }
    
    /**
     * Fills the getLuAnBottom or getLuAnBottomBlack layout: the three number cells, then the info
     * cells 3–6 from three miss lists.
     */
    @Override
    public void showLuAuBottom(int pID) {    
        int i;
        for(i=0; i<=2; i++) {
            // The three periods after pID, wrapped once by MAX_LOTTERY_COUNT; pID equal to
            // MAX_LOTTERY_COUNT gives 1 for the first cell.
            int _nowShow = pID + i + 1;
            if(_nowShow > Settings.MAX_LOTTERY_COUNT) {
                _nowShow -= Settings.MAX_LOTTERY_COUNT;
            }
            // Zero-padded to three characters: 9 becomes "009" and 12 becomes "012".
            String _showStr = "0"+_nowShow;
            if(_nowShow < 10) {
                _showStr = "0" + _showStr;
            }
            mVt.get(i).setText(_showStr);
        }
               
        @SuppressWarnings("unchecked")
        Vector<ArrayList<MissInfo>> _vt = new Vector<ArrayList<MissInfo>>();
        
        // The three lists are matched by position to the three type labels (k = 0, 1, 2).
        _vt.add(MissFragment5.getMissInfosEx());
        _vt.add(MissFragment3.getMissInfosEx());
        _vt.add(MissFragment6.getMissInfosEx());
        
        for(int k=0; k<_vt.size(); k++) {
            ArrayList<MissInfo> _missInfo =  _vt.get(k);
            // Sorts whatever list getMissInfosEx returns, in place, by current miss, largest
            // first.
            ContentComparatorEx _cp = new ContentComparatorEx();
            Collections.sort(_missInfo, _cp);     
            
            // Start and end of the red span for each of the five ranks; ranks that are not shown
            // keep 0 and 0.
            int[] _changeRedBg = new int[5];
            _changeRedBg[0] = _changeRedBg[1] = _changeRedBg[2] = _changeRedBg[3] = _changeRedBg[4] = 0;
            int[] _changeRedEd = new int[5];
            _changeRedEd[0] = _changeRedEd[1] = _changeRedEd[2] = _changeRedEd[3] = _changeRedEd[4] = 0;
            
            String _showStr = "";
            // Only the top five ranks are read, so every list needs at least five entries or get
            // throws.
            for(i=0; i<5; i++) {
                int _add0 = 0;
                int _nowMiss = _missInfo.get(i).getInfos()[0];        
                // Only entries missing for more than 80 draws are listed; since the list is sorted
                // in descending order, the shown entries form a leading run.
                if(_nowMiss > 80) {
                    String _showNum  = " "+_missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ "," +_missInfo.get(i).getN()[2]+ "(";
                    _showStr += _showNum;
                    // The span starts after "(" so only the count and 期 turn red; for 1,1,1 with
                    // 85, " 1,1,1(" has length 7, so the span runs 7 to 10.
                    _changeRedBg[i] = _showStr.length();
                    _showStr += "" +_nowMiss + "期";
                    // Padding by digit count: 85 gives _add0 4, and the inclusive loop then adds
                    // five spaces after ") ".
                    if(_nowMiss < 10) {
                        _add0 += 6;
                    } else if(_nowMiss < 100) {
                        _add0 += 4;
                    } else if(_nowMiss < 1000) {
                        _add0 += 2;
                    }
                    _changeRedEd[i] = _showStr.length();
                    _showStr += ") ";     
                    for(int z=0; z<=_add0; z++) {
                        _showStr += " ";
                    }
                }                                        
            }    
            
            // Entry k, which in these layouts is number cell k, gets black text unless the city
            // name is 六安.
            if(!AllAreaSettings.mCityName.equals("六安")) {
                mVt.get(k).setTextColor(Color.BLACK);
            }
            SpannableStringBuilder _numStyle = new SpannableStringBuilder(_showStr);            
            
            int _lengthTmp = _showStr.length();
            
            // One span per rank; each rank's start and end come from the same position in the two
            // arrays.
            for(int j=0; j<_changeRedBg.length; j++) {
                _numStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#c62727")), _changeRedBg[j], _changeRedEd[j], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定部分字体颜色
            }
            
            // k 0 goes to cell 3, k 2 to cell 6, and the middle list to both cells 4 and 5; cell 5
            // is replaced by the second pass below.
            if(k==0) {
                mVt.get(k+3).setText(_numStyle);
            }
            if(k==1) {
                mVt.get(k+3).setText(_numStyle);
                mVt.get(k+4).setText(_numStyle);
            }
            if(k==2) {
                mVt.get(k+4).setText(_numStyle);
            }
        }
        
        // Second pass for the middle list only: ranks 6–9 (indices 5–8) over 80 replace cell 5, so
        // that row's two lines show ranks 1–5 and 6–9. The list needs at least nine entries, and
        // sorting it again leaves its order the same because Collections.sort is stable.
        for(int k=1; k<=1; k++) {
            ArrayList<MissInfo> _missInfo =  _vt.get(k);
            ContentComparatorEx _cp = new ContentComparatorEx();
            Collections.sort(_missInfo, _cp);           
            
            int[] _changeRedBg = new int[5];
            _changeRedBg[0] = _changeRedBg[1] = _changeRedBg[2] = _changeRedBg[3] = _changeRedBg[4] = 0;
            int[] _changeRedEd = new int[5];
            _changeRedEd[0] = _changeRedEd[1] = _changeRedEd[2] = _changeRedEd[3] = _changeRedEd[4] = 0;
            
            String _showStr = "";
            for(i=5; i<9; i++) {
                int _add0 = 0;
                int _nowMiss = _missInfo.get(i).getInfos()[0];        
                if(_nowMiss > 80) {
                    String _showNum  = " "+_missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ "," +_missInfo.get(i).getN()[2]+ "(";
                    _showStr += _showNum;
                    // Offsets are stored at i − 5 so four ranks fit the five-slot arrays; the
                    // fifth slot stays 0.
                    _changeRedBg[i-5] = _showStr.length();
                    _showStr += "" +_nowMiss + "期";
                    if(_nowMiss < 10) {
                        _add0 += 6;
                    } else if(_nowMiss < 100) {
                        _add0 += 4;
                    } else if(_nowMiss < 1000) {
                        _add0 += 2;
                    }
                    _changeRedEd[i-5] = _showStr.length();
                    _showStr += ") ";     
                    for(int z=0; z<=_add0; z++) {
                        _showStr += " ";
                    }
                }                                        
            }    
            
            if(!AllAreaSettings.mCityName.equals("六安")) {
                mVt.get(k).setTextColor(Color.BLACK);
            }
            
            SpannableStringBuilder _numStyle = new SpannableStringBuilder(_showStr);            
            
            int _lengthTmp = _showStr.length();
            
            for(int j=0; j<_changeRedBg.length; j++) {
                _numStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#c62727")), _changeRedBg[j], _changeRedEd[j], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定部分字体颜色
            }
            
            // With k fixed at 1, only the k == 1 branch runs, and it writes cell 5.
            if(k==0) {
                mVt.get(k+3).setText(_numStyle);
            }
            if(k==1) {
                mVt.get(k+4).setText(_numStyle);
            }
            if(k==2) {
                mVt.get(k+4).setText(_numStyle);
            }
        }
        
    }
    
    /**
     * Fills getWufuBottom's cells 0–5, one per list, with the three top-ranked entries each; each
     * list needs at least three entries.
     */
    @Override
    public void showWufuBottom() {
        @SuppressWarnings("unchecked")
        Vector<ArrayList<MissInfo>> _vt = new Vector<ArrayList<MissInfo>>();
        
        // Six lists in label order: 5, 3, 6, 2, 4, 7 correspond to k = 0…5.
        _vt.add(MissFragment5.getMissInfosEx());
        _vt.add(MissFragment3.getMissInfosEx());
        _vt.add(MissFragment6.getMissInfosEx());
        _vt.add(MissFragment2.getMissInfosEx());
        _vt.add(MissFragment4.getMissInfosEx());
        _vt.add(MissFragment7.getMissInfosEx());
        
        for(int k=0; k<_vt.size(); k++) {
            ArrayList<MissInfo> _missInfo =  _vt.get(k);
            ContentComparatorEx _cp = new ContentComparatorEx();
            Collections.sort(_missInfo, _cp);     
            
            int[] _changeRedBg = new int[3];
            _changeRedBg[0] = _changeRedBg[1] = _changeRedBg[2] = 0;
            int[] _changeRedEd = new int[3];
            _changeRedEd[0] = _changeRedEd[1] = _changeRedEd[2] = 0;
            
            String _showStr = "";
            for(int i=0; i<=2; i++) {
                int _add0 = 0;
                String _showNum = "";
                // The top three are always shown, with no 80-draw threshold as in showLuAuBottom.
                int _nowMiss = _missInfo.get(i).getInfos()[0];           
                // Lists 3 and 4 show two numbers and an asterisk in third place. The single |
                // evaluates both comparisons and gives the same result as ||.
                if(k==3|k==4) {
                    _showNum  = "  "+_missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ ", *(";
                    
                } else if(k==5) {     
                    // List 5 shows one number; its padding is 4 when the number is above 10 and 6
                    // otherwise, so 10 itself gets 6.
                    _showNum  = "  "+_missInfo.get(i).getN()[0]+"(";
                    if(_missInfo.get(i).getN()[0] > 10) {
                        _add0 += 4;
                    } else {
                        _add0 += 6;
                    }
                } else {
                    _showNum  = "  "+_missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ "," +_missInfo.get(i).getN()[2]+ "(";
                }                
                
                _showStr += _showNum;
                // Example for list 0, entry 1,1,1 with 23: "  1,1,1(" has length 8, so red runs 8
                // to 11 over "23期", then ")   " and five spaces follow.
                _changeRedBg[i] = _showStr.length();
                _showStr += "" +_nowMiss + "期";
                if(_nowMiss < 10) {
                    _add0 += 6;
                } else if(_nowMiss < 100) {
                    _add0 += 4;
                } else if(_nowMiss < 1000) {
                    _add0 += 2;
                }
                _changeRedEd[i] = _showStr.length();
                _showStr += ")   ";     
                for(int z=0; z<=_add0; z++) {
                    _showStr += " ";
                }
                       
            }    
            
            // Here cell k is the row being written, so outside 六安 the whole row text is black,
            // except the red spans.
            if(!AllAreaSettings.mCityName.equals("六安")) {
                mVt.get(k).setTextColor(Color.BLACK);
            }
            
            SpannableStringBuilder _numStyle = new SpannableStringBuilder(_showStr);            
            
            int _lengthTmp = _showStr.length();
            
            for(int j=0; j<_changeRedBg.length; j++) {
                _numStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#c62727")), _changeRedBg[j], _changeRedEd[j], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定部分字体颜色
            }
            
            // Fitted from the full padded string against five ninths of the cell count and 0.9 of
            // a cell height, so each row is sized on its own and longer rows get a smaller font.
            int _txtSize = (int)this.getTextSize(_showStr, this.mTotalCellCount*5/9.0f, Settings.m_cellHeigt*0.9f, 1.0f);
            mVt.get(k).setTextSize(_txtSize);            
            mVt.get(k).setText(_numStyle);            
        }        
    }

    /**
     * Four stacked empty cells (mVt 0–3); the model decides whether a divider follows each one.
     */
    @Override
    public View getButtomLayout1() {
        mVt = new Vector<TextView>();
        LinearLayout _lHead = new LinearLayout(mContext);
        _lHead.setOrientation(LinearLayout.VERTICAL);
        for(int i=0; i<=3; i++) {
            TextView _t = this.getTextView();
            _t.setText("");
            mVt.add(_t);
            _lHead.addView(_t, this.getLayoutParamsHX(1));
            // Dividers use the model's colour when the landscape flag is set; otherwise the cells
            // touch.
            if(mLotteryModel.getmNeedButtomExternalSpiltLandscape()) {
                _lHead.addView(this.getSplitHX(mLotteryModel.getmButtomExternalSpiltColor()));
            }
        }
        return _lHead;
    }
    
    /**
     * Only cell 0 changes, getting the model's preset background; the list argument is not read.
     */
    @Override
    public void showBottomInfo(ArrayList<Lottery> lotterys) {
        mVt.get(0).setBackgroundColor(mLotteryModel.getmPresetBgColor());
    }
    
    /**
     * Sorts the three values so every ordering gives the same key, e.g. (3,1,2) gives "1,2,3";
     * draws in showBottomInfo2 and checkNeedChangeRed use the same format, so string equality
     * matches combinations regardless of order.
     */
    private String getIntString(int num1, int num2, int num3) {
        int[] _numList = {num1, num2, num3};
        
        Arrays.sort(_numList);
        
        String _numStr = String.valueOf(_numList[0])+","+String.valueOf(_numList[1])+","+String.valueOf(_numList[2]);

        return _numStr;                
    }
    
    /**
     * Fills getButtomLayout2's layout: cells 0–24 list combinations absent from the window before
     * the latest draws, cell 25 the legend, cells 26–61 the six miss lists. With another builder's
     * mVt, the fixed indices run past the end and throw.
     */
    public void showBottomInfo2(ArrayList<Lottery> mLotteries) {
        HashSet<String> _allNumList = new HashSet<String>();
        // The 216 ordered triples of 1–6 reduce to 56 distinct sorted keys in the set.
        for(int i=1; i<=6; i++) {
            for(int j=1; j<=6; j++) {
                for(int k=1; k<=6; k++) {
                    String _str = getIntString(i, j, k);
                    _allNumList.add(_str);                
                }
            }
        }        
        
        // The display order of the combinations is the HashSet's iteration order, not numeric
        // order.
        Vector<String> m_oneDay = new Vector<String>();
        for (Iterator<String> i = _allNumList.iterator(); i.hasNext();) {
            String _showStr = i.next();
            m_oneDay.add(_showStr);
        }   
        
        // The set is built first, but an empty history returns before any cell is touched.
        if(mLotteries.size()==0) {
            return;
        }
        
        // The latest draw is the last element; parseInt throws NumberFormatException if its short
        // period is not a plain number.
        int m_nowNum = mLotteries.size()-1;
        Lottery _lx = mLotteries.get(m_nowNum);
        
        String _Num = _lx.getShortPeriodString();
        int _pNum = Integer.parseInt(_Num);    
        // With 200 draws (m_nowNum 199), short period 10 and MAX_LOTTERY_COUNT M, the loop runs
        // from 190 − M to 189: M draws ending just before the latest 10 (190–199).
        int _maxNum = _pNum + Settings.MAX_LOTTERY_COUNT;
        
        Vector<Lottery> m_VtLottory = new Vector<Lottery>();
        
        for(int i=m_nowNum-_maxNum+1; i<=m_nowNum-_pNum; i++) {
            // If the window starts before index 0, the method returns at once and the cells keep
            // what they showed before.
            if(i<0) {
                return;
            }
            Lottery _tmpLottery = mLotteries.get(i);
            m_VtLottory.add(_tmpLottery);
        }
        
        for(int i=0; i<m_VtLottory.size(); i++ ) {
            // An exception while reading one draw skips only that draw, whose combination then
            // stays in the list.
            try {
                Lottery _l =  m_VtLottory.get(i);
                
                int[] _numList = new int[3];
                _numList[0] = _l.getN(0);
                _numList[1] = _l.getN(1);
                _numList[2] = _l.getN(2);
                
                Arrays.sort(_numList);
                
                String _numStr = String.valueOf(_numList[0])+","+String.valueOf(_numList[1])+","+String.valueOf(_numList[2]);

                // Each key appears once in m_oneDay, so removal stops at the first match.
                for(int j=0; j<m_oneDay.size(); j++) {
                    if(m_oneDay.get(j).equals(_numStr)) {
                        m_oneDay.remove(j);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        //设置所有的珊格里面的内结为空
        for(int i=0; i<mVt.size(); i++) {
            mVt.get(i).setText("");
        }
        
        // At most 25 combinations are shown, in cells 0–24; any more are dropped and cell 25 is
        // kept for the legend. Cells past the last combination stay blank from the clear above.
        for( int i=0; i<m_oneDay.size(); i++) {
            if(i<=24) {
                mVt.get(i).setText(m_oneDay.get(i));
                
                // Red when the combination occurs among the latest draws; otherwise white is set
                // explicitly, because the cell may still be red from an earlier call.
                if(checkNeedChangeRed(mLotteries, m_oneDay.get(i))) {
                    mVt.get(i).setTextColor(Color.parseColor("#c62727"));
                } else {
                    mVt.get(i).setTextColor(Color.WHITE);
                }
            }                        
        }
        
        // Legend: red marks combinations already drawn today.
        mVt.get(25).setText("*红色表示当日已出");
        mVt.get(25).setTextColor(Color.parseColor("#c62727"));
        
        @SuppressWarnings("unchecked")
        Vector<ArrayList<MissInfo>> _vt = new Vector<ArrayList<MissInfo>>();
        
        // Same six lists, in the same order as showWufuBottom, so row k of the statistics matches
        // type label k.
        _vt.add(MissFragment5.getMissInfosEx());
        _vt.add(MissFragment3.getMissInfosEx());
        _vt.add(MissFragment6.getMissInfosEx());
        _vt.add(MissFragment2.getMissInfosEx());
        _vt.add(MissFragment4.getMissInfosEx());
        _vt.add(MissFragment7.getMissInfosEx());
            
        for(int k=0; k<_vt.size(); k++) {
            ArrayList<MissInfo> _missInfo =  _vt.get(k);
            ContentComparatorEx _cp = new ContentComparatorEx();
            Collections.sort(_missInfo, _cp); 
            
            for(int i=0; i<=2; i++) {
                int _nowMiss = _missInfo.get(i).getInfos()[0];
                // getMax gives the value shown after the badge, next to the current miss.
                int _maxMiss = _missInfo.get(i).getMax();
                
                                
                String _showNum  = _missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ "," +_missInfo.get(i).getN()[2]+ "("+_nowMiss+"期";
                // Lists 3 and 4 show an asterisk for the third number and list 5 shows one number,
                // matching showWufuBottom's formats.
                if(k==3 | k==4) {
                    _showNum  = _missInfo.get(i).getN()[0]+","+_missInfo.get(i).getN()[1]+ ",*("+_nowMiss+"期";
                }                
                if(k==5) {
                    _showNum  = _missInfo.get(i).getN()[0]+"("+_nowMiss+"期";
                }
                
                SpannableStringBuilder _numStyle = new SpannableStringBuilder(_showNum);
                
                // For list 5 the white span covers the number and "(", e.g. 12 gives 0 to 3, so
                // only the count stays red.
                if(k==5) {
                    int _numLength = 1;
                    if(_missInfo.get(i).getN()[0] >=10) {
                        _numLength = 2;
                    }
                    _numStyle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, _numLength+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else{
                    // Six characters cover "a,b,c(" or "a,b,*(" when the numbers are single
                    // digits, leaving the count and 期 red.
                    _numStyle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定部分字体颜色
                }
                
                
                // Only the closing ")" is turned white; e.g. in "34期)" the span is 3 to 4 and
                // "34期" stays red.
                String _showNumEx  = _maxMiss+"期)";
                                
                // Row k, slot i: left text at 26 + 6k + 2i and right text at the next index; list
                // 5, slot 2 uses 60 and 61.
                mVt.get(k*6+26+i*2).setText(_numStyle);  
                
                SpannableStringBuilder _numStyleEx = new SpannableStringBuilder(_showNumEx);
                _numStyleEx.setSpan(new ForegroundColorSpan(Color.WHITE), _showNumEx.length()-1, _showNumEx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//指定部分字体颜色                
                
                mVt.get(k*6+26+i*2+1).setText(_numStyleEx);  
            }
        }        
    }
    
    /**
     * Orders MissInfo by getInfos()[0], largest first, and returns 0 on ties, so the stable
     * Collections.sort keeps tied entries in their prior order. Raw Comparator: any element that
     * is not a MissInfo throws ClassCastException.
     */
    public class ContentComparatorEx implements Comparator {
        public int compare(Object o1, Object o2) {
            MissInfo c1 = (MissInfo) o1;
            MissInfo c2 = (MissInfo) o2;
            int i = 0;
            if (c1.getInfos()[0] < c2.getInfos()[0]) {
                i = 1;
            } else if (c1.getInfos()[0] == c2.getInfos()[0]) {
                i = 0;
            } else {
                i = -1;
            }
            return i;
        }
    }
    
    /**
     * True when num matches a draw at indices m_nowNum − _pNum through m_nowNum, which is _pNum +
     * 1 draws. With 200 draws and short period 10 that is 189 to 199. The history must be
     * non-empty, and a short period larger than m_nowNum gives a negative index that throws.
     */
    private Boolean checkNeedChangeRed(ArrayList<Lottery> mLotteries, String num) {
        int m_nowNum = mLotteries.size()-1;
        Lottery _lx = mLotteries.get(m_nowNum);
        
        String _Num = _lx.getShortPeriodString();
        int _pNum = Integer.parseInt(_Num);    
        
        // The history is scanned again for every combination shown, up to 25 times per refresh.
        for(int i=m_nowNum-_pNum; i<=m_nowNum; i++) {
            Lottery _l = mLotteries.get(i);
            
            int[] _numList = {_l.getN(0), _l.getN(1), _l.getN(2)};   
            Arrays.sort(_numList);
            String _numStr = String.valueOf(_numList[0])+","+String.valueOf(_numList[1])+","+String.valueOf(_numList[2]);
            
            // Returns at the first match; no further draws are read.
            if(_numStr.equals(num)) {
                return true;
            }
            
        }
        return false;
    }
}
