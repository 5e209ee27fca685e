/*
 * Help screen that rescales its layout after inflation: each size read from the views is passed
 * through Common.changePx2Px and written back. The left column's twenty text views get new text
 * sizes. The right column's five titles get new text sizes and widths without font padding, five
 * rows get new heights, and five containers get a converted left margin of 60. The activity then
 * registers in Settings._vtActivity.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;
import com.gardaza.tabhost.BaseActivity;

import java.util.Vector;

public class MenuHelpActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//左边
		Vector<TextView> _mVt = new Vector<TextView>();
		_mVt.add((TextView)findViewById(R.id.txtAdpt1));
		_mVt.add((TextView)findViewById(R.id.txtAdpt2));
		_mVt.add((TextView)findViewById(R.id.txtAdpt3));
		_mVt.add((TextView)findViewById(R.id.txtAdpt4));
		_mVt.add((TextView)findViewById(R.id.txtAdpt5));
		_mVt.add((TextView)findViewById(R.id.txtAdpt6));
		_mVt.add((TextView)findViewById(R.id.txtAdpt7));
		_mVt.add((TextView)findViewById(R.id.txtAdpt8));
		_mVt.add((TextView)findViewById(R.id.txtAdpt9));
		_mVt.add((TextView)findViewById(R.id.txtAdpt10));
		_mVt.add((TextView)findViewById(R.id.txtAdpt11));
		_mVt.add((TextView)findViewById(R.id.txtAdpt12));
		_mVt.add((TextView)findViewById(R.id.txtAdpt13));
		_mVt.add((TextView)findViewById(R.id.txtAdpt14));
		_mVt.add((TextView)findViewById(R.id.txtAdpt15));
		_mVt.add((TextView)findViewById(R.id.txtAdpt24));
		_mVt.add((TextView)findViewById(R.id.txtAdpt25));
		_mVt.add((TextView)findViewById(R.id.txtAdpt26));
		_mVt.add((TextView)findViewById(R.id.txtAdpt27));
		_mVt.add((TextView)findViewById(R.id.txtAdapt111));
		for(int _i=0;_i<_mVt.size();_i++) {
			// getTextSize returns pixels; it is truncated to int before conversion, and the result
			// is set as raw pixels with COMPLEX_UNIT_PX.
			_mVt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX,Common.changePx2Px((int)_mVt.get(_i).getTextSize()));
		}
		//右边
		Vector<TextView> _mVt1 = new Vector<TextView>();
		_mVt1.add((TextView)findViewById(R.id.txtTitle1));
		_mVt1.add((TextView)findViewById(R.id.txtTitle2));
		_mVt1.add((TextView)findViewById(R.id.txtTitle3));
		_mVt1.add((TextView)findViewById(R.id.txtTitle8));
		_mVt1.add((TextView)findViewById(R.id.txtTitle9));

		for(int _i=0;_i<_mVt1.size();_i++) {
			_mVt1.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX,Common.changePx2Px((int)_mVt1.get(_i).getTextSize()));
			// The width read here must be a fixed pixel size in the layout; MATCH_PARENT and
			// WRAP_CONTENT are negative constants and would be converted like numbers.
			int _with = Common.changePx2Px(_mVt1.get(_i).getLayoutParams().width);
			_mVt1.get(_i).getLayoutParams().width = _with;
			// Removes the extra top and bottom padding the font would add around the scaled text.
			_mVt1.get(_i).setIncludeFontPadding(false);
		}
		Vector<LinearLayout> _mVt2 = new Vector<LinearLayout>();
		_mVt2.add((LinearLayout)findViewById(R.id.layHeight1));
		_mVt2.add((LinearLayout)findViewById(R.id.layHeight2));
		_mVt2.add((LinearLayout)findViewById(R.id.layHeight3));
		_mVt2.add((LinearLayout)findViewById(R.id.layHeight8));
		_mVt2.add((LinearLayout)findViewById(R.id.layHeight9));
		for(int _i=0;_i<_mVt2.size();_i++) {
			// Heights follow the same rule as the widths above: only fixed pixel values convert
			// meaningfully.
			int _with  = Common.changePx2Px(_mVt2.get(_i).getLayoutParams().height);
			_mVt2.get(_i).getLayoutParams().height = _with;
		}
		Vector<LinearLayout> _mVt3 = new Vector<LinearLayout>();
		_mVt3.add((LinearLayout)findViewById(R.id.txtLay1));
		_mVt3.add((LinearLayout)findViewById(R.id.txtLay2));
		_mVt3.add((LinearLayout)findViewById(R.id.txtLay3));
		_mVt3.add((LinearLayout)findViewById(R.id.txtLay8));
		_mVt3.add((LinearLayout)findViewById(R.id.txtLay9));
		for(int _i=0;_i<_mVt3.size();_i++) {
			// The cast requires each container's parent to be a LinearLayout; the margin is
			// changed on the params object in place.
			LinearLayout.LayoutParams _lp = (LinearLayout.LayoutParams)_mVt3.get(_i).getLayoutParams();
			_lp.setMargins(Common.changePx2Px(60),0, 0, 0);
		}
		Settings._vtActivity.add(this);
	}
	@Override
	protected int getLayoutId() {

		return R.layout.activity_help;
	}
}
