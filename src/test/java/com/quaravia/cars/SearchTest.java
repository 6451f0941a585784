/*
 * Drives MainActivity's search box against a served data set and checks two things: when
 * suggestions appear, and which photo a picked suggestion opens. Each test gets its own server and
 * takes the SearchView from the action-search menu item. Input goes through type, where the length
 * of the pause decides whether a search runs.
 */
package com.quaravia.cars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.SearchView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	PhotoApiServer server;
	MainActivity activity;
	SearchView searchView;

	@Before
	public void start() throws Exception {
		server = Fixtures.serve(MainActivityTest.DATA);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		searchView = (SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.action_search).getActionView();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Sets the query without submitting it, then runs the main-looper tasks that fall due within
	 * pauseSeconds, as if the user stopped typing for that long.
	 */
	void type(String text, int pauseSeconds) {
		searchView.setQuery(text, false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(pauseSeconds));
	}

	/**
	 * Searches the view tree depth-first for the first AutoCompleteTextView, which is the
	 * SearchView's inner text field, and returns null if there is none.
	 */
	static AutoCompleteTextView textField(View view) {
		if (view instanceof AutoCompleteTextView) {
			return (AutoCompleteTextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AutoCompleteTextView found = textField(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void pauseSearchesAndPickingASuggestionOpensThePhoto() throws Exception {
		// A one-second pause is expected to be too short for 'zzz' to be searched, so no not-found
		// toast appears. Two seconds is long enough for 'audi'.
		type("zzz", 1);
		type("audi", 2);
		Fixtures.waitFor(() -> searchView.getSuggestionsAdapter() != null);
		assertFalse(ShadowToast.showedToast("'zzz' not found"));
		Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
		assertEquals(2, cursor.getCount());
		cursor.moveToPosition(1);
		assertEquals("Audi TT", cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));

		// Taps suggestion 1 with no real list view. The intent must open photo 2 of album 40. A
		// missing extra reads as 0 and fails.
		textField(searchView).getOnItemClickListener().onItemClick(null, null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("photoId", 0));
		assertEquals(40, intent.getIntExtra("albumId", 0));
	}

	@Test
	public void noMatchToastsAndAKeptSuggestionStillOpensItsPhoto() throws Exception {
		type("giulia", 2);
		Fixtures.waitFor(() -> searchView.getSuggestionsAdapter() != null);
		CursorAdapter previous = searchView.getSuggestionsAdapter();

		type("zzz", 2);
		Fixtures.waitFor(() -> ShadowToast.showedToast("'zzz' not found"));
		// A search with no match keeps the earlier 'giulia' suggestions, so the same adapter stays
		// and its row 0 still opens photo 3 of album 36.
		assertSame(previous, searchView.getSuggestionsAdapter());
		assertTrue(searchView.isEnabled());

		textField(searchView).getOnItemClickListener().onItemClick(null, null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(3, intent.getIntExtra("photoId", 0));
		assertEquals(36, intent.getIntExtra("albumId", 0));
	}
}
