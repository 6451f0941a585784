package com.quaravia.cars.models;

/**
 * Category record, filled by Gson or built locally.
 */
public class Category {	
	public int id;
	public String name;
	public int albumCount;
	public int sortId;
	public int parentId;
	public String picture;
	public String thumb;
}
