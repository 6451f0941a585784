/*
 * Robolectric tests of the main screen against a PhotoApiServer that Fixtures reaches through the
 * JVM proxy settings, serving DATA's two albums and four photos. start serves DATA unless a test
 * has already set server, then builds MainActivity. grid waits until the shown grid has an adapter
 * and then reads every cell's text. Tests pick drawer entries by position and sort orders through
 * the action-bar spinner. They check grid order, titles, checked rows and started intents. The
 * server is stopped after each test.
 */
package com.quaravia.cars;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaravia.cars.fragments.AlbumFragment;
import com.quaravia.cars.fragments.PhotoFragment;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.cars.utils.Keys;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import photoapi.PhotoApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Lenient JSON with single quotes. Photo ids 1 to 4 have view counts 5, 9, 1 and 7, so
	 * newest-first order is 4, 3, 2, 1 and most-viewed order is 2, 4, 1, 3, the orders the tests
	 * expect.
	 */
	static final String DATA = "{'albums':[{'id':36,'name':'Alfa Romeo','categoryId':10,'photoCount':2},"
			+ "{'id':40,'name':'Audi','categoryId':10,'photoCount':2}],"
			+ "'photos':[{'id':1,'name':'Audi R8','albumId':40,'viewCount':5},{'id':2,'name':'Audi TT','albumId':40,'viewCount':9},"
			+ "{'id':3,'name':'Giulia','albumId':36,'viewCount':1},{'id':4,'name':'Spider','albumId':36,'viewCount':7}]}";
	/**
	 * Set by start or directly by a test that needs other data; stopServer relies on one having
	 * been started.
	 */
	PhotoApiServer server;

	@After
	public void stopServer() {
		server.stop();
	}

	MainActivity start() throws Exception {
		// A server the test already made is kept, so its data is used instead of DATA, and a
		// second start in the same test reuses it.
		if (server == null) {
			server = Fixtures.serve(DATA);
		}
		// setup drives the activity through create, start, resume and visible, so the options menu
		// and first fragment exist afterwards.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Waits for the shown grid to fill, and gives its labels. */
	static List<String> grid(MainActivity activity) throws Exception {
		// Idling first lets queued main-thread work, such as the fragment change from a drawer
		// tap, finish before the grid is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// An adapter is taken as the sign that data has arrived.
		Fixtures.waitFor(() -> grid.getAdapter() != null);
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh cell each time, so the labels do not
			// depend on recycling. trim drops padding around the text.
			labels.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.text)).getText().toString().trim());
		}
		return labels;
	}

	static void openDrawerEntry(MainActivity activity, int position) {
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		// performItemClick goes through the list's click listener and checked state, as a tap
		// would, with no row view passed.
		drawer.performItemClick(null, position, position);
	}

	static Spinner sortSpinner(MainActivity activity) {
		// The sort spinner is the action view of a menu item, found through the shadow's record of
		// the options menu.
		return (Spinner) shadowOf(activity).getOptionsMenu().findItem(R.id.spinner_menu_item).getActionView();
	}

	@Test
	public void startShowsDrawerActionBarAndHomeGridNewestFirst() throws Exception {
		MainActivity activity = start();
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		// There are 14 drawer rows. The tests use 0 for home, 1 for albums, 3 for album 40, 12 for
		// favorites and 13 for about.
		assertEquals(14, drawer.getAdapter().getCount());
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertTrue(menu.findItem(R.id.spinner_menu_item).getActionView() instanceof Spinner);
		assertTrue(menu.findItem(R.id.action_search).getActionView() instanceof SearchView);
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PhotoFragment);
		// Home lists every photo newest first: ids 4, 3, 2, 1.
		assertEquals(List.of("Spider", "Giulia", "Audi TT", "Audi R8"), grid(activity));
	}

	@Test
	public void brandEntryShowsItsAlbumAndHomeShowsAllAgain() throws Exception {
		MainActivity activity = start();
		grid(activity);
		openDrawerEntry(activity, 3);
		assertEquals(List.of("Audi TT", "Audi R8"), grid(activity));
		assertEquals("Audi", activity.getActionBar().getTitle());
		// The tapped entry stays checked in the drawer.
		assertEquals(3, ((ListView) activity.findViewById(R.id.list_slidermenu)).getCheckedItemPosition());

		openDrawerEntry(activity, 0);
		// Returning to entry 0 must drop the album filter and show all four photos again.
		assertEquals(4, grid(activity).size());
		assertEquals("Home", activity.getActionBar().getTitle());
	}

	@Test
	public void albumsListAlbumsAndTappingOneShowsItsPhotos() throws Exception {
		MainActivity activity = start();
		grid(activity);
		openDrawerEntry(activity, 1);
		// Album cells show name and photoCount, with album 40 before album 36.
		assertEquals(List.of("Audi(2)", "Alfa Romeo(2)"), grid(activity));
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AlbumFragment);

		GridView albums = (GridView) activity.findViewById(R.id.gridView);
		// Position 1 is album 36, whose two photos show newest first: 4, then 3.
		albums.performItemClick(null, 1, 1);
		assertEquals(List.of("Spider", "Giulia"), grid(activity));
		assertEquals("Alfa Romeo", activity.getActionBar().getTitle());
	}

	@Test
	public void gridLabelsStayTheSameWhenCellsAreShownAgain() throws Exception {
		// This data is served before start, so start keeps it. Photo 1 has no name and photo 2 has
		// a long one.
		server = Fixtures.serve("{'photos':[{'id':1,'albumId':40},{'id':2,'name':'Alfa Romeo Giulia Quadrifoglio','albumId':36},"
				+ "{'id':3,'name':'Audi TT','albumId':40}]}");
		MainActivity activity = start();
		// Newest first, ids 3, 2, 1. The long name is shown without its first word, and the
		// nameless photo shows as '#' followed by its id.
		List<String> labels = List.of("Audi TT", "Romeo Giulia Quadrifoglio", "# 1");
		assertEquals(labels, grid(activity));
		// A second read must match the first, so building cells must not change what they show.
		assertEquals(labels, grid(activity));
		GridView grid = (GridView) activity.findViewById(R.id.gridView);
		// The model keeps the name as served; only the label is derived from it.
		assertEquals("Audi TT", ((Photo) grid.getAdapter().getItem(0)).name);
	}

	@Test
	public void favoritesShowsOnlyThisDevicesFavorites() throws Exception {
		MainActivity activity = start();
		grid(activity);
		openDrawerEntry(activity, 12);
		// With no favorites yet, the screen reports missing data in a toast.
		Fixtures.waitFor(() -> ShadowToast.showedToast("Can not find data"));

		// These calls go straight to the server. They add one favorite under this device's number
		// and one under another, and only the first may appear.
		PhotoParser.favoritePhoto(2, Keys.getDeviceNumber(activity));
		PhotoParser.favoritePhoto(3, "another device");
		openDrawerEntry(activity, 12);
		assertEquals(List.of("Audi TT"), grid(activity));
	}

	@Test
	public void aboutOpensItsButtonClosesItAndSortingThenReloadsTheGrid() throws Exception {
		MainActivity activity = start();
		openDrawerEntry(activity, 13);
		// getNextStartedActivity consumes the recorded intent, so the later assertNull sees only
		// intents started after this point.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

		// Robolectric records the intent but does not start it, so the about screen is built from
		// it here.
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		about.findViewById(R.id.btnOK).performClick();
		assertTrue(about.isFinishing());

		grid(activity);
		// Position 1 orders by view count, highest first: 9, 7, 5, 1.
		sortSpinner(activity).setSelection(1);
		assertEquals(List.of("Audi TT", "Spider", "Audi R8", "Giulia"), grid(activity));
		// Sorting reloads the grid in place and starts no other activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sortOrderReloadsTheGridAndIsKeptAfterARestart() throws Exception {
		MainActivity activity = start();
		grid(activity);
		sortSpinner(activity).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("Audi TT", "Spider", "Audi R8", "Giulia"), grid(activity));

		// A second activity in the same test shares the server and the saved preferences, so the
		// chosen order must come back.
		MainActivity again = start();
		assertEquals(1, sortSpinner(again).getSelectedItemPosition());
		assertEquals(List.of("Audi TT", "Spider", "Audi R8", "Giulia"), grid(again));
	}

	@Test
	public void lastSpinnerEntriesOpenTheMarketLinks() throws Exception {
		MainActivity activity = start();
		String[] links = { "market://search?q=pub:examplepub", "market://details?id=com.quaravia.cars",
				"market://details?id=com.quaravia.counterstrike.guide" };
		// Spinner positions 4, 5 and 6 map in order to the three links.
		for (int pos = 4; pos <= 6; pos++) {
			sortSpinner(activity).setSelection(pos);
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(links[pos - 4], intent.getDataString());
		}
	}

	@Test
	public void startWithoutConnectionTellsTheUser() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the connectivity check fails during start.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity activity = start();
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.network_require_firs_use)));
	}
}
