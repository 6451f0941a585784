/*
 * Gson target for PhotoApi replies; each endpoint fills only the fields it returns, and the rest
 * keep these defaults.
 */
package com.quaravia.cars.models;

import java.util.List;

public class APIResponse {
	public Boolean Success = false;
	public Boolean isFavorite = false;
	public Boolean isVote = false;
	public String errors = "";
	public List<Category> CatList = null;
	public List<Album> AlbumList = null;
	public List<Photo> PhotoList = null;
	public List<Star> StarList = null;
	public Star Star = null;
	public Album Album = null;
	public Photo Photo = null;
	public int prevId = 0;
	public int nextId	 = 0;
}
