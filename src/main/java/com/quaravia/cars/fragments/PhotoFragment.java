/*
 * Shows a paged grid of photos: either this device's favorites, or all photos filtered by the
 * stored album, the default category and the stored sort index. onCreateView reads settings and
 * arguments through getParams, then loadMore starts a LoadMoreTask. The first run fills listData
 * through fetchData and builds the adapter and listeners in initView; later runs fetch the next
 * page and append it to the adapter. The scroll listener calls loadMore whenever the paging
 * listener reports more to load. The isFirst flag, pageIndex and listData are shared between the
 * fragment and its task.
 */
package com.quaravia.cars.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.quaravia.cars.PhotoActivity;
import com.quaravia.cars.R;
import com.quaravia.cars.adapters.PhotosAdapter;
import com.quaravia.cars.manager.CatLocalManager;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.cars.utils.Keys;
import com.quaravia.cars.utils.UIUtil;
import com.quaravia.lib.ads.AdBaner;
import com.quaravia.lib.data.LazyPagingScrollListener;
import com.quaravia.lib.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends Fragment {
	GridView listContent;
	PhotosAdapter adapter;
	ProgressBar progressBar;
	Boolean isFavorite = false;
	/**
	 * pageSize is sent with every request and handed to the scroll listener; pageIndex starts at 0
	 * for the first page and is advanced only by LoadMoreTask, before each later fetch.
	 */
	int pageSize = Keys.Max_Page_Scroll, pageIndex = 0;
	int sortType = 1;
	int categoryId = 0;
	int albumId = 0;
	String tag = "quaravia";
	/**
	 * Chooses between the initial load (replace listData and build the view) and append mode; set
	 * in onCreateView and cleared after the first onPostExecute.
	 */
	Boolean isFirst = true;
	List<Photo> listData = new ArrayList<Photo>();
	LinearLayout llMain;
	String deviceNumber;
	String albumName = null;

	/**
	 * Called with false before a load and true after it, so the progress bar and grid swap while a
	 * page is in flight.
	 */
	void setUIOk(Boolean isOk) {
		UIUtil.setUIOk(isOk, progressBar, listContent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.activity_gridview, container, false);

		deviceNumber = Keys.getDeviceNumber(getActivity());
		listContent = (GridView) rootView.findViewById(R.id.gridView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		llMain = (LinearLayout) rootView.findViewById(R.id.llMain);
		// Reset so that a recreated view does a full initial load instead of appending to an
		// adapter that no longer exists.
		this.isFirst = true;

		// Must run before loadMore, because the task reads albumId, categoryId, sortType and
		// isFavorite.
		getParams();

		this.loadMore();

		AdBaner.addGoogleAd(getString(R.string.banner_ad_unit_id), llMain);
		return rootView;
	}

	void getParams() {
		this.albumId = CatLocalManager.getAlbumId(getActivity());
		this.categoryId = Keys.Default_Category_Id;
		if (this.categoryId < 1)
			this.categoryId = Keys.Default_Category_Id;

		int sortIdx = CatLocalManager.getSortingIndex(getActivity());
		// Maps the stored sort index to the server's sortType: 0→1, 1→3, 2→4, 3→5; any other index
		// leaves sortType at its prior value, initially 1. For example, a stored "2" gives
		// sortType 4.
		if (sortIdx == 0)
			sortType = 1;
		if (sortIdx == 1)
			sortType = 3;
		if (sortIdx == 2)
			sortType = 4;
		if (sortIdx == 3)
			sortType = 5;
		
		Bundle bdl = this.getArguments();
		// Without arguments, isFavorite stays false and albumName stays null, so all photos load
		// and the title is left alone; getInt gives 0 for a missing key, which also means not
		// favorite.
		if(bdl != null){
			int isFav = getArguments().getInt("isFavorite");
			isFavorite = isFav == 1;	
			albumName = getArguments().getString("albumName");
		}
	}

	/**
	 * Runs on the task's worker thread for the first page only and replaces listData; on an
	 * exception listData keeps its previous contents and the error is only logged.
	 */
	void fetchData() {
		try {
			if (isFavorite)
				listData = PhotoParser.getListPhotosFavorites(deviceNumber,
						pageIndex, pageSize);
			else
				listData = PhotoParser.getListPhotoAll(sortType, pageIndex,
						pageSize, albumId, categoryId);
		} catch (Exception ex) {
			Log.v(tag, "fetchData() " + ex.toString());
		}
	}

	void loadMore() {
		// From Honeycomb on, the thread pool executor lets this task run alongside other
		// AsyncTasks instead of queuing behind them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadMoreTask().executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new LoadMoreTask().execute();
		}
	}

	void initView() {

		try {
			// A null or empty first page shows a toast and returns before the adapter and scroll
			// listener are attached, so no further pages are requested.
			if (listData == null || (listData != null && listData.size() < 1)) {
				Helper.showToast(getActivity(), "Can not find data");
				return;
			}

			adapter = new PhotosAdapter(getActivity(), listData,
					R.layout.grid_item_layout);
			listContent.setAdapter(adapter);

			listContent
					.setOnItemClickListener(new AdapterView.OnItemClickListener()
						{
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
							{		
									// position indexes listData; photoId, albumId and carName are
									// the extras PhotoActivity receives.
									Photo photo = listData.get(position);
									
			            			Intent i = new Intent(view.getContext(), PhotoActivity.class);
									
									i.putExtra("photoId", photo.id);
									i.putExtra("albumId", photo.albumId);
									i.putExtra("carName", photo.name);
									
									startActivity(i);
							}
						});

			// onlist scroll
			listContent
					.setOnScrollListener(new LazyPagingScrollListener(
							listData, this.pageSize) {
						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							// The superclass updates isLoadAvaiable from the scroll position, so
							// it must be called before the flag is read.
							super.onScroll(view, firstVisibleItem,
									visibleItemCount, totalItemCount);

							if (this.isLoadAvaiable)
								PhotoFragment.this.loadMore();
						}
					});
			
			// Set name onTitle if have
			if(albumName != null){
				this.getActivity().setTitle(albumName);
			}

		} catch (Exception ex) {
			Log.v(tag, "initView() " + ex.toString());
		}
	}

	class LoadMoreTask extends AsyncTask<String, Void, String> {
		List<Photo> loadedList;

		@Override
		protected void onPreExecute() {
			setUIOk(false);
		}

		@Override
		protected String doInBackground(String... params) {

			if (isFirst) {
				fetchData();
			} else {
				// Incremented before the fetch, so after the first page (index 0) the next load
				// asks for index 1.
				pageIndex += 1;

				if (isFavorite)
					loadedList = PhotoParser.getListPhotosFavorites(deviceNumber,
							pageIndex, pageSize);
				else
					loadedList = PhotoParser.getListPhotoAll(sortType, pageIndex,
							pageSize, albumId, categoryId);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// The first completion builds the view and then clears isFirst, so later loads from
			// the scroll listener append.
			if (isFirst) {
				initView();
				isFirst = false;
			} else {
				// A null page from the parser appends nothing, but pageIndex stays advanced.
				if (loadedList != null)
					for (Photo photo : loadedList) {
						adapter.add(photo);
					}
			}
			setUIOk(true);
		}
	}

}
