/*
 * Loads the stored values into int fields in onCreate. While the user edits, it keeps three things
 * in step: the chosen indices, the label TextViews that show them, and m_IntentName, the
 * layout-name list that depends on direction and lottery type. Focus events record the active row
 * in mNowFocuse, and both the D-pad handler and the pick-list dialog switch on that number to
 * decide which field to change. Any change to direction or lottery type must be followed by
 * reSetLayoutList, which rebuilds the name list, clamps the layout index and shows or hides the
 * miss and grid rows.
 */
package com.gardaza.tabhost;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.MyApplication;
import com.gardaza.others.Settings;

import java.util.Vector;

/**
 * Settings screen driven by a D-pad. The six option rows in mCanFousedID cycle with LEFT/RIGHT or
 * open a pick-list dialog on click. Changes are written to Settings only on BACK, except
 * boot-start, which is written at once.
 */
@SuppressLint("NewApi")
public class NewMenu2 extends BaseActivity {

    /**
     * Stored boot-start flag. mIntIsBootStart is its row index, 0 for true and 1 for false,
     * matching the order of m_IsBootStart.
     */
    boolean mIsBootStart;
    int mIntIsBootStart;

    /**
     * 0表示横屏，1表示竖屏
     */
    int mLayoutDirection;

    /**
     * 快乐彩，快三.......
     */
    int mLotteryType;

    /**
     * 当前彩种下的布局序号
     */
    int mLayoutType;

    /**
     * Snapshot taken in initParameter and compared on BACK to decide whether anything must be
     * saved. mOldLotteryType is filled from mNumType and mOldNumType from mLotteryType, and
     * onKeyDown compares them crosswise in the same way, so each test still pairs a start value
     * with its current one.
     */
    int mOldLotteryType;
    int mOldLayoutType;
    int mOldLayoutDirection;
    private TextView mTextRoute;
    private TextView mTextIsShowMiss;
    private TextView mTextNumType, mTextStyle, mTextLayout;
    private TextView mTextIsBootStart;
    /**
     * Indexed by mLayoutDirection: 0 is landscape, and 1 and 2 are the two portrait rotations.
     */
    private String[] m_RouteList = {"横屏", "竖屏(90)", "竖屏(270)"};
    private String[] m_IsShowMiss = {"否", "是"};

    private String[] m_IsShowNumType = {"数字", "方块"};
    /**
     * Index 0 means boot-start on, so mIntIsBootStart == 0 is the boolean written to Settings.
     */
    private String[] m_IsBootStart = {"是", "否"};
    /**
     * 0 为数字 1 为方块
     */
    int mNumType = 1;
    int mIsShowMiss = 1;
    int mOldNumType = 1;
    int mOldIsShowMiss = 1;
    /**
     * 当前获得焦点的控件
     */
    int mNowFocuse = 1;
    /**
     * Row order fixes the numbers used by every switch on mNowFocuse: entry i is case i + 1, so
     * the direction row is case 1 and boot-start is case 6.
     */
    int[] mCanFousedID =
            {R.id.Menu_loayoutDirection, R.id.Menu_lottoryType,
                    R.id.Menu_layoutType, R.id.Menu_ShowMiss,
                    R.id.Menu_ShowGrid, R.id.Menu_bootStart};
    /**
     * Index 3, the province button, is shown or hidden by initButton.
     */
    int[] mButtonID = {R.id.btnK3HandNum, R.id.btnK3History, R.id.btnReset,
            R.id.btnK3SelectProvince};
    /**
     * Radio images of the rows in the open pick-list dialog, in row order. It is cleared each time
     * the dialog is built, so a row's view id equals its position here.
     */
    Vector<ImageView> mVtImgList = new Vector<ImageView>();

