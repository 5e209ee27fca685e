/*
 * Shows a login form prefilled from the "login" shared preferences, checks the entered name and
 * password, and sends them through AllInterface.login, which reports back through mHandler. A
 * 10001 reply saves the submitted name and password back to the preferences, shows a toast,
 * finishes the activity and calls Common.resetEx; a 10002 reply shows an error toast. onCreate
 * adds the activity to Settings._vtActivity, scales three labels to the screen height, and calls
 * loginView before attaching the field listeners. Settings.getLayoutDirection picks which of two
 * layouts is used.
 */
package com.gardaza.account;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.newk3.R;
import com.gardaza.others.AllInterface;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.util.Vector;
import java.util.regex.Pattern;

public class LoginActivity extends BaseTimeActivity {
	
	
	private EditText mUserName=null;
	private EditText mPassword=null;
	private ProgressDialog dialog=null;
	private Button mSure;
	private String mName=null;
	private String mPsw=null;
	public static final int MSG_LOADED = 1;
	@SuppressLint("HandlerLeak")
	public Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog!=null&&dialog.isShowing()==true) {
				dialog.dismiss();				
			}
			switch (msg.what) {
				case 10001: // login succeeded
					// mName and mPsw are set in login() just before the request, so the values
					// saved here are the ones that were submitted, not whatever the fields hold
					// now.
					AndroidTools.setSharedPreferences( mContext,"login", "username",mName);

					AndroidTools.setSharedPreferences(mContext,"login", "password",mPsw);
					Toast.makeText(mContext, "登录成功！",
							    Toast.LENGTH_LONG).show();
					LoginActivity.this.finish();
					Common.resetEx(mContext);
					
					break;
				case 10002: // wrong account or password
					String errorMsg="账户或者密码错误";
					Toast.makeText(mContext, errorMsg,
						    Toast.LENGTH_LONG).show();					
					
					break;
				case 10003: {
					if (Common.isNetworkConnected(mContext)) {
						
					}
					
					break;
				}
			}
			
			super.handleMessage(msg);
		}
	};
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Settings._vtActivity.add(this);
		@SuppressWarnings("unchecked")
		Vector< TextView > _vt=new Vector();
		_vt.add((TextView)findViewById(R.id.txt1));
		_vt.add((TextView)findViewById(R.id.txt2));
		_vt.add((TextView)findViewById(R.id.txt3));
		for( int _i=0;_i< _vt.size();_i++  )
		{
			try{
				int _txtSize=(int)_vt.get(_i).getTextSize( );
				_vt.get(_i).setTextSize(TypedValue.COMPLEX_UNIT_PX, mscreenHeight*_txtSize/1080.0F);
				
			}
			catch(Exception e){}
		}
		Button signup = (Button)findViewById(R.id.bt_signup);
		signup.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SignupActivity.class);
				startActivity(intent);
			}
		});
		// loginView assigns mUserName and mPassword, so it must run before the listeners below or
		// those calls would hit null fields.
		loginView();
		// Returning false lets the EditText still handle the touch itself; the listener only opens
		// the keyboard and puts the cursor after the last character.
		mUserName.setOnTouchListener(new View.OnTouchListener() {

		    @Override
	            public boolean onTouch(View v, MotionEvent event) {
	        InputMethodManager inputManager =(InputMethodManager)mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.showSoftInput(mUserName, 0);
			mUserName.setSelection(mUserName.getText().length());

		        return false;
		    }
		});
		mPassword.setOnTouchListener(new View.OnTouchListener() {

		    @Override
	            public boolean onTouch(View v, MotionEvent event) {
	        InputMethodManager inputManager =(InputMethodManager)mPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.showSoftInput(mPassword, 0);
			mPassword.setSelection(mPassword.getText().length());

		        return false;
		    }
		});
		// The click listeners repeat the same keyboard-and-cursor behaviour for clicks that are
		// not caught as touches.
		mUserName.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				   InputMethodManager inputManager =(InputMethodManager)mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			        inputManager.showSoftInput(mUserName, 0);
					mUserName.setSelection(mUserName.getText().length());
			}
		});
		mPassword.setOnClickListener( new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				   InputMethodManager inputManager =(InputMethodManager)mPassword.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			        inputManager.showSoftInput(mPassword, 0);
					mPassword.setSelection(mPassword.getText().length());
			}
		});
		
		
	}
	/**
	 * Fills both fields from the saved preferences and wires the forgot-password and login
	 * buttons; the saved values are empty until a first 10001 reply has stored them.
	 */
	public void loginView(){
		
		String username = AndroidTools.getSharedPreferences(mContext,"login", "username");
		String password = AndroidTools.getSharedPreferences(mContext,"login", "password");
		
		mUserName =  (EditText)findViewById(R.id.et_uname);
		mPassword =  (EditText)findViewById(R.id.et_psw);
		mUserName.setText(username);
		mPassword.setText(password);
		Button _forget=(Button)findViewById(R.id.bt_forget);
		_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(mContext,ForgetPassWordActivity.class);
				startActivity(intent);
				
			}
		});
		
		mSure = (Button)findViewById(R.id.bt_login);
		// With an 11-character saved name and a password longer than 5 characters, focus jumps to
		// the login button so the user can submit at once.
		if( mUserName!=null && mUserName.length( )==11 ){
			if( mPassword!=null && mPassword.length()>5 ){
				mSure.requestFocus( );
			}
		}
		mSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Both fields must be non-empty after trimming; the trimmed values, not the raw
				// text, are passed to login.
				if(mUserName.getText().toString().trim().length()>0
						&&mPassword.getText().toString().trim().length()>0)
				login(mUserName.getText().toString().trim(),mPassword.getText().toString().trim());
				else
					AndroidTools.showLongText(mContext, "请正确填写密码");
			}
		});
	}
	/**
	 * Checks run in order: empty name, name pattern, then password length of at least 2; only when
	 * all pass are mName/mPsw stored, the dialog shown and the request sent.
	 */
	public void login(final String name,final String psw){
		if(name==null||name.length()==0){
			AndroidTools.showShortText(mContext, "请输入用户名");
			return ;
		}
		// Matches 1 to 20 characters, each a CJK ideograph from the two listed ranges or a word
		// character (letter, digit, underscore): "user_01" passes, "a.b" fails on the dot and a
		// 21-character name fails on length.
		String all = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{1,20}$";
		Pattern pattern = Pattern.compile(all); // 正则表达式
		boolean tf = pattern.matcher(name).matches(); // 输入的字符串是否符合正则表达式
		if (!tf) { // 不符合
			AndroidTools.showShortText(mContext, "用户名不可以有特殊符号!");
			return;
		} else if (psw.length() < 2) {
			AndroidTools.showShortText(mContext, "请正确输入密码");
			return;
		} else {
			mName=name;
			mPsw=psw;
			
			dialog = ProgressDialog.show(mContext, null, "正在登录，请稍后..");
			// The dialog can be cancelled by the user; the handler checks isShowing before
			// dismissing, so a reply after a cancel is still handled.
			dialog.setCancelable(true);
			AllInterface.login(mHandler,name,psw,LoginActivity.this, mContext,true);
		}
		
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		mSure = (Button)findViewById(R.id.bt_login);
		// The same focus shortcut on return to the screen, with the password length threshold set
		// to more than 6 here.
		if( mUserName!=null && mUserName.length( )==11 ){
			if( mPassword!=null && mPassword.length()>6 ){
				mSure.requestFocus( );
			}
		}
	}

	@Override
	protected int getLayoutId() {int _rst=Settings.getLayoutDirection(mContext);return _rst==0?R.layout.activity_loginex:R.layout.activity_login;
	}

}
