/*
 * Checks the Home grid's paging. The first page holds 150 photos, selecting the last cell appends
 * one more page, and a short page triggers no further request.
 */
package com.quaravia.cars.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;

import com.quaravia.cars.Fixtures;
import com.quaravia.cars.MainActivity;
import com.quaravia.cars.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

	@Test
	public void scrollingToTheEndOfAFullPageAppendsTheNextPageOnce() throws Exception {
		// Builds 160 photos in album 1. With 150 per page, page 0 holds ids 1 to 150 and page 1
		// holds only ids 151 to 160.
		List<String> photos = new ArrayList<String>();
		for (int id = 1; id <= 160; id++) {
			photos.add("{'id':" + id + ",'name':'Car " + id + "','albumId':1}");
		}
		PhotoApiServer server = Fixtures.serve("{'photos':[" + String.join(",", photos) + "]}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		Fixtures.waitFor(() -> grid.getAdapter() != null);
		assertEquals(150, grid.getAdapter().getCount());
		PhotoFragment fragment = (PhotoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);

		grid.setSelection(149);
		Fixtures.waitFor(() -> grid.getAdapter().getCount() == 160);
		assertEquals(1, fragment.pageIndex);

		// The last page was short: its end asks for nothing more.
		grid.setSelection(159);
		// Runs the queued main tasks, gives any background load 300 ms, then runs whatever it
		// posted back. A request started by mistake would then show up in pageIndex or in the
		// count.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, fragment.pageIndex);
		assertEquals(160, grid.getAdapter().getCount());
		server.stop();
	}
}
