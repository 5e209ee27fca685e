/*
 * Password recovery by phone number, in two steps. The code button checks the number and starts a
 * 30-second countdown that keeps it disabled. It then requests a verification SMS on a background
 * thread. The confirm button checks all fields, then sends phone, code and new password on another
 * thread. Both threads report a result code to mHandler, which dismisses the progress dialog and
 * shows a message. After a successful reset it also saves the credentials and closes the activity.
 */
package com.gardaza.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.newk3.HttpConnection;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;

/**
 * 找回密码
 */
public class ForgetPassWordActivity extends BaseTimeActivity {
    private Activity act;
    private EditText mUserName;// 用户名
    private EditText mPassword;// 密码
    private EditText mPassword2;// 再次输入密码
    private EditText mCodeInput;// 输入验证码
    private Button mCodeButton;// 获取验证码按钮
    private Button mSure;// 确认按钮
    private ProgressDialog mDialog = null;
    /**
     * Countdown hint label, txt6 or txt5 depending on layout direction. It stays hidden until the
     * first code request.
     */
    public TextView _t;
    /**
     * Seconds left before another code request is accepted; 0 means a request may be sent.
     */
    private int mLeftCanClickTm = 0;
    /**
     * The four message codes below are sent by the worker threads; the two failure codes carry the
     * server's int result in obj.
     */
    public static final int MSG_KEY_SENT = 1;
    public static final int MSG_KEY_FAILED = 2;
    public static final int MSG_RESET_OK = 3;
    public static final int MSG_RESET_FAILED = 4;
    /**
     * Written by the reset thread just before it posts its result, and read by the MSG_RESET_OK
     * branch.
     */
    private String mName, mPsw;

