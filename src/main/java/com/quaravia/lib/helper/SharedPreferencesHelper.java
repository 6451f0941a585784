package com.quaravia.lib.helper;

import android.app.Activity;
import android.preference.PreferenceManager;

/**
 * Settings kept in the app's default shared preferences.
 */
public class SharedPreferencesHelper {

	public static void saveSetting_String(String key, String value, Activity act) {
		PreferenceManager.getDefaultSharedPreferences(act).edit()
				.putString(key, value).commit();
	}

	/**
	 * Returns null when nothing is saved under key.
	 */
	public static String getSetting_String(String key, Activity act) {
		return PreferenceManager.getDefaultSharedPreferences(act).getString(key, null);
	}
}
