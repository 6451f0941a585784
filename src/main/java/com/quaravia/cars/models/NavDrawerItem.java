package com.quaravia.cars.models;

/**
 * One drawer entry. id is the album the entry shows, 0 for all photos and -1 for no album.
 */
public class NavDrawerItem {
	private String title;
	private int icon;
	private boolean isCounterVisible;
	private String count;
	private int id;

	public NavDrawerItem(String title, int icon, boolean isCounterVisible,
			String count, int id) {
		this.title = title;
		this.icon = icon;
		this.isCounterVisible = isCounterVisible;
		this.count = count;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}

	public String getCount() {
		return count;
	}

	public int getId() {
		return id;
	}
}
