/*
 * Runs the app's main screen: a navigation drawer picks which content fragment fills the frame,
 * and the action bar holds a sort spinner and a search box. initDrawer builds the drawer entries,
 * and displayView uses the same index into navDrawerItems and navMenuTitles to choose a fragment,
 * saving state through CatLocalManager. The sort spinner stores its choice and calls displayView
 * again for currPosision. Typing in the search box resets a two-second Handler delay; after that,
 * SearchTask fetches photos and turns them into suggestions, and a tapped suggestion opens
 * PhotoActivity. initDrawer must run before displayView, and createMenu must run before any
 * search, because each sets up fields the other path reads.
 */
package com.quaravia.cars;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.BaseColumns;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import com.quaravia.cars.adapters.NavDrawerListAdapter;
import com.quaravia.cars.adapters.SuggestionsAdapter;
import com.quaravia.cars.fragments.AlbumFragment;
import com.quaravia.cars.fragments.PhotoFragment;
import com.quaravia.cars.manager.CatLocalManager;
import com.quaravia.cars.models.NavDrawerItem;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.lib.helper.Helper;
import com.quaravia.lib.helper.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {
	public static int THEME = R.style.AppTheme;
	Spinner spinnerMenu;
	SearchView searchView;
	ArrayAdapter<CharSequence> mSpinnerAdapter;
	String tag = "examplepub";
	Boolean flagFirstSelect = true;
	/**
	 * Index of the sort option last applied; it stays -1 until createSortMenu reads the saved
	 * index.
	 */
	int currLayoutType = -1;

	/**
	 * Fills the action-bar spinner from R.array.sorting and restores the stored sort index before
	 * attaching the listener.
	 */
	void createSortMenu(Menu menu) {
		MenuItem m = menu.findItem(R.id.spinner_menu_item);
		spinnerMenu = (Spinner) m.getActionView();
		// Devices at API 10 or below get the plain spinner item layout; newer devices get the
		// dropdown item layout.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
			mSpinnerAdapter = ArrayAdapter.createFromResource(this,
					R.array.sorting, android.R.layout.simple_spinner_item);
		else
			mSpinnerAdapter = ArrayAdapter.createFromResource(this,
					R.array.sorting,
					android.R.layout.simple_spinner_dropdown_item);

		spinnerMenu.setAdapter(mSpinnerAdapter);
		// Set before the listener is attached, so a selection callback for the restored index
		// compares equal and does nothing.
		currLayoutType = CatLocalManager.getSortingIndex(context);
		spinnerMenu.setSelection(currLayoutType, true);
		spinnerMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos,
					long id) {

				// Skipping an unchanged index also stops the setSelection call below from doing
				// the work again when it re-reports the same position.
				if (currLayoutType != pos) {

					// Positions 0 to 3 are sort orders, 4 to 6 open store pages, and any higher
					// position does nothing. For example, picking 2 saves 2, sets currLayoutType
					// to 2 and rebuilds the current drawer screen.
					if (pos < 4) {
						CatLocalManager.saveSorting(pos, context);
						currLayoutType = pos;
						spinnerMenu.setSelection(pos, true);
						
						// Rebuilds the fragment for the drawer entry shown so the new sort order
						// takes effect.
						displayView(currPosision);

					} else {
						// Store entries only fire an intent; currLayoutType keeps the last sort
						// order.
						if (pos == 4)
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://search?q=pub:examplepub")));
						if (pos == 5)
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=com.quaravia.cars")));
						if (pos == 6)
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=com.quaravia.counterstrike.guide")));

					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {

			}

		});

	}

	/**
	 * Runs the photo search off the main thread and, back on the UI thread, turns the result into
	 * a suggestion cursor; it reads key_word_search and replaces listPost.
	 */
	class SearchTask extends AsyncTask<String, Void, String> {
		Context context;

		public SearchTask(Context ctx) {
			context = ctx;
		}

		@Override
		protected void onPreExecute() {
			setProgressBarIndeterminateVisibility(true);
			super.onPreExecute();
			// The search box is enabled again in onPostExecute, after a miss or once the new
			// adapter is set.
			searchView.setEnabled(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// The result travels through the listPost field, not the return value. listSuggested
			// still points at the previous list until onPostExecute succeeds, so open suggestions
			// keep matching their cursor.
			listPost = PhotoParser
					.getListPhotosSearch(key_word_search, 0, 8);
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			setProgressBarIndeterminateVisibility(false);
			// A null or empty result shows a toast and keeps the previous adapter and
			// listSuggested.
			if (listPost == null || listPost.size() < 1) {
				Helper.showToast(context, "'" + key_word_search
						+ "' not found", true);
				searchView.setEnabled(true);
				return;
			}
			// Row order follows listPost, and onSuggestionClick depends on that when it looks up a
			// tapped row by position.
			MatrixCursor cursor = new MatrixCursor(COLUMNS);
			for (Photo post : listPost) {

				cursor.addRow(new String[] { "" + post.id, post.name });
			}

			mSuggestionsAdapter = new SuggestionsAdapter(getActionBar()
					.getThemedContext(), cursor);
			searchView.setSuggestionsAdapter(mSuggestionsAdapter);
			// Swapped together with the adapter so positions in the new cursor map to the same
			// photos.
			listSuggested = listPost;
			searchView.setEnabled(true);

			super.onPostExecute(result);
		}

	}

	/**
	 * From Honeycomb on, the task runs on the thread pool so it does not queue behind other
	 * AsyncTasks; older devices use plain execute.
	 */
	void searchData() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new SearchTask(MainActivity.this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else
			new SearchTask(MainActivity.this).execute();
	}

	/**
	 * Inflates the menu, builds the sort spinner and wires the search view; mHandler and
	 * mUpdateTimeTask exist only after this runs.
	 */
	void createMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu, menu);

		createSortMenu(menu);

		searchView = (SearchView) menu.findItem(R.id.action_search)
				.getActionView();

		final MenuItem item = menu.findItem(R.id.action_search);
		searchView.setQueryHint("Search\u2026");
		mHandler = new Handler();

		mUpdateTimeTask = new Runnable() {

			@Override
			public void run() {
				searchData();

			}
		};

		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				// Returning false leaves submit handling to the SearchView default.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Typing "a" and then "ab" within two seconds cancels the first pending run, so a
				// single search for "ab" starts two seconds after the last keystroke.
				key_word_search = newText;
				// search only after typing has paused for two seconds
				mHandler.removeCallbacks(mUpdateTimeTask);
				mHandler.postDelayed(mUpdateTimeTask, 2000);

				return false;
			}

		});
		searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

			@Override
			public boolean onSuggestionSelect(int position) {
				// Returning true consumes the focus change, so the query text is not replaced.
				return true;
			}

			@Override
			public boolean onSuggestionClick(int position) {
				// Looked up by position in the list the shown suggestions were built from.
				Photo found = listSuggested.get(position);

				Intent i = new Intent(getApplicationContext(),
						PhotoActivity.class);

				// The extras carry the chosen photo and its album to the photo screen.
				i.putExtra("photoId", found.id);

				i.putExtra("albumId", found.albumId);
				startActivity(i);
				return false;
			}

		});
		// The search item collapses into an icon when closed and shows only if there is room.
		item.setIcon(R.drawable.ic_search_inverse).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_IF_ROOM
						| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

	}

	/**
	 * Replaced by each search that returns results.
	 */
	SuggestionsAdapter mSuggestionsAdapter;

	// nav drawer title
	private CharSequence mDrawerTitle;

	// used to store app title
	private CharSequence mTitle;

	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * List index equals drawer position and navMenuTitles index; displayView relies on this.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	Handler mHandler;
	Runnable mUpdateTimeTask;
	final int maxPage = 10;
	List<Photo> listPost = new ArrayList<Photo>();
	/**
	 * Starts as the same list object as listPost; SearchTask later points it at each successful
	 * result list.
	 */
	List<Photo> listSuggested = listPost;
	String key_word_search;
	/**
	 * The activity itself, used where inner listeners need a Context.
	 */
	final Context context = this;
	/**
	 * The drawer index whose screen is shown. It starts at 0, matching the displayView(0) call in
	 * onCreate.
	 */
	int currPosision = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate.
		NetworkHelper.checkNetworkAvailable(context);
		super.onCreate(savedInstanceState);
		// Above Gingerbread the thread policy permits everything, so StrictMode flags nothing done
		// on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		setContentView(R.layout.activity_main);

		initDrawer();

		// Only a fresh start shows entry 0; on recreation the fragment manager restores the
		// earlier fragment.
		if (savedInstanceState == null) {
			displayView(0);

		}

	}

	/**
	 * Both titles start as the activity title. Fourteen entries are read from resource indices 0
	 * to 13, so both arrays need at least that many items. Entries 1, 12 and 13 have their own
	 * branches in displayView, while all others take the default branch.
	 */
	void initDrawer() {
		mTitle = mDrawerTitle = getTitle();

		// load slide menu items
		navMenuTitles = getResources()
				.getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		
		
		 mDrawerLayout = (DrawerLayout)
		 findViewById(R.id.drawer_layout);
		 mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(0, -1), false, "", 0));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(1, -1), false, "118", 0));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(2, -1), true, "862",36));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(3, -1), true, "658",40));

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(4, -1), true, "521",42));
		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(5, -1), true, "632",49));
		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons
				.getResourceId(6, -1), true, "489",57));
		
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons
				.getResourceId(7, -1), true, "320",59));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons
				.getResourceId(8, -1), true, "118",81));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons
				.getResourceId(9, -1), true, "213",82));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[10], navMenuIcons
				.getResourceId(10, -1), true, "102",83));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[11], navMenuIcons
				.getResourceId(11, -1), true, "60",84));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[12], navMenuIcons
				.getResourceId(12, -1),   false, "118",-1));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[13], navMenuIcons
				.getResourceId(13, -1), false, "118",-1));

		// Recycle the typed array
		navMenuIcons.recycle();

		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// The same string serves as the accessibility text for both open and close.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, // nav menu toggle icon
				R.string.app_name, // nav drawer open - description for
									// accessibility
				R.string.app_name // nav drawer close - description for
									// accessibility
		) {
			// The title switches between the screen title and the drawer title, and the menu is
			// rebuilt for the new state.
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				supportInvalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				supportInvalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerListener(mDrawerToggle);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		createMenu(menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home icon toggles the drawer by hand before normal handling continues.
		if (item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList))
				mDrawerLayout.closeDrawer(mDrawerList);
			else
				mDrawerLayout.openDrawer(mDrawerList);

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);

	}

	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	/**
	 * Picks the fragment for a drawer position. For example, position 3 keeps the default
	 * PhotoFragment with empty arguments and saves item 3's getId value through CatLocalManager
	 * before the transaction commits.
	 */
	private void displayView(int position) {
		// update the main content by replacing fragments
		Bundle bundle = new Bundle();
		Fragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		NavDrawerItem mNavDrawerItem = navDrawerItems.get(position);
		getActionBar().setIcon(mNavDrawerItem.getIcon());
		// 1 shows albums with isFavorite 0, 12 shows photos with isFavorite 1, and 13 opens the
		// About screen.
		if (position == 1) {
			fragment = new AlbumFragment();
			args.putInt("isFavorite", 0);
			fragment.setArguments(args);
		}
		else
			if (position == 12) {
				fragment = new PhotoFragment();
				args.putInt("isFavorite", 1);
				fragment.setArguments(args);
			}
			else if (position == 13) {
				// Returns before currPosision, the fragment, checked item and title are updated, so
				// the drawer keeps its previous state.
				Intent intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				return;
				

			}
			else {
				int albumId=mNavDrawerItem.getId();
				CatLocalManager.saveAlbumId(albumId, this);	
				
				fragment.setArguments(args);
			}

		if (fragment != null) {
			// Recorded only here, so a later sort change rebuilds this screen.
			currPosision = position;
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction()
					.replace(R.id.frame_container, fragment).commit();

			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			// Goes through the setTitle override, which also stores mTitle for when the drawer
			// closes.
			setTitle(navMenuTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}



	/**
	 * Keeps mTitle in step with the action bar so onDrawerClosed restores the latest screen title.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggle
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	
	/**
	 * Column set of the suggestion cursor; a CursorAdapter needs the _id column, and
	 * SUGGEST_COLUMN_TEXT_1 holds the photo name.
	 */
	private static final String[] COLUMNS = { BaseColumns._ID,
			SearchManager.SUGGEST_COLUMN_TEXT_1, };
}
