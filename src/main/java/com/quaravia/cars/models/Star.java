package com.quaravia.cars.models;

/**
 * Star record filled by Gson, with counts and images.
 */
public class Star {
	public int id;
	public String des;
	public String name;
	public String picture;
	public String thumb;
	public int albumCount;
	public int viewCount;
	public int voteCount;
}
