/*
 * Settings screen for one display style page: three rows open a full-screen chooser for the play
 * layout, the highlight mode and the number of draws (periods), and each choice is saved in page
 * config slots 0, 1 and 2 under mPageName. onResume derives mPageName from the stored layout type
 * and refreshes the three labels, so it must run before any dialog or key handler reads or writes
 * that config. The field layout picks which of the three settings the dialog and the left/right
 * keys act on. Back opens either the configured display page or TabActivity, and onDestroy ends
 * the process if neither was started.
 */
package com.gardaza.menu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class PageSetupActivity extends BaseTimeActivity {
	/**
	 * Replaced in onCreate by the play layout names before any use.
	 */
	private String[] mChildpageName = new String[] {"不标识", "前一变色", "前二变色", "前三变色", "特码标识" };
	private String[] mSpecialName = new String[] {"不标识", "前一变色", "前二变色", "前三变色", "特码标识" };
	/**
	 * Labels only; the stored period count is 30, 42 or 66 when picked in the dialog, or any count
	 * from 30 to 99 when stepped with the left/right keys.
	 */
	private String[] mPeriods = new String[] {"30期", "42期", "66期"};
	/**
	 * Indices into the name arrays; they wrap around when stepped with the left/right keys.
	 */
	private int mChildPageSelect = 0;
	private int mSpecialNoSelect = 0;
	private int mPerSelect = 0;
	private LinearLayout default_time,default_start,default_rotate;
	private TextView tvPage, tvLabel ,tvperiods;
	/**
	 * Active setting: 0 play layout, 1 highlight, 2 periods. myonClick sets it, and the up/down
	 * keys keep it within 1..2.
	 */
	private int layout;
	private String mPageName;				// 配置里的样式页面名，从1开始
	private Boolean m_isRemote = false;	// 是否遥控器操作
	/**
	 * Set once another page is started, so that onDestroy does not end the process under it.
	 */
	private boolean mMainActivityLoaded = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        default_time  = (LinearLayout) findViewById(R.id.default_time);
		default_start = (LinearLayout) findViewById(R.id.default_start);
		default_rotate= (LinearLayout) findViewById(R.id.default_rotate);
        // All three rows are made visible and focusable so a remote can move between them.
        default_time.setVisibility(View.VISIBLE);
        default_start.setVisibility(View.VISIBLE);
        default_rotate.setVisibility(View.VISIBLE);
        default_time.setFocusable(true);
        default_start.setFocusable(true);
        default_rotate.setFocusable(true);
		mChildpageName = new String[] {"前三直选综合", "前三直选+和值+跨度", "前三直选+奖号+分布1", "前三直选+奖号+分布2", "分布+前3", "前三走势+5码"};
		// Registered in the shared Settings._vtActivity list, as ScreenOrientationActivity also
		// does.
		Settings._vtActivity.add(this);
		findView();
		m_isRemote = false;
	}
	
	/* 更新玩法, */	
	private void SetPage(int index) {
		// The label shows the AllAreaSettings.mVtLottoryList entry for the stored lottery type,
		// not the option at index; index is only persisted, in slot 0 of mPageName's config.
		int mLotteryType = Settings.getLotteryType(mContext);
		tvPage.setText("" + AllAreaSettings.mVtLottoryList.get(mLotteryType));
		Settings.setPageConfig(mContext, mPageName, 0, index);
	}
	
	/* 更新标识, */	
	private void SetLabel(int index) {
		// index must stay within 0..4 to fit mSpecialName; the same value is saved to slot 1.
		tvLabel.setText(mSpecialName[index]);
		Settings.setPageConfig(mContext, mPageName, 1, index);
	}
	/* 更新期数, */	
	private void SetPeriods(int timeInt) {
		// Only updates the label; callers such as addNO or the dialog click persist the value
		// themselves.
		tvperiods.setText(timeInt+"期");
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
		// After handling, every key still falls through to super.onKeyDown.
		switch(keyCode)  
        {  
            case KeyEvent.KEYCODE_BACK:
            	// m_isRemote is true once a D-pad key or a row click was seen; then back opens the
            	// configured display page, otherwise TabActivity.
            	if(m_isRemote) {
            		finish();								// 返回，关闭当前页后，直接启动页面
            		startActivity();
            	} else
            		//-若是手机中的返回键，则返回到左侧功能菜单界面
            		if( m_isRemote == false ){
					// The flag set below keeps onDestroy from calling System.exit while
					// TabActivity starts.
					finish();
					/* 启动tabActivity */
					mMainActivityLoaded = true;
					Intent intent = new Intent(this,TabActivity.class);
					startActivity(intent);
				}
				break;
            case KeyEvent.KEYCODE_DPAD_LEFT:				// 遥控器-left
            	m_isRemote = true;
            	// Left steps back with wrap-around: index 0 goes to the last entry, e.g. 5 for the
            	// six play layout names.
            	if(layout==0){
            		mChildPageSelect--;
					if(mChildPageSelect < 0){
						mChildPageSelect = mChildpageName.length-1;
					}
					SetPage(mChildPageSelect);
            	}else if(layout==1){
            		mSpecialNoSelect--;
					if(mSpecialNoSelect < 0){
						mSpecialNoSelect = mSpecialName.length -1;
					}
					SetLabel(mSpecialNoSelect);
            	}else if(layout==2){
            		// Periods do not wrap: redurceNO lowers the stored count but never below 30.
            		SetPeriods(redurceNO());
            	}
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:				// 遥控器-right
            	m_isRemote = true;
                if(layout==0){
            		mChildPageSelect++;
					// Right wraps the other way: past the last index it returns to 0.
					if(mChildPageSelect > mChildpageName.length-1){
						mChildPageSelect = 0;
					}
					SetPage(mChildPageSelect);
            	}else if(layout==1){
            		mSpecialNoSelect++;
					if(mSpecialNoSelect > mSpecialName.length -1){
						mSpecialNoSelect = 0;
					}
					SetLabel(mSpecialNoSelect);
            	}else if(layout==2){
            		SetPeriods(addNO());
            	}
                break;
            case KeyEvent.KEYCODE_DPAD_UP:				// 遥控器-up
            	// Up and down only move between highlight (1) and periods (2); no key returns
            	// layout to 0.
            	layout--;
            	if(layout<1){
            		layout=1;
            	}
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:				// 遥控器-down
            	layout++;
            	if(layout>2){
            		layout=2;
            	}
				break;
            default:
            	break;
        }

        return super.onKeyDown(keyCode, event);  
    }
	
	/** 弹出玩法设置 */
	public void showHB() {
		// Builds a full-screen dialog of five option rows (container, label, radio image) for the
		// setting in layout; it reads the current choice from mPageName's config, so onResume must
		// have set mPageName.
		LayoutInflater inflater = getLayoutInflater();
		// Holds the value ScreenOrientationActivity stores, portrait or landscape.
		String type=AndroidTools.getSharedPreferences(mContext, "config","Orientation");
		View layouts=inflater.inflate(R.layout.activity_h, null);
		final Dialog builder = new Dialog(this, R.style.Dialog_Fullscreen);
		builder.setContentView(layouts);
		builder.show();
		LinearLayout view3=(LinearLayout)layouts.findViewById(R.id.view3);
		ViewGroup.LayoutParams view3_params=view3.getLayoutParams();
		// Option panel height is fixed at 540 scaled through Common.changePx2Px.
		view3_params.height=Common.changePx2Px(540);
		LinearLayout view=(LinearLayout)layouts.findViewById(R.id.view);
		/*横屏*/
		if("landscape".equals(type)){
			// Same rule as ScreenOrientationActivity.setRotation: 90 only when stored so, any
			// other value 270.
			String mLandscape=AndroidTools.getSharedPreferences(mContext, "config","landscape");
			if("90".equals(mLandscape)){
				view.setRotation(90);
			}else{
				view.setRotation(270);
			}
			LinearLayout.LayoutParams sp_params=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 
					LinearLayout.LayoutParams.MATCH_PARENT);
	        sp_params.gravity = Gravity.CENTER;  
	       
	        // Width and height swap because the view is turned a quarter turn; the shift recentres
	        // it, e.g. height 1920 and width 1080 give (1920-1080)/2 = 420.
	        sp_params.width=mscreenHeight;
	        sp_params.height=mScreenWidth;
	        view.setLayoutParams(sp_params);
	        view.setTranslationY((mscreenHeight-mScreenWidth)/2);
		}
		Vector<LinearLayout> _vt = new Vector<LinearLayout>();
		_vt.add((LinearLayout)view.findViewById(R.id.r1));
		_vt.add((LinearLayout)view.findViewById(R.id.r2));
		_vt.add((LinearLayout)view.findViewById(R.id.r3));
		_vt.add((LinearLayout)view.findViewById(R.id.r4));
		_vt.add((LinearLayout)view.findViewById(R.id.r5));
		
		Vector<TextView> _text = new Vector<TextView>();
		_text.add( (TextView)view.findViewById(R.id.t1));
		_text.add( (TextView)view.findViewById(R.id.t2));
		_text.add( (TextView)view.findViewById(R.id.t3));
		_text.add( (TextView)view.findViewById(R.id.t4));
		_text.add( (TextView)view.findViewById(R.id.t5));
		// Each label's own pixel size is passed through Common.changePx2Px and set back in pixels.
		for(int _i=0; _i<_text.size(); _i++) {
			_text.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)Common.changePx2Px((int)_text.get(_i).getTextSize()));
		}
		final Vector<ImageView> _img = new Vector<ImageView>();
		_img.add((ImageView)view.findViewById(R.id.v1));
		_img.add((ImageView)view.findViewById(R.id.v2));
		_img.add((ImageView)view.findViewById(R.id.v3));
		_img.add((ImageView)view.findViewById(R.id.v4));
		_img.add((ImageView)view.findViewById(R.id.v5));
		/*玩法设置（layout==0）*/
		if(layout==0){
			// Only rows 0..4 exist; a row past the option count is hidden.
			for(int _i=0; _i<=4; _i++) {
				if(_i<mChildpageName.length) {
					// The stored index decides which row gets the filled radio3 mark and focus.
					mChildPageSelect = Settings.getPageConfig(mContext, mPageName, 0);
					if(_i==mChildPageSelect) {
						_img.get(_i).setImageResource(R.drawable.radio3);
						_vt.get(_i).requestFocus(_i);
					}
					_text.get(_i).setText(mChildpageName[_i]);
					// Copy of the loop index, since an anonymous listener can only capture a final
					// or effectively final local.
					final int _tmpInt = _i;
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							SetPage(_tmpInt);
							default_start.setFocusable(true);
							default_rotate.setFocusable(true);
							// All five marks go back to radio2 before the tapped row is marked, so
							// one row shows radio3.
							_img.get(0).setImageResource(R.drawable.radio2);;
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							// Dismissal waits 500 ms so the new mark shows before the dialog
							// closes.
							new Handler().postDelayed(new Runnable() { 
							     @Override 
							     public void run() { 
									  builder.dismiss();
							     } 
							    }, 500); 
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		
		/*标识设置（layout==1）*/
		}else if(layout==1){
			for(int _i=0; _i<=4; _i++) {
				if(_i<mSpecialName.length) {
					mSpecialNoSelect = Settings.getPageConfig(mContext, mPageName, 1);
					if(_i==mSpecialNoSelect) {
						_img.get(_i).setImageResource(R.drawable.radio3);
						_vt.get(_i).requestFocus();
					}
					_text.get(_i).setText(mSpecialName[_i]);
					final int _tmpInt = _i;
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							SetLabel(_tmpInt);
							_img.get(0).setImageResource(R.drawable.radio2);;
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							new Handler().postDelayed(new Runnable() { 
							     @Override 
							     public void run() { 
									  builder.dismiss();
							     } 
							    }, 500); 
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		//期数（layout==2）
		}else if(layout==2) {
			for(int _i=0; _i<=4; _i++) {
				if(_i<mPeriods.length) {
					// The stored count maps to a row: 30 to row 0, 42 or 4 to row 1, 66 to row 2;
					// any other count, such as 45 from key stepping, marks no row.
					int _tmp = Settings.getPageConfig(mContext, mPageName, 2);
					if(_tmp==30){
						mPerSelect = 0;
						if(_i==mPerSelect) {
							_img.get(_i).setImageResource(R.drawable.radio3);
							_vt.get(_i).requestFocus(_i);
						}
					}else if(_tmp==42|_tmp==4){
						mPerSelect = 1;
						if(_i==mPerSelect) {
							_img.get(_i).setImageResource(R.drawable.radio3);
							_vt.get(_i).requestFocus(_i);
						}
					}else if(_tmp==66){
						mPerSelect = 2;
						if(_i==mPerSelect) {
							_img.get(_i).setImageResource(R.drawable.radio3);
							_vt.get(_i).requestFocus(_i);
						}
					}
					_text.get(_i).setText(mPeriods[_i]);
					final int _tmpInt = _i;
					_vt.get(_i).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							
							// Rows 0..2 store 30, 42 and 66 in slot 2 and show that count in the
							// label.
							if(_tmpInt==0){
								SetPeriods(30);
								Settings.setPageConfig(mContext, mPageName, 2, 30);
							}else if(_tmpInt==1){
								SetPeriods(42);
								Settings.setPageConfig(mContext, mPageName, 2, 42);
							}else if(_tmpInt==2){
								SetPeriods(66);
								Settings.setPageConfig(mContext, mPageName, 2, 66);
							}else{
								SetPeriods(_tmpInt);
								Settings.setPageConfig(mContext, mPageName, 2, _tmpInt);
							}
							_img.get(0).setImageResource(R.drawable.radio2);;
							_img.get(1).setImageResource(R.drawable.radio2);
							_img.get(2).setImageResource(R.drawable.radio2);
							_img.get(3).setImageResource(R.drawable.radio2);
							_img.get(4).setImageResource(R.drawable.radio2);
							_img.get(_tmpInt).setImageResource(R.drawable.radio3);
							new Handler().postDelayed(new Runnable() { 
							     @Override 
							     public void run() { 
									  builder.dismiss();
							     } 
							    }, 500); 
						}
					});
				} else {
					_vt.get(_i).setVisibility(View.GONE);
				}
			}
		}
}
	
	/** 初始化变量 */
	public void findView() {
		// Must run before SetPage, SetLabel and SetPeriods, which write to these labels; each text
		// size is rescaled once from its layout size.
		tvPage = (TextView) findViewById(R.id.tv_page);
		tvLabel = (TextView) findViewById(R.id.tv_label);
		tvperiods = (TextView) findViewById(R.id.tv_periods);
		int _txtSize0 = (int) tvPage.getTextSize();
		tvPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize0));
		int _txtSize1 = (int) tvLabel.getTextSize();
		tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize1));
		int _txtSize2 = (int) tvperiods.getTextSize();
		tvperiods.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px(_txtSize2));
	}

	/** 期数+1 */
	private int addNO() {
		// Reads slot 2, adds one and clamps to 30..99: 30 gives 31, a stored 20 gives 30, 99 stays
		// 99; the result is saved before it is returned.
		int _tmp = Settings.getPageConfig(mContext, mPageName, 2);
		
		if(++_tmp>30){
			_tmp=_tmp;
		}else{
			_tmp=30;
		}
		
		if(_tmp>=99){
			_tmp=99;
		}
		
		Settings.setPageConfig(mContext, mPageName, 2, _tmp);
		return _tmp;
	}
	/** 期数-1 */
	private int redurceNO() {
		// Subtracts one with the same clamp: 45 gives 44, 31 gives 30, 120 gives 99.
		int _tmp = Settings.getPageConfig(mContext, mPageName, 2);
		// 期数范围：最小30，最大99
		if(--_tmp>30){
			_tmp=_tmp;
		}else{
			_tmp=30;
		}
		if(_tmp>=99){
			_tmp=99;
		}
		
		Settings.setPageConfig(mContext, mPageName, 2, _tmp);
		return _tmp;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Page name is the layout type plus one, e.g. type 0 gives "1"; every config read and
		// write in this class uses it.
		int mLayoutType = Settings.getLayoutType(mContext);
		mPageName = "" + (mLayoutType + 1);				// 样式页面名字，1-n
		
		mChildPageSelect = Settings.getPageConfig(mContext, mPageName, 0);
		mSpecialNoSelect = Settings.getPageConfig(mContext, mPageName, 1);
		// SetPage and SetLabel also save the indices they show back to config.
		SetPage(mChildPageSelect);
		SetLabel(mSpecialNoSelect);
		// The period label comes from Settings.getNoCt, not from slot 2 of the page config.
		SetPeriods(Settings.getNoCt(mContext, mPageName));
	}
	
	
	
	/**
	 * Each row sets layout before showHB, which builds the dialog for that value; m_isRemote set
	 * here makes a later back key open the display page.
	 */
	public void myonClick(View view) {
		switch (view.getId()) {
		/* 玩法设置*/
		case R.id.default_time:
			layout = 0;
			showHB();
			m_isRemote=true;
			break;
		/* 标识设置*/
		case R.id.default_start:
			layout = 1;
			showHB();
			m_isRemote=true;
			break;
		/* 期数设置*/
		case R.id.default_rotate:
			layout = 2;
			showHB();
			m_isRemote=true;
			break;
		default:
		}
	}
	
	private void startActivity() {
		
		// Chooses the intent list by direction (0 uses mVtAllIntentLd, other values mVtAllIntent),
		// falls back to index 0 when the lottery or layout type is out of range, and starts that
		// page.
		int mLotteryType = Settings.getLotteryType(mContext);
		int mLayoutType = Settings.getLayoutType(mContext);
		int mLayoutDirection = Settings.getLayoutDirection(mContext);
		Vector<Intent> _vtIntent;
		if(mLayoutDirection == 0) {
			if(mLotteryType >= AllAreaSettings.mVtAllIntentLd.size()) {
				mLotteryType = 0;
			}
			_vtIntent = (Vector<Intent>) AllAreaSettings.mVtAllIntentLd.get(mLotteryType).clone();
		} else {
			if(mLotteryType >= AllAreaSettings.mVtAllIntent.size()) {
				mLotteryType = 0;
			}
			_vtIntent = (Vector<Intent>) AllAreaSettings.mVtAllIntent.get(mLotteryType).clone();
		}
		if(mLayoutType >= _vtIntent.size()) {
			mLayoutType = 0;
		}
		// Set before finish so onDestroy keeps the process alive.
		mMainActivityLoaded = true;
		startActivity(_vtIntent.get(mLayoutType));
		finish();
	}

	@Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("LotteryList", "SplashActivity onDestroy");
        // If no other page was started, leaving this screen exits the process; a configuration
        // change such as rotation does not.
        if(!mMainActivityLoaded && !isChangingConfigurations()) {
        	System.exit(0);
        }
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_page_setup;
	}
}
