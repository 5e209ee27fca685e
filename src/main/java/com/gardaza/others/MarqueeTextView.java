/*
 * A one-line TextView whose marquee keeps scrolling forever without holding focus.
 */
package com.gardaza.others;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

// 不需要焦点就能滚动的 TextView
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setSingleLine();
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		setMarqueeRepeatLimit(-1);
	}

	@Override
	public boolean isFocused() {
		// The marquee scrolls only while the view reports focus, so this always answers true.
		return true;
	}
}
