/*
 * Shows photos in a paged grid, loading the first page when the view is created and further pages
 * as the user scrolls. LoadMoreTask fetches in the background: on its first run it fills listData
 * through fetchData and then calls initView to attach the adapter and listeners. Later runs
 * increase pageIndex and append the fetched photos. Tapping a photo opens PhotoActivity with that
 * photo's id and album id.
 */
package com.quaravia.cars.fragments;

import android.annotation.SuppressLint;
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
import android.widget.ProgressBar;

import com.quaravia.cars.PhotoActivity;
import com.quaravia.cars.R;
import com.quaravia.cars.adapters.PhotosAdapter;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.parser.PhotoParser;
import com.quaravia.cars.utils.Keys;
import com.quaravia.cars.utils.UIUtil;
import com.quaravia.lib.data.LazyPagingScrollListener;
import com.quaravia.lib.helper.Helper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {
	PhotosAdapter adapter;
	GridView listContent;
	ProgressBar progressBar;
	int pageSize = Keys.Max_Page_Scroll;
	int pageIndex = 0;
	int sortType = 1;
	String tag = "gallery";
	Boolean isFirst = true;
	List<Photo> listData = new ArrayList<Photo>();

	void setUIOk(Boolean isOk) {
		UIUtil.setUIOk(isOk, progressBar, listContent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.activity_gridview, container,
				false);
		listContent = (GridView) rootView.findViewById(R.id.gridView);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		// No arguments are read, so sortType always stays at 1.
		loadMore();
		return rootView;
	}

	void fetchData() {
		try {
			// If the parser throws, the exception is only logged, and listData keeps the empty
			// list it started with.
			listData = PhotoParser.getListPhotoAll(sortType, pageIndex,
					pageSize, 0, 0);
		} catch (Exception e) {
			Log.v(tag, "fetchData() " + e.toString());
		}

	}

	/**
	 * The lint warning is suppressed because executeOnExecutor is reached only after the runtime
	 * SDK check below.
	 */
	@SuppressLint("NewApi")
	void loadMore() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			new LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
		} else {
			new LoadMoreTask().execute(new String[] {});
		}
	}

	void initView() {
		try {
			// An empty first page leaves the grid without an adapter or scroll listener, so paging
			// stops there.
			if (listData == null || listData.size() < 1) {
				Helper.showToast(getActivity(), "Can not find data");
				return;
			}

			adapter = new PhotosAdapter(getActivity(), listData,
					R.layout.grid_item_layout);
			listContent.setAdapter(adapter);
			listContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					Photo photo = listData.get(position);
					// PhotoActivity receives both ids as extras under "photoId" and "albumId".
					Intent i = new Intent(v.getContext(), PhotoActivity.class);
					i.putExtra("photoId", photo.id);
					i.putExtra("albumId", photo.albumId);
					startActivity(i);		
				}
			});

			listContent
					.setOnScrollListener(new LazyPagingScrollListener(listData,
							pageSize) {
						@Override
						public void onScroll(AbsListView view,
								int firstVisibleItem, int visibleItemCount,
								int totalItemCount) {
							super.onScroll(view, firstVisibleItem,
									visibleItemCount, totalItemCount);
							// More pages load only when the inherited isLoadAvaiable flag is set
							// after super.onScroll has run.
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
		List<Photo> loadedList;

		@Override
		protected void onPreExecute() {
			setUIOk(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// The first run fetches page 0 through fetchData. Each later run raises pageIndex by
			// one, so the second run requests page 1.
			if (isFirst) {
				fetchData();
				return null;
			}
			pageIndex++;
			loadedList = PhotoParser.getListPhotoAll(sortType, pageIndex,
					pageSize, 0, 0);

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (isFirst) {
				initView();
				isFirst = false;
			} else {
				// These items go through the adapter, which was built on listData, so they also
				// extend the list that the click handler indexes.
				for (Photo p : loadedList) {
					adapter.add(p);
				}
			}
			setUIOk(true);
		}
	}
}
