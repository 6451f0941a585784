/*
 * Static UI and text helpers: toasts that default to the short length, a one-button alert, and a
 * null-or-empty string check.
 */
package com.quaravia.lib.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class Helper {

	/**
	 * isLong chooses the long toast duration.
	 */
	public static void showToast(Context ctx, String message, boolean isLong) {
		Toast.makeText(ctx, message,
				isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context ctx, String message) {
		showToast(ctx, message, false);
	}

	public static void showAlert(Context ctx, String message) {
		// The OK button has no listener; the dialog closes on its own when it is tapped.
		new AlertDialog.Builder(ctx).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static boolean isNullOrEmpty(String text) {
		// Only null or zero length counts as empty, so a string of spaces is not empty.
		return text == null || text.length() == 0;
	}
}
