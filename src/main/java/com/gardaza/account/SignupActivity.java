/*
 * Registers an account in two steps. The code button sends the trimmed 11-character number to a
 * signup web service and locks itself for a 31-second countdown. The confirm button checks the
 * phone, matching passwords and a six-character code, then posts them to a second endpoint. Both
 * calls run on background threads and report a numeric code to mHandler, which dismisses the
 * progress dialog and shows the result on the UI thread. On success the handler saves the
 * credentials to the "login" preferences and closes the screen.
 */
package com.gardaza.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.newk3.HttpConnection;
import com.gardaza.newk3.R;
import com.gardaza.newk3.SocketService;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.lang.reflect.Method;
import java.util.Vector;

public class SignupActivity extends BaseTimeActivity {
    /**
     * Hint view shown once a code is requested: txt6 when the layout direction is 1 or 2, txt5
     * otherwise, matching the layout picked in getLayoutId.
     */
    public TextView _t;
    private EditText mUserName;
    private EditText mPassword;
    private EditText mPassword2;
    private EditText mCodeInput;
    private Button mCodeButton;
    private Button mSure;
    /**
     * Copied from the fields on every confirm click, even when validation fails, so handler case 3
     * can store what was actually submitted once the worker thread reports success.
     */
    private String mName, mPsw;
    private Activity act;
    private LinearLayout keyboardContent;
    /**
     * Every message sent to mHandler here is sent only after a ProgressDialog.show call has
     * assigned this field, because handleMessage dismisses it without a null check.
     */
    private ProgressDialog mDialog = null;
    /**
     * Seconds left before another code may be requested; any non-zero value makes the code button
     * reject clicks.
     */
    private int mLeftCanClickTm = 0;

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        // Message codes: 0 code sent, 1 number already registered, 2 code request failed, 3
        // registration succeeded, 4 registration failed.
        public void handleMessage(android.os.Message msg) {
            mDialog.dismiss();
            switch (msg.what) {
                case 0:
                    Toast.makeText(mContext, "验证码短信已发送，请注意查收", Toast.LENGTH_LONG)
                            .show();
                    break;
                case 1:
                    // Reads the number from the field again at handling time, so an edit made
                    // while the request was running is what gets stored.
                    String mPhoneNum = mUserName.getText().toString().trim();
                    Settings.mPhoneNum = mPhoneNum;
                    Intent intent = new Intent(mContext,ShowHasResignActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    String text;
                    // Picks the most specific cause: no network first, then no socket-server
                    // connection, otherwise a generic send failure.
                    if (!Common.isNetworkConnected(mContext)) {
                        text = "当前网络不可用，请检查网络是否连接正常";
                    } else if (!SocketService.sIsServerConnected) {
                        text = "未连接到服务器，请检查网络是否连接正常";
                    } else {
                        text = "验证码发送失败，请稍后再试";
                    }

                    Toast.makeText(mContext, text, Toast.LENGTH_LONG)
                            .show();
                    break;
                case 3:
                    Toast.makeText(mContext, "注册成功，请登录", Toast.LENGTH_LONG)
                            .show();
                    // Stores the submitted phone as username and the plain password, then
                    // Common.reset and finish end the signup flow.
                    AndroidTools.setSharedPreferences(mContext, "login", "username", mName);
                    AndroidTools.setSharedPreferences(mContext, "login", "password", mPsw);
                    Common.reset(mContext);
                    finish();
                    break;
                case 4:
                    Toast.makeText(mContext, "注册失败，请确认验证码是否输入正确", Toast.LENGTH_LONG)
                            .show();
                    break;
            }
            super.handleMessage(msg);
        }

        ;
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        act = this;

        mUserName = (EditText) findViewById(R.id.et_uname);
        mPassword = (EditText) findViewById(R.id.et_psw);
        mPassword2 = (EditText) findViewById(R.id.et_psw2);
        mCodeInput = (EditText) findViewById(R.id.code_input);
        mCodeButton = (Button) findViewById(R.id.get_code);
        mSure = (Button) findViewById(R.id.bt_login);
        Settings._vtActivity.add(this);

        // Directions 1 and 2 share one layout and hint view; any other value, including 0, uses
        // the alternate set.
        int nOrientation = Settings.getLayoutDirection(mContext);
        boolean bRightTopNotif = nOrientation == 2 || nOrientation == 1;
        if (bRightTopNotif) {
            _t = (TextView) findViewById(R.id.txt6);
        } else {
            _t = (TextView) findViewById(R.id.txt5);
        }
        _t.setVisibility(View.INVISIBLE);

        // Only direction 0 rescales text; each size is read in pixels, truncated to int, mapped
        // through Common.changePx2Px and set back as pixels.
        if (nOrientation == 0) {
            Vector<TextView> vtTextViews = new Vector<TextView>();

            vtTextViews.add((TextView) findViewById(R.id.txt1));
            vtTextViews.add((TextView) findViewById(R.id.txt2));
            vtTextViews.add((TextView) findViewById(R.id.txt3));
            vtTextViews.add((TextView) findViewById(R.id.txt4));
            vtTextViews.add((TextView) findViewById(R.id.txt5));

            for (int i = 0; i < vtTextViews.size(); i++) {
                vtTextViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) vtTextViews.get(i)
                        .getTextSize()));
            }

            mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mUserName.getTextSize()));
            mPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mPassword.getTextSize()));
            mPassword2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mPassword2.getTextSize()));
            mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mCodeInput.getTextSize()));
            mCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mCodeButton.getTextSize()));
            mSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mSure.getTextSize()));
        }

        // Each field click explicitly asks the input method to show the soft keyboard for that
        // field.
        mUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mUserName, 0);
            }
        });

        mPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        mPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mPassword, 0);
            }
        });

        mPassword2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        mPassword2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mPassword2, 0);
            }
        });

        mCodeInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        mCodeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCodeInput, 0);
            }
        });

        mCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mUserName.getText().toString().trim();

                // Only length is checked, not digits, and a running countdown gives the same
                // message as a bad number.
                if (phone.length() != 11 || mLeftCanClickTm != 0) {
                    AndroidTools.showLongText(mContext, "请正确输入手机号码再获取验证码");
                    return;
                }
                mCodeButton.setClickable(false);
                int nOrientation = Settings.getLayoutDirection(mContext);
                boolean bRightTopNotif = nOrientation == 2 || nOrientation == 1;
                if (bRightTopNotif) {
                    _t = (TextView) findViewById(R.id.txt6);
                    _t.setVisibility(View.VISIBLE);
                } else {
                    _t = (TextView) findViewById(R.id.txt5);
                    _t.setVisibility(View.VISIBLE);
                }

                // Decremented before it is first shown, so the button reads 30 after one second
                // and counts down to 0 at 31 seconds, when the label is restored and clicks are
                // allowed again.
                mLeftCanClickTm = 31;
                final Handler handler = new Handler();
                // The Handler is created inside the click, on the UI thread, so each tick can
                // update the button directly; any exception in a tick is swallowed and stops the
                // countdown.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            mLeftCanClickTm--;
                            mCodeButton.setText("获取验证码（" + mLeftCanClickTm + "）");
                            if (mLeftCanClickTm > 0) {
                                handler.postDelayed(this, 1000);
                            } else {
                                mCodeButton.setText("获取验证码");
                                mCodeButton.setClickable(true);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000);

                // A cancelled dialog does not stop the request; its result still arrives later and
                // calls dismiss again.
                mDialog = ProgressDialog.show(mContext, null, "正在发送验证码，请稍后..");
                mDialog.setCancelable(true);
                new Thread() {
                    public void run() {
                        HttpConnection hc = new HttpConnection();
                        String uri = "http://api.signup.example/LotteryService.asmx/StationSignup1?mobile=" + phone;
                        String xml = hc.getUrl(uri);
                        // 0 means the code was sent, -1 means the number is already registered,
                        // and every other value, including the -10 passed in as fallback, is
                        // reported as a send failure.
                        int nRet = Common.getXmlIntResult(xml, -10);
                        if (nRet == 0) {
                            Message msg = new Message();
                            msg.what = 0;
                            mHandler.sendMessage(msg);
                        } else if (nRet == -1) {
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        }
                    }
                }.start();
            }
        });

        mSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mUserName.getText().toString().trim();
                final String psw = mPassword.getText().toString().trim();
                String psw2 = mPassword2.getText().toString().trim();
                final String code = mCodeInput.getText().toString().trim();
                mName = phone;
                mPsw = psw;
                // Checks run in this order and only the first failure is shown; values are trimmed
                // first, so surrounding spaces never count toward the 6-character password
                // minimum.
                if (phone.length() != 11) {
                    AndroidTools.showLongText(mContext, "请正确输入11位手机号");
                } else if (!psw.equals(psw2) || psw.length() < 6) {
                    AndroidTools.showLongText(mContext, "请正确输入6位及以上密码，并且俩次输入请一致！");
                } else if (code.length() != 6) {
                    AndroidTools.showLongText(mContext, "请正确输入6位验证码！");
                } else {
                    mDialog = ProgressDialog.show(mContext, null, "正在注册，请稍后..");
                    mDialog.setCancelable(true);
                    new Thread() {
                        public void run() {
                            HttpConnection hc = new HttpConnection();
                            String uri = "http://api.signup.example/LotteryService.asmx/StationSignup2";
                            // Each value is URL-encoded with Uri.encode before being joined into
                            // the form body sent with UTF-8.
                            String param = "mobile=" + Uri.encode(phone) +"&rndKey=" + Uri.encode(code) + "&password=" +Uri.encode(psw);
                            String strXml = hc.getUrl(uri, param, "UTF-8");
                            int nRet = Common.getXmlIntResult(strXml, -10);
                            // Only a result of exactly 0 counts as registered; anything else is
                            // shown as a wrong code.
                            if (nRet == 0) {
                                Message msg = new Message();
                                msg.what = 3;
                                mHandler.sendMessage(msg);
                            } else {
                                Message msg = new Message();
                                msg.what = 4;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }.start();
                }

            }
        });
    }

    /**
     * 屏蔽输入法
     */
    private void disableSysKeyboard(EditText et) {
        // Hides the keyboard now, then stops it from reappearing: on API 10 or lower by clearing
        // the input type, otherwise by forcing the window's soft input hidden and reflectively
        // calling setSoftInputShownOnFocus(false), printing any reflection failure.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
        if (Build.VERSION.SDK_INT <= 10) {
            et.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(et, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    protected int getLayoutId() {
        // Same direction test as in onCreate, so the chosen layout always contains the hint view
        // onCreate looks up.
        int nOrientation = Settings.getLayoutDirection(mContext);
        boolean bRightTopNotif = nOrientation == 2 || nOrientation == 1;
        if (bRightTopNotif) {
            return R.layout.activity_signup;
        } else {
            return R.layout.activity_signupex;
        }
    }
}
