/*
 * Wraps the text in a SpannableString; because the span is exclusive at both ends, text later
 * inserted at either edge stays uncoloured.
 */
package com.gardaza.others;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextUtil {

	// [start, end) 改为 color 色
	public static CharSequence changeTextColor(String text, int start, int end, int color) {
		SpannableString _s = new SpannableString(text);
		_s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return _s;
	}
}
