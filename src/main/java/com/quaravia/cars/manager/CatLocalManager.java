/*
 * Saves and reads the sorting index and album id as strings in shared preferences. Each getter
 * parses the stored text and falls back to a Keys default when it is missing or empty.
 */
package com.quaravia.cars.manager;

import android.app.Activity;
import android.content.Context;

import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.SharedPreferencesHelper;

public class CatLocalManager {
	public static void saveSorting(int id, Context ctx) {
		// ctx is cast to Activity, so passing any other Context throws ClassCastException.
		SharedPreferencesHelper.saveSetting_String(Keys.Key_LayoutType,
				"" + id, (Activity) ctx);
	}

	public static int getSortingIndex(Context ctx) {
		String value = SharedPreferencesHelper.getSetting_String(
				Keys.Key_LayoutType, (Activity) ctx);
		if (value != null && !value.equals("")) {
			// Integer.valueOf throws NumberFormatException if the stored text is not a whole
			// number.
			return Integer.valueOf(value);
		} else {
			return Keys.Default_Sorting_Id;
		}
	}
	
	public static void saveAlbumId(int id, Context ctx) {
		SharedPreferencesHelper.saveSetting_String(
				Keys.Key_AlbumId, "" + id, (Activity) ctx);
	}

	public static int getAlbumId(Context ctx) {
		String albumId = SharedPreferencesHelper.getSetting_String(
				Keys.Key_AlbumId, (Activity) ctx);

		if (albumId != null && !albumId.equals("")) {
			return Integer.valueOf(albumId);
		} else {
			return Keys.Default_Album_Id;
		}
	}
}
