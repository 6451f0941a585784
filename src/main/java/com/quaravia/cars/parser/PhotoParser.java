/*
 * Wraps the photo endpoints of the remote PhotoApi service as static calls: each method fills a
 * list of name/value parameters, sends it through HttpHelper, and parses the JSON reply into an
 * APIResponse with Gson. Reads use GET, while votes, favorites and download counts use POST. List
 * methods return the response's PhotoList or an empty list, and single-result methods return the
 * whole APIResponse or null. Every Exception is caught and only logged, so callers learn of
 * failure from an empty or null result, never from a thrown exception. No state is kept between
 * calls.
 */
package com.quaravia.cars.parser;

import android.util.Log;

import com.quaravia.cars.models.APIResponse;
import com.quaravia.cars.models.Photo;
import com.quaravia.cars.utils.Keys;
import com.quaravia.lib.helper.HttpHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PhotoParser {
	
	/**
	 * Same text as the tag in StarParser, so failures from both parsers show up under one log
	 * filter.
	 */
	static final String tag = "photoapp";

	/**
	 * get list photo search
	 */
	public static List<Photo> getListPhotosSearch(String text, int pageIndex, int pageSize){
		// Starts empty so that a failed request, a reply that parses to null, or a reply with no
		// PhotoList all still return a non-null list.
		List<Photo> list = new ArrayList<Photo>();
		
		try {
			// The path must match the server route character for character, so keep its spelling
			// as it stands.
			String url = Keys.Domain + "/PhotoApi/getLisPhotosSearch";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("text", text));				
			// Appending "" turns the int into its decimal text, so page 2 with size 20 is sent as
			// "2" and "20".
			parameters.add(new BasicNameValuePair("pageIndex",  pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));
			// Always sent with the fixed value 4; callers have no way to change it.
			parameters.add(new BasicNameValuePair("catTypeId", "4"));
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			// Gson returns null for a null or empty body; the PhotoList read below then throws
			// NullPointerException, which the catch turns into the empty list.
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			if(rs.PhotoList != null)
			{
				list = rs.PhotoList;
			}
		}
		catch(Exception ex)
		{
			// Logged at verbose level only, then swallowed; the method goes on to return whatever
			// list it holds.
			Log.v(tag, "PhotoParser.getListPhotosSearch(): " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get photo object
	 */
	public static APIResponse getPhotoById(int photoId, String deviseNumber){
		String url = Keys.Domain + "/PhotoApi/getPhotoById";	
		// Stays null if the request or parsing throws, so callers must check for null before
		// reading fields.
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("photoId", photoId + ""));
			// Appending "" means a null deviseNumber is sent as the text "null" rather than as a
			// null value.
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));				
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			// The whole APIResponse is returned, not one field, and it may itself be null when
			// Gson gets an empty body.
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.getPhotoById(): " + ex.toString());
		}
		
		return rs;
	}

	/**
	 * vote photo
	 */
	public static APIResponse votePhoto(int photoId, String deviseNumber)
	{
		String url = Keys.Domain + "/PhotoApi/votePhoto";	
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("photoId", photoId + ""));
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));	
			
			// Sent as POST, unlike the GET reads, with the same two parameters as getPhotoById;
			// the reply is returned without any check.
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.POST, parameters);
			Gson gson = new Gson();
			
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.votePhoto(): " + ex.toString());
		}
		
		return rs;
	}
	
	/**
	 * update download picture
	 */
	public static APIResponse updateDownload(int photoId)
	{
		String url = Keys.Domain + "/PhotoApi/updateDownload";	
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// Only the photo id is sent here, with no device number.
			parameters.add(new BasicNameValuePair("photoId", photoId + ""));
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.POST, parameters);
			Gson gson = new Gson();
			
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.updateDownload(): " + ex.toString());
		}
		
		return rs;
	}
	
	/**
	 * favorite photo
	 */
	public static APIResponse favoritePhoto(int photoId, String deviseNumber)
	{
		String url = Keys.Domain + "/PhotoApi/favoritePhoto";	
		APIResponse rs = null;
		
		try {
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("photoId", photoId + ""));
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));	
			
			// POST with photo id and device number, the same shape as votePhoto, only to a
			// different path.
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.POST, parameters);
			Gson gson = new Gson();
			
			rs = gson.fromJson(jsonStr, APIResponse.class);
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.favoritePhoto(): " + ex.toString());
		}
		
		return rs;
	}
	
	/**
	 * get list photo by albumid
	 */
	public static List<Photo> getListPhotoByAlbum(int albumId){
		// No paging parameters are sent, so whatever PhotoList the server returns for the album
		// comes back in one call.
		List<Photo> list = new ArrayList<Photo>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListPhotoByAlbumId";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("albumId", albumId + ""));				
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			if(rs.PhotoList != null)
			{
				list = rs.PhotoList;
			}
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.getListPhotoByAlbum: " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get list photo all; albumId and categoryId are sent only when positive
	 */
	public static List<Photo> getListPhotoAll(int sortType, int pageIndex, int pageSize, int albumId, int categoryId)
	{
		List<Photo> list = new ArrayList<Photo>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListPhotoByAll";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("sortType", sortType + ""));
			parameters.add(new BasicNameValuePair("pageIndex", pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));	
			
			// Zero or negative ids are left out entirely; for example albumId 0 and categoryId 11
			// send sortType, pageIndex, pageSize and categoryId only.
			if(albumId > 0)
			{
				parameters.add(new BasicNameValuePair("albumId", albumId + ""));
			}
			
			if(categoryId > 0)
			{
				parameters.add(new BasicNameValuePair("categoryId", categoryId + ""));
			}
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			// Same fallback as the other list calls: a missing PhotoList keeps the empty list, a
			// null response throws into the catch.
			if(rs.PhotoList != null)
			{
				list = rs.PhotoList;
			}
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.getListPhotoAll(): " + ex.toString());
		}
		
		return list;
	}
	
	/**
	 * get list favorites picture
	 */
	public static List<Photo> getListPhotosFavorites(String deviseNumber, int pageIndex, int pageSize){
		List<Photo> list = new ArrayList<Photo>();
		
		try {
			String url = Keys.Domain + "/PhotoApi/getListPhotosFavorites";
			
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			// A null deviseNumber is sent as the text "null" because of the appended "".
			parameters.add(new BasicNameValuePair("deviseNumber", deviseNumber + ""));				
			parameters.add(new BasicNameValuePair("pageIndex",  pageIndex + ""));
			parameters.add(new BasicNameValuePair("pageSize", pageSize + ""));
			// Same fixed catTypeId value as the photo search sends.
			parameters.add(new BasicNameValuePair("catTypeId", "4"));
			
			String jsonStr = HttpHelper.makeServiceCall(url, HttpHelper.GET, parameters);
			Gson gson = new Gson();
			
			APIResponse rs = gson.fromJson(jsonStr, APIResponse.class);
			
			if(rs.PhotoList != null)
			{
				list = rs.PhotoList;
			}
		}
		catch(Exception ex)
		{
			Log.v(tag, "PhotoParser.getListPhotosFavorites(): " + ex.toString());
		}
		
		return list;
	}
}
