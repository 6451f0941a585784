package com.quaravia.cars.models;

/**
 * Album record filled by Gson, holding counts, image references and a star id.
 */
public class Album {
	public int id;
	public String name, des;
	public int categoryId;
	public int photoCount;
	public int viewCount;
	public String thumb;
	public String picture;	
	public int voteCount;	
	public int starId;
}
