/*
 * Shows albums in a paged grid: either all albums in a sort order or the favorites for this
 * device, chosen from fragment arguments. Each load runs in LoadMoreTask. The first run fetches
 * page 0 into listData and builds the adapter and listeners in initView. Later runs, started by
 * the scroll listener, advance pageIndex, fetch that page and append it through the adapter. The
 * fields isFirst, pageIndex and listData are shared between the task and the fragment. Tapping an
 * album stores its id and replaces the container with a PhotoFragment.
 */
package com.quaravia.cars.fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quaravia.cars.R;
import com.quaravia.cars.adapters.AlbumAdapter;
import com.quaravia.cars.manager.CatLocalManager;
import com.quaravia.cars.models.Album;
import com.quaravia.cars.parser.AlbumParser;
import com.quaravia.cars.utils.Keys;
import com.quaravia.cars.utils.UIUtil;
import com.quaravia.lib.ads.AdBaner;
import com.quaravia.lib.data.LazyPagingScrollListener;
import com.quaravia.lib.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class AlbumFragment extends Fragment {
	AlbumAdapter adapter;
	GridView listContent;
	ProgressBar progressBar;
	String deviceNumber;
	Boolean isFavorite = false;
	LinearLayout llMain;
	int pageSize = Keys.Max_Page_Scroll;
	int pageIndex = 0;
	int sortType = 1;
	String tag = "gallery";
	/**
	 * Tells LoadMoreTask whether to do the initial fetch and build the view, or to append the next
	 * page.
	 */
	Boolean isFirst = true;
	List<Album> listData = new ArrayList<Album>();

	void setUIOk(Boolean isOk) {
		UIUtil.setUIOk(isOk, progressBar, listContent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.activity_gridview, container,
				false);

		deviceNumber = Keys.getDeviceNumber(getActivity());
		listContent = (GridView) rootView.findViewById(R.id.gridView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		llMain = (LinearLayout) rootView.findViewById(R.id.llMain);

		Bundle bdl = getArguments();
		isFirst = true;
		if (bdl != null) {
			// A missing "isFavorite" key reads as 0, so only the value 1 selects favorites.
			int isFav = getArguments().getInt("isFavorite");
			isFavorite = isFav == 1;

			// A missing or non-positive "sortType" keeps the default of 1.
			int sortype = getArguments().getInt("sortType");
			if (sortype > 0) {
				sortType = sortype;
			}

		}
		// The first load starts before the ad banner is added to llMain.
		loadMore();
		AdBaner.addGoogleAd(getString(R.string.banner_ad_unit_id), llMain);

		return rootView;
	}

	void fetchData() {
		try {
			// On an exception, listData keeps its earlier value, which at first is an empty list.
			// initView then shows the "Can not find data" toast.
			if (isFavorite) {
				listData = AlbumParser.getListAlbumFavorites(deviceNumber,
						pageIndex, pageSize);
			} else {
				listData = AlbumParser.getListAlbumAll(sortType, pageIndex,
						pageSize);
			}

		} catch (Exception e) {
			Log.v(tag, "fetchData() " + e.toString());
		}

	}

	void loadMore() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From Honeycomb on, the task goes to the thread pool executor, so it can run in
			// parallel with other AsyncTasks instead of in the serial default queue.
			new LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		} else {
			new LoadMoreTask().execute(new String[] {});
		}
	}

	void initView() {
		try {
			// With no data, no adapter, click listener or scroll listener is attached, so no
			// further pages are ever requested.
			if (listData == null || listData.size() < 1) {
				Helper.showToast(getActivity(), "Can not find data");
				return;
			}
			adapter = new AlbumAdapter(getActivity(), listData,
					R.layout.grid_item_layout);
			listContent.setAdapter(adapter);
			listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Album abl = listData.get(position);
					// Only the name goes into PhotoFragment's arguments, and the album id is
					// handed to CatLocalManager.saveAlbumId first. The name may already be
					// shortened by AlbumAdapter.
					CatLocalManager.saveAlbumId(abl.id, getActivity());
					
					// The PhotoFragment replaces whatever is in frame_container, and the
					// transaction is committed without being added to the back stack.
					Fragment fragment = new PhotoFragment();
					Bundle args = new Bundle();
					args.putString("albumName", abl.name);
					fragment.setArguments(args);
					FragmentTransaction transaction = getFragmentManager()
							.beginTransaction();
					transaction.replace(R.id.frame_container, fragment);
					transaction.commit();
				}
			});
			
			// The adapter was built on listData, so adapter.add grows the same list that this
			// listener and the click handler read.
			listContent
					.setOnScrollListener(new LazyPagingScrollListener(listData,
							pageSize) {
						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							super.onScroll(view, firstVisibleItem,
									visibleItemCount, totalItemCount);
							// isLoadAvaiable is inherited and is read only after super.onScroll
							// has run with the current scroll position.
							if (isLoadAvaiable) {
								loadMore();
							}
						}
					});

		} catch (Exception e) {
			Log.v(tag, "initView() " + e.toString());
		}
	}

	class LoadMoreTask extends AsyncTask<String, Void, String> {
		List<Album> loadedList;

		@Override
		protected void onPreExecute() {
			setUIOk(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// The first run only fills listData with page 0 and leaves loadedList unset.
			if (isFirst) {
				fetchData();
				return null;
			}
			// Page 0 came from fetchData, so each later run moves to the next page before fetching.
			pageIndex++;
			if (isFavorite) {
				loadedList = AlbumParser.getListAlbumFavorites(deviceNumber,
						pageIndex, pageSize);
			} else {
				loadedList = AlbumParser.getListAlbumAll(sortType, pageIndex,
						pageSize);
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// isFirst is cleared only after initView, so every later run takes the append branch.
			if (isFirst) {
				initView();
				isFirst = false;
			} else {
				// Each appended item goes through adapter.add, which refreshes the grid for the
				// new page.
				for (Album p : loadedList) {
					adapter.add(p);
				}
			}
			setUIOk(true);
		}
	}
}
