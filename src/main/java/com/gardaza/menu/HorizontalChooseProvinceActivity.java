/*
 * Shows 26 buttons for choosing the lottery type, where button index i stands for type i + 2. On
 * start, the button for the stored type is highlighted and focused. Clicking a button restyles all
 * buttons so only it is selected, then stores the new type and resets the app through Common.reset
 * when the type has changed.
 */
package com.gardaza.menu;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gardaza.newk3.R;
import com.gardaza.others.AllAreaSettings;
import com.gardaza.others.Common;
import com.gardaza.others.LocalSettings;
import com.gardaza.others.Settings;

import java.util.Vector;

public class HorizontalChooseProvinceActivity extends Activity {

    /**
     * mButtons is indexed 0..25, and each button's tag holds that same index for the shared
     * listener.
     */
    private final int BUTTON_COUNT = 26;
    private Button[] mButtons = new Button[BUTTON_COUNT];
    private Activity mAct;
    private int mCurrentButtonId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        // A stored type of 0 means nothing is preselected. Any other type selects button
        // lotteryType - 2.
        int lotteryType = Settings.get().getLotteryType();

        if (lotteryType != 0) {
            int buttonId = lotteryType - 2;
            // clickButton runs here with the stored type, so its comparison finds no change and
            // only the button styles are updated.
            clickButton(buttonId);
            mButtons[buttonId].requestFocus();
        }


        for (int i = 0; i < BUTTON_COUNT; i++) {
            mButtons[i].setTag(i);
            mButtons[i].setOnClickListener(mClickListener);
            mButtons[i].getLayoutParams();
        }


        Vector<TextView> _vt = new Vector<>();
        _vt.add((TextView) findViewById(R.id.txt1));
        _vt.add((TextView) findViewById(R.id.txt2));
        _vt.add((TextView) findViewById(R.id.txt3));
        _vt.add((TextView) findViewById(R.id.txt4));
        _vt.add((TextView) findViewById(R.id.txt5));
        for (int _i = 0; _i < _vt.size(); _i++) {
            int _txtSize = (int) _vt.get(_i).getTextSize();
        }

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The tag set in onCreate is the button's index, which is handed straight to
            // clickButton.
            clickButton((Integer) v.getTag());
        }
    };

    private void clickButton(int id) {
        Log.d("LotteryList", "click " + id);
        mCurrentButtonId = id;
        for (int i = 0; i < BUTTON_COUNT; i++) {
            if (id == i) {
                setButtonStyle(mButtons[i], true);
            } else {
                setButtonStyle(mButtons[i], false);
            }
        }
        // -1 becomes 0 only when -1 was passed in; the styling loop above then has matched no
        // button.
        if (mCurrentButtonId == -1)
            mCurrentButtonId = 0;


        // Example: button index 3 maps to lottery type 5.
        int currentLottery = mCurrentButtonId + 2;
        // Type 507 takes its own path: it sets the special-area flag, saves empty credentials and
        // resets. For other types, the app resets only when the type differs from the stored one,
        // so clicking the current type again changes only styles.
        if (currentLottery == 507) {
            AllAreaSettings.setIsSpecial(mAct, 1);
            LocalSettings.saveUserNameAndPassWD(mAct, "", "");
            Common.reset(mAct);
        } else if (currentLottery != Settings.get().getLotteryType()) {
            Settings.get().setLotteryType(currentLottery, this);
            Common.reset(this);
        }
    }

    private void setButtonStyle(Button button, Boolean checked) {
        if (checked) {
            button.setSelected(true);
        } else {
            button.setSelected(false);
        }
    }


}
