/*
 * Prints what the app first shows: the action bar title, each drawer row, and the trimmed text of
 * each Home grid cell. A drawer row's counter is added in brackets only when that counter is
 * visible.
 */
package com.quaravia.cars;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoapi.PhotoApiServer;

/**
 * Starts the app: the PhotoApi stand-in on stubs/sample, then MainActivity under Robolectric; prints what
 * the screen shows once the Home grid has loaded. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		PhotoApiServer server = Fixtures.serve(new File("stubs/sample"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// Printing waits until the grid has an adapter; before that there are no cells to list.
		Fixtures.waitFor(() -> grid.getAdapter() != null);

		System.out.println("Title: " + activity.getActionBar().getTitle());
		ListAdapter drawer = ((android.widget.ListView) activity.findViewById(R.id.list_slidermenu)).getAdapter();
		for (int i = 0; i < drawer.getCount(); i++) {
			View row = drawer.getView(i, null, null);
			TextView counter = (TextView) row.findViewById(R.id.counter);
			System.out.println("Drawer: " + ((TextView) row.findViewById(R.id.title)).getText()
					+ (counter.getVisibility() == View.VISIBLE ? " (" + counter.getText() + ")" : ""));
		}
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Each cell is built afresh with the grid as parent rather than read off the screen,
			// so cells outside the visible area are printed too.
			View cell = grid.getAdapter().getView(i, null, grid);
			System.out.println("Grid: " + ((TextView) cell.findViewById(R.id.text)).getText().toString().trim());
		}
		server.stop();
	}
}
