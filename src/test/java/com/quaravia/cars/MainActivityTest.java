package com.quaravia.cars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaravia.cars.fragments.PhotoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	PhotoApiServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void startShowsDrawerActionBarAndHomeGridNewestFirst() throws Exception {
		server = Fixtures.serve("{'photos':[{'id':1,'name':'Audi R8','albumId':40},"
				+ "{'id':3,'name':'BMW M3','albumId':42},{'id':2,'name':'Audi TT','albumId':40}]}");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		assertEquals(14, drawer.getAdapter().getCount());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertTrue(menu.findItem(R.id.spinner_menu_item).getActionView() instanceof Spinner);
		assertTrue(menu.findItem(R.id.action_search).getActionView() instanceof SearchView);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PhotoFragment);

		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		Fixtures.waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		String[] labels = new String[3];
		for (int i = 0; i < 3; i++) {
			labels[i] = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text)).getText().toString().trim();
		}
		assertArrayEquals(new String[] { "BMW M3", "Audi TT", "Audi R8" }, labels);
	}
}
