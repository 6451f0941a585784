/*
 * Switches between a loading view and a content layout, showing one and setting the other GONE.
 */
package com.quaravia.cars.utils;

import android.view.View;

public class UIUtil {

	public static void setUIOk(Boolean isOk, View vLoading, View vLayout){
		if (isOk){
			vLoading.setVisibility(View.GONE);
			vLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			vLoading.setVisibility(View.VISIBLE);
			vLayout.setVisibility(View.GONE);
		}
	}
}
