package com.quaravia.cars.models;

/**
 * Photo record filled by Gson, including prevId, nextId and photoCount fields.
 */
public class Photo {
	public int id;
	public String name;
	public int albumId;
	public int viewCount;
	public int downCount;	
	public int voteCount;	
	public String picture;
	public String thumb;
			
	public int prevId;
	public int nextId;
	public int photoCount;
}