    /**
     * Shows and makes focusable, or hides and makes unfocusable, the rows at indices 3 and 4 (miss
     * and grid settings). resetType calls it with the per-layout flag.
     */
    private void resetSomeVisible(Boolean line) {
        for (int i = 3; i <= 4; i++) {
            LinearLayout layout = (LinearLayout) findViewById(mCanFousedID[i]);
            layout.setFocusable(line);
            if (line) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    private void initButton() {
        for (int i = 0; i < mButtonID.length; i++) {
            LinearLayout layout = (LinearLayout) findViewById(mButtonID[i]);
            layout.setOnClickListener(new ButtonOnClickListener());
            // The province button is visible only when AllAreaSettings.mCityName equals "全国". The
            // other three buttons keep the visibility set in the layout.
            if (i == 3) {
                if (AllAreaSettings.mCityName.equals("全国")) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Every option row gets the same two listeners. Focus updates mNowFocuse, while the click
     * listener ignores which row was clicked and opens the list of whichever row mNowFocuse names.
     */
    private void initCanFocusedControls() {
        for (int i = 0; i < mCanFousedID.length; i++) {
            LinearLayout oneFocuse =
                    (LinearLayout) findViewById(mCanFousedID[i]);
            oneFocuse
                    .setOnFocusChangeListener(new LayoutOnFocusChanageListener());
            oneFocuse.setOnClickListener(new FoucseOnClickListener());
        }
    }

    private class LayoutOnFocusChanageListener implements
            View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is recorded. Losing it leaves mNowFocuse unchanged, so it keeps
            // naming the last focused row.
            if (hasFocus) {
                setWhatHasFocused(v.getId());
            }
        }

    }

    private class FoucseOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showChildMenu();
        }

    }

    private class ButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Dispatches by the clicked view's id; any other id does nothing.
            switch (v.getId()) {
                case R.id.btnK3HandNum:
                    handNumFunc();
                    break;
                case R.id.btnK3History:
                    k3HistoryFunc();
                    break;
                case R.id.btnK3SelectProvince:
                    K3SelectProvinceFunc();
                    break;
                case R.id.btnReset:
                    resetFunc();
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Linear search that turns a view id into the 1-based row number, e.g. R.id.Menu_ShowMiss at
     * index 3 gives 4. An unknown id leaves 0, which matches no case in showChildMenu or
     * changeFouces.
     */
    private void setWhatHasFocused(int id) {
        mNowFocuse = 0;
        for (int i = 0; i < mCanFousedID.length; i++) {
            if (mCanFousedID[i] == id) {
                mNowFocuse = i + 1;
                return;
            }
        }
        return;
    }

    private void handNumFunc() {

        // A failed cast to BaseChartK3Activity lands in the catch and shows the toast. _aActivity
        // stays null, so this screen stays open.
        BaseChartK3Activity _aActivity = null;
        try {
            _aActivity =
                    (BaseChartK3Activity) MyApplication.getInstance()
                            .getmActivity();
        } catch (Exception e) {
            AndroidTools.showShortText(mContext, "请在快3界面使用");
        }
        if (_aActivity != null) {

            Intent intent = new Intent(mContext, ChartAddNum.class);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Unlike handNumFunc, this finishes the menu in every case, including when the current
     * activity is not a K3 chart.
     */
    private void k3HistoryFunc() {
        BaseChartK3Activity _aActivity = null;
        try {
            _aActivity =
                    (BaseChartK3Activity) MyApplication.getInstance()
                            .getmActivity();
        } catch (Exception e) {
            AndroidTools.showShortText(mContext, "请在快3界面使用");
        }
        if (_aActivity != null) {
            _aActivity.showK3HistoryInfo();
        }
        finish();
    }

    private void K3SelectProvinceFunc() {
        Settings.showChildMenu(this);
    }

    private void resetFunc() {
        Common.reset(mContext);

    }

    /**
     * Builds a full-screen pick-list for the row named by mNowFocuse and marks its current value.
     * On a click it stores the chosen index, refreshes the layout list and labels, and closes
     * itself after 500 ms.
     */
    public void showChildMenu() {
        LayoutInflater inflater = getLayoutInflater();

        String _mType = AndroidTools.getSharedPreferences(mContext,
                "config", "Orientation");
        // 得到加载view
        final Dialog builder;
        final View view = inflater.inflate(R.layout.activity_child2, null);
        builder = new Dialog(this, R.style.Dialog_Fullscreen);
        builder.setContentView(view);
        builder.show();

        LinearLayout view1 = (LinearLayout) view.findViewById(R.id.view);


        // When the stored orientation is "landscape", the dialog root is rotated by 90 or 270
        // degrees and given swapped dimensions, then shifted down by half the height-width
        // difference. With m_screenWidth 1080 and m_screenHeight 1920, it becomes 1920 wide and
        // 1080 tall and moves 420 px down.
        if ("landscape".equals(_mType)) {
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                view1.setRotation(90);
            } else {
                view1.setRotation(270);
            }
            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = m_screenHeight;
            sp_params.height = m_screenWidth;
            view1.setLayoutParams(sp_params);
            view1.setTranslationY((m_screenHeight - m_screenWidth) / 2);

        }


        // 按屏幕宽度缩放标题
        TextView _tTitile = (TextView) view.findViewById(R.id.t_sets);
        // Sizes are given for a 1280-pixel-wide screen and scaled by m_screenWidth / 1280. At 1920
        // wide, a 30 px title becomes 45 px, and its height grows by the same factor, rounded
        // down.
        int _txtSize = (int) (_tTitile.getTextSize() * m_screenWidth / 1280f);
        _tTitile.setTextSize(TypedValue.COMPLEX_UNIT_PX, _txtSize);
        _tTitile.getLayoutParams().height =
                _tTitile.getLayoutParams().height * m_screenWidth / 1280;

        Vector<String> _vtShowStr = new Vector<String>();
        // _nowIdx is the stored value of the active row, so that row gets the filled radio and
        // focus. If mNowFocuse is 0, no case matches and the list stays empty.
        int _nowIdx = 0;
        switch (mNowFocuse) {
            case 1:
                for (int i = 0; i < m_RouteList.length; i++) {
                    _vtShowStr.add(m_RouteList[i]);
                }
                _nowIdx = mLayoutDirection;
                break;
            case 2:
                for (int i = 0; i < m_LottoryList.size(); i++) {
                    _vtShowStr.add(m_LottoryList.get(i));
                }
                _nowIdx = mLotteryType;
                break;
            case 3:
                for (int i = 0; i < m_IntentName.size(); i++) {
                    _vtShowStr.add(m_IntentName.get(i));
                }
                _nowIdx = mLayoutType;
                break;
            case 4:
                for (int i = 0; i < m_IsShowMiss.length; i++) {
                    _vtShowStr.add(m_IsShowMiss[i]);
                }
                _nowIdx = mIsShowMiss;
                break;
            case 5:
                for (int i = 0; i < m_IsShowNumType.length; i++) {
                    _vtShowStr.add(m_IsShowNumType[i]);
                }
                _nowIdx = mNumType;
                break;
            case 6:
                for (int i = 0; i < m_IsBootStart.length; i++) {
                    _vtShowStr.add(m_IsBootStart[i]);
                }
                _nowIdx = mIntIsBootStart;
                break;
        }

        final int _itemsHeight = (int) Common.dip2px(mContext, 50);
        int _itemNum = _vtShowStr.size();
        // Center panel height is one row per item, plus 88 px, plus a margin scaled from 20 px at
        // width 1280. With 3 items, 75 px rows and width 1280, that is 225 + 88 + 20 = 333.
        int _centerHeight = _itemsHeight * _itemNum + 88 + m_screenWidth * 20 / 1280;
        int _tmpInt = m_screenWidth;
        // The leftover space comes from the height when layout direction is 0, otherwise from the
        // width, and is split 40/60 above and below. For example, 720 - 333 = 387 gives 154 on top
        // and 232 below.
        if (Settings.getLayoutDirection(mContext) == 0) {
            _tmpInt = m_screenHeight;
        }
        int _otherHeight = _tmpInt - _centerHeight;

        LinearLayout _layTop = (LinearLayout) view.findViewById(R.id.layTop);
        LinearLayout _layBottom = (LinearLayout) view.findViewById(R.id.layBottom);
        LinearLayout _layCenter = (LinearLayout) view.findViewById(R.id.layCenter);

        _layTop.getLayoutParams().height = (int) (_otherHeight * 0.4f);
        _layBottom.getLayoutParams().height = (int) (_otherHeight * 0.6f);
        _layCenter.getLayoutParams().height = _centerHeight;

        mVtImgList.clear();
        LinearLayout _sv = (LinearLayout) view.findViewById(R.id.layMain);
        for (int i = 0; i < _vtShowStr.size(); i++) {
            final LinearLayout _lHead = new LinearLayout(mContext);
            // The row's view id is its list index, which the click handler reads back as the
            // chosen value.
            _lHead.setId(i);
            _lHead.setOrientation(LinearLayout.HORIZONTAL);
            _lHead.setGravity(Gravity.CENTER);
            _lHead.setBackgroundResource(R.drawable.set_wu_bg);
            _lHead.setFocusable(true);
            LinearLayout.LayoutParams _layout =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            _itemsHeight);

            TextView _t = getTextView();
            _t.setText(_vtShowStr.get(i));
            ImageView _img = new ImageView(mContext);
            _img.setImageResource(R.drawable.radio2);
            mVtImgList.add(_img);
            // Both children have zero width and share the row by weight, text 0.68 to image 1.0,
            // so the text gets about 40 percent.
            _lHead.addView(_t, getLayoutParams(0.68f));
            LinearLayout.LayoutParams _layTmp = getLayoutParams(1.0f);
            _layTmp.setMargins(0, 0, 0, 0);
            _lHead.addView(_img, _layTmp);

            if (i == 0) {
                _layout.setMargins(0, 10, 0, 0);
            }
            _lHead.setLayoutParams(_layout);
            _sv.addView(_lHead);
            // Marks and focuses the row matching the stored value, so D-pad navigation starts
            // there.
            if (i == _nowIdx) {
                _img.setImageResource(R.drawable.radio4);
                _lHead.requestFocus();
            }
            _lHead.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 查找选中的内容
                    for (int i = 0; i < mVtImgList.size(); i++) {
                        // Every radio is reset first, then only the one whose index equals the
                        // clicked id is filled, leaving one row shown as chosen.
                        mVtImgList.get(i).setImageResource(R.drawable.radio2);
                        if (v.getId() == i) {
                            mVtImgList.get(i).setImageResource(
                                    R.drawable.radio4);
                        }
                    }
                    // 设置之
                    int _nowSelected = v.getId();
                    // Uses the same row numbering as the build switch above. Only the boot-start
                    // case writes to Settings at once; the others wait for BACK.
                    switch (mNowFocuse) {
                        case 1:
                            mLayoutDirection = _nowSelected;
                            break;
                        case 2:
                            mLotteryType = _nowSelected;
                            break;
                        case 3:
                            mLayoutType = _nowSelected;
                            break;
                        case 4:
                            mIsShowMiss = _nowSelected;
                            break;
                        case 5:
                            mNumType = _nowSelected;
                            break;
                        case 6:
                            mIntIsBootStart = _nowSelected;
                            Settings.setLayoutIsBootStart(mContext,
                                    mIntIsBootStart == 0);
                            break;

                    }
                    // The dialog stays up 500 ms showing the new mark. Then reSetLayoutList
                    // rebuilds the layout names for a possibly new direction or lottery type and
                    // clamps mLayoutType before setTextViewStr reads it.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            reSetLayoutList();
                            setTextViewStr();
                            builder.dismiss();
                        }
                    }, 500);
                }
            });
        }

    }

    /**
     * Zero-width params with the given weight, used to split a row's width between its children.
     */
    protected LinearLayout.LayoutParams getLayoutParams(float i) {
        LinearLayout.LayoutParams _lp =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                        i);
        return _lp;
    }

    protected TextView getTextView() {
        TextView _txtNo = new TextView(mContext);
        _txtNo.setGravity(Gravity.CENTER);
        _txtNo.setIncludeFontPadding(false);
        return _txtNo;
    }

    /**
     * Copies stored settings into the working fields and into the Old snapshot used by the BACK
     * check. Boot-start becomes its row index: true gives 0, false gives 1.
     */
    private void initParameter() {
        mLayoutDirection =
                Settings.getLayoutDirection(mContext);
        mNumType =
                Settings.getLayoutNumType(mContext);
        mIsShowMiss =
                Settings.getIsShowMiss(mContext);
        mLotteryType =
                Settings.getLotteryType(mContext);
        mLayoutType =
                Settings.getLayoutType(mContext);

        mIsBootStart =
                Settings.getLayoutIsBootStart(mContext);
        mOldLayoutDirection = mLayoutDirection;
        mOldLotteryType = mNumType;
        mOldLayoutType = mLayoutType;
        mOldNumType = mLotteryType;
        mOldIsShowMiss = mIsShowMiss;
        mIntIsBootStart = 0;
        if (!mIsBootStart) {
            mIntIsBootStart = 1;
        }
    }

    private void initTextView() {
        mTextRoute = (TextView) findViewById(R.id.txtRoute);
        mTextStyle = (TextView) findViewById(R.id.txtStyle);
        mTextLayout = (TextView) findViewById(R.id.txtLayout);
        mTextIsShowMiss = (TextView) findViewById(R.id.txtShowMiss);
        mTextNumType = (TextView) findViewById(R.id.txtShowGrid);
        mTextIsBootStart = (TextView) findViewById(R.id.txtBoot);

    }

    /**
     * Writes every label from the current indices. It reads m_IntentName, so it must run after
     * reSetLayoutList, which builds that list and clamps mLayoutType to it.
     */
    private void setTextViewStr() {
        mTextRoute.setText(m_RouteList[mLayoutDirection]);
        mTextStyle.setText(m_LottoryList.get(mLotteryType));
        mTextLayout.setText(m_IntentName.get(mLayoutType));
        mTextIsBootStart.setText(m_IsBootStart[mIntIsBootStart]);
        mTextNumType.setText(m_IsShowNumType[mNumType]);
        mTextIsShowMiss.setText(m_IsShowMiss[mIsShowMiss]);

    }

    /**
     * Holds the same vector object as AllAreaSettings.mVtLottoryList, not a copy.
     */
    private Vector<String> m_LottoryList;

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The labels must be found before reSetLayoutList writes mTextLayout, and
        // initParameter must set direction and lottery type before the layout list is chosen from
        // them.
        super.onCreate(savedInstanceState);
        m_LottoryList = AllAreaSettings.mVtLottoryList;
        initCanFocusedControls();
        initButton();
        initTextView();
        initParameter();
        m_IntentName = new Vector<String>();
        reSetLayoutList();
        setTextViewStr();
    }

    private Vector<String> m_IntentName;

    /**
     * Takes a shallow clone of the layout-name list for the current lottery type: from the Ld
     * table when direction is 0, and from the other table for both portrait values. An index past
     * the end resets to 0, so index 4 with three names becomes 0; the label and row visibility
     * then follow.
     */
    void reSetLayoutList() {
        if (mLayoutDirection == 0) {
            m_IntentName =
                    (Vector<String>) AllAreaSettings.mVtAllIntentNameLd
                            .get(mLotteryType).clone();
        } else {
            m_IntentName =
                    (Vector<String>) AllAreaSettings.mVtAllIntentName.get(
                            mLotteryType).clone();
        }
        // 判断下是否超过范围

        if (mLayoutType >= m_IntentName.size()) {
            mLayoutType = 0;
        }

        mTextLayout.setText(m_IntentName.get(mLayoutType));
        resetType();
    }

    /**
     * Looks up, in the table matching the direction, whether the chosen layout of the chosen
     * lottery allows the miss and grid rows.
     */
    private void resetType() {
        Boolean _b;
        if (mLayoutDirection == 0) {
            _b =
                    AllAreaSettings.mVtCanShowConfigLd.get(mLotteryType).get(
                            mLayoutType);
        } else {
            _b =
                    AllAreaSettings.mVtCanShowConfig.get(mLotteryType).get(
                            mLayoutType);
        }
        resetSomeVisible(_b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newmenu2;
    }

    /**
     * Steps an index one back (isLeft) or one forward and wraps around. With max 3, stepping
     * forward from 2 gives 0, and stepping back from 0 gives 2.
     */
    private int executeInt(int now, int max, Boolean isLeft) {
        if (!isLeft) {
            now++;
        } else {
            now--;
        }
        if (now >= max) {
            now = 0;
        }
        if (now < 0) {
            now = max - 1;
        }
        return now;

    }

    /**
     * Applies a LEFT or RIGHT press to the row named by mNowFocuse. Direction and lottery changes
     * rebuild the layout list, a layout change only refreshes row visibility, and boot-start is
     * saved at once.
     */
    private void changeFouces(Boolean isLeft) {
        switch (mNowFocuse) {
            case 1:
                mLayoutDirection =
                        executeInt(mLayoutDirection, m_RouteList.length, isLeft);
                mTextRoute.setText(m_RouteList[mLayoutDirection]);
                reSetLayoutList();
                break;
            case 2:
                mLotteryType =
                        executeInt(mLotteryType, m_LottoryList.size(), isLeft);
                mTextStyle.setText(m_LottoryList.get(mLotteryType));
                reSetLayoutList();
                break;
            case 3:
                mLayoutType =
                        executeInt(mLayoutType, m_IntentName.size(), isLeft);
                mTextLayout.setText(m_IntentName.get(mLayoutType));
                resetType();
                break;
            case 4:
                mIsShowMiss =
                        executeInt(mIsShowMiss, m_IsShowMiss.length, isLeft);
                mTextIsShowMiss.setText(m_IsShowMiss[mIsShowMiss]);
                break;
            case 5:
                mNumType =
                        executeInt(mNumType, m_IsShowNumType.length, isLeft);
                mTextNumType.setText(m_IsShowNumType[mNumType]);
                break;
            case 6:
                mIntIsBootStart =
                        executeInt(mIntIsBootStart, m_IsBootStart.length,
                                isLeft);
                mTextIsBootStart.setText(m_IsBootStart[mIntIsBootStart]);
                Settings.setLayoutIsBootStart(mContext,
                        mIntIsBootStart == 0);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean _bRet = true;
        switch (keyCode) {
            // LEFT and RIGHT change the active row's value and then still fall through to
            // super.onKeyDown.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                changeFouces(true);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                changeFouces(false);
                break;
            case KeyEvent.KEYCODE_BACK:
                Vector<Intent> _vtIntent;
                // Boot-start is not compared here because it was already saved when changed. With
                // nothing else changed, the screen closes and returns true without calling super.
                if (mOldLayoutDirection == mLayoutDirection
                        && mOldLotteryType == mNumType
                        && mOldLayoutType == mLayoutType
                        && mOldNumType == mLotteryType
                        && mOldIsShowMiss == mIsShowMiss) {
                    this.finish();
                    return _bRet;
                }
                // Saves the five values, then starts the Intent at mLayoutType from the table
                // matching direction and lottery type, so the chart opens with the new layout.
                Settings.setDirection(mLayoutDirection,
                        mContext);
                Settings.setLotteryType(mContext, mLotteryType);
                Settings.setLayoutType(mContext, mLayoutType);
                Settings.setLayoutIsShowMiss(mContext, mIsShowMiss);
                Settings.setLayoutNumType(mContext, mNumType);
                if (mLayoutDirection == 0) {
                    _vtIntent =
                            (Vector<Intent>) AllAreaSettings.mVtAllIntentLd
                                    .get(mLotteryType).clone();
                } else {
                    _vtIntent =
                            (Vector<Intent>) AllAreaSettings.mVtAllIntent.get(
                                    mLotteryType).clone();
                }
                startActivity(_vtIntent.get(mLayoutType));
                finish();


                break;

            default:
                break;
        }
        // BACK after saving also reaches this call, after finish has been called.
        _bRet = super.onKeyDown(keyCode, event);
        return _bRet;

    }
}
