/*
 * Reads and writes typed values in the single private "Constant" preferences file. Every getter
 * and setter goes through one lazily created SharedPreferences instance that is shared by all
 * calls. Serializable objects are stored as Base64 text of their Java serialized bytes. String
 * lists are stored as JSON array text. When no preferences can be obtained, setters do nothing and
 * getters return their default, null, or an empty list.
 */
package com.gardaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.gardaza.others.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

public class PreferencesUtil {
	/**
	 * Cached after the first successful lookup and reused for every later call, whatever Context
	 * those calls pass.
	 */
	private static SharedPreferences sp;
	private final static String PreferenceName = "Constant";

	/**
	 * Resolves the file only once. A null context falls back to the application held by
	 * MyApplication. If both are null, nothing is cached and the next call tries again.
	 */
	private static SharedPreferences getSharedPreferences(Context context) {
		if (null == sp) {
			Context hdContext = context;
			if (hdContext == null) {
				hdContext = MyApplication.getInstance()
						.getApplication();
			}
			if (null != hdContext) {
				sp = hdContext
						.getSharedPreferences(PreferenceName, Context.MODE_PRIVATE);
			}
		}
		return sp;
	}
	/**
	 * 根据key移除shareprefrence指定的项
	 * 
	 * @param keys
	 */
	public static void removeKeys(Context context,ArrayList<String> keys) {
		// A null or empty key list returns before the preferences are touched.
		if (null == keys || keys.size() == 0) {
			return;
		}
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor editor = sp.edit();
			for (String key : keys) {
				editor.remove(key);
			}
			// A single synchronous commit applies all the removals together.
			editor.commit();
		}
	}

	/**
	 * 获取String类型的
	 */
	public static String getStringPreferences(Context context, String key,
			String defValue) {
		String result = defValue;
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			// The default is used both when the key is missing and when no preferences could be
			// obtained.
			result = sp.getString(key, defValue);
		}
		return result;
	}

	/**
	 * 设置String类型的
	 * 
	 * @param key
	 * @param value
	 */
	public static void setPreferences(Context context, String key, String value) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putString(key, value);
			// commit writes synchronously on the calling thread. Every typed setter below follows
			// the same pattern and silently skips the write when no preferences are available.
			mEditor.commit();
		}
	}

	/**
	 * 获取boolean类型的
	 */
	public static boolean getBooleanPreferences(Context context, String key,
			boolean defValue) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			return sp.getBoolean(key, defValue);
		} else {
			return defValue;
		}
	}

	/**
	 * 设置boolean类型的shareprefrence
	 */
	public static void setPreferences(Context context, String key,
			boolean isRegister) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putBoolean(key, isRegister);
			mEditor.commit();
		}
	}

	/**
	 * 获取int类型的shareprefrence
	 */
	public static int getIntPreferences(Context context, String key,
			int defValue) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			return sp.getInt(key, defValue);
		} else {
			return defValue;
		}
	}

	/**
	 * 设置int类型的shareprefrence
	 */
	public static void setPreferences(Context context, String key, int value) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putInt(key, value);
			mEditor.commit();
		}
	}

	// long get /set
	/**
	 * 获取long类型的shareprefrence
	 */
	public static long getLongPreferences(Context context, String key,
			long defValue) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			return sp.getLong(key, defValue);
		} else {
			return defValue;
		}
	}

	/**
	 * 设置long类型的shareprefrence
	 */
	public static void setPreferences(Context context, String key, long value) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putLong(key, value);
			mEditor.commit();
		}
	}
	
	/**
	 * 获取float类型的shareprefrence
	 */
	public static float getFloatPreferences(Context context, String key,
			float defValue) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			return sp.getFloat(key, defValue);
		} else {
			return defValue;
		}
	}

	/**
	 * 设置float类型的shareprefrence
	 */
	public static void setPreferences(Context context, String key, float value) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			mEditor.putFloat(key, value);
			mEditor.commit();
		}
	}

	/**
	 * 设置java对象类型的shareprefrence
	 */
	public static <T extends Serializable> void setPreferences(Context context,
			String key, T obj) {
		SharedPreferences sp = getSharedPreferences(context);
		if (null != sp) {
			SharedPreferences.Editor mEditor = sp.edit();
			// A null object is stored as a null string. getPreferences then treats it as empty and
			// returns null.
			if (null == obj) {
				mEditor.putString(key, null);
				mEditor.commit();
			} else {
				ObjectOutputStream oos = null;
				try {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					oos = new ObjectOutputStream(baos);
					oos.writeObject(obj);
					// Base64.DEFAULT inserts line breaks into the text. Base64.decode in
					// getPreferences, which also uses DEFAULT, accepts them.
					String serialStr = new String(Base64.encode(
							baos.toByteArray(), Base64.DEFAULT));
					mEditor.putString(key, serialStr);
					mEditor.commit();
				} catch (IOException e) {
					// If serialization fails, the editor is never committed, so the old value
					// stays in place.
					e.printStackTrace();
				} finally {
					if (null != oos) {
						try {
							oos.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}

	/**
	 * 获取java对象类型的shareprefrence
	 */
	public static <T extends Serializable> T getPreferences(Context context,
			String key) {
		ObjectInputStream ois = null;
		try {
			// A missing key reads as "", which skips decoding and falls through to return null.
			String serialStr = getStringPreferences(context, key, "");
			if (!TextUtils.isEmpty(serialStr)) {
				byte[] bytes = Base64.decode(serialStr, Base64.DEFAULT);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				ois = new ObjectInputStream(bais);
				// Because of erasure, this cast is not checked here. A stored object of the wrong
				// type fails at the caller's assignment instead.
				@SuppressWarnings("unchecked")
				T newObj = (T) ois.readObject();
				return newObj;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != ois) {
				try {
					ois.close();
				} catch (IOException e) {
				}
			}
		}
		return null;
	}

	public static void saveStringArray(Context context,String key,ArrayList<String> strarr) {
	    SharedPreferences sp=getSharedPreferences(context);
		// Each element becomes one JSON array entry, so order and duplicates are kept.
		// getStringArray reads this text back.
		JSONArray jsonArray = new JSONArray();
	    for(String b:strarr){
	    	jsonArray.put(b);
	    }
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putString(key, jsonArray.toString());
	    editor.commit();
	}
	
	public static ArrayList<String> getStringArray(Context context,String key) {
		SharedPreferences sp=getSharedPreferences(context);
		ArrayList<String> strarr=new ArrayList<String>();
		try {
			// A missing key gives "", which the JSONArray constructor rejects. The exception is
			// caught, and an empty list is returned.
			JSONArray jsonArray = new JSONArray(sp.getString(key, ""));
			for (int i = 0; i < jsonArray.length(); i++) {
				strarr.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return strarr;
	}
}
