/*
 * Grid of 26 lottery-type buttons. The stored lottery type is mapped to a button index, and that
 * button is highlighted and focused. A click on any button stores its type and calls Common.reset
 * when the type differs. Index and type differ by two, so index 0 is type 2 and index 25 is type
 * 27. Button heights and five text sizes are scaled by mscreenHeight over 1080.
 */
package com.gardaza.menu;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.account.BaseTimeActivity;
import com.gardaza.newk3.R;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

public class MenuChooseProvince extends BaseTimeActivity{
	
    private final int BUTTON_COUNT=26;
    private Button[] mButtons = new Button[BUTTON_COUNT];
    
    /**
     * Stays -1 until clickButton runs; clickButton turns -1 into 0 before computing the type.
     */
    private int mCurrentButtonId  = -1;
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the button's array index, set in the loop below.
            clickButton((Integer)v.getTag());
        }
    };
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		
        // Fill in button array
        mButtons[0] = (Button) findViewById(R.id.btn_01);
        mButtons[1] = (Button) findViewById(R.id.btn_02);
        mButtons[2] = (Button) findViewById(R.id.btn_03);
        mButtons[3] = (Button) findViewById(R.id.btn_04);
        mButtons[4] = (Button) findViewById(R.id.btn_05);
        mButtons[5] = (Button) findViewById(R.id.btn_06);
        mButtons[6] = (Button) findViewById(R.id.btn_07);
        mButtons[7] = (Button) findViewById(R.id.btn_08);
        mButtons[8] = (Button) findViewById(R.id.btn_09);
        mButtons[9] = (Button) findViewById(R.id.btn_11);
        mButtons[10] = (Button) findViewById(R.id.btn_11);
        mButtons[11] = (Button) findViewById(R.id.btn_12);
        mButtons[12] = (Button) findViewById(R.id.btn_13);
        mButtons[13] = (Button) findViewById(R.id.btn_14);
        mButtons[14] = (Button) findViewById(R.id.btn_15);
        mButtons[15] = (Button) findViewById(R.id.btn_16);
        mButtons[16] = (Button) findViewById(R.id.btn_17);
        mButtons[17] = (Button) findViewById(R.id.btn_18);
        mButtons[18] = (Button) findViewById(R.id.btn_19);
        mButtons[19] = (Button) findViewById(R.id.btn_21);
        mButtons[20] = (Button) findViewById(R.id.btn_21);
        mButtons[21] = (Button) findViewById(R.id.btn_22);
        mButtons[22] = (Button) findViewById(R.id.btn_23);
        mButtons[23] = (Button) findViewById(R.id.btn_24);
        mButtons[24] = (Button) findViewById(R.id.btn_25);
        mButtons[25] = (Button) findViewById(R.id.btn_26);

        int _lastChoice = Settings.get().getLotteryType();
        // A stored 0 preselects no button. For a stored 7, index 5 is highlighted; since 7 equals
        // the stored type, nothing is saved or reset.
        if (_lastChoice!=0) {
            int _v = _lastChoice-2; //2-->0
            clickButton(_v);
            mButtons[_v].requestFocus();
        }
        
        // Height proportional to screen height: on a 720-pixel screen, 720/1080*130 = 86.67,
        // truncated to 86.
        int _px = (int)((mscreenHeight/1080f)*130);

        for(int i = 0; i< mButtons.length;i++) {
            mButtons[i].setTag(i);
            mButtons[i].setOnClickListener(mClickListener);
            ViewGroup.LayoutParams lp = mButtons[i].getLayoutParams();
            // Edited in place during onCreate, before the views are first laid out.
            lp.height = _px;
        }

        Vector<TextView> _vt = new Vector<TextView>();
        _vt.add((TextView)findViewById(R.id.txt1));
        _vt.add((TextView)findViewById(R.id.txt2));
        _vt.add((TextView)findViewById(R.id.txt3));
        _vt.add((TextView)findViewById(R.id.txt4));
        _vt.add((TextView)findViewById(R.id.txt5));

        for(int i=0;i<_vt.size();i++) {
            int _txtSize = (int)_vt.get(i).getTextSize();
            // getTextSize is in pixels and the result is set in pixels, so no density scaling is
            // added: 30 px on a 720-pixel screen becomes 720*30/1080 = 20 px.
            _vt.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX,mscreenHeight*_txtSize/1080f);
        }
    }
	
    private void clickButton(int id) {
        Log.d("LotteryList", "click " + id);
        mCurrentButtonId=id;
        // Each entry is selected when its index equals id and cleared otherwise; id -1 clears
        // every entry.
        for (int i=0;i<BUTTON_COUNT;i++) { 
            if (id == i) {
                setButtonStyle(mButtons[i],true);
            } else setButtonStyle(mButtons[i],false);
        }
        if (mCurrentButtonId==-1) mCurrentButtonId=0;
        int _lottery = mCurrentButtonId+2; //按钮顺序0-25
        // Saving and resetting happen only when the type changes, which keeps the preselection in
        // onCreate from triggering a reset.
        if (_lottery != Settings.get().getLotteryType()) {
            Settings.get().setLotteryType(_lottery,MenuChooseProvince.this);
            Common.reset(MenuChooseProvince.this);
        }
    }
    
    private void setButtonStyle(Button button, Boolean checked) {
        if (checked) {
            button.setSelected(true);
        } else {
            button.setSelected(false);
        }
    }

	@Override
	protected int getLayoutId() {
		return R.layout.activity_c;
	}
	
}
