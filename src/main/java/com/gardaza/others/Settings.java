/*
 * Keeps the app's settings and shared global state in one place. A lazily created singleton holds
 * launch counters, a stored MD5, the lottery type, start state and time, an ignored version code
 * and a UID; each setter writes through to the "data" preferences file. Static helpers store
 * values as strings under "config" through AndroidTools and fall back to fixed defaults when a
 * read or parse fails. Callers must run get() and then loadSettings(context) before the instance
 * getters return stored values, because loadSettings also fills the per-lottery province and
 * timing fields. showChildMenu shows a dialog whose buttons change the lottery type and then call
 * Common.reset.
 */
package com.gardaza.others;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.gardaza.newk3.Lottery;
import com.gardaza.newk3.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * Mixes a singleton that owns the "data" preferences with many public static fields, which any
 * class can read or write directly without synchronization.
 */
public class Settings {

    /**
     * The instance fields mirror keys in the "data" preferences file; they hold only defaults
     * until loadSettings copies the stored values in.
     */
    private int mApplicationStartCount;
    private String mLastMD5 = "";
    private int mStartState;
    /**
     * Static but written through the instance setter setIgnoreVersionCode, so every reader sees
     * the value last loaded or set.
     */
    public static int mIgnoreVersionCode;
    private long mStartTime;
    private long mUID;
    /**
     * Static, so the singleton's getLotteryType and setLotteryTypeSettings share it with
     * mPageNum's initializer; loadSettings and setLotteryType(int, Context) are the only writers.
     */
    private static int mLotteryType;

    public static String mJsonStr;
    
    public static final String mBootStr = "bStr";
    public static final String mxuanz = "mxz";
    public static final String mDefeatTm = "dTm";
    public static final int mChildPageSelected = 0;
    
    public static final String mAN_BengBu = "bengBu";
    public static final String mAN_HuaiBei = "huaiBei";

    public static final int mNoordiamonds = 0;
    public static final int mNoCount = 2;

    public static final int MAX_NUMBER = 6;
    public static final int MIN_NUMBER = 1;

    public static final String VERIFY_CODE = "http://tv.k3tv.example/api/get-verify-code";
    public static final String SIGNUP = "http://tv.k3tv.example/api/signup";

    public static final String LOGIN_URL = "http://iosapi.k3tv.example/site/tvlogin";

    // p_常数    p_ 表示preferences    本地缓存常用键
    private final static String p_LotteryTypeStr = "ltStr";
    private final static String p_LotteryLayoutTypeStr = "lltStr";
    private final static String p_LotteryLayoutIsShowMiss = "lIsShowMiss";
    private final static String p_LotteryLayoutNumType = "lNumType";
    private final static String p_IsBootStart = "isBootStart";
    private final static String p_SsqInfo = "ssqInfo";

    //双色球信息
    public static void setSsqInfo(Context mContext,String mStr) {
        // Stores the string as is, with no encoding, under the "config" file.
        AndroidTools.setSharedPreferences(mContext, "config", p_SsqInfo, mStr);
    }

    public static String getSsqInfo(Context mContext) {
        String _str = AndroidTools.getSharedPreferences(mContext, "config", p_SsqInfo);

        return _str;
    }

    /**
     * Stores the flag as "1" or "0". getLayoutIsBootStart reads it back, and this key is separate
     * from the "bStr" key used by setIsBootStart.
     */
    public static void setLayoutIsBootStart(Context mContext,Boolean isBootStart) {
        String _str = "0";
        if (isBootStart) {
            _str = "1";
        }
        AndroidTools.setSharedPreferences(mContext, "config", p_IsBootStart, ""+_str);
    }

    /**
     * An empty stored value gives false and "0" gives false; any other text gives true. If the
     * read throws, the result is true, so an error and a missing value lead to different answers.
     */
    public static Boolean getLayoutIsBootStart(Context mContext) {
        Boolean rst = true;
        try {
            String _rst = AndroidTools.getSharedPreferences(mContext, "config", p_IsBootStart);
            if (_rst.equals("")) {
                rst = false;
            }
            else {
                if (_rst.equals("0")) {
                    rst = false;
                }
                else {
                    rst = true;
                }
            }
        } catch (Exception e) {
            rst = true;
        }
        return rst;
    }

    public static void setLayoutNumType(Context mContext,int numType) {
        AndroidTools.setSharedPreferences(mContext, "config", p_LotteryLayoutNumType, ""+numType);
    }
    //遗漏是否显示
    public static void setLayoutIsShowMiss(Context mContext,int isShow) {
        // The int is stored as its decimal string; getIsShowMiss parses it back and gives 0 when
        // parsing fails.
        AndroidTools.setSharedPreferences(mContext, "config", p_LotteryLayoutIsShowMiss, ""+isShow);
    }
    //彩种
    public static void setLotteryType(Context mContext,int lType) {
        // Writes "ltStr" in "config", which is a different store from the "LotteryType" int that
        // the instance setLotteryType writes to "data"; the two can hold different values.
        AndroidTools.setSharedPreferences(mContext, "config", p_LotteryTypeStr, ""+lType);
    }

