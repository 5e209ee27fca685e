/*
 * Holds process-wide static configuration for the chart screens and builds the header bar shown
 * above them. setCityName takes a city or edition name and fills mVtLottoryList with lottery
 * names. It also fills parallel nested lists of chart Intents, display names and per-chart flags,
 * with one inner group per lottery. getNewHeadLayout reads the stored mCityName to choose between
 * two header rows. The nationwide header also reads the "spd1" preference written by setIsSpecial
 * to decide whether to add two extra labels. Every field is static, so setCityName has to run
 * before getSetName or the list readers use mCityName or the lists.
 */
package com.gardaza.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.oldK3.ChartK3OldActivity1;
import com.gardaza.oldK3.ChartK3OldActivity2;
import com.gardaza.oldK3.ChartK3OldActivity3;
import com.gardaza.tabhost.Chartk3ZhuHeActivity;
import com.gardaza.oldK3.ChartK3OldActivity5;
import com.gardaza.oldK3.ChartK3OldActivity6;
import com.gardaza.oldK3.Chartk3OldPDActivity;
import com.gardaza.tabhost.ChartFC15X5Activity;
import com.gardaza.tabhost.ChartFC25X5Activity;
import com.gardaza.tabhost.ChartFC3DActivity;
import com.gardaza.tabhost.ChartFC6J1Activity;
import com.gardaza.tabhost.ChartFCQlcActivity;
import com.gardaza.tabhost.ChartFCSsqActivity;
import com.gardaza.tabhost.ChartK3LuAnBase;
import com.gardaza.tabhost.ChartK3NanjinBase;
import com.gardaza.tabhost.ChartK3NanjinBitmap;
import com.gardaza.tabhost.ChartK3NanjinForm;
import com.gardaza.tabhost.ChartK3NanjinSum;
import com.gardaza.tabhost.ChartK3WuFuBase;
import com.gardaza.tabhost.ChartLuanBlackActivity;
import com.gardaza.tabhost.ChartNewBlackActivity;

import java.util.Vector;

/**
 * Every member is static, so all callers in the process share one copy of this state.
 */
public class AllAreaSettings {

	public static Vector<Intent> mVtK3 = new Vector<Intent>();
	public static Vector<Intent> mVtOther = new Vector<Intent>();
	/**
	 * Lottery or chart-group names; entry i is the label for group i of mVtAllIntent,
	 * mVtAllIntentName and mVtCanShowConfig.
	 */
	public static Vector<String> mVtLottoryList = new Vector<String>();
	public static Vector<String> mVtK3VersionName = new Vector<String>();
	public static Vector<Boolean> mVtK3IsCanShowMiss = new Vector<Boolean>();

	public static Vector<Activity> mVtActivity = new Vector<Activity>();

	/**
	 * setCityName declares locals with these same three names, which shadow these fields, so that
	 * method never reads or writes them.
	 */
	public static Vector<Intent> _vtIntent = new Vector<Intent>();
	public static Vector<String> _vtIntentName = new Vector<String>();
	public static Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();

	/**
	 * Outer index picks a lottery group and inner index picks one chart in it. For any i and j,
	 * intent j, name j and flag j of group i describe the same chart, because each branch adds all
	 * three in step.
	 */
	public static Vector<Vector<Intent>> mVtAllIntent = new Vector<Vector<Intent>>();
	public static Vector<Vector<String>> mVtAllIntentName = new Vector<Vector<String>>();
	public static Vector<Vector<Boolean>> mVtCanShowConfig = new Vector<Vector<Boolean>>();
	
	/**
	 * For the city branches these receive the very same inner vectors as the lists above. For "全国"
	 * and "全国2" several groups get a separate one-chart Chartk3OldPDActivity group instead.
	 */
	public static Vector<Vector<Intent>> mVtAllIntentLd = new Vector<Vector<Intent>>();
	public static Vector<Vector<String>> mVtAllIntentNameLd = new Vector<Vector<String>>();
	public static Vector<Vector<Boolean>> mVtCanShowConfigLd = new Vector<Vector<Boolean>>();
	
	
	
	/**
	 * Stays null until setCityName runs; getSetName calls equals on it directly.
	 */
	public static String mCityName;
	/**
	 * Set to "012路" for 芜湖 and 淮北 and to "除3余数" for every other branch; it stays unchanged when
	 * the name matches no branch.
	 */
	public static String m012Name;

