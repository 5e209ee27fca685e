/*
 * Reuses the parent chart, with every row filled in gray mode.
 */
package com.gardaza.oldK3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

@SuppressLint("NewApi") 
public class ChartK3OldActivity2 extends ChartK3OldActivity1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	}

	/**
	 * The caller's flag is dropped, so consecutive-run highlights never appear.
	 */
	@Override
	public void getListViewItem(int position, View newView,
			LotteryAdapter adapter, Boolean gray) {
		super.getListViewItem(position, newView, adapter, true);
	}
	
}