    public static void setLayoutType(Context mContext,int lType) {
        AndroidTools.setSharedPreferences(mContext, "config", p_LotteryLayoutTypeStr, ""+lType);
    }
    //彩种
    public static int getLotteryType(Context mContext) {
        // Gives 0 when the key is missing or does not parse as an int; for example, a stored ""
        // makes parseInt throw, and the catch returns 0.
        int rst = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(mContext, "config", p_LotteryTypeStr);
            rst = Integer.parseInt(_rst);
        } catch (Exception e) {
            rst = 0;
        }
        return rst;
    }

    /**
     * Same parse-or-zero pattern as getLotteryType(Context), on the layout type key.
     */
    public static int getLayoutType(Context mContext) {
        int rst = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(mContext, "config", p_LotteryLayoutTypeStr);
            rst = Integer.parseInt(_rst);
        } catch (Exception e) {
            rst = 0;
        }
        return rst;
    }

    /**
     * Gives 0 on a missing or unparsable value.
     */
    public static int getLayoutNumType(Context mContext) {
        int rst = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(mContext, "config", p_LotteryLayoutNumType);
            rst = Integer.parseInt(_rst);
        } catch (Exception e) {
            rst = 0;
        }
        return rst;
    }
    //遗漏是否显示
    public static int getIsShowMiss(Context mContext) {
        // Gives 0, the same value as mNoShowMiss, when nothing valid is stored.
        int rst = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(mContext, "config", p_LotteryLayoutIsShowMiss);
            rst = Integer.parseInt(_rst);
        } catch (Exception e) {
            rst = 0;
        }
        return rst;
    }

    /**
     * Sets the length of the three chart lookup arrays that get() fills; slot i-1 belongs to
     * ChartFragment i, for i from 1 to 16.
     */
    public static final int CHART_COUNT = 16;
    public static Method[] sChartMethods;
    public static Class<?>[] sChartFragments;
    /**
     * Holds each chart class's MISS_INFO_COUNT; a slot stays 0 if the lookup for that class
     * failed.
     */
    public static int[] sMissInfoCounts;

    public static final String WEB_SERVICE_URL = "http://at.k3tv.example/LotteryService.asmx";
    public static final String MISS_INFO_URL = "http://at.k3tv.example/data_k3/miss_info.json";
    public static String mGxTips = "1#2#3";
    public static int VIP=0;
    public static int mNum = 0;

    public static int m_nowPerid = 0;
    public static String mCityName;
    public static String mSocketPassWord;
    public static int mIsBootStart = 1;
    public static int mDTm = 4;

    public static String channel = "";

    public static float m_cellHeigt = 21;

    //Phone Info
    public static int screenHeight = 0;
    public static int screenWidth = 0;

    public static int mSocketUserID = 0;
    /**
     * Holds three host entries, matched by count with the three ports in m_PortList.
     */
    public static String[] m_SerList = { "s1.k3socket.example", "s2.k3socket.example", "s3.k3socket.example" };
    public static int[] m_PortList = { 19001, 19002, 19003 };

    //基本色
    public static final int mColor1 = Color.parseColor("#e5eedb");  //灰绿
    public static final int mColor2 = Color.parseColor("#dce0ec");  //灰蓝
    public static final int mColor3 = Color.parseColor("#e9e0d9");
    public static final int mColor4 = Color.parseColor("#f1f7eb");

    //version info
    public static int sNewVersionCode;
    public static String sNewVersionName;

    public static int hb_frequency;
    public static Boolean hb_isAllScreen = false;
    public static Boolean hb_needShowHB = false;
    public static int hb_continueTime;
    public static int hb_popTime;
    public static int TEXT_SIZE = 17;
    public static int TEXT_HEIGHT = 25;
    public static float TEXT_HEIGHT2 = 25.8f;

    public static int _size = 0;
    public static String setName = null;
    public static String mSetName = "";

    public static int images=0 ;

    public static String sVipEndDate;
    public static double DELAY=0;

    public static Boolean mIsShowUpdate = false;

    public static String END_TIME = "";
    public static int END_TIME_INT = 0;
    public static int LOGIN=0;
    public static int sVip=0;
    public static int sGold=0;
    public static String mPhoneNum = "";
    public static int sUserId = 0;

    public static int BEGIN_TIME_INT;
    public static String BEGIN_TIME_STRING;
    public static int MAX_LOTTERY_COUNT;
    public static String PROVINCE_NAME;
    public static String SHORT_NAME;
    public static String mHaoBaoUrl;
    public static boolean resetIn = false;
    public static Vector<Activity> _vtActivity = new Vector<>();
    public static String m_areaName = "";
    public static int mDiffTime = 0;
    /**
     * Evaluated once at class initialization, when mLotteryType still has its default of 0; later
     * changes to the lottery type do not update it.
     */
    public static int mPageNum = Settings.mLotteryType;
    public static String[] mSpUserName = new String[0];
    public static String[] mSpUserPass = new String[0];
    public static String[] mSpUserCity = new String[0];

    public static final int mSpecialNum = 1;
    public static final int mNoShowMiss = 0;
    /**
     * Created on the first call to get() and kept for the life of the process.
     */
    private static Settings sSettings = null;

    public static String getLoginUrl() {
        return "http://ahfc.k3tv.example/index.php?r=api/login";
    }

    public static String getNotifyListUrl() {
        // Joins the city name and session id by string concatenation with no URL encoding; a null
        // field is written as the text "null".
        return "http://ahfc.k3tv.example/index.php?r=api/announcement2&city="+AllAreaSettings.mCityName+"&id="+Settings.mSessionID;
    }

    public static String getHaoBaoUrl() {
        // Built the same way as the notify URL, with the same city and session query values.
        return "http://ahfc.k3tv.example/index.php?r=api/poster&city="+AllAreaSettings.mCityName+"&id="+Settings.mSessionID;
    }

    public static String getHaoBaoHtml() {
        // Returns whatever the caller last stored in mHaoBaoUrl; it is not built from
        // getHaoBaoUrl.
        return mHaoBaoUrl;
    }

    public static String mSessionID;

    /**
     * Maps mLotteryType (501 to 514) onto the static province, short name, daily draw count and
     * timing fields. Any other type changes nothing. Fields that a branch does not assign keep
     * their earlier values; for example, DELAY is set only by 505, 506, 509 and 510, so switching
     * from 505 to 501 leaves 13.364 in place.
     */
    private void setLotteryTypeSettings() {
        if (mLotteryType == 501) {
            PROVINCE_NAME = "\u6c5f\u82cf";
            SHORT_NAME = "jsk3";
            MAX_LOTTERY_COUNT = 82;
            BEGIN_TIME_INT = 31152;
            END_TIME_INT = 31200;
            BEGIN_TIME_STRING = "8:30";
        } else if (mLotteryType == 502) {
            PROVINCE_NAME = "\u6e56\u5317";
            SHORT_NAME = "hbk3";
            MAX_LOTTERY_COUNT = 78;
            BEGIN_TIME_INT = 33055;
            END_TIME_INT = 33035;
            BEGIN_TIME_STRING = "9:00";
        } else if (mLotteryType == 503) {
            PROVINCE_NAME = "\u4e0a\u6d77";
            SHORT_NAME = "shk3";
            MAX_LOTTERY_COUNT = 82;
            BEGIN_TIME_INT = 32461;
            END_TIME_INT = 32280;
            BEGIN_TIME_STRING = "8:48";
        } else if (mLotteryType == 504) {
            PROVINCE_NAME = "\u6cb3\u5317";
            SHORT_NAME = "hebk3";
            MAX_LOTTERY_COUNT = 81;
            BEGIN_TIME_INT = 31163;
            END_TIME_INT = 31140;
            BEGIN_TIME_STRING = "8:29";
        } else if (mLotteryType == 505) {
            PROVINCE_NAME = "\u8d35\u5dde";
            SHORT_NAME = "gzk3";
            MAX_LOTTERY_COUNT = 78;
            BEGIN_TIME_INT = 32967;
            END_TIME_INT = 32947;
            BEGIN_TIME_STRING = "8:59";
            // Only some branches assign DELAY; the others leave the value already there.
            DELAY = 13.364;
        } else if (mLotteryType == 506) {
            PROVINCE_NAME = "\u5409\u6797";
            SHORT_NAME = "jlk3";
            MAX_LOTTERY_COUNT = 79;
            BEGIN_TIME_INT = 30642;
            END_TIME_INT = 30617;
            BEGIN_TIME_STRING = "8:20";
            DELAY = 1.3333333;

        } else if (mLotteryType == 507) {
            PROVINCE_NAME = "\u5b89\u5fbd";
            SHORT_NAME = "ahk3";
            MAX_LOTTERY_COUNT = 80;
            BEGIN_TIME_INT = 31757;
            END_TIME_INT = 31732;
            BEGIN_TIME_STRING = "8:39";
        } else if (mLotteryType == 508) {
            PROVINCE_NAME = "\u5e7f\u897f";
            SHORT_NAME = "gxk3";
            MAX_LOTTERY_COUNT = 78;
            BEGIN_TIME_INT = 34650;
            END_TIME_INT = 34630;
            BEGIN_TIME_STRING = "9:27";
        } else if (mLotteryType == 509) {
            PROVINCE_NAME = "\u5185\u8499\u53e4";
            SHORT_NAME = "nmgk3";
            MAX_LOTTERY_COUNT = 73;
            BEGIN_TIME_INT = 35121;
            END_TIME_INT = 35101;
            BEGIN_TIME_STRING = "9:35";
            DELAY = 12.92;
        } else if (mLotteryType == 510) {
            PROVINCE_NAME = "\u798f\u5efa";
            SHORT_NAME = "fjk3";
            MAX_LOTTERY_COUNT = 78;
            BEGIN_TIME_INT = 32922;
            END_TIME_INT = 32897;
            BEGIN_TIME_STRING = "8:58";
            DELAY = 8.286;
        } else if (mLotteryType == 511) {
            PROVINCE_NAME = "\u6cb3\u5357";
            SHORT_NAME = "hnk3";
            MAX_LOTTERY_COUNT = 78;
            BEGIN_TIME_INT = 33060;
            END_TIME_INT = 33040;
            BEGIN_TIME_STRING = "9:00";
        } else if (mLotteryType == 512) {
            PROVINCE_NAME = "\u5317\u4eac";
            SHORT_NAME = "bjk3";
            MAX_LOTTERY_COUNT = 89;
            BEGIN_TIME_INT = 33060;
            END_TIME_INT = 33040;
            BEGIN_TIME_STRING = "9:00";
        } else if (mLotteryType == 513) {
            PROVINCE_NAME = "\u7518\u8083";
            SHORT_NAME = "gsk3";
            MAX_LOTTERY_COUNT = 72;
            BEGIN_TIME_INT = 36555;
            END_TIME_INT = 36420;
            BEGIN_TIME_STRING = "9:00";
        } else if (mLotteryType == 514) {
            PROVINCE_NAME = "\u6c5f\u897f";
            SHORT_NAME = "jxk3";
            MAX_LOTTERY_COUNT = 84;
            BEGIN_TIME_INT = 32640;
            BEGIN_TIME_STRING = "9:05";
        }
    }

    /**
     * On first use, creates the singleton and fills the chart lookup tables by reflection. Later
     * calls return the same instance and skip the lookups.
     */
    public static Settings get() {
        if(sSettings == null) {
            sSettings = new Settings();
            sChartFragments = new Class[CHART_COUNT];
            sChartMethods = new Method[CHART_COUNT];
            sMissInfoCounts = new int[CHART_COUNT];

            // look up each chart fragment's addMissInfo method and MISS_INFO_COUNT by reflection
            for(int i = 1; i <= CHART_COUNT; ++i) {
                // Each class is handled inside its own try, so one missing chart class or member
                // prints a stack trace and leaves that slot null or 0, while the loop continues
                // with the remaining classes.
                try {
                    sChartFragments[i - 1] = Class.forName("com.gardaza.chart.ChartFragment" + i);
                    // The method must be declared on that exact class with a single Lottery
                    // parameter; getDeclaredMethod does not search superclasses.
                    sChartMethods[i - 1] = sChartFragments[i - 1].getDeclaredMethod("addMissInfo", Lottery.class);

                    // getField finds only public fields, including inherited ones; a non-public
                    // MISS_INFO_COUNT ends in NoSuchFieldException.
                    Field field = sChartFragments[i - 1].getField("MISS_INFO_COUNT");
                    field.setAccessible(true);

                    // The field is read as static, so the class object passed here is not used as
                    // an instance. The value is cast to Integer before unboxing.
                    sMissInfoCounts[i - 1] = (Integer) field.get(sChartFragments[i - 1]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            }
        }

        return sSettings;
    }

    /**
     * Loads every persisted instance value from "data", with zero or empty defaults. It must run
     * before setLotteryTypeSettings so the per-type fields match the stored type.
     */
    public void loadSettings(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        mApplicationStartCount = sharedPreferences.getInt("ApplicationStartCount", 0);
        mLastMD5 = sharedPreferences.getString("LastMD5", "");
        mLotteryType = sharedPreferences.getInt("LotteryType", 0);
        mStartState = sharedPreferences.getInt("StartState", 0);
        mStartTime = sharedPreferences.getLong("StartTime", 0);
        mIgnoreVersionCode = sharedPreferences.getInt("IgnoreVersionCode", 0);
        mUID = sharedPreferences.getLong("UID", 0);

        // Fills the province and timing statics for the lottery type just loaded.
        setLotteryTypeSettings();

        // A stored UID of 0 means none has been saved yet; a new one comes from Common.getUID and
        // is persisted so later loads keep it.
        if(get().getUID() == 0) {
            get().setUID(Common.getUID(), context);
        }
    }

    public int getApplicationStartCount() {
        return mApplicationStartCount;
    }

    /**
     * Increments in memory and then commits synchronously, so the stored count matches the field
     * once this returns.
     */
    public void increApplicationStartCount(Context context) {
        ++mApplicationStartCount;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("ApplicationStartCount", mApplicationStartCount);
        editor.commit();
    }

    public String getLastMD5() {
        return mLastMD5;
    }

    public void setLastMD5(String lastMD5, Context context) {
        // The in-memory value changes first; the commit then persists it under "LastMD5".
        mLastMD5 = lastMD5;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putString("LastMD5", mLastMD5);
        editor.commit();
    }

    /**
     * Clears the MD5, start state and start time in memory and in "data", and writes 0 for the
     * stored start count. The lottery type, UID and ignored version code are left untouched.
     */
    public void reset(Context context) {
        mLastMD5 = "";
        mStartState = 0;
        mStartTime = 0;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("ApplicationStartCount", 0);
        editor.putString("LastMD5", "");
        editor.putInt("StartState", 0);
        editor.putLong("StartTime", 0);
        editor.commit();
    }

    public int getLotteryType() {
        return mLotteryType;
    }

    public void setLotteryType(int lotteryType, Context context) {
        // Persists only to "data"; setLotteryTypeSettings is not called here, so the province and
        // timing fields keep the old type until the next loadSettings.
        mLotteryType = lotteryType;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("LotteryType", mLotteryType);
        editor.commit();
    }

    /**
     * Values 0, 1 and 2 become "portrait", "landscape" with "90", and "landscape" with "270". Any
     * other value writes nothing. A portrait write leaves the old "landscape" angle stored.
     */
    public static void setDirection(int direction, Context context) {
        if(direction == 0) {
            AndroidTools.setSharedPreferences(context, "config", "Orientation", "portrait");
        } else if(direction == 1) {
            AndroidTools.setSharedPreferences(context, "config", "Orientation", "landscape");
            AndroidTools.setSharedPreferences(context, "config", "landscape", "90");
        } else if(direction == 2) {
            AndroidTools.setSharedPreferences(context, "config", "Orientation", "landscape");
            AndroidTools.setSharedPreferences(context, "config", "landscape", "270");
        }
    }

    public int getStartState() {
        return mStartState;
    }

    public void setStartState(int startState, Context context) {
        mStartState = startState;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("StartState", mStartState);
        editor.commit();
    }

    public long getStartTime() {
        return mStartTime;
    }

    /**
     * Keys are formed per category, for example catId 3 uses "MissDate2_3".
     */
    public void setMissDate(int catId,int date,Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("MissDate2_" + catId, date);
        editor.commit();
    }

    public int getMissDate(int catId,Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // Gives 0 for a category that has never been stored.
        int dTime = sharedPreferences.getInt("MissDate2_" + catId, 0);
        return dTime;
    }

    public void setStartTime(long startTime, Context context) {
        mStartTime = startTime;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putLong("StartTime", mStartTime);
        editor.commit();
    }

    /**
     * Reverses setDirection. An empty or "portrait" orientation gives 0. For any other
     * orientation, an angle of "90" gives 1 and anything else, including an empty angle, gives 2.
     * For example, setDirection(2) stores "landscape" and "270", which reads back as 2.
     */
    public static int getLayoutDirection(Context context) {
        int rst = 0;
        String _tmp = "";
        _tmp = AndroidTools.getSharedPreferences(context, "config", "Orientation");
        if (_tmp.equals("") || _tmp.equals("portrait")) {
            rst = 0;
        }
        else {
            _tmp = AndroidTools.getSharedPreferences(context, "config", "landscape");
            if (_tmp.equals("90")) {
                rst = 1;
            }
            else {
                rst = 2;
            }
        }
        return rst;
    }

    public static void setCanReSet(Context mContext,Boolean isReSet) {
        // Writes a real boolean straight to the "config" preferences rather than a string through
        // AndroidTools.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
        editor.putBoolean("CanReSet", isReSet);
        editor.commit();// 提交修改
    }

    public static Boolean getCanReSet(Context mContext){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        // Defaults to true when no value has been written.
        Boolean valueString=sharedPreferences.getBoolean("CanReSet", true);
        return valueString;
    }

    public static Boolean getNeedLogin() {
        // Returns true unconditionally; it reads no stored state.
        return true;
    }

    /**
     * Only one city name maps to 507; every other name gives -1. mCityName must be set first,
     * since equals is called on it.
     */
    public static int getCityID() {
        if (mCityName.equals("\u829c\u6e56")) {
            return 507;
        }
        return -1;
    }

    public int getIgnoreVersionCode() {
        return mIgnoreVersionCode;
    }

    public void setIgnoreVersionCode(int ignoreVersionCode, Context context) {
        mIgnoreVersionCode = ignoreVersionCode;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putInt("IgnoreVersionCode", mIgnoreVersionCode);
        editor.commit();
    }

    //Get Name By Page Index
    public static String getPageName(int idx,Boolean hasNum) {

        // Takes the name straight from AllAreaSettings' list by position, so idx must be within
        // that list's size or Vector.get throws. hasNum does not affect the result.
        Vector<String> m_LottoryList = AllAreaSettings.mVtLottoryList;
        String _tmpStr = m_LottoryList.get(idx);
        return _tmpStr;

    }

    //check it can be used !
    public static Boolean getCanUseThisPage(Activity mContext,int idx) {
        // Returns true for every activity and index, so callers never get a refusal.
        return true;
    }
    public static void setDefeatPageIdx(Context mContext,int idx){
        AndroidTools.setSharedPreferences(mContext,"config","homes",""+idx);
    }
    /**
     * Gives 0 when "homes" is missing or does not parse, because the empty catch keeps the initial
     * value.
     */
    public static int getDefeatPageIdx(Context mContext){
        int _idx = 0;
        try {
            _idx = Integer.parseInt(AndroidTools.getSharedPreferences(mContext,"config","homes"));
        } catch (Exception e) {

        }
        return _idx;
    }
    public static boolean checkCanUseThisPage(int idx) {
        // Returns true for every index, like getCanUseThisPage.
        return true;
    }
    public static void setxuanz(Context ct, int xz) {
        // Stored as a decimal string; getxuanz reads it back.
        AndroidTools.setSharedPreferences(ct, "config", mxuanz, "" + xz);
    }
    public static void setNeedReset(Context ct,Boolean needReset){
        // Writes a boolean to "config" the same way as setCanReSet, under the "needReset" key.
        SharedPreferences mSharedPreferences = ct.getSharedPreferences("config",Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences .edit();
        mEditor.putBoolean("needReset",needReset);
        mEditor.commit();
    }
    public static Boolean getNeedReset(Context ct){
        SharedPreferences mSharedPreferences = ct.getSharedPreferences("config",Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports that a reset is needed.
        Boolean valueString = mSharedPreferences.getBoolean("needReset", true);
        return valueString;
    }

    public static void setIsBootStart(Context ct, int xz) {
        // Uses the "bStr" key, which is independent of the "isBootStart" key behind
        // setLayoutIsBootStart.
        AndroidTools.setSharedPreferences(ct, "config", mBootStr, "" + xz);
    }
    /**
     * Defaults to 1 when "bStr" is missing or does not parse.
     */
    public static int getIsBootStart(Context ct) {
        int rst = 1;
        try {
            String _rst = AndroidTools.getSharedPreferences(ct, "config", mBootStr);
            rst = Integer.parseInt(_rst);
        } catch (Exception e) {
            rst = 1;
        }
        return rst;
    }
    /**
     * Returns the stored value when it parses. Otherwise it derives a value from the orientation
     * keys: landscape at "90" gives 1, landscape at any other angle stays 0, and a non-landscape
     * orientation gives 2. This is not the same mapping as getLayoutDirection, where portrait is
     * 0.
     */
    public static int getxuanz(Context ct) {
        int _k = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(ct, "config", mxuanz);
            _k = Integer.parseInt(_rst);
        } catch (Exception e) {
            // Reached only when the stored value is missing or invalid. For example, with
            // "Orientation" set to "portrait", the else branch sets _k to 2.
            if (AndroidTools.getSharedPreferences(ct,"config","Orientation").equals("landscape")) {
                String mLandscape = AndroidTools.getSharedPreferences(ct,"config", "landscape");
                if ("90".equals(mLandscape)) {
                    _k = 1;
                }
            }
            else {
                _k = 2;
            }

        }
        return _k;
    }
    /**
     * Defaults to 4, the same value as the static mDTm, when "dTm" is missing or does not parse.
     */
    public static int getDefeatTm(Context ct) {
        int _k = 4;
        try {
            String _rst = AndroidTools.getSharedPreferences(ct, "config", mDefeatTm);
            _k = Integer.parseInt(_rst);
        } catch (Exception e) {
            _k = 4;
        }
        return _k;
    }

    /**
     * Shows a full-screen dialog of 14 buttons. When the stored orientation is landscape, the
     * content is rotated to match. Each button changes the lottery type and then calls
     * Common.reset.
     */
    public static void showChildMenu(final Activity at) {

        LayoutInflater inflater = at.getLayoutInflater();
        String type=AndroidTools.getSharedPreferences(at,"config","Orientation");
        View layout = inflater.inflate(R.layout.activity_selectprovince, null); // 加载自定义的布局文件
        // The dialog is shown before its view is rotated and sized; the changes below apply to the
        // view already on screen.
        final Dialog builder = new Dialog(at,R.style.Dialog_Fullscreen);
        builder.setContentView(layout);
        builder.show();

        final LinearLayout view = (LinearLayout) layout.findViewById(R.id.view);
        // The width and height for the content are taken from this point; landscape swaps x and y
        // because the view is rotated by a quarter turn.
        Point _pt = AndroidTools.getZB(at);
        // Only the exact text "landscape" triggers rotation; an empty or unknown orientation takes
        // the upright branch.
        if ("landscape".equals(type)) {
            String mLandscape = AndroidTools.getSharedPreferences(at, "config", "landscape");
            if ("90".equals(mLandscape)) {
                view.setRotation(90);
            } else {
                view.setRotation(270);
            }
            LinearLayout.LayoutParams sp_params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            sp_params2.gravity = Gravity.CENTER;
            // Width takes y and height takes x, so that after a 90 or 270 degree rotation the view
            // covers the same area as the upright screen.
            sp_params2.width = _pt.y;
            sp_params2.height = _pt.x;
            view.setLayoutParams(sp_params2);
            // Rotation turns the view about its centre, so it is shifted by half the size
            // difference to line up again. For example, with x 1920 and y 1080, it moves by
            // (1080-1920)/2 = -420 using integer division.
            view.setTranslationY((_pt.y-_pt.x)/2);
        } else {
            view.setRotation(0);
            LinearLayout.LayoutParams sp_params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            sp_params2.gravity = Gravity.CENTER;
            sp_params2.width = _pt.x;
            sp_params2.height = _pt.y;

            view.setLayoutParams(sp_params2);
            view.setTranslationY(0);
        }

        // The button order fixes the lottery type for each button: position 0 is 501 and position
        // 13 is 514.
        int[] _idList = {R.id.button_01,R.id.button_02,R.id.button_03,R.id.button_04,R.id.button_05,R.id.button_06,R.id.button_07,R.id.button_08,R.id.button_09,R.id.button_10,R.id.button_11,R.id.button_12,R.id.button_13,R.id.button_14};

        for (int _i=0;_i<_idList.length;_i++){
            Button _bt = (Button) view.findViewById(_idList[_i]);
            // The tag stores the position so the shared listener can recover the lottery type from
            // the clicked view.
            _bt.setTag(_i);
            _bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // buttons map to lottery types 501..514 in order
                    int currentLottery = (Integer)v.getTag()+501;

                    // Type 507 takes a separate path. It marks the special flag, clears the saved
                    // user name and password, and resets without persisting 507 as the lottery
                    // type.
                    if(currentLottery == 507) {
                        AllAreaSettings.setIsSpecial(at,1);
                        LocalSettings.saveUserNameAndPassWD(at,"","");
                        Common.reset(at);
                    } else {
                        AllAreaSettings.setIsSpecial(at,0);
                        // Persists the new type to "data" before the reset, so the reset reads the
                        // new value.
                        Settings.get().setLotteryType(currentLottery, at);
                        Common.reset(at);
                    }
                }
            });
        }
    }

    //get page configs with index

    public static int getPageConfig(Context ct,String pageName,int configType) {

        // The key joins the page name and config type, for example "home_2". A missing or
        // unparsable value gives 42 for type 2 and 4 for any other type.
        String _str = pageName+"_"+configType;
        int rst = 4;

        try {
            String _rst = AndroidTools.getSharedPreferences(ct, "config", _str);
            rst = Integer.valueOf(_rst);
        } catch (Exception e) {

            // This fallback runs only when the read or Integer.valueOf throws; a stored valid
            // number is returned as it is.
            if (configType==2) {
                rst = 42;
            }
            else {
                rst = 4;
            }
        }
        return rst;
    }

    /**
     * Uses the same key scheme as getPageConfig, but every failure gives 0.
     */
    public static int getPageConfig2(Context ct,String pageName,int configType) {
        String _str = pageName+"_"+configType;
        int rst = 0;
        try {
            String _rst = AndroidTools.getSharedPreferences(ct, "config", _str);
            rst = Integer.valueOf(_rst);
        } catch (Exception e) {
            rst = 0;
        }
        return rst;
    }

    /**
     * Returns the stored count for config type 2, limited to the range 30 to 99. For example, a
     * stored 20 gives 30, 150 gives 99, and nothing stored gives 42.
     */
    public static int getNoCt(Context ct,String pageName) {
        int ct_rst = getPageConfig(ct,pageName,2);
        // A value of 4 is treated as "not set" and turned into 42, so a real stored 4 cannot come
        // out of this method.
        if (ct_rst == 4) {
            ct_rst = 42;
        }
        // Clamped after the 4 check, so the lower limit of 30 applies to every other small value.
        if (ct_rst<=30) {
            ct_rst=30;
        }
        if (ct_rst>=99) {
            ct_rst=99;
        }
        return ct_rst;
    }

    //set page configs
    public static void setPageConfig(Context ct,String pageName,int configType,int valueType) {
        // Writes under the same "name_type" key that getPageConfig and getPageConfig2 read.
        String _str = pageName+"_"+configType;
        AndroidTools.setSharedPreferences(ct, "config", _str, ""+valueType);
    }

    public static void setDefeatTm(Context ct, int Tm) {
        AndroidTools.setSharedPreferences(ct, "config", mDefeatTm, "" + Tm);
    }

    //登录信息存取
    public static void setLoginInfo(Context context, String userName, int userID, String passWD, int VipID, String vipEndDate, String LoginDate) {

        // Ints are stored as strings so getLoginInfo can return one list of strings; the password
        // is stored in the form the caller passes.
        SharedPreferences.Editor editor = context.getSharedPreferences("data3", Context.MODE_PRIVATE).edit();
        editor.putString("euserName", userName);
        editor.putString("euserID", ""+userID);
        editor.putString("epassWD", passWD);
        editor.putString("eVipID", ""+VipID);
        editor.putString("evipEndDate", vipEndDate);
        editor.putString("eLoginDate", LoginDate);
        editor.commit();
    }

    /**
     * Always returns six entries in this order: user name, user id, password, VIP id, VIP end
     * date, login date. Missing keys become "".
     */
    public static Vector<String> getLoginInfo(Context context) {
        Vector<String> _vt = new Vector<String>();
        SharedPreferences _sharedPreferences = context.getSharedPreferences("data3", Context.MODE_PRIVATE);
        _vt.add(_sharedPreferences.getString("euserName",""));
        _vt.add(_sharedPreferences.getString("euserID",""));
        _vt.add(_sharedPreferences.getString("epassWD",""));
        _vt.add(_sharedPreferences.getString("eVipID",""));
        _vt.add(_sharedPreferences.getString("evipEndDate",""));
        _vt.add(_sharedPreferences.getString("eLoginDate",""));
        return _vt;
    }
    //时间信息
    public static void settimeInfo(Context context, int diff, String LoginDate) {
        // Kept in its own "data1" file, so its "eLoginDate" is separate from the key with the same
        // name in "data2" and "data3".
        SharedPreferences.Editor editor = context.getSharedPreferences("data1", Context.MODE_PRIVATE).edit();
        editor.putString("ediff", "" + diff);
        editor.putString("eLoginDate", LoginDate);
        editor.commit();
    }
    public static Vector<String> gettimeInfo(Context context) {
        // Returns two entries: the difference and then the login date. Each is "" when missing.
        Vector<String> _vt = new Vector<String>();
        SharedPreferences _sharedPreferences = context.getSharedPreferences("data1", Context.MODE_PRIVATE);
        _vt.add(_sharedPreferences.getString("ediff",""));
        _vt.add(_sharedPreferences.getString("eLoginDate",""));
        return _vt;
    }
    public static void setVersionInfo(Context context, String Version, String mNewCode, String LoginDate, String mApkUrl, String mUpdateLog) {
        // Uses the "data2" file; the parameters are stored under keys of the same names.
        SharedPreferences.Editor editor = context.getSharedPreferences("data2", Context.MODE_PRIVATE).edit();
        editor.putString("Version", Version);
        editor.putString("mNewCode", mNewCode);
        editor.putString("eLoginDate", LoginDate);
        editor.putString("mApkUrl", mApkUrl);
        editor.putString("mUpdateLog", mUpdateLog);
        editor.commit();
    }
    public static Vector<String> getVersionInfo(Context context) {
        Vector<String> _vt = new Vector<String>();
        SharedPreferences _sharedPreferences = context.getSharedPreferences("data2", Context.MODE_PRIVATE);
        // The list order differs from the parameter order: version, login date, new code, APK URL,
        // update log. Index 1 is the date, not mNewCode.
        _vt.add(_sharedPreferences.getString("Version",""));
        _vt.add(_sharedPreferences.getString("eLoginDate",""));
        _vt.add(_sharedPreferences.getString("mNewCode",""));
        _vt.add(_sharedPreferences.getString("mApkUrl",""));
        _vt.add(_sharedPreferences.getString("mUpdateLog",""));
        return _vt;
    }

    //检查时间
    public static Boolean checkCanShowAd(Context context) {
        // Returns true at most once per calendar date in the device time zone and false on later
        // calls that same day. The first call ever compares against the default 0 and returns
        // true.
        Boolean _canReturn = false;
        SimpleDateFormat _format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        Date _date = new Date();
        // A "yyMMdd" string becomes a six-digit int, for example "240315" becomes 240315. Only
        // equality is tested, so moving the clock back to another date also returns true.
        int _nowDate = Integer.parseInt(_format.format(_date));
        SharedPreferences _sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        int _lastChangedDate = _sharedPreferences.getInt("checkCanShowAd",0);
        // Writes the date only when it changes, so repeat calls on the same day do no disk writes.
        if (_nowDate != _lastChangedDate) {
            _editor.putInt("checkCanShowAd",_nowDate);
            _canReturn = true;
            _editor.commit();
        }
        return _canReturn;
    }

    public static Boolean checkCanGetNow(Context context) {
        // Uses the same once-per-day rule as checkCanShowAd, under its own "Local_LastGetNow" key,
        // so the two checks do not affect each other.
        Boolean _canReturn = false;
        SimpleDateFormat _format = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        java.util.Date _date = new Date();
        int _nowDate = Integer.parseInt(_format.format(_date));
        SharedPreferences _sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor _editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        int _lastChangedDate = _sharedPreferences.getInt("Local_LastGetNow",0);
        if (_nowDate != _lastChangedDate) {
            _editor.putInt("Local_LastGetNow",_nowDate);
            _canReturn = true;
            _editor.commit();
        }
        return _canReturn;
    }

    public long getUID() {
        return mUID;
    }

    public void setUID(long uID, Context context) {
        // The field changes before the commit; loadSettings calls this when the stored UID is 0.
        mUID = uID;

        SharedPreferences.Editor editor = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putLong("UID", mUID);
        editor.commit();
    }

    public static void setStartTm(Context ct, int starTm) {
        // Stored as a string in "config" and parsed back by getStartTm.
        AndroidTools.setSharedPreferences(ct, "config", "startTm", "" + starTm);
    }

    public static int getStartTm(Context ct) {
        String _rst = AndroidTools.getSharedPreferences(ct, "config", "startTm");
        // An empty value is read as 0. Any other text that is not a number reaches parseInt and
        // throws NumberFormatException, because there is no catch here.
        if (_rst.equals("")) {
            _rst = "0";
        }
        return Integer.parseInt(_rst);
    }
    }