	/**
	 * Left at -1 unless a city branch (芜湖, 淮北, 六安, 铜陵, 体验) sets it to 507; the "全国" branches do
	 * not set it.
	 */
	public static int mCityID = -1;

	/**
	 * An empty string means no cached value, so getVersion falls back to asking the package
	 * manager.
	 */
	public static String mVersion="";

	/**
	 * Stores the index as text, e.g. 1 becomes "1". getIsSpecial only recognises "0" and "1", so
	 * any other value stored here reads back as -1.
	 */
	public static void setIsSpecial(Context ct, int k3Index) {
		AndroidTools.setSharedPreferences(ct, "config", "spd1", k3Index + "");
	}

	/**
	 * Returns 0 or 1 for a stored "0" or "1", and -1 for no value or any other text. For example,
	 * after setIsSpecial(ct, 5) this returns -1.
	 */
	public static int getIsSpecial(Context ct) {
		int result = -1;
		String _tmp = AndroidTools.getSharedPreferences(ct, "config", "spd1");
		// An empty string is how a missing preference shows up here, and it leaves the result at
		// -1.
		if (_tmp.equals("") == false) {
			if (_tmp.equals("0"))
				result = 0;
			else if (_tmp.equals("1")) {
				// Reading "1" has a side effect: each call also pushes lottery type 507 into
				// Settings before returning 1.
				Settings.get().setLotteryType(507, ct);
				result = 1;
			}
		}
		return result;
	}

	/**
	 * Shared label factory: text is centred and font padding is removed so text sits evenly in the
	 * fixed-height header.
	 */
	protected static TextView getTextView(Context ct) {
		TextView _txtNo = new TextView(ct);
		_txtNo.setGravity(Gravity.CENTER);
		_txtNo.setIncludeFontPadding(false);
		return _txtNo;
	}

	/**
	 * Empty for the nationwide name, otherwise a prefix plus Settings.mSetName. Throws if
	 * setCityName has not yet set mCityName.
	 */
	public static String getSetName() {
		if (mCityName.equals("全国"))
			return "";
		return "站点编号:" + Settings.mSetName;
	}

	/**
	 * Builds the row from left to right: logo, spacer, province title, optionally two info labels,
	 * then the numbered label. Fixed-width children take their pixels first, and the weighted
	 * labels share what remains.
	 */
	public static LinearLayout getQGHeadLayout(Context ct) {
		LinearLayout _layAllBottom = new LinearLayout(ct);

		_layAllBottom.setOrientation(LinearLayout.HORIZONTAL);
		_layAllBottom.setBackgroundColor(Color.parseColor("#422b02"));

		// logo
		ImageButton _layEwm = new ImageButton(ct);
		_layEwm.setImageResource(R.drawable.logokc);
		_layEwm.setScaleType(ImageView.ScaleType.CENTER_CROP);
		_layEwm.setBackgroundColor(Color.parseColor("#422b02"));
		// Fixed width of 32 * 4 = 128 px for the logo; LinearLayout.LayoutParams widths are in
		// pixels.
		LinearLayout.LayoutParams _lp1 = new LinearLayout.LayoutParams(
				32 * 4, LinearLayout.LayoutParams.FILL_PARENT);
		_layAllBottom.addView(_layEwm, _lp1);

		// empty space
		LinearLayout.LayoutParams _lp11 = new LinearLayout.LayoutParams(32,
				LinearLayout.LayoutParams.FILL_PARENT);
		// An empty LinearLayout is used only as a 32 px gap between the logo and the title.
		_layAllBottom.addView(new LinearLayout(ct), _lp11);

		// Read once here; only a stored "0" adds the two extra labels below, and a stored "1" also
		// triggers the lottery-type side effect in getIsSpecial.
		int _rst1 = getIsSpecial(ct);

		// Width 0 with weight 1.8 means the title's width comes only from its share of the
		// leftover space.
		LinearLayout.LayoutParams _lp2 = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, 1.8f);

