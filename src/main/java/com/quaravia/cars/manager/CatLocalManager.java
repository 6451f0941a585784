package com.quaravia.cars.manager;

import android.app.Activity;
import android.content.Context;

import com.quaravia.lib.helper.SharedPreferencesHelper;

/**
 * Stores both settings as strings in shared preferences. The context is cast to Activity, so any
 * other Context type throws ClassCastException.
 */
public class CatLocalManager {
	public static void SaveSorting(int id, Context ctx) {
		SharedPreferencesHelper.saveSetting_String("LayoutSortingIdx",
				"" + id, (Activity) ctx);
	}

	/**
	 * Returns 0 when nothing is saved or the value is empty. A non-numeric value throws
	 * NumberFormatException from Integer.valueOf.
	 */
	public static int getSortingIndex(Context ctx) {
		String get;
		get = SharedPreferencesHelper.getSetting_String(
				"LayoutSortingIdx", (Activity) ctx);
		if (get != null && !get.equals("")) {
			return Integer.valueOf(get);
		} else {
			return 0;
		}
	}
	
	public static void saveTownHall(int id, Context ctx) {
		SharedPreferencesHelper.saveSetting_String(
				"Key_TownHallAlbumId", "" + id, (Activity) ctx);
	}

	/**
	 * Falls back to album id 11 when nothing is saved or the value is empty.
	 */
	public static int getTownHall(Context ctx) {
		String albumId = null;
		albumId = SharedPreferencesHelper.getSetting_String(
				"Key_TownHallAlbumId", (Activity) ctx);

		if (albumId != null && !albumId.equals("")) {
			return Integer.valueOf(albumId);
		} else {
			return 11;
		}
	}
}
