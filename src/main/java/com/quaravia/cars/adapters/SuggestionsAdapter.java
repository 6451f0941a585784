/*
 * Turns a search-suggestion cursor into plain one-line rows. CursorAdapter calls newView when it
 * needs a row and bindView to fill it from the current cursor position.
 */
package com.quaravia.cars.adapters;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * Search suggestions: one row per cursor row, showing its SUGGEST_COLUMN_TEXT_1.
 */
public class SuggestionsAdapter extends CursorAdapter {

	public SuggestionsAdapter(Context context, Cursor c) {
		// Flags 0 turns off auto-requery and content observers, so the owner must swap in a new
		// cursor to change the list.
		super(context, c, 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(
				android.R.layout.simple_list_item_1, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView tv = (TextView) view.findViewById(android.R.id.text1);
		// getColumnIndex gives -1 when the column is absent, so the cursor must include it.
		tv.setText(cursor.getString(cursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
	}
}
