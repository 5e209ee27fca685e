/*
 * Parses update metadata already held in Settings.mJsonStr on a worker thread, then reports
 * through mHandler whether it parsed. When it does, the handler compares the installed version
 * code with the new one and may show a full-screen dialog offering update or ignore. Update hands
 * mHandler to HttpThread to download k3.apk into the app's external files directory, and a message
 * with what 1 on that handler opens the package installer. For the "xiaomi" channel both entry
 * points only show a toast.
 */
package com.gardaza.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardaza.newk3.HttpThread;
import com.gardaza.newk3.R;
import com.gardaza.others.AndroidTools;
import com.gardaza.others.Common;
import com.gardaza.others.Settings;

import java.io.File;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Update {

    protected static final int MSG_MISS_INFO_LOAD_ERROR = 0;// 加载信息失败
    public static final int MSG_UPDATE_INFO_LOADED = 2;// 更新信息获取成功
    /**
     * Posted when a required JSON key is missing or mistyped; the handler has no case for it and
     * falls to default.
     */
    public static final int MSG_UPDATE_INFO_FORMAT_ERROR = 3;// 更新信息格式有错

    private Context mContext;
    private String mNewVersion;
    private int mNewCode;// 最新版本号
    private int mMinCode;// 最低支持的版本号

    private String mApkUrl;// 安卓包下载地址
    private String mUpdateLog;// 更新日志
    /**
     * When true, the dialog appears even for a version the user chose to ignore.
     */
    private Boolean mIscheck;
    private FragmentActivity mFragmentActivity;

    public void checkUpdate(Context context, FragmentActivity fragmentActivity, Boolean isCheck) {
        if (Settings.channel.equals("xiaomi")) {
            Toast.makeText(context, "请到小米应用商店中更新", Toast.LENGTH_SHORT).show();

        } else {
            // Fields are assigned before the thread starts, so the parse and the handler see this
            // call's context and activity.
            mFragmentActivity = fragmentActivity;
            mContext = context;
            mIscheck = isCheck;
            // 开启更新

            Thread t = new Thread(mRunnable);
            t.start();

        }
    }


    /**
     * Differs from checkUpdate only in the Runnable started, and both Runnables do the same work.
     */
    public void checkUpdateex(Context context, FragmentActivity fragmentActivity, Boolean isCheck) {
        if (Settings.channel.equals("xiaomi")) {
            Toast.makeText(context, "请到小米应用商店中更新", Toast.LENGTH_SHORT).show();

        } else {
            mFragmentActivity = fragmentActivity;
            mContext = context;
            mIscheck = isCheck;
            // 开启更新

            Thread t = new Thread(mRunnableex);
            t.start();

        }
    }

    /**
     * 显示更新程序对话框
     */
    private void showUpdate(boolean bIgnore) {
        final Dialog builder;
        // Direction 0 uses dialog_update_ex, any other direction dialog_update.
        LayoutInflater inflater = mFragmentActivity.getLayoutInflater();
        String type = AndroidTools.getSharedPreferences(mContext, "config", "Orientation");
        View view ;
        if (Settings.getLayoutDirection(mContext)!=0){
            view = inflater.inflate(R.layout.dialog_update, null);
        }else{
            view = inflater.inflate(R.layout.dialog_update_ex, null);
        }

        builder = new Dialog(mFragmentActivity, R.style.Dialog_Fullscreen); // 创建自定义样式dialog
        builder.setContentView(view);
        builder.show();
        LinearLayout v = (LinearLayout)view.findViewById(R.id.view);
        // Rotates the content for landscape: 90 degrees if the saved "landscape" value is "90",
        // else 270, swapping width and height; with screenHeight 1920 and screenWidth 1080 the
        // view becomes 1920 by 1080 and is shifted 420 px down to re-centre.
        if(Settings.getLayoutDirection(mContext)!=0 && "landscape".equals(type)) {
            String mLandscape = AndroidTools.getSharedPreferences(mContext, "config", "landscape");
            if ("90".equals(mLandscape)) {
                v.setRotation(90);
            } else {
                v.setRotation(270);
            }

            LinearLayout.LayoutParams sp_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            sp_params.gravity = Gravity.CENTER;
            sp_params.width = Settings.screenHeight;
            sp_params.height = Settings.screenWidth;
            v.setLayoutParams(sp_params);

            v.setTranslationY((Settings.screenHeight - Settings.screenWidth) / 2);
        }

        // Not cancelable, so it closes only through the two buttons.
        builder.setCancelable(false);
        TextView mTextView = (TextView) v.findViewById(R.id.text_info);
        mTextView.setText("最新版本: " + mNewVersion + "\n" + "当前版本: " + Common.getVerion(mFragmentActivity) + "\n\n" + mUpdateLog);
        Vector<TextView> vtTextView = new Vector<TextView>();
        // 设置更新按钮
        TextView TxtUpdateNow = (TextView) v.findViewById(R.id.txtUpdateNow);
        TxtUpdateNow.requestFocus();
        // 设置忽略按钮
        TextView TxtIgNow = (TextView) v.findViewById(R.id.txtIgNow);

        vtTextView.add(TxtUpdateNow);
        vtTextView.add(TxtIgNow);
        vtTextView.add(mTextView);
        vtTextView.add((TextView)v.findViewById(R.id.txtTitle));
        for(int i=0; i<vtTextView.size(); i++) {
            vtTextView.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, Common.changePx2Px((int)vtTextView.get(i).getTextSize()));
        }

        TxtUpdateNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
                // 对话框消失
                builder.dismiss();
            }
        });

        // The stored code makes later checks skip this version unless they are run with isCheck
        // true.
        TxtIgNow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忽略版本号
                Settings.get().setIgnoreVersionCode(mNewCode, mContext);
                // 对话框消失
                builder.dismiss();
            }
        });
        // False when the installed code is below the minimum, which hides ignore and leaves update
        // as the only way out.
        if (!bIgnore) {
            TxtIgNow.setVisibility(View.GONE);
        }
    }

    /**
     * 检测有没有新版本
     */
    Runnable mRunnable = new Runnable() {
        // No network request here: the JSON must already be in Settings.mJsonStr.
        public void run() {
            JSONupdatonnat();
        }

    };

    Runnable mRunnableex = new Runnable() {
        public void run() {
            JSONupdatonnat();
        }

    };


    public void JSONupdatonnat() {

        try {
            // Any missing required key throws JSONException, which reports a format error and
            // returns before the Settings version fields are changed.
            JSONObject jsonObject = new JSONObject(Settings.mJsonStr);
            mNewVersion = jsonObject.getString("new_version");
            mNewCode = jsonObject.getInt("new_code");
            mMinCode = jsonObject.getInt("min_code");
            mApkUrl = jsonObject.getString("apk_url");
            mUpdateLog = jsonObject.getString("update_log");

            try {
                // "notice" is optional; its absence is only printed and does not stop the update
                // check.
                Settings.mGxTips = jsonObject.getString("notice");
            }catch (Exception e){
                e.printStackTrace();
            }
            Settings.sNewVersionName = mNewVersion;
            Settings.sNewVersionCode = mNewCode;
        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.obtainMessage(MSG_UPDATE_INFO_FORMAT_ERROR,null).sendToTarget();
            return;
        }
        mHandler.obtainMessage(MSG_UPDATE_INFO_LOADED,null).sendToTarget();
    }
    /**
     * Created with the looper of the thread that constructs Update, so results from the worker
     * thread are handled there, and showUpdate needs that to be the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_INFO_LOADED:
                    int CurCode = Common.getVerionCode(mContext);
                    // Java binds | before &&, so this reads current < new && (not ignored |
                    // isCheck); with current 10, new 12 and 12 ignored, the dialog shows only if
                    // isCheck is true.
                    if ((CurCode < Settings.sNewVersionCode)
                            && (mNewCode != Settings.get().getIgnoreVersionCode()) | mIscheck) { // 如果当前版本号早于最新版本号
                        // 显示提示新版本对话框
                        showUpdate(CurCode < mMinCode ? false: true); // 强制更新
                    }
                    break;
                case 1:
                    // 安装程序
                    install();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载新版本程序
     */
    public void update() {
        // 下载最新版本
        HttpThread newThread = new HttpThread(mHandler, mContext);
        // The target path k3.apk under the external files directory is the same file install
        // opens.
        String SDCard = mContext.getExternalFilesDir(null).toString();
        newThread.getUrlBytes_v2("" + SDCard + "/k3.apk", mApkUrl);
    }

    /**
     * 安装程序，提供给消息处理程序调用
     */
    private void install() {
        // 跳转到新版本安装界面，提示安装新新版本
        Settings.setNeedReset(mContext, true);
        // With the reset flag already set, opens the downloaded file through ACTION_VIEW with the
        // APK MIME type; NEW_TASK lets the installer start as its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(mContext.getExternalFilesDir(null),"k3.apk")),
                "application/vnd.android.package-archive");
        mFragmentActivity.startActivity(intent);
    }
}
