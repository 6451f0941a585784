package com.quaravia.lib.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quaravia.cars.R;

public class NetworkHelper {

	/**
	 * Tells the user when there is no connection; returns whether there is one.
	 */
	public static boolean checkNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean isConnected = info != null && info.isConnected();
		if (!isConnected) {
			Helper.showToast(ctx, ctx.getString(R.string.network_require_firs_use), true);
		}
		return isConnected;
	}
}