    /**
     * The handler is created while the activity is built on the main thread, so handleMessage runs
     * there and may touch views.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message arrives after a request that first assigned mDialog, so the dialog is
            // dismissed for each outcome.
            mDialog.dismiss();
            switch (msg.what) {
                case MSG_KEY_SENT:
                    Toast.makeText(mContext, "验证码短信已发送，请注意查收", Toast.LENGTH_LONG).show();
                    break;
                case MSG_KEY_FAILED: {
                    int errorId = (Integer) msg.obj;
                    String errorMsg;
                    // A missing network connection takes precedence over the server's code,
                    // whatever that code is.
                    if (!Common.isNetworkConnected(act)) {
                        errorMsg = "当前网络不可用，请检查网络是否连接正常";
                    } else if (errorId == -1) {
                        errorMsg = "该手机号码尚未注册";
                    } else if (errorId == -2) {
                        errorMsg = "该手机号码尚未激活，请重新注册";
                    } else {
                        errorMsg = "验证码发送失败，请稍后再试";
                    }
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                } break;
                case MSG_RESET_OK:
                    Toast.makeText(mContext, "密码重置成功，请登录", Toast.LENGTH_LONG).show();
                    // The verified phone and new password are saved under "login" before the
                    // activity finishes and Common.reset runs.
                    AndroidTools.setSharedPreferences(mContext, "login", "username", mName);
                    AndroidTools.setSharedPreferences(mContext, "login", "password", mPsw);
                    finish();
                    Common.reset(mContext);
                    break;
                case MSG_RESET_FAILED: {
                    int errorId = (Integer) msg.obj;
                    String errorMsg;
                    if (!Common.isNetworkConnected(act)) {
                        errorMsg = "当前网络不可用，请检查网络是否连接正常";
                    } else if (errorId == -1) {
                        errorMsg = "该手机号码尚未注册";
                    } else if (errorId == -2) {
                        errorMsg = "该手机号码尚未激活，请重新注册";
                    } else if (errorId == -3) {
                        errorMsg = "激活码验证失败，请确认验证码是否输入正确";
                    } else {
                        errorMsg = "密码重置失败";
                    }
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                } break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the shared Settings._vtActivity list.
        Settings._vtActivity.add(this);
        act = this;
        mUserName = (EditText) findViewById(R.id.et_uname);
        mPassword = (EditText) findViewById(R.id.et_psw);
        mPassword2 = (EditText) findViewById(R.id.et_psw2);
        mCodeInput = (EditText) findViewById(R.id.code_input);
        mCodeButton = (Button) findViewById(R.id.get_code);
        mSure = (Button) findViewById(R.id.bt_login);
        int _rst = Settings.getLayoutDirection(mContext);
        // Directions 1 and 2 use the activity_forget layout, whose hint is txt6; other directions
        // use activity_forgetex with txt5. The non-short-circuit | gives the same result as ||.
        if ((_rst == 2) | (_rst == 1)) {
            _t = (TextView) findViewById(R.id.txt6);
        } else {
            _t = (TextView) findViewById(R.id.txt5);
        }
        _t.setVisibility(View.INVISIBLE);

        // Only for direction 0 are the label, field and button text sizes rescaled.
        // Common.changePx2Px gets each current pixel size truncated to int.
        if (_rst == 0) {
            Vector<TextView> _vt = new Vector<TextView>();
            _vt.add((TextView) findViewById(R.id.txt1));
            _vt.add((TextView) findViewById(R.id.txt2));
            _vt.add((TextView) findViewById(R.id.txt3));
            _vt.add((TextView) findViewById(R.id.txt4));
            _vt.add((TextView) findViewById(R.id.txt5));
            for (int _i = 0; _i < _vt.size(); _i++) {
                _vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) _vt.get(_i).getTextSize()));
            }
            mUserName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mUserName.getTextSize()));
            mPassword.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mPassword.getTextSize()));
            mPassword2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mPassword2.getTextSize()));
            mCodeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mCodeInput.getTextSize()));
            mCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mCodeButton.getTextSize()));
            mSure.setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int) mSure.getTextSize()));
        }
        // Each field's click shows the soft keyboard explicitly for that field.
        mUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mUserName, 0);
            }
        });

        mPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) mPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mPassword, 0);
            }
        });
        mPassword2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) mPassword2.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mPassword2, 0);
            }
        });

        mCodeInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) mCodeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCodeInput, 0);
            }
        });

        mCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String phone = mUserName.getText().toString().trim();

                // The number must be exactly 11 characters after trimming, and no countdown may be
                // running; otherwise only a toast is shown.
                if (phone.length() == 11 && mLeftCanClickTm == 0) {

                    mCodeButton.setClickable(false);
                    int _rst = Settings.getLayoutDirection(mContext);
                    if ((_rst == 2) | (_rst == 1)) {
                        _t = (TextView) findViewById(R.id.txt6);
                        _t.setVisibility(View.VISIBLE);
                    } else {
                        _t = (TextView) findViewById(R.id.txt5);
                        _t.setVisibility(View.VISIBLE);
                    }
                    // Starting at 31 makes the first tick, one second later, show 30. Ticks follow
                    // at 1 s intervals down to 1. At 0 the plain label returns and the button
                    // becomes clickable again. The countdown runs whatever the request result.
                    mLeftCanClickTm = 31;
                    // Created on the main thread, so each tick runs there and can update the
                    // button.
                    final Handler _handler = new Handler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mLeftCanClickTm--;
                                mCodeButton.setText("获取验证码（" + mLeftCanClickTm + "）");
                                if (mLeftCanClickTm > 0) {
                                    _handler.postDelayed(this, 1000);
                                } else {
                                    mCodeButton.setText("获取验证码");
                                    mCodeButton.setClickable(true);
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    _handler.postDelayed(runnable, 1000);
                    mDialog = ProgressDialog.show(mContext, null, "正在发送验证码，请稍后..");
                    // The dialog can be dismissed by the user; the handler still dismisses it when
                    // the result arrives.
                    mDialog.setCancelable(true);
                    // 获取验证码
                    new Thread() {
                        @Override
                        public void run() {
                            HttpConnection httpConnection = new HttpConnection();
                            String urlSpec = "http://at.service.example/LotteryService.asmx/StationForget1?mobile=" + phone;
                            String result = httpConnection.getUrl(urlSpec);
                            // A result of 0 counts as sent; any other code is passed to the
                            // handler for the error message.
                            int nRet = Common.getXmlIntResult(result, -10);
                            if (nRet == 0) {
                                mHandler.obtainMessage(MSG_KEY_SENT, null).sendToTarget();
                            } else {
                                mHandler.obtainMessage(MSG_KEY_FAILED, nRet).sendToTarget();
                            }
                        }
                    }.start();
                } else {
                    AndroidTools.showLongText(mContext, "请正确输入手机号码再获取验证码");
                }
            }
        });
        mSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = mUserName.getText().toString().trim();
                final String psw = mPassword.getText().toString().trim();
                final String psw2 = mPassword2.getText().toString().trim();
                final String code = mCodeInput.getText().toString().trim();
                // Checks run in order, and only the first failure is reported. The phone must have
                // 11 characters, the two passwords must match with at least 6 characters, and the
                // code must have exactly 6.
                if (phone.length() != 11) {
                    AndroidTools.showLongText(mContext, "请正确输入11位手机号");
                } else if (!psw.equals(psw2) || psw.length() < 6) {
                    AndroidTools.showLongText(mContext, "请正确输入6位及以上密码，并且俩次输入请一致！");
                } else if (code.length() != 6) {
                    AndroidTools.showLongText(mContext, "请正确输入6位验证码！");
                } else {
                    mDialog = ProgressDialog.show(mContext, null, "正在找回，请稍后..");
                    mDialog.setCancelable(true);
                    // 重置密码
                    new Thread() {
                        @Override
                        public void run() {
                            HttpConnection httpConnection = new HttpConnection();
                            String urlSpec = "http://at.service.example/LotteryService.asmx/StationForget2";
                            // Each value is URL-encoded with Uri.encode before being joined into
                            // the parameter string.
                            String params = "mobile=" + Uri.encode(phone) + "&key=" + Uri.encode(code) + "&password=" + Uri.encode(psw);
                            String result = httpConnection.getUrl(urlSpec, params, "UTF-8");
                            // Stored before the message is posted so the handler can read them.
                            // They are written whether or not the reset succeeds.
                            mName = phone;
                            mPsw = psw;
                            int nRet = Common.getXmlIntResult(result, -10);
                            if (nRet  == 0) {
                                mHandler.obtainMessage(MSG_RESET_OK, null).sendToTarget();
                            } else {
                                mHandler.obtainMessage(MSG_RESET_FAILED, nRet).sendToTarget();
                            }
                        }
                    }.start();

                }
            }
        });
    }

    /**
     * Called from BaseTimeActivity.onCreate after mContext is set. Directions 1 and 2 give
     * activity_forget, and any other value gives activity_forgetex.
     */
    @Override
    protected int getLayoutId() {
        int _rst = Settings.getLayoutDirection(mContext);
        if ((_rst == 2) | (_rst == 1)) {
            return R.layout.activity_forget;
        }
        return R.layout.activity_forgetex;
    }
}
