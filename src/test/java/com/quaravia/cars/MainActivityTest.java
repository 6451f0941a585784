package com.quaravia.cars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.quaravia.cars.fragments.PhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsDrawerActionBarAndHomeGrid() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		assertEquals(14, drawer.getAdapter().getCount());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertTrue(menu.findItem(R.id.spinner_menu_item).getActionView() instanceof Spinner);
		assertTrue(menu.findItem(R.id.action_search).getActionView() instanceof SearchView);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PhotoFragment);
	}
}