		TextView _t2 = getTextView(ct);
		_t2.setGravity(Gravity.CENTER);
		_t2.setId(123);
		_t2.setTextColor(Color.WHITE);
		_t2.setText(Settings.PROVINCE_NAME + "快三");
		_layAllBottom.addView(_t2, _lp2);

		// With these two labels the weights total 1.8 + 2 + 3 = 6.8. If 680 px remain after the
		// fixed children, the title gets 180 px, this label 200 px and the next 300 px. Without
		// them, the title takes all 680 px.
		if (_rst1 == 0) {
			LinearLayout.LayoutParams _lp3 = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.FILL_PARENT, 2f);
			TextView _t3 = getTextView(ct);
			_t3.setGravity(Gravity.CENTER);
			_t3.setId(123 + 1);
			_t3.setTextColor(Color.WHITE);
			_t3.setText("按“菜单”键更多设置");
			_layAllBottom.addView(_t3, _lp3);

			LinearLayout.LayoutParams _lp4 = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.FILL_PARENT, 3f);
			TextView _t4 = getTextView(ct);
			_t4.setGravity(Gravity.CENTER);
			_t4.setId(123 + 2);
			_t4.setTextColor(Color.WHITE);
			_t4.setText("客服热线：4000-000-000");
			_layAllBottom.addView(_t4, _lp4);
		}

		// The last label gets id mTxtNumId in both header builders, so one findViewById(mTxtNumId)
		// locates it whichever header was built.
		TextView _t = getTextView(ct);
		_t.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		_t.setId(mTxtNumId);
		_t.setTextColor(Color.WHITE);
		// Fixed 16 px wide plus a 5 px right margin; these 21 px come out of the row before the
		// weighted labels are sized.
		LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(
				16, LinearLayout.LayoutParams.FILL_PARENT);
		_lp.setMargins(0, 0, 5, 0);
		_layAllBottom.addView(_t, _lp);
		return _layAllBottom;
	}

	/**
	 * View id shared by the numbered label in getQGHeadLayout and getHeadLayout.
	 */
	public static int mTxtNumId = 100861;

	/**
	 * Simpler header with a drawable background and only the numbered label.
	 */
	public static LinearLayout getHeadLayout(Context ct) {
		LinearLayout _layAllBottom = new LinearLayout(ct);

		_layAllBottom.setOrientation(LinearLayout.HORIZONTAL);
		_layAllBottom.setBackgroundResource(R.drawable.headw);

		TextView _t = getTextView(ct);
		_t.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		_t.setId(mTxtNumId);
		_t.setTextColor(Color.WHITE);
		// As the only child with width 0 and a weight, the label fills the whole row except the 20
		// px right margin, and its right gravity puts the text at the far right.
		LinearLayout.LayoutParams _lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.FILL_PARENT, 2f);
		_lp.setMargins(0, 0, 20, 0);
		_layAllBottom.addView(_t, _lp);
		return _layAllBottom;
	}
	
	/**
	 * Returns mVersion when it is non-empty; otherwise reads versionName from this package's
	 * PackageInfo. The result is not stored back into mVersion, so each uncached call queries the
	 * package manager again. A lookup failure yields "".
	 */
	public static String getVersion(Context ct){
		String version ;
		if(!mVersion.equals("")){
			version = mVersion;
		}
		else {
			try{
				 PackageManager manager = ct.getPackageManager();
				 PackageInfo info = manager.getPackageInfo(ct.getPackageName(), 0); 
				 version = info.versionName; 
			}catch(Exception e){
				e.printStackTrace();
				version = "";
			}
		}
		return version;
	}

	/**
	 * Chooses the nationwide header for "全国" and the drawable header for any other name.
	 */
	public static LinearLayout getNewHeadLayout(Context ct) {
		String _CName = mCityName;

		LinearLayout _layHead;
		try {
			if (_CName.equals("全国")) {
				_layHead = getQGHeadLayout(ct);
			} else {
				_layHead = getHeadLayout(ct);
			}
		} catch (Exception e) {
			_layHead = getQGHeadLayout(ct);
		}
		return _layHead;
	}

	/**
	 * The name is stored in both mCityName and Settings.setName before any branch runs, so they
	 * match even when no branch below applies. Only mVtLottoryList is cleared; the six nested
	 * lists are only appended to. Their indexes line up with mVtLottoryList only when they start
	 * out empty.
	 */
	public static void setCityName(String CityName, Context mContext) {
		mCityName = CityName;
		Settings.setName = CityName;
		// The branches are separate ifs, but the names they test are all different, so at most one
		// of them runs.
		if (mCityName.equals("芜湖") || mCityName.equals("淮北")) {
			mVtLottoryList.clear();
			mVtLottoryList.add("快三");
			mVtLottoryList.add("双色球");
			mVtLottoryList.add("25选5");
			mVtLottoryList.add("15选5");
			mVtLottoryList.add("福彩3D");
			mVtLottoryList.add("福彩6+1");
			mVtLottoryList.add("七乐彩");

			mCityID = 507;

			// This bound uses <=, so the loop makes eight passes for the seven names. Pass 7
			// reaches case 7 and appends a second copy of the K3 group, leaving the outer lists
			// with eight groups.
			for (int _i = 0; _i <= mVtLottoryList.size(); _i++) {
				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				// Each pass starts with fresh inner vectors, so a group never shares a vector with
				// another lottery's group.
				switch (_i) {
				case 0: {
					// 快3的类型
					_vtIntent.add(new Intent(mContext, ChartNewBlackActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3WuFuBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));

					// Six names for six Intents; the two recommendation boards get flag false and
					// the four trend charts get true.
					_vtIntentName.add("中心推荐黑版");
					_vtIntentName.add("中心推荐白版");
					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
				    _vtIntentName.add("位图走势图");

					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				}
					break;
				case 1: {
					// 双色球
					_vtIntent.add(new Intent(mContext, ChartFCSsqActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 2: {
					// 25选5
					_vtIntent.add(new Intent(mContext, ChartFC25X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 3: {
					// 15选5
					_vtIntent.add(new Intent(mContext, ChartFC15X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;

				case 4: {
					// 福彩3D
					_vtIntent.add(new Intent(mContext, ChartFC3DActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 5: {
					// 福彩6+1
					_vtIntent.add(new Intent(mContext, ChartFC6J1Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 6: {
					// 七乐彩
					_vtIntent.add(new Intent(mContext, ChartFCQlcActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				// Same six charts and flags as case 0; it only runs because of the inclusive loop
				// bound above.
				case 7: {
					// 快3的类型
					_vtIntent.add(new Intent(mContext, ChartNewBlackActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3WuFuBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));

					_vtIntentName.add("中心推荐黑版");
					_vtIntentName.add("中心推荐白版");
					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
					_vtIntentName.add("位图走势图");

					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				}
					break;
				}
				// The group is appended even when the switch adds nothing, which keeps the outer
				// index equal to the loop counter.
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
				
				// The same vector objects go into both list families, so a later change to a group
				// through either family is seen through the other.
				mVtAllIntentLd.add(_vtIntent);
				mVtAllIntentNameLd.add(_vtIntentName);
				mVtCanShowConfigLd.add(_vtCanshowConfig);
			}

			m012Name = "012路";
		}
		
		// Same seven lotteries as 芜湖/淮北, but the K3 group starts with ChartLuanBlackActivity and
		// ChartK3LuAnBase, and the loop bound is <, giving exactly seven groups.
		if (mCityName.equals("六安")) {
			mVtLottoryList.clear();
			mVtLottoryList.add("快三");
			mVtLottoryList.add("双色球");
			mVtLottoryList.add("25选5");
			mVtLottoryList.add("15选5");
			mVtLottoryList.add("福彩3D");
			mVtLottoryList.add("福彩6+1");
			mVtLottoryList.add("七乐彩");

			mCityID = 507;

			for (int _i = 0; _i < mVtLottoryList.size(); _i++) {
				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				switch (_i) {
				case 0: {
					// 快3的类型
					_vtIntent.add(new Intent(mContext, ChartLuanBlackActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3LuAnBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));

					_vtIntentName.add("中心推荐黑版");
					_vtIntentName.add("中心推荐白版");
					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
				    _vtIntentName.add("位图走势图");

					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				}
					break;
				case 1: {
					// 双色球
					_vtIntent.add(new Intent(mContext, ChartFCSsqActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 2: {
					// 25选5
					_vtIntent.add(new Intent(mContext, ChartFC25X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 3: {
					// 15选5
					_vtIntent.add(new Intent(mContext, ChartFC15X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;

				case 4: {
					// 福彩3D
					_vtIntent.add(new Intent(mContext, ChartFC3DActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 5: {
					// 福彩6+1
					_vtIntent.add(new Intent(mContext, ChartFC6J1Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 6: {
					// 七乐彩
					_vtIntent.add(new Intent(mContext, ChartFCQlcActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				}
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
				
				mVtAllIntentLd.add(_vtIntent);
				mVtAllIntentNameLd.add(_vtIntentName);
				mVtCanShowConfigLd.add(_vtCanshowConfig);
			}

			m012Name = "除3余数";
		}
		// Builds exactly the same groups, flags and m012Name as the 六安 branch.
		if (mCityName.equals("铜陵")) {
			mVtLottoryList.clear();
			mVtLottoryList.add("快三");
			mVtLottoryList.add("双色球");
			mVtLottoryList.add("25选5");
			mVtLottoryList.add("15选5");
			mVtLottoryList.add("福彩3D");
			mVtLottoryList.add("福彩6+1");
			mVtLottoryList.add("七乐彩");

			mCityID = 507;

			for (int _i = 0; _i < mVtLottoryList.size(); _i++) {
				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				switch (_i) {
				case 0: {
					// 快3的类型
					_vtIntent.add(new Intent(mContext, ChartLuanBlackActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3LuAnBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));

					_vtIntentName.add("中心推荐黑版");
					_vtIntentName.add("中心推荐白版");
					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
				    _vtIntentName.add("位图走势图");

					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				}
					break;
				case 1: {
					// 双色球
					_vtIntent.add(new Intent(mContext, ChartFCSsqActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 2: {
					// 25选5
					_vtIntent.add(new Intent(mContext, ChartFC25X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 3: {
					// 15选5
					_vtIntent.add(new Intent(mContext, ChartFC15X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;

				case 4: {
					// 福彩3D
					_vtIntent.add(new Intent(mContext, ChartFC3DActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 5: {
					// 福彩6+1
					_vtIntent.add(new Intent(mContext, ChartFC6J1Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 6: {
					// 七乐彩
					_vtIntent.add(new Intent(mContext, ChartFCQlcActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				}
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
				
				mVtAllIntentLd.add(_vtIntent);
				mVtAllIntentNameLd.add(_vtIntentName);
				mVtCanShowConfigLd.add(_vtCanshowConfig);
			}

			m012Name = "除3余数";
		}
		// Only one name is added, so the loop makes a single pass and only case 0 runs. The result
		// is one K3 group of four trend charts, all flagged true; cases 1 to 6 are not reached for
		// this name.
		if (mCityName.equals("体验")) {
			mVtLottoryList.clear();
			mVtLottoryList.add("快三");

			mCityID = 507;

			for (int _i = 0; _i < mVtLottoryList.size(); _i++) {
				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				switch (_i) {
				case 0: {
					// 快3的类型
					
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));

					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
				    _vtIntentName.add("位图走势图");

					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				}
					break;
				case 1: {
					// 双色球
					_vtIntent.add(new Intent(mContext, ChartFCSsqActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 2: {
					// 25选5
					_vtIntent.add(new Intent(mContext, ChartFC25X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 3: {
					// 15选5
					_vtIntent.add(new Intent(mContext, ChartFC15X5Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;

				case 4: {
					// 福彩3D
					_vtIntent.add(new Intent(mContext, ChartFC3DActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 5: {
					// 福彩6+1
					_vtIntent.add(new Intent(mContext, ChartFC6J1Activity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				case 6: {
					// 七乐彩
					_vtIntent.add(new Intent(mContext, ChartFCQlcActivity.class));

					_vtIntentName.add("基本走势图");

					_vtCanshowConfig.add(false);
				}
					break;
				}
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
				
				mVtAllIntentLd.add(_vtIntent);
				mVtAllIntentNameLd.add(_vtIntentName);
				mVtCanShowConfigLd.add(_vtCanshowConfig);
			}

			m012Name = "除3余数";
		}
		// Nationwide edition: each of the six names is a chart group instead of a lottery, and
		// mCityID is left as it was.
		if (mCityName.equals("全国")) {

			mVtLottoryList.clear();
			mVtLottoryList.add("和值跨度");
			mVtLottoryList.add("球版和值跨度");
			mVtLottoryList.add("骰子版");
			mVtLottoryList.add("位图走势");
			mVtLottoryList.add("形态态走势");
			mVtLottoryList.add("推荐版");
			
			for (int _i = 0; _i < mVtLottoryList.size(); _i++) {

				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				// Ld-family vectors, made fresh on every pass. Cases 0, 1, 2 and 5 put a one-chart
				// Chartk3OldPDActivity group here, while cases 3 and 4 use the main group instead.
				Vector<Intent> _vtIntentPD = new Vector<Intent>();
				Vector<String> _vtIntentNamePD = new Vector<String>();
				Vector<Boolean> _vtCanshowConfigPD = new Vector<Boolean>();
				
				switch (_i) {
				case 0: {
					// 和值跨度走势
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity1.class));
					_vtIntentName.add("和值跨度走势");
					_vtCanshowConfig.add(false);

					// Group 0 holds two charts, ChartK3OldActivity1 and ChartK3OldActivity6, both
					// flagged false.
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity6.class));
					_vtIntentName.add("和值跨度走势2");
					_vtCanshowConfig.add(false);
					
					_vtIntentPD.add(new Intent(mContext, Chartk3OldPDActivity.class));
					_vtIntentNamePD.add("基本走势图");
					_vtCanshowConfigPD.add(false);
					
					// The Ld group is added inside each case, so the Ld lists still get exactly
					// one group per pass, in the same order as the main lists.
					mVtAllIntentLd.add(_vtIntentPD);
					mVtAllIntentNameLd.add(_vtIntentNamePD);
					mVtCanShowConfigLd.add(_vtCanshowConfigPD);
				}
					break;
				case 1: {
					// 和值跨度球版
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity2.class));
					_vtIntentName.add("和值跨度球版");
					_vtCanshowConfig.add(false);
					
					// Allocating new vectors here replaces the ones from the top of the pass,
					// which are still empty at this point, so the result is the same one-chart
					// group as case 0.
					_vtIntentPD = new Vector<Intent>();
					_vtIntentNamePD = new Vector<String>();
					_vtCanshowConfigPD = new Vector<Boolean>();
					
					_vtIntentPD.add(new Intent(mContext, Chartk3OldPDActivity.class));
					_vtIntentNamePD.add("基本走势图");
					_vtCanshowConfigPD.add(false);
					
					mVtAllIntentLd.add(_vtIntentPD);
					mVtAllIntentNameLd.add(_vtIntentNamePD);
					mVtCanShowConfigLd.add(_vtCanshowConfigPD);
				}
					break;
				case 2: {
					// 骰子版
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity5.class));
					_vtIntentName.add("骰子版");
					_vtCanshowConfig.add(false);
					
					_vtIntentPD = new Vector<Intent>();
					_vtIntentNamePD = new Vector<String>();
					_vtCanshowConfigPD = new Vector<Boolean>();
					
					_vtIntentPD.add(new Intent(mContext, Chartk3OldPDActivity.class));
					_vtIntentNamePD.add("基本走势图");
					_vtCanshowConfigPD.add(false);
					
					mVtAllIntentLd.add(_vtIntentPD);
					mVtAllIntentNameLd.add(_vtIntentNamePD);
					mVtCanShowConfigLd.add(_vtCanshowConfigPD);
				}
					break;
					
				// Group 3 is a single bitmap chart flagged true; the Ld lists get this same group
				// rather than a substitute.
				case 3: {
					// 位图走势
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));
					_vtIntentName.add("位图走势图");
					_vtCanshowConfig.add(true);
					mVtAllIntentLd.add(_vtIntent);
					mVtAllIntentNameLd.add(_vtIntentName);
					mVtCanShowConfigLd.add(_vtCanshowConfig);
				}
					break;
					
				// Group 4 pairs the form chart (true) with the combination chart (false), shared
				// unchanged with the Ld lists.
				case 4: {
					// 形态走势图
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntentName.add("形态走势图");
					_vtCanshowConfig.add(true);
					
					_vtIntent.add(new Intent(mContext, Chartk3ZhuHeActivity.class));
					_vtIntentName.add("组合走势图");
					_vtCanshowConfig.add(false);
					mVtAllIntentLd.add(_vtIntent);
					mVtAllIntentNameLd.add(_vtIntentName);
					mVtCanShowConfigLd.add(_vtCanshowConfig);
				}
					break;
					
				// The two recommendation boards go into the main lists, while the Ld lists get the
				// one-chart Chartk3OldPDActivity group built from the vectors made at the top of
				// this pass.
				case 5: {
					// 推荐版
					_vtIntent.add(new Intent(mContext, ChartNewBlackActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3WuFuBase.class));
					_vtIntentName.add("推荐黑版");
					_vtIntentName.add("推荐白版");
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					
					_vtIntentPD.add(new Intent(mContext, Chartk3OldPDActivity.class));
					_vtIntentNamePD.add("基本走势图");
					_vtCanshowConfigPD.add(false);
					
					mVtAllIntentLd.add(_vtIntentPD);
					mVtAllIntentNameLd.add(_vtIntentNamePD);
					mVtCanShowConfigLd.add(_vtCanshowConfigPD);
				}
					break;
				}
				
				// Main lists are appended after the switch, so for every pass the Ld group (added
				// inside the case) and the main group sit at the same index.
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
			}

			m012Name = "除3余数";
		}
		// Two groups: the new four-chart layout and the old five-chart layout, with mCityID left
		// as it was.
		if (mCityName.equals("全国2")) {

			mVtLottoryList.clear();
			mVtLottoryList.add("快三新版界面");
			mVtLottoryList.add("快三老版界面");
	
			
			
			for (int _i = 0; _i < mVtLottoryList.size(); _i++) {

				Vector<Intent> _vtIntent = new Vector<Intent>();
				Vector<String> _vtIntentName = new Vector<String>();
				Vector<Boolean> _vtCanshowConfig = new Vector<Boolean>();
				
				switch (_i) {
				case 0: {
					//新版
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBase.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinSum.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinForm.class));
					_vtIntent.add(new Intent(mContext, ChartK3NanjinBitmap.class));
					
					_vtIntentName.add("基本走势图");
					_vtIntentName.add("和值走势图");
					_vtIntentName.add("形态走势图");
					_vtIntentName.add("位图走势图");
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
					_vtCanshowConfig.add(true);
				
					// The new-layout group is shared with the Ld lists, so both families see the
					// same four charts with all flags true.
					mVtAllIntentLd.add(_vtIntent);
					mVtAllIntentNameLd.add(_vtIntentName);
					mVtCanShowConfigLd.add(_vtCanshowConfig);
				}
					break;
				case 1: {
					// 旧版
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity1.class));
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity2.class));
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity3.class));
					_vtIntent.add(new Intent(mContext, Chartk3ZhuHeActivity.class));
					_vtIntent.add(new Intent(mContext, ChartK3OldActivity5.class));
					
					_vtIntentName.add("和值跨度");
					_vtIntentName.add("和值跨度球版");
					_vtIntentName.add("大小奇偶");
					_vtIntentName.add("组合走势");
					_vtIntentName.add("骰子版");
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					_vtCanshowConfig.add(false);
					
					// The old-layout group of five charts, all flagged false, stays in the main
					// lists only; the Ld lists get a one-chart Chartk3OldPDActivity group at the
					// same index.
					Vector<Intent> _vtIntentPD = new Vector<Intent>();
					Vector<String> _vtIntentNamePD = new Vector<String>();
					Vector<Boolean> _vtCanshowConfigPD = new Vector<Boolean>();
					
					_vtIntentPD.add(new Intent(mContext, Chartk3OldPDActivity.class));
					_vtIntentNamePD.add("基本走势图");
					_vtCanshowConfigPD.add(false);
					
					mVtAllIntentLd.add(_vtIntentPD);
					mVtAllIntentNameLd.add(_vtIntentNamePD);
					mVtCanShowConfigLd.add(_vtCanshowConfigPD);
				}
					break;

				}
				mVtAllIntent.add(_vtIntent);
				mVtAllIntentName.add(_vtIntentName);
				mVtCanShowConfig.add(_vtCanshowConfig);
			}

			m012Name = "除3余数";
		}
	}
}
