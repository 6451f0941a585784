package com.quaravia.lib.data;

import android.widget.AbsListView;

import java.util.List;

/**
 * Sets isLoadAvaiable in onScroll when the end of the list is shown and its last page was full;
 * once for each page, so a page that is loading is not asked for again.
 */
public class LazyPagingScrollListener implements AbsListView.OnScrollListener {
	protected List<?> list;
	protected int pageSize;
	protected boolean isLoadAvaiable = false;
	/** The list size at which the next page was last asked for. */
	private int requestedSize = 0;

	public LazyPagingScrollListener(List<?> list, int pageSize) {
		this.list = list;
		this.pageSize = pageSize;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int size = list.size();
		isLoadAvaiable = totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount
				&& size % pageSize == 0 && size > requestedSize;
		if (isLoadAvaiable) {
			requestedSize = size;
		}
	}
}
